/*
 * Calendar helpers of the usage windows: a calendar in the app's time zone and week settings
 * (TimeFormatter.getCalendar), and clearing two fields of a calendar to read its time, e.g.
 * clearFields(cal, SECOND, 0, MILLISECOND, 0) gives the start of the calendar's minute.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarUtils {
    /** The count after a prefix, in the default locale's digits: ("#", 12) gives "#12" (the phone-check bubble's text). */
    public static String formatCount(int count, String prefix) {
        return prefix + String.format(java.util.Locale.getDefault(), "%d", count);
    }

    private CalendarUtils() {
    }

    public static Calendar getCalendar() {
        return TimeFormatter.getCalendar();
    }

    /** Sets field1 to value1 and field2 to value2, then returns the calendar's time in milliseconds. */
    public static long clearFields(Calendar calendar, int field1, int value1, int field2, int value2) {
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTimeInMillis();
    }
}
