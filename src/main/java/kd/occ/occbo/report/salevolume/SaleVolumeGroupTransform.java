/*
 * Post-group step that sorts the report data set by the column named in the "sortcol" query
 * parameter. The parameter is read once, in the constructor; without it the data passes through
 * unchanged.
 */
package kd.occ.occbo.report.salevolume;

import kd.bos.algox.DataSetX;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bplat.scmc.report.core.ReportDataCtx;
import kd.bplat.scmc.report.core.tpl.IDataXTransform;

public class SaleVolumeGroupTransform implements IDataXTransform{
	
	/**
	 * Stays null when the parameter is empty, and doTransform then skips sorting.
	 */
	private String sortCol;
	
	public SaleVolumeGroupTransform(ReportDataCtx ctx) {
		getReportParam(ctx);
	}

	@Override
	public DataSetX doTransform(DataSetX srcData) {
		
		if(StringUtils.isNotEmpty(sortCol)) {
			srcData = srcData.orderBy(new String[]{sortCol});
		}
		return srcData;
	}
	
	private void getReportParam(ReportDataCtx ctx) {
		Object sortColParam = ctx.getParams().get("sortcol");
    	if(ObjectUtils.isEmpty(sortColParam)) {
    		return;
    	}
    	sortCol = (String)sortColParam;
	}
}
