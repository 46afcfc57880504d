/*
 * Queries usage rows whose time falls in the half-open range set by the two selection arguments,
 * newest first, and fills per-time duration and count maps plus summary values in one
 * UsageSnapshot. Loading and snapshotStats both lock that object, so a snapshot never sees a load
 * halfway done.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

public final class UsageStatsCursorLoader extends CursorLoader {
    public final UsageSnapshot stats;

    public UsageStatsCursorLoader(Context context, Uri uri, String[] columns, String[] selectionArgs) {
        super(context, uri, columns, "time>=? AND time<?", selectionArgs, "time DESC");
        UsageSnapshot local = new UsageSnapshot();
        local.durations = new LongSparseMap(64);
        local.counts = new LongSparseMap(64);
        this.stats = local;
    }

    /**
     * Returns a clone taken under the lock, or null when no durations are stored, as before the
     * first load or after an empty one.
     */
    public final UsageSnapshot snapshotStats() {
        synchronized(stats) {
            UsageSnapshot est;
            if(stats.durations.size2() != 0) {
                est = stats.clone();
            }else {
                est = null;
            }
            return est;
        }
    }

    @Override
    public final Cursor loadInBackground() {
        synchronized(stats) {
            // Clearing first means a failed or empty query leaves empty maps, zero times and a
            // peakCount of -1.
            stats.durations.clear();
            stats.counts.clear();
            stats.maxTime = 0;
            stats.minTime = 0;
            stats.peakCount = -1;
            Cursor cursor = null;
            try {
                // Any query exception is swallowed, and the method returns null.
                cursor = super.loadInBackground();
            } catch(Exception ignored) {

            }
            if(cursor == null) {
                return null;
            }
            if(!cursor.moveToFirst()) {
                cursor.moveToFirst();
                return cursor;
            }
            long minTime = Long.MAX_VALUE;
            long maxTime = Long.MIN_VALUE;
            int count = 0;
            long totalDuration = 0;
            long totalCount = 0;
            do {
                Cursor wrapper = cursor;
                // Column 1 is the time key, column 2 the count and column 3 the duration.
                long time = wrapper.getLong(1);
                int count2 = wrapper.getInt(2);
                long duration = wrapper.getLong(3);
                if(minTime > time) {
                    minTime = time;
                }
                if(maxTime < time) {
                    maxTime = time;
                }
                stats.durations.append(time, duration);
                stats.counts.append(time, count2);
                totalDuration += duration;
                totalCount += count2;
                count++;
            } while(cursor.moveToNext());
            stats.minTime = minTime;
            stats.maxTime = maxTime;
            long averageDuration = totalDuration / count;
            stats.avgDuration = averageDuration;
            // peakCount starts as the integer average count; the moveToFirst check above ensures
            // count is at least 1.
            stats.peakCount = (int)(totalCount / count);
            // When the latest row is today's, compare it with the average of the earlier rows
            boolean skipLatestCheck = true;
            if(count > 1) {
                long aKey = DateUtil.dayKey(System.currentTimeMillis());
                UsageSnapshot data2 = this.stats;
                skipLatestCheck = aKey != data2.maxTime;
            }
            // This runs only with more rows than one and maxTime equal to today's dayKey. For
            // example, counts of 2 today and 6 and 10 before give an average of 6 but an earlier
            // average of (18 - 2) / 2 = 8, so peakCount becomes 8.
            if(!skipLatestCheck && count > 1) {
                long earlierCount = count - 1;
                UsageSnapshot durationStats = this.stats;
                Long last = (Long) durationStats.durations.get(durationStats.maxTime);
                long lastValue = last == null ? 0L : last;
                long historicAvg = (totalDuration - lastValue) / earlierCount;
                if(lastValue < historicAvg) {
                    this.stats.getClass();
                }

                UsageSnapshot countStats = this.stats;
                Integer lastCountValue = (Integer) countStats.counts.get(countStats.maxTime);
                if (lastCountValue == null) {
                    lastCountValue = 0;
                }

                int lastCountInteger = (int) lastCountValue;
                int historicCountAvg = (int) ((totalCount - lastCountInteger) / earlierCount);
                if (lastCountInteger < historicCountAvg) {
                    this.stats.peakCount = historicCountAvg;
                }
            }

            cursor.moveToFirst();
            // The cursor is rewound to the first row after the read loop.
            return cursor;
        }
    }
}
