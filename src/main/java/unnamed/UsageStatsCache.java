/*
 * Keeps per-bucket usage totals keyed by bucket start time, where a bucket is a day, week or month
 * depending on the mode. loadRange queries usage rows, clears the cache and feeds each row through
 * readCursor into record, which adds the time to the app's counter and to the bucket total.
 * updateAverage then recomputes the mean total. A daily cache can be regrouped into a new weekly
 * or monthly cache. Every method that touches cache state synchronizes on the bucket map, and
 * because these locks are reentrant the methods call each other under the same lock.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.MutableIntSet;

import androidx.collection.MutableLongObjectMap;

import android.content.Context;
import android.net.Uri;
import android.util.SparseLongArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.builders.ListBuilder;

/**
 * Per-bucket app usage totals. All state is guarded by the bucket map's lock.
 */
public final class UsageStatsCache {

    // Aggregation bucket modes.
    static final byte DAILY = 0;
    static final byte WEEKLY = 1;
    static final byte MONTHLY = 2;

    // Bucket start time -> per-app totals. All aggregation code synchronizes
    // on this map.
    public final MutableLongObjectMap<Object> buckets;

    // Keys of the bucket map are bucket start times for whichever mode is set.
    public final byte mode;
    /**
     * Ids of every app recorded since the last reset; cleared together with the buckets.
     */
    public final MutableIntSet appSet;
    /**
     * Holds the earliest bucket start recorded, not a screen time. MAX_VALUE here together with
     * MIN_VALUE in maxScreenTime means nothing has been recorded.
     */
    public long minScreenTime = Long.MAX_VALUE;
    public long maxScreenTime = Long.MIN_VALUE;
    /**
     * Mean bucket total, truncated toward zero. Only updateAverage refreshes it, so it lags record
     * until that runs.
     */
    public long usageAverage;

    public UsageStatsCache(int mode) {
        // The int is narrowed to a byte. Any value other than WEEKLY or MONTHLY takes the daily
        // path in bucketStart and nextBoundary.
        this.mode = ((byte) mode);
        // Reads of the map and set defaults made during construction.
        this.buckets = new MutableLongObjectMap<>();
        this.appSet = new MutableIntSet();
    }

    /**
     * Returns the earliest and latest recorded bucket starts, or null when nothing has been
     * recorded since construction or reset.
     */
    public final Pair2 timeRange() {
        synchronized (buckets) {
            if (minScreenTime == Long.MAX_VALUE
                    && maxScreenTime == Long.MIN_VALUE) {
                return null;
            }
            return new Pair2(minScreenTime, maxScreenTime);
        }
    }

    // Start of the bucket that contains the given time.
    public final long bucketStart(final long time) {
        if (mode == UsageStatsCache.WEEKLY) {
            long weekStart = DateUtil.startOfWeek(time);
            long weekEnd = DateUtil.endOfWeek(time);
            // Compares time against a point computed from the week's start and end. From that
            // point on, the bucket moves to the week containing the moment two days past weekEnd.
            long center = MathUtils.alignTo(weekEnd, weekStart, 2L, weekStart);
            if (time >= center) {
                // Two days in milliseconds.
                weekStart = DateUtil.startOfWeek(weekEnd + 172800000L);
            }
            // The chosen week start is normalised to the start of its day.
            return DateUtil.startOfDay(weekStart);
        } else if (mode == UsageStatsCache.MONTHLY) {
            return DateUtil.startOfDay(DateUtil.monthStartFor(time));
        }
        // Falls through to daily buckets for any mode other than WEEKLY or MONTHLY.
        return DateUtil.startOfDayRoundedUp(time);
    }

