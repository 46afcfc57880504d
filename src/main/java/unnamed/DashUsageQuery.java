/*
 * Usage sums for the dashboard cards: total usage time, launches and notifications of all apps
 * over whole days, read from the usage table through the data provider (its ungrouped join, so
 * the sums span all apps).
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

public final class DashUsageQuery {
    /** Index of the usage time (ms) in the array sum returns. */
    public static final int TIME = 0;
    /** Index of the launch count. */
    public static final int LAUNCHES = 1;
    /** Index of the notification count. */
    public static final int NOTIFICATIONS = 2;

    private static final String[] PROJECTION = {
        UsageContract.SUM_PROJECTION[1], UsageContract.SUM_PROJECTION[2], UsageContract.SUM_PROJECTION[3]};

    private DashUsageQuery() {
    }

    /**
     * Sums the days from the day of firstDayTime to the day of lastDayTime, both included. A failed
     * or empty query gives zeros.
     */
    public static long[] sum(Context context, long firstDayTime, long lastDayTime) {
        final long[] result = new long[3];
        final String[] args = {
            Long.toString(DateSizeUtils.getDayKey(firstDayTime)),
            Long.toString(DateSizeUtils.getDayKey(lastDayTime) + 1)};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(UsageContract.USAGE_DETAIL_URI, PROJECTION,
                "u.time>=? AND u.time<?", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < result.length; i++) {
                    result[i] = cursor.getLong(i);
                }
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "", e, false);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * One line per day, oldest first: the short weekday and date, a bar scaled to the busiest day
     * (20 cells), and the usage time as h:mm.
     */
    public static String barLines(long firstDayTime, long[] times) {
        long max = 1;
        for (long t : times) {
            max = Math.max(max, t);
        }
        final StringBuilder sb = new StringBuilder();
        final java.util.Calendar cal = DateUtil.getCalendar();
        for (int i = 0; i < times.length; i++) {
            cal.setTimeInMillis(DateUtil.addDays(i, firstDayTime));
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(DateUtil.getShortWeekday(cal.get(java.util.Calendar.DAY_OF_WEEK))).append(' ')
                .append(DateUtil.formatDateShort(cal.getTimeInMillis())).append("  ");
            final int cells = (int) (times[i] * 20 / max);
            for (int c = 0; c < 20; c++) {
                sb.append(c < cells ? '\u2588' : '\u2591');
            }
            sb.append("  ").append(DateUtil.formatHoursMinutes(times[i]));
        }
        return sb.toString();
    }

    /** Usage time of each day from firstDayTime to lastDayTime, oldest first. */
    public static long[] dailyTimes(Context context, long firstDayTime, long lastDayTime) {
        final int days = (int) Math.max(1, Math.round((DateUtil.startOfDay(lastDayTime) - DateUtil.startOfDay(firstDayTime)) / 86400000.0) + 1);
        final long[] result = new long[days];
        for (int i = 0; i < days; i++) {
            final long day = DateUtil.addDays(i, firstDayTime);
            result[i] = sum(context, day, day)[TIME];
        }
        return result;
    }
}
