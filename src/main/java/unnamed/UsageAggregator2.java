/*
 * Aggregates usage records into totals kept per key, one bucket for each record's state and one
 * shared bucket under Integer.MIN_VALUE. aggregate holds the lock on this object, resets the
 * shared maps, and runs accumulate for each row that passes the filter. For every row, accumulate
 * feeds an hourly aggregator backed by a LongCache bound to startTime and endTime, and a daily
 * tracker that splits the row's duration across calendar days. Both helper maps are local to one
 * aggregate call and are finished once the rows run out, while totalsByKey and trackersByKey keep
 * the results.
 */
package unnamed;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class UsageAggregator2 implements Cloneable {
    public final long endTime;
    /**
     * Maps the Integer key to the UsageStatsSnapshot filled by that key's daily tracker.
     */
    public final LinkedHashMap trackersByKey;
    public final long startTime;
    /**
     * Maps the Integer key to the LongCache filled by that key's hourly aggregator.
     */
    public final LinkedHashMap totalsByKey;

    public UsageAggregator2(long timeRangeStart, long timeRangeEnd, LinkedHashMap totalsByKey, LinkedHashMap trackersByKey) {
        this.startTime = timeRangeStart;
        this.endTime = timeRangeEnd;
        this.totalsByKey = totalsByKey;
        this.trackersByKey = trackersByKey;
    }

    public static final void accumulate(UsageAggregator2 usageAggregator, LinkedHashMap linkedHashMap, AppInfo appInfo, LinkedHashMap linkedHashMap2, int keyType) {
        // The int key is boxed to Integer, so all lookups here and in the other maps share the
        // same keys.
        LongCache longCache = (LongCache) usageAggregator.totalsByKey.get(keyType);
        if (longCache == null) {
            longCache = new LongCache(usageAggregator.startTime, usageAggregator.endTime, false);
            usageAggregator.totalsByKey.put(keyType, longCache);
        }
        LongCache totalUsage = longCache;
        HourlyUsageAggregator hourlyAggregator = (HourlyUsageAggregator) linkedHashMap.get(keyType);
        if (hourlyAggregator == null) {
            hourlyAggregator = new HourlyUsageAggregator(totalUsage);
            linkedHashMap.put(keyType, hourlyAggregator);
        }
        hourlyAggregator.addRecord(appInfo);
        UsageStatsSnapshot usageStatsSnapshot = (UsageStatsSnapshot) usageAggregator.trackersByKey.get(keyType);
        if (usageStatsSnapshot == null) {
            usageStatsSnapshot = new UsageStatsSnapshot();
            usageAggregator.trackersByKey.put(keyType, usageStatsSnapshot);
        }
        UsageStatsSnapshot usageStatsSnapshot2 = usageStatsSnapshot;
        LinkedHashMap linkedHashMap3 = linkedHashMap2;
        DailyTracker dailyTracker = (DailyTracker) linkedHashMap3.get(keyType);
        if (dailyTracker == null) {
            dailyTracker = new DailyTracker(usageStatsSnapshot2);
            linkedHashMap3.put(keyType, dailyTracker);
        }
        LongSparseMap dailyTotals = dailyTracker.dailyTotals;
        Calendar calendar = dailyTracker.calendar;
        // The record's dataSize field is used as the start time and installTime as the duration to
        // spread.
        long time = appInfo.dataSize;
        long remaining = appInfo.installTime;
        long dayStart = dailyTracker.dayStart;
        // The tracker's day bounds are recomputed only when the start falls outside the cached
        // day; Calendar fields 11 and 12 are hour of day and minute, 13 and 14 are passed with 0,
        // and 6 is day of year, so dayEnd lands one day after dayStart.
        if (time >= dailyTracker.dayEnd || dayStart > time) {
            calendar.setTimeInMillis(time);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            dailyTracker.dayStart = StringUtils3.setFieldsAndGetTime(calendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dailyTracker.dayEnd = calendar.getTimeInMillis();
        }
        calendar.setTimeInMillis(dailyTracker.dayStart);
        long day = dailyTracker.dayStart;
        // Splits the duration over the calendar days it covers.
        while (remaining > 0L) {
            // Each pass moves the calendar to the next day boundary, and the first slice runs only
            // from the start time up to that boundary. For example, with a day starting at 0, a
            // start at 22 h and 3 h of duration, 2 h go to day 0 and the last 1 h to the day at 24
            // h.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            long nextDay = calendar.getTimeInMillis();
            long part = nextDay - time;
            if (part > remaining) {
                part = remaining;
            }
            Long total = (Long) dailyTotals.get(day);
            dailyTotals.put(day, total != null ? total.longValue() + part : part);
            // firstDay and lastDay widen to cover every day that got a slice.
            if (dailyTracker.firstDay > day) {
                dailyTracker.firstDay = day;
            }
            if (dailyTracker.lastDay < day) {
                dailyTracker.lastDay = day;
            }
            remaining -= part;
            // Later slices start at the day boundary, so the bucket key and the slice start stay
            // the same.
            time = nextDay;
            day = time;
        }
    }

    @Override
    public final Object clone() {
        // Only the maps are copied; the LongCache and UsageStatsSnapshot values are shared with
        // this object, so a reset on one reaches the other.
        return new UsageAggregator2(this.startTime, this.endTime, new LinkedHashMap(this.totalsByKey), new LinkedHashMap(this.trackersByKey));
    }

    public final void clearAll() {
        Iterator<LongCache> it = this.totalsByKey.values().iterator();
        while (it.hasNext()) {
            LongCache value = it.next();
            // Each value is reset before the map is cleared, so holders still kept elsewhere, such
            // as a clone, also end up empty.
            value.reset();
        }
        this.totalsByKey.clear();
        Iterator<UsageStatsSnapshot> it2 = this.trackersByKey.values().iterator();
        while (it2.hasNext()) {
            UsageStatsSnapshot statSnapshot = it2.next();
            statSnapshot.reset();
        }
        this.trackersByKey.clear();
    }

    public final void aggregate(AppCursorFactory records) {
        boolean skip;
        IgnoredAppsManager ignoredApps = IgnoredAppsManager.getInstance(CoroutineUtils.getAppContext());
        AppInfo appInfo2 = new AppInfo();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        Object lockObject = this;
        synchronized (lockObject) {
            clearAll();
            // A do-while loop reads the current row before moving, so the cursor must already sit
            // on a valid first row when aggregate is called.
            do {
                EventQueries.readEventRow(records, appInfo2);
                skip = true;
                // A row counts only when appFlags is 7 and its versionName is not on the ignored
                // list.
                if (appInfo2.appFlags == 7 && !ignoredApps.isIgnored(appInfo2.versionName)) {
                    skip = false;
                }
                if (!skip) {
                    int pkg = appInfo2.state;
                    accumulate(this, linkedHashMap, appInfo2, linkedHashMap2, pkg);
                    // Each row also goes into the Integer.MIN_VALUE bucket, unless its own key
                    // already is that value, which would count it twice.
                    if (pkg != Integer.MIN_VALUE) {
                        accumulate(this, linkedHashMap, appInfo2, linkedHashMap2, Integer.MIN_VALUE);
                    }
                }
            } while (records.moveToNext());
            // Averages and daily totals are finished only after every row is in, and still under
            // the lock, so readers never see a partial result.
            Iterator<HourlyUsageAggregator> it = linkedHashMap.values().iterator();
            while (it.hasNext()) {
                HourlyUsageAggregator hourlyAggregator = it.next();
                hourlyAggregator.computeAverages();
            }
            Iterator<DailyTracker> it2 = linkedHashMap2.values().iterator();
            while (it2.hasNext()) {
                DailyTracker dailyTracker = it2.next();
                dailyTracker.finish();
            }
        }
    }
}
