/*
 * The time-mode usage of a window by period (CoroutineAction kind 17, the twin of LoadResult):
 * mode 0 is per day and is loaded from the activity log through UsageMapLoader; modes 1 (weeks) and
 * 2 (months) are filled by merging a mode-0 result's days (EntryMerger) and closed with finish.
 * entries holds the periods that saw usage; callers lock entries while they read it.
 */
package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UsageStatsResult {
    public final int mode;
    public PeriodEntries entries = new PeriodEntries();
    private final ArrayList<Long> periodKeys = new ArrayList<>();

    public UsageStatsResult(int mode) {
        this.mode = mode;
    }

    /** Start of the period (day, week or month by mode) that holds time. */
    public long periodStart(long time) {
        return LoadResult.periodStart(mode, time);
    }

    /** Loads [start, end] of the activity log into this result (blocking). */
    public void load(Context app, long start, long end) {
        LoadResult loaded = new UsageMapLoader(start, end, mode).execute();
        synchronized (periodKeys) {
            entries = loaded.entries;
            periodKeys.clear();
            for (Long key : loaded.getTimestamps()) {
                if (loaded.entries.get(key) != null) {
                    periodKeys.add(key);
                }
            }
        }
    }

    /** Adds one mode's values to the entry of the given period (grouped results). */
    public void add(long period, long modeId, long duration, int count) {
        DayUsageEntry entry;
        synchronized (periodKeys) {
            entry = entries.get(period);
            if (entry == null) {
                entry = entries.getOrCreate(period);
                periodKeys.add(period);
            }
        }
        entry.durations.add(modeId, duration);
        entry.counts.add(modeId, count);
    }

    /** Period starts that have an entry, oldest first. */
    public List keys() {
        synchronized (periodKeys) {
            return new ArrayList<>(periodKeys);
        }
    }

    /** Ends a merge: the period keys are put in time order. */
    public void finish() {
        synchronized (periodKeys) {
            Collections.sort(periodKeys);
        }
    }
}
