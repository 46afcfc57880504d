/*
 * Loads the time-mode usage log of [begin, end]: for every enabled time mode (WeekdayMapper.configs)
 * the weekday ranges of each day of the window are turned into time ranges, and the usage rows of
 * the activity log inside them (EventLogHelper.queryEventsForRanges, one query per mode) are summed
 * per period (day, week or month by mode) into a LoadResult, with each mode's average per period.
 * Blocking: runs on a background dispatcher.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class UsageMapLoader {
    public final long begin;
    public final long end;
    public final int mode;

    public UsageMapLoader(long begin, long end) {
        this(begin, end, 0);
    }

    public UsageMapLoader(long begin, long end, int mode) {
        this.begin = begin;
        this.end = end;
        this.mode = mode;
    }

    /** End of the range that holds time (ranges may overlap: the latest end wins), or time itself. */
    private static long rangeEnd(ArrayList<Pair<Long, Long>> ranges, long time) {
        long end = time;
        for (Pair<Long, Long> range : ranges) {
            if (range.first <= time && time < range.second && range.second > end) {
                end = range.second;
            }
        }
        return end;
    }

    public final LoadResult execute() {
        LoadResult result = new LoadResult(mode, begin, end);
        Context context = BaseApplication.instance;
        if (context == null || begin > end) {
            return result;
        }
        ArrayList<TimeModeConfig> modes = new ArrayList<>();
        synchronized (WeekdayMapper.configs) {
            for (Object item : WeekdayMapper.configs) {
                TimeModeConfig config = (TimeModeConfig) item;
                if (config.isEnabled()) {
                    modes.add(config);
                }
            }
        }
        Calendar calendar = DateUtil.getCalendar();
        int periods = Math.max(1, result.getTimestamps().size());
        for (TimeModeConfig config : modes) {
            ArrayList<Pair<Long, Long>> ranges = new ArrayList<>();
            for (long day = DateUtil.startOfDay(begin); day <= end; day = DateUtil.addDays(1, day)) {
                calendar.setTimeInMillis(day);
                List list = config.getList(calendar.get(Calendar.DAY_OF_WEEK) - 1);
                for (Object o : list) {
                    TimeRange range = (TimeRange) o;
                    long from = TimeRange.atTimeOfDay(range.startTime, day, calendar);
                    long to = TimeRange.atTimeOfDay(range.endTime, day, calendar);
                    // a range that ends at or before its start runs past midnight
                    if (to <= from) {
                        to = TimeRange.atTimeOfDay(range.endTime, DateUtil.addDays(1, day), calendar);
                    }
                    from = Math.max(from, begin);
                    to = Math.min(to, end);
                    if (from < to) {
                        ranges.add(new Pair<>(from, to));
                    }
                }
            }
            if (ranges.isEmpty()) {
                continue;
            }
            long total = 0L;
            int sessions = 0;
            Cursor cursor = EventLogHelper.queryEventsForRanges(context, ranges, null);
            if (cursor != null) {
                try {
                    int timeCol = cursor.getColumnIndex("time");
                    int durCol = cursor.getColumnIndex("dur");
                    do {
                        long time = cursor.getLong(timeCol < 0 ? 1 : timeCol);
                        long duration = Math.max(0L, cursor.getLong(durCol < 0 ? 4 : durCol));
                        // only the part inside the mode's range counts
                        duration = Math.min(duration, Math.max(0L, rangeEnd(ranges, time) - time));
                        DayUsageEntry entry;
                        synchronized (result.entries) {
                            entry = result.entries.getOrCreate(result.periodStart(time));
                        }
                        entry.durations.add(config.ownerId, duration);
                        entry.counts.add(config.ownerId, 1);
                        total += duration;
                        sessions++;
                    } while (cursor.moveToNext());
                } finally {
                    cursor.close();
                }
            }
            result.durations.put(config.ownerId, total / periods);
            result.counts.put(config.ownerId, sessions / periods);
        }
        return result;
    }
}
