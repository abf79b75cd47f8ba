// Stands in for the platform's report form plug-in base: the report's query parameters and hooks.
package kd.bos.report.plugin;

import java.util.List;

import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.report.events.SortAndFilterEvent;

public abstract class AbstractReportFormPlugin extends AbstractFormPlugin {

	private final ReportQueryParam queryParam = new ReportQueryParam();

	public ReportQueryParam getQueryParam() {
		return queryParam;
	}

	public void setSortAndFilter(List<SortAndFilterEvent> allColumns) {
	}

	public boolean verifyQuery(ReportQueryParam queryParam) {
		return true;
	}
}
