// Stands in for the report template's query context: the query's parameters and fixed filters.
package kd.bplat.scmc.report.core;

import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;

public class ReportDataCtx {

	private final Map<String, Object> params;
	private List<QFilter> fixedFs;

	public ReportDataCtx(Map<String, Object> params) {
		this.params = params;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public List<QFilter> getFixedFs() {
		return fixedFs;
	}

	public void setFixedFs(List<QFilter> fixedFs) {
		this.fixedFs = fixedFs;
	}
}