    /**
     * Builds a new MONTHLY cache, but merges only from a DAILY source; any other mode yields an
     * empty monthly cache. Each day's table is walked entry by entry into record while this
     * cache's lock is held, and the target's average is computed once after all days are merged.
     */
    public final UsageStatsCache toMonthly() {
        UsageStatsCache monthly = new UsageStatsCache(MONTHLY);
        if (mode == UsageStatsCache.DAILY) {
            synchronized (buckets) {
                for (Long bucket : listKeys()) {
                    long dayStart = ((long) bucket);
                    CounterTable value = (CounterTable) buckets.get(dayStart);
                    if (value == null) {
                        continue;
                    }

                    // Each app's time of the day goes into the month bucket holding that day.
                    final long targetBucket = monthly.bucketStart(dayStart);
                    value.forEachEntry((pkg, time) -> {
                        // the day's total (key Integer.MIN_VALUE): record adds each app's time to it itself
                        if (((Number) pkg).intValue() == Integer.MIN_VALUE) return kotlin.Unit.INSTANCE;
                        monthly.record(((Number) pkg).intValue(), targetBucket, ((Number) time).longValue());
                        return kotlin.Unit.INSTANCE;
                    });
                }
                monthly.updateAverage();
            }
        }
        return monthly;
    }

    /**
     * Returns the start of the bucket after the one starting at bucketStart: seven days after the
     * week start, one past monthBoundary for months, or one day later otherwise.
     */
    public final long nextBoundary(final long bucketStart) {
        if (mode == UsageStatsCache.WEEKLY) {
            return DateUtil.addDays(7, DateUtil.startOfWeek(bucketStart));
        } else if (mode == UsageStatsCache.MONTHLY) {
            return DateUtil.monthBoundary(bucketStart, false) + 1;
        }
        return DateUtil.addDays(1, bucketStart);
    }

    /**
     * Same as toMonthly but builds a WEEKLY cache. A
     * non-DAILY source again yields an empty result.
     */
    public final UsageStatsCache toWeekly() {
        UsageStatsCache weekly = new UsageStatsCache(WEEKLY);
        if (mode == UsageStatsCache.DAILY) {
            synchronized (buckets) {
                for (Long bucket : listKeys()) {
                    long dayStart = ((long) bucket);
                    CounterTable value = (CounterTable) buckets.get(dayStart);
                    if (value == null) {
                        continue;
                    }

                    // Each app's time of the day goes into the week bucket holding that day.
                    final long targetBucket = weekly.bucketStart(dayStart);
                    value.forEachEntry((pkg, time) -> {
                        // the day's total (key Integer.MIN_VALUE): record adds each app's time to it itself
                        if (((Number) pkg).intValue() == Integer.MIN_VALUE) return kotlin.Unit.INSTANCE;
                        weekly.record(((Number) pkg).intValue(), targetBucket, ((Number) time).longValue());
                        return kotlin.Unit.INSTANCE;
                    });
                }
                weekly.updateAverage();
            }
        }
        return weekly;
    }

    // Replaces the cache contents with the usage rows between the two times.
    public final void loadRange(
            final Context context,
            final long minTime,
            final long maxTime) {
        // Both bounds are day keys, and the upper one is one past maxTime's key.
        String[] selectionArgs = {Long.toString(DateUtil.dayKey(minTime)), Long.toString(DateUtil.dayKey(maxTime) + 1L)};

        // A GROUP BY clause is appended to the filter text itself, so the grouping travels inside
        // the selection string.
        String selection = "u.time>=? AND u.time<?".concat(") GROUP BY u.time, (fcat");

        Cursor cursor = null;
        try {
            Uri uri = UsageContract.USAGE_DETAIL_URI;
            String[] projection = UsageContract.APP_SUMMARY_PROJECTION;
            // Descending u.time keeps all rows of one day adjacent, which lets readCursor convert
            // the day key only when it changes.
            String sortOrder = "u.time DESC, sum_utime DESC, cnt_app DESC";
            cursor = context.getContentResolver().query(uri, projection,
                    selection,
                    selectionArgs, sortOrder);
            // An empty result is closed and treated like a missing cursor. readCursor reads before
            // advancing, so it is only reached with a cursor on its first row.
            if (cursor == null || cursor.moveToFirst() == false) {
                if (cursor != null) {
                    cursor.close();
                }
                cursor = null;
            }
        } catch (Exception e) {
            // A failed query is logged and treated as no data.
            DebugLog.logError(context, "", e, false);
            cursor = null;
        }

        // The query runs outside the lock; only clearing and loading hold it. The reset happens
        // even when the query failed, leaving an empty cache.
        synchronized (buckets) {
            reset();
            if (cursor != null) {
                readCursor(cursor);
                cursor.close();
            }
        }
    }

