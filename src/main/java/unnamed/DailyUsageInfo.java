/*
 * Accumulates usage read from an event cursor into two LongSparseArray tables, one per day and one
 * per app, via a UsageCollector that receives this object. load resets tables and counters, feeds
 * the collector each qualifying row, then calls finish; clone gives a copy with its own table
 * containers.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import java.util.Random;

public final class DailyUsageInfo implements Cloneable {
    public LongSparseArray appUsage;
    public int count;
    public final long dailyStartM;
    public final long dailyStartY;
    public LongSparseArray dailyUsage;
    public long lastTime;
    public int lastIndex;
    public final boolean summaryMode;

    public DailyUsageInfo(long startY, long startM, boolean summaryMode) {
        this.summaryMode = summaryMode;
        this.dailyStartY = startY;
        this.dailyStartM = startM;
        this.dailyUsage = new LongSparseArray<>(24);
        this.appUsage = new LongSparseArray<>(24);
    }

    public final void reset() {
        this.dailyUsage.clear();
        this.lastTime = -1L;
        this.appUsage.clear();
        // Every load begins with lastTime and lastIndex at -1 and count at 0.
        this.lastIndex = -1;
        this.count = 0;
    }

    public final void load(Cursor cursor) {
        Random random = AppBase.random;
        IgnoredAppsManager appExclusions = IgnoredAppsManager.getInstance(CoroutineUtils.defaultScope());
        AppUsageRecord appUsageRecord = new AppUsageRecord();
        UsageCollector usageCollector = new UsageCollector(this);
        // Locked on this instance so reset and refill form one step for other code synchronized on
        // the same object.
        synchronized (this) {
            reset();
            // The do-while reads the current row before moving, so the cursor must already sit on
            // a row. Only type 7 rows whose package AppExclusions does not exclude reach the
            // collector.
            do {
                EventLogHelper.readEventRow(cursor, appUsageRecord);
                if (appUsageRecord.type == 7 && !appExclusions.isIgnored(appUsageRecord.packageName)) {
                    usageCollector.add(appUsageRecord);
                }
            } while (cursor.moveToNext());
            usageCollector.finish();
        }
    }

    @Override
    public final DailyUsageInfo clone() {
        // super.clone copies fields only, so both tables are cloned to keep the copy's containers
        // separate; the catch cannot run because the class implements Cloneable.
        try {
            DailyUsageInfo dailyUsageInfo = (DailyUsageInfo) super.clone();
            dailyUsageInfo.dailyUsage = this.dailyUsage.clone();
            dailyUsageInfo.appUsage = this.appUsage.clone();
            return dailyUsageInfo;
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }
}
