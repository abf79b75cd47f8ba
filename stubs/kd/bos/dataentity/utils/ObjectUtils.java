// Stands in for the platform's object helpers.
package kd.bos.dataentity.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

	public static boolean isEmpty(Object obj) {
		return obj == null || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
				|| obj instanceof Collection && ((Collection<?>) obj).isEmpty()
				|| obj instanceof Map && ((Map<?, ?>) obj).isEmpty()
				|| obj.getClass().isArray() && Array.getLength(obj) == 0;
	}
}
