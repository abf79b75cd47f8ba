// Stands in for the report template's query: filters the source rows, groups and sums them.
package kd.bplat.scmc.report.core.tpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algox.DataSetX;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bplat.scmc.report.core.ReportDataCtx;

public abstract class AbstractReportQuery {

	private ReportQueryParam queryParam;

	public ReportQueryParam getQueryParam() {
		return queryParam;
	}

	public DataSetX query(ReportQueryParam param, IReportDataHandle handle, String table, String[] keyCols,
			String[] sumCols) {
		queryParam = param;
		ReportDataCtx ctx = new ReportDataCtx(getQueryParam().getCustomParam());
		handle.setupCtx(ctx);
		Map<List<Object>, DynamicObject> groups = new LinkedHashMap<>();
		for (DynamicObject row : QueryServiceHelper.query(table, ctx.getFixedFs().toArray(new QFilter[0]))) {
			DynamicObject group = new DynamicObject();
			for (String col : keyCols) {
				group.put(col, row.get(col));
			}
			DynamicObject sum = groups.computeIfAbsent(new ArrayList<>(group.values()), k -> group);
			for (String col : sumCols) {
				sum.merge(col, row.get(col), (a, b) -> ((BigDecimal) a).add((BigDecimal) b));
			}
		}
		DataSetX data = new DataSetX(new ArrayList<>(groups.values()));
		List<IDataXTransform> transforms = new ArrayList<>();
		handle.transFormAfterGroup(transforms, ctx);
		for (IDataXTransform transform : transforms) {
			data = transform.doTransform(data);
		}
		return data;
	}
}
