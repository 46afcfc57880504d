/*
 * Day, week and month snapping for the chart cursors (ProxyDispatcher2's onCursorMoved kinds), over
 * DateUtil's calendar helpers. The pairs mirror UsageTimeLineChartFrg's date text for the same
 * modes: a day cursor rounds to the nearest midnight, a week cursor snaps to its week's first day
 * (or the next week's once past the middle), a month cursor to the month's first day.
 */
package unnamed;

import android.content.Context;

public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /** The nearest midnight: afternoon times go to the next day (DateUtil.startOfDayRoundedUp). */
    public static long startOfDay(long ms) {
        return DateUtil.startOfDayRoundedUp(ms);
    }

    /** The end cursor of a day period: the nearest midnight, as startOfDay. */
    public static long endOfDay(long ms) {
        return DateUtil.startOfDayRoundedUp(ms);
    }

    /** Midnight of the day ms falls in (local time). */
    public static long toLocalTime(long ms) {
        return DateUtil.startOfDay(ms);
    }

    /** The end cursor of a week or month period: midnight of the period's first day. */
    public static long endOfPeriod(long periodStart) {
        return DateUtil.startOfDay(periodStart);
    }

    public static long startOfWeek(long ms) {
        return DateUtil.startOfWeek(ms);
    }

    public static long endOfWeek(long ms) {
        return DateUtil.endOfWeek(ms);
    }

    public static long startOfMonth(long ms) {
        return DateUtil.monthStartFor(ms);
    }

    /** The day's text: "Today"/"Yesterday" near now, else the date (DateUtil.formatRelativeDate). */
    public static String formatDate(Context context, long dayStart) {
        return DateUtil.formatRelativeDate(context, dayStart);
    }
}
