// Stands in for the platform's null-safe string helpers.
package kd.bos.dataentity.utils;

public class StringUtils {

	public static boolean isNotEmpty(String text) {
		return text != null && !text.isEmpty();
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
