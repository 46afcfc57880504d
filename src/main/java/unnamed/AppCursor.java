/*
 * Usage-table totals over a range of days. sumDuration adds the usage time of every tracked app
 * (the per-app sums of UsageHistoryUtil.queryUsageSummary, type 1, the same filtered and
 * signature-checked query the usage lists use) over the days from start to end, both inclusive;
 * with total false it gives the average per day of that range instead (the "(average)" rows of the
 * summaries).
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

public final class AppCursor {
    private AppCursor() {
    }

    public static long sumDuration(Context context, long start, long end, boolean total) {
        long sum = 0L;
        Cursor cursor = UsageHistoryUtil.queryUsageSummary(context, 1, start, end);
        if (cursor != null) {
            try {
                // The cursor comes back on its first row; column 1 is SUM(u.utime) of one app.
                do {
                    sum += cursor.getLong(1);
                } while (cursor.moveToNext());
            } finally {
                cursor.close();
            }
        }
        return total ? sum : sum / dayCount(start, end);
    }

    /** Number of calendar days from the day of start to the day of end, both counted (at least 1). */
    public static int dayCount(long start, long end) {
        long days = Math.round((DateUtil.startOfDay(end) - DateUtil.startOfDay(start)) / 86400000.0) + 1;
        return (int) Math.max(1L, days);
    }
}