    /**
     * Adds time to pkg's counter in the bucket and to the bucket total stored under the
     * Integer.MIN_VALUE key. SparseLongArray reads a missing key as 0. Example: record(5, B, 300)
     * then record(5, B, 200) leaves 500 for app 5 and a total of 500; a later record(9, B, 100)
     * makes the total 600.
     */
    public final void record(final int pkg, final long bucket, final long time) {
        synchronized (this.buckets) {
            CounterTable currentBucketTable = (CounterTable) buckets.get(bucket);
            if (currentBucketTable == null) {
                SparseLongArray bucketTable = new SparseLongArray();
                CounterTable entry = new CounterTable(bucketTable);
                bucketTable.put(pkg, time);
                bucketTable.put(Integer.MIN_VALUE, time);
                buckets.put(bucket, entry);
            } else {
                SparseLongArray bucketTable = currentBucketTable.values;
                bucketTable.put(pkg, bucketTable.get(pkg) + time);
                bucketTable.put(Integer.MIN_VALUE, bucketTable.get(Integer.MIN_VALUE) + time);
            }
            appSet.add(pkg);
            // Widens the bucket-start range that timeRange reports.
            if (bucket < minScreenTime) {
                minScreenTime = bucket;
            }
            if (bucket > maxScreenTime) {
                maxScreenTime = bucket;
            }
        }
    }

    // Recomputes the average total per bucket.
    public final void updateAverage() {
        synchronized (buckets) {
            // Sums every bucket total by scanning the map's control, key and value arrays
            // directly.
            double screenTime = 0;
            MutableLongObjectMap<Object> map = buckets;
            Object[] v = map.values;
            long[] control = map.metadata;
            int to = control.length - 2;
            if (to >= 0) {
                int i = 0;
                // Each control word holds eight slot bytes; a byte below 0x80 marks a filled slot.
                while (true) {
                    long k = control[i];
                    // Skips a whole word only when every byte has its high bit set and low bit
                    // clear, so none of its slots can be filled.
                    if ((~k << 7 & k & 0x8080808080808080L) != 0x8080808080808080L) {
                        // m is 8 for every word before the last and 7 on word to, whose scan also
                        // ends the loop. For example, with control length 3, to is 1: word 0
                        // checks 8 slots and word 1 checks 7.
                        int m = 8 - (~(i - to) >>> 31);
                        for (int shift = 0; shift < m; shift++) {
                            if ((k & 0xFFL) < 0x80L) {
                                // The slot index is the word index times eight plus the byte
                                // position.
                                CounterTable entry = (CounterTable) v[(i << 3) + shift];
                                screenTime = screenTime + entry.getTotal();
                            }
                            k >>= 8;
                        }
                        if (m != 8) break;
                    }
                    if (i == to) break;
                    i++;
                }
            }
            // The int size promotes to double. With no buckets this is 0.0 / 0, which gives NaN,
            // and the long cast turns NaN into 0.
            usageAverage = (long) (screenTime / buckets.getSize());
        }
    }

