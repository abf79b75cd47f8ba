/*
 * Drives the query panel of the sales-volume report. It defaults the start date to the first day
 * of the month, limits both channel pickers to the user's authorised channels, and keeps the
 * channel and subordinate-channel fields mutually exclusive. On query, verifyQuery checks the
 * required fields and turns each chosen filter into a set of ids or a date. It stores them all in
 * one map under "customerfilter" in the query's custom parameters, where SaleVolumeRptHandle turns
 * them into fixed filters. Only the qty and amount columns are made sortable.
 */
package kd.occ.occbo.report.salevolume;

import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.report.IReportView;
import kd.bos.report.events.SortAndFilterEvent;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.occ.ocbase.common.helper.CUserHelper;
import kd.occ.ocbase.common.util.DateUtil;
import kd.occ.ocbase.common.util.DynamicObjectUtils;
import kd.occ.ocbase.common.util.F7Utils;

public class SaleVolumeRptForm extends AbstractReportFormPlugin implements BeforeF7SelectListener{
	
	@Override
	public void registerListener(EventObject e) {
		// Both channel fields get this plugin as their F7 listener, so beforeF7Select below can
		// restrict their lists.
		super.registerListener(e);
		//渠道需要增加权限过滤
		this.addF7Listener(this, "channelfilter","channelunder");
	}
	
	@Override
	public void afterCreateNewData(EventObject e) {
		super.afterCreateNewData(e);
		initQueryDate();
	}
	
	private void initQueryDate() {
		// Only the start date gets a default; the end date is left for the user, and verifyQuery
		// requires it.
		IDataModel model =  getModel();
		
		//业务日期,默认为本月
		model.setValue("startdatefilter", DateUtil.getFirstDayOfMonth());
	}
	
	//权限过滤控制
	public void beforeF7Select(BeforeF7SelectEvent evt) {
		String fieldName = evt.getProperty().getName();
		// Both channel pickers list only channels whose ids are in the user's authorised list.
		// verifyQuery applies the same list when no channel is chosen.
		if(StringUtils.equals(fieldName, "channelfilter") ||
				StringUtils.equals(fieldName, "channelunder")) {//渠道权限过滤
			List<Long> channelIds = CUserHelper.getAuthorizedChannelIdList();
	        QFilter qFilter = new QFilter("id", "in", channelIds);
	        F7Utils.addF7Filter(evt, qFilter);
		}
	}
	
	@Override
	public void propertyChanged(PropertyChangedArgs e) {
		super.propertyChanged(e);
		String key = e.getProperty().getName();
		switch(key) {
		case "channelfilter":
			// beginInit/endInit wrap the clear so that it does not come back through
			// propertyChanged and clear the field the user just picked. updateView then refreshes
			// the cleared field on screen.
			getModel().beginInit();
			getModel().setValue("channelunder", null);
			getModel().endInit();
			getView().updateView("channelunder");
			break;
		case "channelunder":
			getModel().beginInit();
			getModel().setValue("channelfilter", null);
			getModel().endInit();
			getView().updateView("channelfilter");
			break;
		}
		
	}
	
