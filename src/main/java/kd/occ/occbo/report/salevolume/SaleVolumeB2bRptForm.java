/*
 * Report form for B2B customers. After the base form sets the start date, it presets the channel
 * filter to the logged-in user's channel.
 */
package kd.occ.occbo.report.salevolume;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.occ.ocbase.business.b2b.B2BUserHelper;

/**
 *
 * B2B客户销售订货量排行
 * 1、初始化查询条件 ：渠道默认为当前操作员所在的渠道
 *
 */

public class SaleVolumeB2bRptForm extends SaleVolumeRptForm {

	@Override
	public void afterCreateNewData(EventObject e) {
		super.afterCreateNewData(e);
		initChannel();
	}
	private void initChannel() {
		IDataModel model =  getModel();
		//渠道,默认为当前操作员所在的渠道
		long channelid = B2BUserHelper.getLoginChannelId();
		// An id of zero or less means no login channel, so the filter is left empty for the user
		// to choose.
		if(channelid>0) {
			model.setValue("channelfilter", new Object[] {channelid});
		}
	}

}
