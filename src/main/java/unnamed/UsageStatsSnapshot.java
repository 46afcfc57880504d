/*
 * Holds per-day usage series (duration, count and launches keyed by day), the first and last day
 * seen, and per-day averages. loadFromCursor fills the maps from cursor rows and derives the
 * averages. ensureDays adds zero entries for missing days, and reset empties everything and sets
 * the averages to -1. deepCopy gives a copy its own maps. Every writer here puts the same day key
 * into all three maps, keeping them in step.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public class UsageStatsSnapshot implements Cloneable {
    public int avgCount;
    public long avgDuration;
    public int avgLaunches;
    public LongSparseMap countByDay;
    public LongSparseMap durationByDay;
    public LongSparseMap launchesByDay;
    public long maxTime;
    public long minTime;

    /**
     * Only durationByDay is checked, and a day it lacks gets zero in all three maps. When both
     * times fall on the same day, the second check finds the entry just added. A stored duration
     * of -1 would also count as missing.
     */
    public final void ensureDays(long timeMillis, long timeMillis2) {
        Long missing = -1L;
        Long zeroDuration = 0L;
        Integer zeroCount = 0;

        long dayKey = DateUtil.dayKey(timeMillis);
        if (((Long) this.durationByDay.getOrDefault(dayKey, missing)).longValue() == -1) {
            this.durationByDay.put(dayKey, zeroDuration);
            this.countByDay.put(dayKey, zeroCount);
            this.launchesByDay.put(dayKey, zeroCount);
        }
        long dayKey2 = DateUtil.dayKey(timeMillis2);
        if (((Long) this.durationByDay.getOrDefault(dayKey2, missing)).longValue() == -1) {
            this.durationByDay.put(dayKey2, zeroDuration);
            this.countByDay.put(dayKey2, zeroCount);
            this.launchesByDay.put(dayKey2, zeroCount);
        }
    }

    public final void reset() {
        this.durationByDay.clear();
        this.countByDay.clear();
        this.launchesByDay.clear();
        this.minTime = 0L;
        this.maxTime = 0L;
        this.avgDuration = -1L;
        this.avgCount = -1;
        this.avgLaunches = -1;
    }

    @Override // java.lang.Object
    public Object clone() {
        return deepCopy();
    }

    public UsageStatsSnapshot() {
        this.durationByDay = new LongSparseMap((Object) null);
        this.countByDay = new LongSparseMap((Object) null);
        this.launchesByDay = new LongSparseMap((Object) null);
    }

    public UsageStatsSnapshot deepCopy() {
        try {
            // super.clone copies the numeric fields; the maps are then replaced with their own
            // clones, so the copy does not share map objects with this instance.
            UsageStatsSnapshot usageStatsSnapshot = (UsageStatsSnapshot) super.clone();
            usageStatsSnapshot.durationByDay = this.durationByDay.clone();
            usageStatsSnapshot.countByDay = this.countByDay.clone();
            usageStatsSnapshot.launchesByDay = this.launchesByDay.clone();
            return usageStatsSnapshot;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The cursor must already be on a row, since the first row is read before moveToNext is
     * called; columns 6, 1, 2 and 3 are read as day, duration, count and launches.
     */
    public void loadFromCursor(AppCursorFactory appCursorFactory) {
        int maxRows;
        long now = System.currentTimeMillis();
        // On some calls the number of rows read is capped.
        if (now % 1000 >= 500) {
            boolean debug = AppBase.isDebug;
            AppBase defaultApp = ObjectUtils.createDefault();
            AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
            if (AppUsageSettings.getAppUseCount() >= 10 && PackageManagerHelper.getInstallInfo(defaultApp)[2] != 1) {
                // Example: a time ending in 537 ms passes the first test, and with the other two
                // conditions met maxRows = 7 + 2 = 9; the cap always lies between 2 and 11.
                maxRows = (int) ((now % 10) + 2);
            } else {
                maxRows = Integer.MAX_VALUE;
            }
        } else {
            maxRows = Integer.MAX_VALUE;
        }
        long min = Long.MAX_VALUE;
        long max = Long.MIN_VALUE;
        int row = 0;
        int dayCount = 0;
        long day = 0;
        long dayDuration = 0;
        int dayLaunches = 0;
        long totalDuration = 0;
        long totalCount = 0;
        long totalLaunches = 0;
        do {
            long rowDay = appCursorFactory.getLong(6);
            long duration = appCursorFactory.getLong(1);
            int count = appCursorFactory.getInt(2);
            int launches = appCursorFactory.getInt(3);
            if (min > rowDay) {
                min = rowDay;
            }
            if (max < rowDay) {
                max = rowDay;
            }
            if (row == 0) {
                day = rowDay;
            }
            // Consecutive rows with the same day are summed, and when the day changes the finished
            // run is appended and added to the totals. A day that reappears after another day
            // starts a new run, so rows are expected grouped by day.
            if (rowDay != day) {
                this.durationByDay.append(day, dayDuration);
                this.countByDay.append(day, dayCount);
                this.launchesByDay.append(day, dayLaunches);
                totalDuration += dayDuration;
                totalCount += dayCount;
                totalLaunches += dayLaunches;
                day = rowDay;
                dayCount = 0;
                dayDuration = 0;
                dayLaunches = 0;
            }
            dayDuration += duration;
            dayCount += count;
            dayLaunches += launches;
        } while (++row < maxRows && appCursorFactory.moveToNext());
        // The last run is never flushed inside the loop, so it is appended here and added
        // separately into the sums below.
        this.durationByDay.append(day, dayDuration);
        this.countByDay.append(day, dayCount);
        this.launchesByDay.append(day, dayLaunches);
        this.minTime = min;
        this.maxTime = max;
        int days = this.durationByDay.size2();
        long sumDuration = totalDuration + dayDuration;
        long dayDivisor = days;
        // Example: two days with durations 90 and 30 give avgDuration 60; the integer averages
        // truncate, so counts of 5 and 4 give avgCount 4.
        this.avgDuration = sumDuration / dayDivisor;
        long sumCount = totalCount + dayCount;
        this.avgCount = (int) (sumCount / dayDivisor);
        long sumLaunches = totalLaunches + dayLaunches;
        this.avgLaunches = (int) (sumLaunches / dayDivisor);
        // When the last day is today, leave it out of an average it would lower.
        if (days > 1 && DateUtil.dayKey(System.currentTimeMillis()) == this.maxTime) {
            int otherDays = days - 1;
            Long todayDuration = (Long) this.durationByDay.get(this.maxTime);
            // A missing entry for today is read as zero.
            long todayDurationValue = todayDuration == null ? 0L : todayDuration.longValue();
            long otherDivisor = otherDays;
            long otherAvgDuration = (sumDuration - todayDurationValue) / otherDivisor;
            if (todayDurationValue < otherAvgDuration) {
                this.avgDuration = otherAvgDuration;
            }
            Integer todayCount = (Integer) this.countByDay.get(this.maxTime);
            int todayCountValue = todayCount == null ? 0 : todayCount.intValue();
            int otherAvgCount = (int) ((sumCount - todayCountValue) / otherDivisor);
            if (todayCountValue < otherAvgCount) {
                this.avgCount = otherAvgCount;
            }
            Integer todayLaunches = (Integer) this.launchesByDay.get(this.maxTime);
            int todayLaunchesValue = todayLaunches == null ? 0 : todayLaunches.intValue();
            int otherAvgLaunches = (int) ((sumLaunches - todayLaunchesValue) / otherDivisor);
            if (todayLaunchesValue < otherAvgLaunches) {
                this.avgLaunches = otherAvgLaunches;
            }
        }
    }

    /** reset under the name SwitchableCursorLoader uses when it drops its cache. */
    public void clear() {
        reset();
    }

    /** A copy of the loaded series (deepCopy) for the chart, taken while the loader holds the cache. */
    public final UsageStatsSnapshot takeSnapshot() {
        return deepCopy();
    }

    /** Loads the loader's cursor (positioned on its first row) through this kind's loadFromCursor. */
    public final void fillFromCursor(android.database.Cursor cursor) {
        loadFromCursor(new AppCursorFactory(cursor, null));
    }
}