	public boolean verifyQuery(ReportQueryParam queryParam) {
		IReportView view = getView();
	
		// The required fields are checked in this order, and the first missing one shows its tip
		// and stops the query, so only one message appears at a time.
		if(!isNotNull(view,"startdatefilter"))return false;
		if(!isNotNull(view,"enddatefilter"))return false;
		if(!isNotNull(view,"showkeycols"))return false;
		ReportQueryParam param = getQueryParam();
		
		// Every filter below is collected into this one map, and an entry is added only when the
		// user chose something.
		Map<String,Object> customParams = new HashMap<>(0);
		
		//组织
		Object oSaleOrg = view.getModel().getValue("saleorgfilter");
		if(!ObjectUtils.isEmpty(oSaleOrg)) {
			DynamicObjectCollection saleOrgColl = (DynamicObjectCollection)oSaleOrg;
			Set<Long> saleOrgIds = getBaseDataId(saleOrgColl);
			if(saleOrgIds.size()>0) {
				customParams.put("saleorgfilter", saleOrgIds);
			}
		}
		
		//部门
		Object oDepart = view.getModel().getValue("departfilter");
		if( !ObjectUtils.isEmpty(oDepart)) {
			DynamicObjectCollection departColl = (DynamicObjectCollection)oDepart;
			Set<Long> departIds = getBaseDataId(departColl);
			if(departIds.size()>0) {
				customParams.put("departfilter", departIds);
			}
		}
		
		//区域
		Object oRegion = view.getModel().getValue("regionfilter");
		if( !ObjectUtils.isEmpty(oRegion)) {
			DynamicObjectCollection regionColl = (DynamicObjectCollection)oRegion;
			Set<Long> regionIds = getBaseDataId(regionColl);
			if(regionIds.size()>0) {
				customParams.put("regionfilter", regionIds);
			}
		}
		
		//客户的销售员，一个或者多个
		Object oSeller = view.getModel().getValue("sellerfilter");
		if( !ObjectUtils.isEmpty(oSeller)) {
			DynamicObjectCollection sellerColl = (DynamicObjectCollection)oSeller;
			Set<Long> sellerIds = getBaseDataId(sellerColl);
			if(sellerIds.size()>0) {
				customParams.put("sellerfilter", sellerIds);
			}
		}

		
		//渠道  渠道要做权限过滤，如果界面未选择渠道，要把权限内的所有渠道加入过滤条件
		//选择对下渠道时，以其下级渠道作为渠道过滤条件
		Object oChannelUnder = view.getModel().getValue("channelunder");
		// A chosen subordinate channel replaces the plain channel filter entirely. The two fields
		// cannot both hold a value, because propertyChanged clears one when the other is set.
		if( !ObjectUtils.isEmpty(oChannelUnder)) {
			DynamicObject channelUnder = (DynamicObject)oChannelUnder;
			// This matches channels whose longid starts with the chosen longid plus a dot.
			// Example: for chosen longid 100.200, it matches 100.200.300 but not 100.200 itself or
			// 100.2001.
			QFilter filter = new QFilter("longid","like",channelUnder.getString("longid")+".%");
			List<Object> channelIdList = QueryServiceHelper.queryPrimaryKeys("ocdbd_channel",filter.toArray(), null, -1);
			Set<Long> channelIdSet = channelIdList.stream().map(r -> (Long)r).collect(Collectors.toSet());
			// A -1 id keeps the set non-empty, so the handler still adds a channel condition
			// instead of skipping it as it does for empty sets.
			if(channelIdSet.size()==0) {
				channelIdSet.add(-1L);
			}
			customParams.put("channelunder", channelIdSet);
		} else {
			//不选择对下渠道，渠道查询条件做权限过滤
			Set<Long> channelIds = new HashSet<>(0);
			Object oChannel = view.getModel().getValue("channelfilter");
			if( !ObjectUtils.isEmpty(oChannel)) {
				DynamicObjectCollection channelColl = (DynamicObjectCollection)oChannel;
				channelIds.addAll(getBaseDataId(channelColl));
				// If the selected rows yield no ids (each row lacks fbasedataid), this falls back
				// to all authorised channels, the same as choosing nothing.
				if(channelIds.size()==0) {
					channelIds.addAll(CUserHelper.getAuthorizedChannelIdList());
				}
			} else {
				channelIds.addAll(CUserHelper.getAuthorizedChannelIdList());
			}
			// Same sentinel as above: if the user has no authorised channels, the channel
			// condition is still added rather than dropped.
			if(channelIds.size()==0) {
				channelIds.add(-1L);
			}
			customParams.put("channelfilter", channelIds);
		}
		
		//商品条件
		Object oItem = view.getModel().getValue("itemfilter");
		if( !ObjectUtils.isEmpty(oItem)) {
			DynamicObjectCollection itemColl = (DynamicObjectCollection)oItem;
			Set<Long> itemIds = getBaseDataId(itemColl);
			if(itemIds.size()>0) {
				customParams.put("itemfilter", itemIds);
			}
		}
		
		//订单开始日期
		Object oStartDate = view.getModel().getValue("startdatefilter");
		if( !ObjectUtils.isEmpty(oStartDate)) {
			Date startDate = (Date)oStartDate;
			// The start date is passed to getDataFormat with flag true and the end date below with
			// false, before either goes into the map.
			startDate = DateUtil.getDataFormat(startDate, true);
			customParams.put("startdatefilter", startDate);
		}
		
		//订单结束日期
		Object oEndDate = view.getModel().getValue("enddatefilter");
		if( !ObjectUtils.isEmpty(oEndDate)) {
			Date endDate = (Date)oEndDate;
			endDate = DateUtil.getDataFormat(endDate, false);
			customParams.put("enddatefilter", endDate);
		}
		// The handler reads this same "customerfilter" key, so both sides must use the same name
		// or no fixed filters are built.
		param.getCustomParam().put("customerfilter", customParams);
		return true;
	}
	
