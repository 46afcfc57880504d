/*
 * Figures of the weekly summary e-mail: the AppUsageStats top apps of the 7 days ending on the
 * given day, plus totals over the last 7, 30 and 90 days (usage time and launches, each with the
 * number of days that had any) and the usage of each of the 7 days by day key. All totals come
 * from one per-day query (UsageHistoryUtil.queryDailyGroups) over the 90 days.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.LongSparseArray;

public final class WeeklyUsageStats extends AppUsageStats {
    /** Usage time by day key (DateUtil.dayKey) for the days of the week; days without usage are absent. */
    public static final class DailyUsage {
        public final LongSparseArray<Long> values = new LongSparseArray<>();
    }

    public final long weekStart;
    public final long lastDay;
    public final int dayCount = 7;
    public final DailyUsage dailyUsage = new DailyUsage();

    public long weekUsageTime;
    public int weekUsageDays;
    public int weekLaunchCount;
    public int weekLaunchDays;
    public long last30UsageTime;
    public int last30UsageDays;
    public int last30LaunchCount;
    public int last30LaunchDays;
    public long last90UsageTime;
    public int last90UsageDays;
    public int last90LaunchCount;
    public int last90LaunchDays;

    public WeeklyUsageStats(Context ctx, long timeThresh) {
        super(7, timeThresh, ctx);
        weekStart = startTime;
        lastDay = endTime;
        long key7 = DateUtil.dayKey(weekStart);
        long key30 = DateUtil.dayKey(DateUtil.addDays(-29, timeThresh));
        long key90 = DateUtil.dayKey(DateUtil.addDays(-89, timeThresh));
        long lastKey = DateUtil.dayKey(timeThresh);
        // One row per day key, already on its first row: 1 SUM(utime), 2 SUM(acount), 6 u.time.
        Cursor c = UsageHistoryUtil.queryDailyGroups(ctx, DateUtil.addDays(-89, timeThresh), timeThresh);
        if (c == null) {
            return;
        }
        try {
            do {
                long key = c.getLong(6);
                if (key < key90 || key > lastKey) {
                    continue;
                }
                long usage = c.getLong(1);
                int launches = c.getInt(2);
                int usageDay = usage > 0 ? 1 : 0;
                int launchDay = launches > 0 ? 1 : 0;
                last90UsageTime += usage;
                last90UsageDays += usageDay;
                last90LaunchCount += launches;
                last90LaunchDays += launchDay;
                if (key >= key30) {
                    last30UsageTime += usage;
                    last30UsageDays += usageDay;
                    last30LaunchCount += launches;
                    last30LaunchDays += launchDay;
                }
                if (key >= key7) {
                    weekUsageTime += usage;
                    weekUsageDays += usageDay;
                    weekLaunchCount += launches;
                    weekLaunchDays += launchDay;
                    dailyUsage.values.put(key, usage);
                }
            } while (c.moveToNext());
        } finally {
            c.close();
        }
    }
}
