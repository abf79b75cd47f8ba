/*
 * Turns the filter map that SaleVolumeRptForm stores under "customerfilter" into fixed QFilters on
 * the report context, and registers SaleVolumeGroupTransform to sort the grouped data. Each id set
 * becomes an "in" condition on its field only when the set is non-empty. The two dates bound
 * bizdate inclusively at both ends. setupCtx runs the filter step and transFormAfterGroup adds the
 * sort step.
 */
package kd.occ.occbo.report.salevolume;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.orm.query.QFilter;
import kd.bplat.scmc.report.core.ReportDataCtx;
import kd.bplat.scmc.report.core.tpl.IDataXTransform;
import kd.bplat.scmc.report.core.tpl.IReportDataHandle;
import kd.occ.ocbase.common.util.DateUtil;

public class SaleVolumeRptHandle implements IReportDataHandle{

	@Override
	public void setupCtx(ReportDataCtx ctx) {
		setFixedFs(ctx);
	}
	
	private void setFixedFs(ReportDataCtx ctx) {
		// The new filters are appended to any already on the context, not put in their place. When
		// the context has no list yet, one is created and attached first.
		List<QFilter> fixedFs = ctx.getFixedFs();
		if(fixedFs==null) {
			fixedFs = new ArrayList<>();
			ctx.setFixedFs(fixedFs);
		}
		fixedFs.addAll(getFixedFilter(ctx));
	}
	
	//临时表的查询条件
	private List<QFilter> getFixedFilter(ReportDataCtx ctx) {
		List<QFilter> fixedFs = new ArrayList<>(0);
		Map<String,Object> customParams = (Map<String,Object>)ctx.getParam("customerfilter");
		// Without the map, no conditions are added beyond those already on the context.
		if(customParams==null) {
			return fixedFs;
		}
		if(customParams.containsKey("saleorgfilter")) {
			Set<Long> saleOrgIds = (Set<Long>)customParams.get("saleorgfilter");
			if(saleOrgIds.size()>0) {
				fixedFs.add(new QFilter("saleorg","in",saleOrgIds));
			}
		}
		if(customParams.containsKey("departfilter")) {
			Set<Long> departIds = (Set<Long>)customParams.get("departfilter");
			if(departIds.size()>0) {
				fixedFs.add(new QFilter("depart","in",departIds));
			}
		}
		if(customParams.containsKey("regionfilter")) {
			Set<Long> regionIds = (Set<Long>)customParams.get("regionfilter");
			if(regionIds.size()>0) {
				fixedFs.add(new QFilter("region","in",regionIds));
			}
		}
		if(customParams.containsKey("sellerfilter")) {
			Set<Long> sellerIds = (Set<Long>)customParams.get("sellerfilter");
			if(sellerIds.size()>0) {
				fixedFs.add(new QFilter("seller","in",sellerIds));
			}
		}
		if(customParams.containsKey("channelfilter")) {
			Set<Long> channelIds = (Set<Long>)customParams.get("channelfilter");
			if(channelIds.size()>0) {
				fixedFs.add(new QFilter("channel","in",channelIds));
			}
		}
		// channelfilter and channelunder both filter the channel field; the form puts only one of
		// the two into the map.
		if(customParams.containsKey("channelunder")) {
			Set<Long> channelUnderIds = (Set<Long>)customParams.get("channelunder");
			if(channelUnderIds.size()>0) {
				fixedFs.add(new QFilter("channel","in",channelUnderIds));
			}
		}
		if(customParams.containsKey("itemfilter")) {
			Set<Long> itemIds = (Set<Long>)customParams.get("itemfilter");
			if(itemIds.size()>0) {
				fixedFs.add(new QFilter("item","in",itemIds));
			}
		}
		if(customParams.containsKey("startdatefilter")) {
			Date startDate = (Date)customParams.get("startdatefilter");
			// The start date is used as it arrives from the form, where getDataFormat was already
			// applied.
			fixedFs.add(new QFilter("bizdate",">=",startDate));
		}
		if(customParams.containsKey("enddatefilter")) {
			Date endDate = (Date)customParams.get("enddatefilter");
			endDate = DateUtil.getDataFormat(endDate, false);
			fixedFs.add(new QFilter("bizdate","<=",endDate));
		}
		return fixedFs;
	}
	
	@Override
	public void transFormAfterGroup(List<IDataXTransform> transCollector, ReportDataCtx ctx) {
		transCollector.add(new SaleVolumeGroupTransform(ctx));
    }
}