	/**
	 * Collects the id of each row's fbasedataid object from a multi-select basedata collection and
	 * skips rows that have none. A null or empty collection gives an empty set, and duplicate ids
	 * collapse.
	 */
	private Set<Long>  getBaseDataId(DynamicObjectCollection coll) {
		Set<Long> dataIds = new HashSet<>(0);
		if(coll==null || coll.size()==0) {
			return dataIds;
		}
		for(DynamicObject item : coll) {
			DynamicObject baseData = DynamicObjectUtils.getDynamicObject(item, "fbasedataid");
			if(baseData==null) {
				continue ;
			}
			dataIds.add(DynamicObjectUtils.getLong(baseData, "id"));
		}
		return dataIds;
	}
	
	//缺省值检查
	private boolean isNotNull(IReportView view, String colName) {
		IDataModel model = view.getModel();
		Object obj = model.getValue(colName);
		// Only null and an empty collection count as missing; any other value passes. A missing
		// value shows a tip with the field's display name and returns false.
		boolean isNull = false;
		if(obj==null) {
			isNull = true;
		}else if(obj instanceof DynamicObjectCollection) {
			DynamicObjectCollection objColl = (DynamicObjectCollection)obj;
			if(objColl.size()==0) {
				isNull = true;
			}
		}
		if(isNull) {
			String collName = getColDisplayName(model,colName);
			String msg = String.format(ResManager.loadKDString("%s不能为空","SaleVolumeRptForm_0","occ-occbo-report",new Object[] {}),collName); 
			view.showTipNotification(msg);
			return false;
		}
		return true;
	}
	
	// 设置可排序列
	@Override
	public void setSortAndFilter(List<SortAndFilterEvent> allColumns) {
		super.setSortAndFilter(allColumns);
		// Only qty and amount are switched to sortable; every other column keeps whatever settings
		// the base class gave it.
		for (SortAndFilterEvent event : allColumns) {
			if (!"qty".equals(event.getColumnName()) && !"amount".equals(event.getColumnName())) {
				continue;
			}
			event.setSort(true);
		}
	}
	
	//获取属性名称
	private String getColDisplayName(IDataModel model,String colName) {
		MainEntityType type = (MainEntityType)model.getDataEntityType();
		DynamicProperty pro = type.getProperty(colName);
		// Falls back to the text "null" when the entity has no such property, so the tip message
		// can still be built.
		return pro ==null ? "null" : pro.getDisplayName().getLocaleValue();
	}
	
	// 给f7动态添加过滤条件
    private void addF7Listener(BeforeF7SelectListener form, String... f7Name) {
        // Only form plugins can look up controls, so any other listener is ignored. Names whose
        // control is not found on the form are skipped.
        if (!(form instanceof AbstractFormPlugin)) {
            return;
        }
        AbstractFormPlugin locForm = (AbstractFormPlugin) form;
        for (String s : f7Name) {
        	BasedataEdit f7 = locForm.getControl(s);
            if (f7 != null) {
                f7.addBeforeF7SelectListener(form);
            }
        }
    }	
	
}
