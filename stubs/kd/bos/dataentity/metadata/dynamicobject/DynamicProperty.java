// Stands in for the platform's field of a form: its name and display name.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.LocaleString;

public class DynamicProperty {

	private final String name;
	private final LocaleString displayName;

	public DynamicProperty(String name, String displayName) {
		this.name = name;
		this.displayName = new LocaleString(displayName);
	}

	public String getName() {
		return name;
	}

	public LocaleString getDisplayName() {
		return displayName;
	}
}
