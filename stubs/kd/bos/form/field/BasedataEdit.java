// Stands in for the platform's basedata field control and its picker.
package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class BasedataEdit {

	private final DynamicProperty property;
	private final String table;
	private final List<BeforeF7SelectListener> listeners = new ArrayList<>();

	public BasedataEdit(DynamicProperty property, String table) {
		this.property = property;
		this.table = table;
	}

	public void addBeforeF7SelectListener(BeforeF7SelectListener listener) {
		listeners.add(listener);
	}

	/** Opens the picker: the ids of the table's rows that pass the listeners' filters. */
	public List<Object> open() {
		BeforeF7SelectEvent evt = new BeforeF7SelectEvent(property);
		for (BeforeF7SelectListener listener : listeners) {
			listener.beforeF7Select(evt);
		}
		return QueryServiceHelper.queryPrimaryKeys(table, evt.getCustomQFilters().toArray(new QFilter[0]), null, -1);
	}
}
