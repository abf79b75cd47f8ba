/*
 * Copies the report's sort info into the custom parameters under "sortcol", where
 * SaleVolumeGroupTransform reads it to order the grouped rows.
 */
package kd.occ.occbo.report.salevolume;

import kd.bos.entity.report.ReportQueryParam;
import kd.bplat.scmc.report.core.tpl.AbstractReportQuery;

public class SaleVolumeRptQuery extends AbstractReportQuery {

	@Override
    public ReportQueryParam getQueryParam() {
        ReportQueryParam queryParam = super.getQueryParam();
        //将排序关系加到限制条件
        queryParam.getCustomParam().put("sortcol", queryParam.getSortInfo());
        return queryParam;
    }
}
