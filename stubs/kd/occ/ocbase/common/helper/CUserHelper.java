// Stands in for the base module's sign-in rights: the ids in the setting authorized.channels.
package kd.occ.ocbase.common.helper;

import java.util.ArrayList;
import java.util.List;

public class CUserHelper {

	public static List<Long> getAuthorizedChannelIdList() {
		List<Long> ids = new ArrayList<>();
		for (String id : System.getProperty("authorized.channels", "").trim().split("\\s*,\\s*")) {
			if (!id.isEmpty()) {
				ids.add(Long.valueOf(id));
			}
		}
		return ids;
	}
}
