/*
 * Daily usage summary of the day containing a time (BaseEventFragment's CalendarLoaderTask loads
 * it off the main thread): the day's apps (AppUsageStats with one period), and device usage time
 * and phone-check count for today, the last 30 days and the last 90 days, each beside the matching
 * earlier period (yesterday, the 30 / 90 days before). The 30- and 90-day figures are per-day
 * averages, so all rows compare with a single day.
 */
package unnamed;

import android.content.Context;

public final class EventResult extends AppUsageStats {
    public final long todayDuration;
    public final long prevTodayDuration;
    public final int todayCheckCount;
    public final int prevTodayCheckCount;
    public final long thirtyDayDuration;
    public final long prevThirtyDayDuration;
    public final int thirtyDayCheckCount;
    public final int prevThirtyDayCheckCount;
    public final long ninetyDayDuration;
    public final long prevNinetyDayDuration;
    public final int ninetyDayCheckCount;
    public final int prevNinetyDayCheckCount;

    public EventResult(Context ctx, long time) {
        super(1, time, ctx);
        final long yesterday = DateSizeUtils.addDays(-1, time);
        todayDuration = AppCursor.sumDuration(ctx, time, time, true);
        prevTodayDuration = AppCursor.sumDuration(ctx, yesterday, yesterday, true);
        todayCheckCount = CheckPhoneQuery.countChecks(ctx, time, time, true);
        prevTodayCheckCount = CheckPhoneQuery.countChecks(ctx, yesterday, yesterday, true);

        long start = DateSizeUtils.addDays(-29, time);
        long prevEnd = DateSizeUtils.addDays(-30, time);
        long prevStart = DateSizeUtils.addDays(-59, time);
        thirtyDayDuration = AppCursor.sumDuration(ctx, start, time, false);
        prevThirtyDayDuration = AppCursor.sumDuration(ctx, prevStart, prevEnd, false);
        thirtyDayCheckCount = CheckPhoneQuery.countChecks(ctx, start, time, false);
        prevThirtyDayCheckCount = CheckPhoneQuery.countChecks(ctx, prevStart, prevEnd, false);

        start = DateSizeUtils.addDays(-89, time);
        prevEnd = DateSizeUtils.addDays(-90, time);
        prevStart = DateSizeUtils.addDays(-179, time);
        ninetyDayDuration = AppCursor.sumDuration(ctx, start, time, false);
        prevNinetyDayDuration = AppCursor.sumDuration(ctx, prevStart, prevEnd, false);
        ninetyDayCheckCount = CheckPhoneQuery.countChecks(ctx, start, time, false);
        prevNinetyDayCheckCount = CheckPhoneQuery.countChecks(ctx, prevStart, prevEnd, false);
    }
}
