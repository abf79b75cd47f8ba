// Stands in for the base module's B2B sign-in: the channel id in the setting login.channel (absent: 0).
package kd.occ.ocbase.business.b2b;

public class B2BUserHelper {

	public static long getLoginChannelId() {
		return Long.parseLong(System.getProperty("login.channel", "0"));
	}
}
