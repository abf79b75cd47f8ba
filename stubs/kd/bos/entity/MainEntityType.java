// Stands in for the platform's form metadata: its fields by name.
package kd.bos.entity;

import java.util.LinkedHashMap;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MainEntityType extends LinkedHashMap<String, DynamicProperty> {

	public DynamicProperty getProperty(String name) {
		return get(name);
	}
}
