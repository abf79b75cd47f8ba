// Stands in for the base module's picker helpers.
package kd.occ.ocbase.common.util;

import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.orm.query.QFilter;

public class F7Utils {

	public static void addF7Filter(BeforeF7SelectEvent evt, QFilter filter) {
		evt.getCustomQFilters().add(filter);
	}
}
