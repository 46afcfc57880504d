/*
 * Result of a time-mode usage load (UsageMapLoader): the usage of every enabled time mode per period
 * of the window [begin, end]. mode 0 makes the periods days, 1 weeks and 2 months (the chart's
 * scale). entries/dayEntries hold the periods that saw usage; durations/counts (sessions = the
 * durations) hold each mode's average per period of the window.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LoadResult {
    public final int mode;
    public final long begin;
    public final long end;
    public final PeriodEntries entries = new PeriodEntries();
    public final PeriodEntries dayEntries = entries;
    public final LongValueTable durations = new LongValueTable();
    public final IntValueTable counts = new IntValueTable();
    public final LongValueTable sessions = durations;
    /** Period starts of the window, oldest first. */
    private final ArrayList<Long> timestamps = new ArrayList<>();

    public LoadResult(int mode, long begin, long end) {
        this.mode = mode;
        this.begin = begin;
        this.end = end;
        if (begin <= end) {
            for (long start = periodStart(begin); start <= end; start = nextPeriod(start)) {
                timestamps.add(start);
            }
        }
    }

    /** Start of the period (day, week or month by mode) that holds time. */
    public final long periodStart(long time) {
        return periodStart(mode, time);
    }

    /** Start of the period (day, week or month by mode) that holds time. */
    public static long periodStart(int mode, long time) {
        switch (mode) {
            case 1:
                return DateUtil.startOfWeek(time);
            case 2:
                return DateUtil.monthBoundary(time, true);
            default:
                return DateUtil.startOfDay(time);
        }
    }

    public final long nextPeriod(long start) {
        switch (mode) {
            case 1:
                return DateUtil.addDays(7, DateUtil.startOfWeek(start));
            case 2:
                return DateUtil.monthBoundary(start, false) + 1;
            default:
                return DateUtil.addDays(1, start);
        }
    }

    /** The entry of the period that holds time, or null when that period saw no usage. */
    public final DayUsageEntry getEntry(long time) {
        return entries.get(periodStart(time));
    }

    public final DayUsageEntry get(long time) {
        return getEntry(time);
    }

    public final DayUsageEntry find(long time) {
        return getEntry(time);
    }

    public final List<Long> getTimestamps() {
        return timestamps;
    }

    /** (first period start, window end), or null for an empty window. */
    public final Pair3 getBounds() {
        if (timestamps.isEmpty()) {
            return null;
        }
        return new Pair3(timestamps.get(0), Long.valueOf(end));
    }

    /** (entry, period start) of the newest period that saw usage, or null when none did. */
    public final Pair3 latest() {
        for (int i = timestamps.size() - 1; i >= 0; i--) {
            long start = timestamps.get(i);
            DayUsageEntry entry = entries.get(start);
            if (entry != null) {
                return new Pair3(entry, Long.valueOf(start));
            }
        }
        return null;
    }
}
