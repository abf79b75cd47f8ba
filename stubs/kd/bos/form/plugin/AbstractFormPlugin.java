// Stands in for the platform's form plug-in base: the view it is bound to and the form's hooks.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.report.IReportView;

public abstract class AbstractFormPlugin {

	private IReportView view;

	public void setView(IReportView view) {
		this.view = view;
	}

	public IReportView getView() {
		return view;
	}

	public IDataModel getModel() {
		return view.getModel();
	}

	public <T> T getControl(String key) {
		return view.getControl(key);
	}

	public void registerListener(EventObject e) {
	}

	public void afterCreateNewData(EventObject e) {
	}

	public void propertyChanged(PropertyChangedArgs e) {
	}
}
