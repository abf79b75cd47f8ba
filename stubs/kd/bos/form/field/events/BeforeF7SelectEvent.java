// Stands in for the platform's event fired before a basedata picker opens.
package kd.bos.form.field.events;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.orm.query.QFilter;

public class BeforeF7SelectEvent {

	private final DynamicProperty property;
	private final List<QFilter> customQFilters = new ArrayList<>();

	public BeforeF7SelectEvent(DynamicProperty property) {
		this.property = property;
	}

	public DynamicProperty getProperty() {
		return property;
	}

	public List<QFilter> getCustomQFilters() {
		return customQFilters;
	}
}
