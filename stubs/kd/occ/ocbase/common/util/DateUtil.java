// Stands in for the base module's date helpers.
package kd.occ.ocbase.common.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/** 00:00 of the first day of this month. */
	public static Date getFirstDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return getDataFormat(calendar.getTime(), true);
	}

	/** The day of the date at 00:00:00 when start, else at 23:59:59.999. */
	public static Date getDataFormat(Date date, boolean start) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, start ? 0 : 23);
		calendar.set(Calendar.MINUTE, start ? 0 : 59);
		calendar.set(Calendar.SECOND, start ? 0 : 59);
		calendar.set(Calendar.MILLISECOND, start ? 0 : 999);
		return calendar.getTime();
	}
}
