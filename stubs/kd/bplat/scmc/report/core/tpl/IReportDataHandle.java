// Stands in for the report template's data handle: sets up the query and its transforms.
package kd.bplat.scmc.report.core.tpl;

import java.util.List;

import kd.bplat.scmc.report.core.ReportDataCtx;

public interface IReportDataHandle {

	void setupCtx(ReportDataCtx ctx);

	void transFormAfterGroup(List<IDataXTransform> transCollector, ReportDataCtx ctx);
}
