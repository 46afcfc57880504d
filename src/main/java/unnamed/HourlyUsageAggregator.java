/*
 * Counts AppInfo records into hour slots of a LongCache and spreads each record's duration over
 * every hour slot it spans, keyed by the slot's start millis. In hourly mode, slots are folded
 * onto the calendar day of rangeStart, so only the hour of day matters. Call addRecord once per
 * record, then call computeAverages to fill in the rounded averages and the peak from the maps.
 * The two calendars are reused across calls.
 */
package unnamed;

import java.util.Calendar;

public final class HourlyUsageAggregator {

    public final LongCache stats;
    public final Calendar startCalendar;
    /**
     * In hourly mode this walks the record's real hour boundaries, while startCalendar holds the
     * folded slot on the rangeStart day.
     */
    public final Calendar hourCalendar;
    /**
     * These hold the earliest and latest slot starts that received duration, tracked even outside
     * the cache range. A zero-duration record never updates them.
     */
    public long minTime;
    public long maxTime;

    public HourlyUsageAggregator(LongCache statsHolder) {
        this.stats = statsHolder;
        this.minTime = Long.MAX_VALUE;
        this.maxTime = Long.MIN_VALUE;
        this.startCalendar = DateUtil.getCalendar();
        this.hourCalendar = DateUtil.getCalendar();
    }

    // Counts the record in its starting hour slot and spreads its duration over the hour slots it covers
    public final void addRecord(AppInfo app) {
        long segmentStart = app.dataSize;
        long remainingDuration = app.installTime;
        Calendar segmentCalendar = this.startCalendar;
        segmentCalendar.setTimeInMillis(segmentStart);
        LongCache stats = this.stats;
        long maxTime = stats.rangeEnd;
        long minTime = stats.rangeStart;
        boolean hourly = stats.hourly;
        Calendar hourBoundaryCalendar = this.hourCalendar;
        // Hourly mode truncates hourCalendar to the record's real hour and moves startCalendar to
        // rangeStart's date with the record's hour. For example, 14:25 on any day lands in the
        // 14:00 slot of that day.
        if (hourly) {
            hourBoundaryCalendar.setTimeInMillis(segmentStart);
            hourBoundaryCalendar.set(Calendar.MINUTE, 0);
            hourBoundaryCalendar.set(Calendar.SECOND, 0);
            hourBoundaryCalendar.set(Calendar.MILLISECOND, 0);
            int hourOfDay = segmentCalendar.get(Calendar.HOUR_OF_DAY);
            segmentCalendar.setTimeInMillis(minTime);
            segmentCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        }
        segmentCalendar.set(Calendar.MINUTE, 0);
        long normalizedSegmentStart = StringUtils3.resetAndGetMillis(segmentCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
        // The range is half-open, so a slot equal to rangeEnd is not counted.
        if (normalizedSegmentStart >= minTime
            && normalizedSegmentStart < maxTime) {
            int count = (Integer) stats.countsByHour.getOrDefault(normalizedSegmentStart, 0);
            stats.countsByHour.put(normalizedSegmentStart, count + 1);
        }
        // Each pass credits the current slot with the time up to the next boundary, capped by what
        // remains. For example, a start at 10:40 with 50 minutes gives 20 minutes to 10:00 and 30
        // to 11:00.
        while (remainingDuration > 0L) {
            long nextBoundary;
            long nextNormalizedStart;
            if (hourly) {
                hourBoundaryCalendar.add(Calendar.HOUR_OF_DAY, 1);
                nextBoundary = hourBoundaryCalendar.getTimeInMillis();
                // The folded hour wraps modulo 24 but keeps its date, so time after 23:00 spills
                // into 00:00 of the same day.
                segmentCalendar.set(Calendar.HOUR_OF_DAY, (segmentCalendar.get(Calendar.HOUR_OF_DAY) + 1) % 24);
                nextNormalizedStart = segmentCalendar.getTimeInMillis();
            } else {
                segmentCalendar.add(Calendar.HOUR_OF_DAY, 1);
                nextBoundary = segmentCalendar.getTimeInMillis();
                nextNormalizedStart = nextBoundary;
            }
            long chunkDuration = nextBoundary - segmentStart;
            // The walk stops if the next boundary lies before the segment start.
            if (chunkDuration < 0L) {
                break;
            }
            long duration = chunkDuration;
            if (chunkDuration > remainingDuration) {
                duration = remainingDuration;
            }
            if (normalizedSegmentStart >= minTime
                && normalizedSegmentStart < maxTime) {
                long currentDuration = (Long) stats.durationsByHour.getOrDefault(normalizedSegmentStart, 0L) + duration;
                stats.durationsByHour.put(normalizedSegmentStart, currentDuration);
            }
            if (this.minTime > normalizedSegmentStart) {
                this.minTime = normalizedSegmentStart;
            }
            if (this.maxTime < normalizedSegmentStart) {
                this.maxTime = normalizedSegmentStart;
            }
            remainingDuration -= duration;
            segmentStart = nextBoundary;
            normalizedSegmentStart = nextNormalizedStart;
        }
    }

    // Rounded average duration, plus peak and rounded average count, over all hour slots
    public final void computeAverages() {
        long sum = 0L;
        LongCache statsValue = this.stats;
        int sz = statsValue.durationsByHour.size2();
        if (sz > 0) {
            for (int i = 0; i < sz; i++) {
                sum += (Long) statsValue.durationsByHour.valueAt(i);
            }
            // Adding half the slot count rounds to nearest. For example, durations 10, 20 and 25
            // give (55 + 1) / 3 = 18.
            statsValue.averageDuration = (sum + (long) (sz / 2)) / (long) sz;
        } else {
            statsValue.averageDuration = 0L;
        }
        sz = statsValue.countsByHour.size2();
        if (sz > 0) {
            int max = 0;
            int sum2 = 0;
            for (int i = 0; i < sz; i++) {
                int value = (Integer) statsValue.countsByHour.valueAt(i);
                if (max < value) {
                    max = value;
                }
                sum2 += value;
            }
            statsValue.maxCount = max;
            // Counts use the same rounding: 3 and 4 give (1 + 7) / 2 = 4.
            statsValue.averageCount = (sz / 2 + sum2) / sz;
        } else {
            statsValue.maxCount = 0;
            statsValue.averageCount = 0;
        }
    }
}
