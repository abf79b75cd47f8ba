// Stands in for the platform's text resources: there are no translations here, so the text is kept.
package kd.bos.dataentity.resource;

public class ResManager {

	public static String loadKDString(String text, String key, String project, Object... args) {
		return text;
	}
}
