// Stands in for the base module's data row helpers.
package kd.occ.ocbase.common.util;

import kd.bos.dataentity.entity.DynamicObject;

public class DynamicObjectUtils {

	public static DynamicObject getDynamicObject(DynamicObject obj, String key) {
		return (DynamicObject) obj.get(key);
	}

	public static long getLong(DynamicObject obj, String key) {
		return ((Number) obj.get(key)).longValue();
	}
}
