// Stands in for the platform's data row: values by property name, in column order.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

public class DynamicObject extends LinkedHashMap<String, Object> {

	public String getString(String name) {
		Object value = get(name);
		return value == null ? null : value.toString();
	}
}
