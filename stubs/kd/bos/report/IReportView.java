// Stands in for the platform's report view.
package kd.bos.report;

import kd.bos.entity.datamodel.IDataModel;

public interface IReportView {

	IDataModel getModel();

	<T> T getControl(String key);

	void updateView(String key);

	void showTipNotification(String message);
}