    /**
     * Must be called with the cursor already on a row, since the do-while reads before moving.
     * Column 6 is the day key, 1 the usage time and 7 the app id; rows whose id is in the hidden
     * set are skipped entirely.
     */
    public final void readCursor(final Cursor cursor) {
        synchronized (buckets) {
            // Load usage times from the result cursor, skipping hidden app ids.
            Set hiddenCategories = UserUnlockUtils.getHiddenCategories();
            long lastBucket = 0L;
            long bucket = 0L;
            do {
                long day = cursor.getLong(6);
                long utime = cursor.getLong(1);
                cursor.getInt(2);
                cursor.getInt(3);
                int pkg = cursor.getInt(7);
                cursor.getInt(8);
                Integer uid = pkg;
                if (hiddenCategories.contains(uid) == false) {
                    // The day key is converted to a bucket start only when it differs from the
                    // previous kept row's key; skipped rows leave lastBucket unchanged.
                    if (day != lastBucket) {
                        bucket = DateUtil.fromDayKey(day);
                    }
                    record(pkg, bucket, utime);
                    lastBucket = day;
                }
            } while (cursor.moveToNext());
            updateAverage();
        }
    }

    /** A copy of the usage of the bucket holding time (null when nothing was recorded in it). */
    public final CounterTable getUsage(final long time) {
        return snapshotBucket(bucketStart(time));
    }

    /** getUsage under the name the category heatmap's callers use (DayCountViewModel, ChartCallback ...). */
    public final CounterTable copyEntry(final long time) {
        return getUsage(time);
    }

    public final CounterTable snapshotBucket(final long bucket) {
        synchronized (buckets) {
            CounterTable table = (CounterTable) buckets.get(bucket);
            // Copies from a clone of the SparseLongArray, so callers can change the result without
            // touching the cache.
            return table == null ? null : new CounterTable(table.values.clone());
        }
    }

    // Bucket start times currently held by the cache.
    final public List<Long> listKeys() {
        synchronized (buckets) {
            // Collects keys with the same slot scan as updateAverage, in slot order.
            ArrayList<Long> list = new ArrayList<>();
            MutableLongObjectMap<Object> map = buckets;
            long[] keys = map.keys;
            long[] control = map.metadata;
            int to = control.length - 2;
            if (to >= 0) {
                int i = 0;
                while (true) {
                    long k = control[i];
                    if ((~k << 7 & k & 0x8080808080808080L) != 0x8080808080808080L) {
                        int m = 8 - (~(i - to) >>> 31);
                        for (int shift = 0; shift < m; shift++) {
                            if ((k & 0xFFL) < 0x80L) {
                                list.add(Long.valueOf(keys[(i << 3) + shift]));
                            }
                            k >>= 8;
                        }
                        if (m != 8) break;
                    }
                    if (i == to) break;
                    i++;
                }
            }
            // The list is passed through ListUtil.toImmutableList before being returned.
            // Oldest bucket first: the callers take it as the order of their days (the category
            // cards' and the widget's charts).
            java.util.Collections.sort(list);
            return java.util.Collections.unmodifiableList(list);
        }
    }

    // Clears all buckets and statistics.
    public final void reset() {
        synchronized (buckets) {
            buckets.clear();
            appSet.clear();
            // Restores the sentinels that timeRange treats as empty.
            minScreenTime = Long.MAX_VALUE;
            maxScreenTime = Long.MIN_VALUE;
            usageAverage = 0;
        }
    }
    // The category chart render step (ComponentHolder2, as UsageChartData) calls these by its names.
    public final Object getLock() { return buckets; }
    public final void clear() { reset(); }
    public final void add(int pkg, long bucket, long time) { record(pkg, bucket, time); }
    public final void commit() { updateAverage(); }
    public final UsageStatsCache byWeek() { return toWeekly(); }
    public final UsageStatsCache byMonth() { return toMonthly(); }
    public final void load(Context context, long minTime, long maxTime) { loadRange(context, minTime, maxTime); }
    public final List<Long> getDays() { return listKeys(); }
    public final CounterTable getTotal(long bucket) { return snapshotBucket(bucket); }
    /** bucketStart under the name ChartFrg's cursor listener maps a chart time with. */
    public final long toTime(long time) { return bucketStart(time); }
}
