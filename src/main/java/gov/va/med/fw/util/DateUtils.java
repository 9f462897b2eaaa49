package gov.va.med.fw.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/** Formats the date with the SimpleDateFormat pattern; a null date gives null. */
	public static String format(Date date, String pattern) {
		// A new SimpleDateFormat per call, since that class is not thread-safe.
		return date == null ? null : new SimpleDateFormat(pattern).format(date);
	}

	/** Today at midnight (time of day cleared), default time zone. */
	public static Date getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		// HOUR_OF_DAY, not HOUR: the 12-hour field would leave an afternoon date at noon.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/** The current date and time. */
	public static Date getCurrentDateTime() {
		return new Date();
	}
}
