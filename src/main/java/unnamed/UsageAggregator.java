/*
 * Totals usage time per key from cursor rows, clipped to the window from minTime to maxTime, and
 * keeps the latest value of four other row fields per key. collect rebuilds every map and the
 * sorted key list under the object's lock, and clone copies the maps and the list so that a copy
 * can change without touching the original.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class UsageAggregator implements Cloneable {
    public final long minTime, maxTime;
    public final boolean ascending;
    public ArrayList keys;
    public MutableArrayMap totalTime, firstUsed, lastUsed, launchCount, foregroundCount;

    public UsageAggregator(long base, long total, boolean time) {
        minTime = base;
        maxTime = total;
        ascending = time;
        keys = new ArrayList();
        totalTime = new MutableArrayMap(0);
        firstUsed = new MutableArrayMap(0);
        lastUsed = new MutableArrayMap(0);
        launchCount = new MutableArrayMap(0);
        foregroundCount = new MutableArrayMap(0);
    }

    @Override
    public final Object clone() {
        try {
            UsageAggregator another = (UsageAggregator) super.clone();
            another.totalTime = new MutableArrayMap(totalTime);
            another.firstUsed = new MutableArrayMap(firstUsed);
            another.lastUsed = new MutableArrayMap(lastUsed);
            another.launchCount = new MutableArrayMap(launchCount);
            another.foregroundCount = new MutableArrayMap(foregroundCount);
            // After super.clone the copy still shares the original key list, so the list is cloned
            // here.
            another.keys = (ArrayList) another.keys.clone();
            return another;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public final void clear() {
        keys.clear();
        totalTime.clear();
        firstUsed.clear();
        lastUsed.clear();
        launchCount.clear();
        foregroundCount.clear();
    }

    public final void collect(AppCursorFactory cursor) {
        AppInfo appInfo = new AppInfo();
        synchronized (this) {
            clear();
            IgnoredAppsManager ignoreApps = IgnoredAppsManager.getInstance(AppUtils.getApp());
            // do/while reads the current row before advancing, so the cursor must already sit on a
            // valid row when collect is called.
            do {
                EventQueries.readRow(cursor, appInfo);
                // A row counts only when its flag value is 7, its versionName key is not empty,
                // its duration is positive, and that key is not on the ignore list.
                if (appInfo.appFlags == 7
                        && !TextUtils.isEmpty(appInfo.versionName)
                        && appInfo.dataSize > 0
                        && !ignoreApps.isIgnored(appInfo.versionName)) {
                    long time = appInfo.dataSize;
                    long startTime = appInfo.installTime, endTime = startTime + time; // startTime + duration
                    // Clip the entry to the [minTime, maxTime] range
                    if (startTime >= minTime) {
                        if (endTime >= maxTime) {
                            time -= endTime - maxTime;
                        }
                    } else if (endTime < maxTime) {
                        time -= minTime - startTime;
                    } else {
                        time = maxTime - minTime;
                    }
                    // Rows lying wholly before or after the window clip to zero or less and are
                    // dropped; for example start 250 with duration 10 gives 10 - 60 = -50.
                    if (time > 0) {
                        long oldTime;
                        Long exist = (Long) totalTime.get(appInfo.versionName);
                        if (exist == null) {
                            oldTime = 0;
                        } else {
                            oldTime = exist;
                        }
                        // Durations add up across rows with the same key, while the other four
                        // maps keep only the values from the last matching row.
                        totalTime.put(appInfo.versionName, oldTime + time);
                        firstUsed.put(appInfo.versionName, appInfo.packageName);
                        lastUsed.put(appInfo.versionName, appInfo.label);
                        launchCount.put(appInfo.versionName, appInfo.updateTime);
                        foregroundCount.put(appInfo.versionName, appInfo.cacheSize);
                    }
                }
            } while (cursor.moveToNext());
            keys.addAll(totalTime.keySet());
            // Sorting direction follows the constructor flag, with comparator variant 0 when it is
            // true and variant 1 when it is false.
            if (ascending) {
                Collections.sort(keys, new UsageComparator(this, (byte) 0));
            } else {
                Collections.sort(keys, new UsageComparator(this, (byte) 1));
            }
        }
    }
}
