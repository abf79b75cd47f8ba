// Stands in for the platform's report query parameters.
package kd.bos.entity.report;

import java.util.HashMap;
import java.util.Map;

public class ReportQueryParam {

	private final Map<String, Object> customParam = new HashMap<>();
	private String sortInfo;

	public Map<String, Object> getCustomParam() {
		return customParam;
	}

	public String getSortInfo() {
		return sortInfo;
	}

	public void setSortInfo(String sortInfo) {
		this.sortInfo = sortInfo;
	}
}
