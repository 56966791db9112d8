/*
 * Formats the current time with a Chinese locale, using a new SimpleDateFormat for each call so no
 * formatter is shared between threads. For 5 March at 09:07 the three methods give "3月5日", "09:07"
 * and "03-05".
 */
package net.dravator.zsyh.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date and the time of day as the screens show them.
 */
public class SimpleDate {

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	public static String getCurrentMonthDay() {
		return now("M月d日");
	}

	public static String getCurrentHourMinute() {
		return now("HH:mm");
	}

	public static String getMonthDayDate() {
		return now("MM-dd");
	}
}
