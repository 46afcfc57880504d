/*
 * Date arithmetic and formatting under the name several screens use; each member is DateUtil's
 * (the app's calendar helpers: device time zone and first day of week) or TimeUtils'.
 * normalize, truncate, monthStart, monthEnd and formatDate are DelegatingHolder2's period-title uses.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static long addDays(int days, long ms) {
        return DateUtil.addDays(days, ms);
    }

    public static long startOfDay(long ms) {
        return DateUtil.startOfDay(ms);
    }

    public static long endOfDayFor(long ms) {
        return DateUtil.endOfDayFor(ms);
    }

    public static long weekStart(long ms) {
        return DateUtil.startOfWeek(ms);
    }

    public static long weekEnd(long ms) {
        return DateUtil.endOfWeek(ms);
    }

    public static Calendar getCalendar() {
        return DateUtil.getCalendar();
    }

    public static Calendar getCalendarInstance() {
        return DateUtil.getCalendarInstance();
    }

    public static String formatElapsedSpan(Context context, long ms, int mode, int maxSegments) {
        return DateUtil.formatElapsedSpan(context, ms, mode, maxSegments);
    }

    /** The picker/UTC form of a local day (TimeUtils.normalize). */
    public static long normalize(long ms) {
        return TimeUtils.normalize(ms);
    }

    /** The start of ms's day. */
    public static long truncate(long ms) {
        return DateUtil.startOfDay(ms);
    }

    /** The month ms belongs to, moved to the next month past its midpoint (DateUtil.monthStartFor). */
    public static long monthStart(long ms) {
        return DateUtil.monthStartFor(ms);
    }

    /** The start (isStart) or the last millisecond of ms's month. */
    public static long monthEnd(long ms, boolean isStart) {
        return DateUtil.monthBoundary(ms, isStart);
    }

    /** The date of a UTC-normalized day, in the UTC zone, as the week and month titles beside it show theirs ("Dec 15"). */
    public static String formatDate(Context context, long ms) {
        return DateUtils.formatDateTime(context, ms, 65560 | DateUtils.FORMAT_UTC);
    }
}
