/*
 * Parses the server's date strings into epoch millis and compares them with the current time.
 * Throughout, -1 stands for an unusable date.
 */
package cn.zalronor.inputmethod.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    private static final long YEAR = 365L * 24 * 3600 * 1000;

    /** Millis of a "yyyy-MM-dd[ HH:mm:ss]" date, -1 when empty or unreadable. */
    static long toMillis(String date) {
        if (date == null || date.isEmpty()) {
            return -1;
        }
        try {
            // Length alone picks the pattern. Exactly 10 characters means date only; anything
            // longer is read as date and time, in Locale.CHINA and the default time zone.
            String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** A membership that lasts more than 50 more years counts as lifelong. */
    public static boolean isLongVip(String expireDate) {
        // An unreadable date gives -1, so the difference is negative and the result is false.
        return toMillis(expireDate) - System.currentTimeMillis() > 50 * YEAR;
    }

    /** The given time lies on an earlier day than today (or cannot be read). */
    public static boolean isDistanceOfDay(String time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Midnight today in the default time zone is the limit, and -1 from an unreadable value is
        // always below it.
        return toMillis(time) < today.getTimeInMillis();
    }
}
