/*
 * Sums usage rows from a cursor into per-day maps of duration, launches and opens, keyed by the
 * UTC start of each local day, then sets the first and last day and the per-day averages.
 * loadFromCursor walks the rows once, keeps the running sums of one day, and stores them when the
 * day key changes. The average step reads those maps back. clone, cloneStats and copy all return
 * the superclass cloneStats result cast to this type.
 */
package unnamed;

import android.database.Cursor;

public final class CursorStatsCalculator extends DailyUsageStats {
    
    @Override
    public final Object clone() {
        return (CursorStatsCalculator) super.cloneStats();
    }

    @Override
    public final void loadFromCursor(Cursor cursor) {
        long lowestDayTime = Long.MAX_VALUE;
        long highestDayTime = Long.MIN_VALUE;
        // Cached bounds of the day holding the last row; starting at 0..0 forces a lookup on the
        // first row unless its time is exactly 0.
        long currentDayStart = 0;
        long currentDayEnd = 0;
        // Counts rows read; it is only tested for zero, to seed the day key from the first row.
        int remainingCount = 0;

        // totalDuration holds the key of the day being summed, while the record values hold that
        // day's running sums.
        long totalDuration = 0;
        long recordDuration = 0;
        int recordLaunches = 0;
        int recordOpens = 0;
        long totalDurationAll = 0L;
        long totalLaunchesAll = 0L;
        long totalOpensAll = 0L;

        // The cursor must already be on its first row, since the body reads before moveToNext is
        // called. Rows of one day must come together, because each day's sum is stored once, when
        // the key changes.
        do {
            // Column 6 is the row's time; columns 1, 2 and 3 are its duration, launches and opens.
            final long category = cursor.getLong(6);
            final long duration = cursor.getLong(1);
            final int launches = cursor.getInt(2);
            final int opens = cursor.getInt(3);

            // Bounds are recomputed only when a row falls outside the cached day: the time goes to
            // local, is snapped to the day's start and end, and both are turned back to UTC.
            if (category < currentDayStart || category > currentDayEnd) {
                final long dayStart = DateSizeUtils.toLocal(category);
                final long dayStartNormalized = DateSizeUtils.getDayBoundary(dayStart, true);
                final long dayEndNormalized = DateSizeUtils.getDayBoundary(dayStartNormalized, false);
                currentDayStart = DateSizeUtils.toUtc(dayStartNormalized);
                currentDayEnd = DateSizeUtils.toUtc(dayEndNormalized);
            }

            if (lowestDayTime > currentDayStart) {
                lowestDayTime = currentDayStart;
            }
            if (highestDayTime < currentDayStart) {
                highestDayTime = currentDayStart;
            }
            if (remainingCount == 0) {
                totalDuration = currentDayStart;
            }
            // A new day begins: store the sums of the previous one
            if (currentDayStart != totalDuration) {
                dailyDurations.put(totalDuration, recordDuration);
                dailyLaunches.put(totalDuration, recordLaunches);
                dailyOpens.put(totalDuration, recordOpens);
                totalDurationAll += recordDuration;
                totalLaunchesAll += recordLaunches;
                totalOpensAll += recordOpens;
                totalDuration = currentDayStart;
                recordDuration = 0;
                recordLaunches = 0;
                recordOpens = 0;
            }

            recordDuration += duration;
            recordLaunches += launches;
            recordOpens += opens;

            remainingCount++;
        } while (cursor.moveToNext());

        // The last day never meets a key change, so its sums are stored here. Example: rows A10,
        // A20, B5 store A→30 inside the loop and B→5 here, leaving totalDurationAll at 30.
        dailyDurations.put(totalDuration, recordDuration);
        dailyLaunches.put(totalDuration, recordLaunches);
        dailyOpens.put(totalDuration, recordOpens);

        firstDay = lowestDayTime;
        lastDay = highestDayTime;

        final int daysCount = dailyDurations.size();
        // The last day's sums are not in the running totals, so they are added back. daysCount is
        // at least 1 because the lines above always store an entry. In the example, (30+5)/2 = 17.
        averageDuration = (totalDurationAll + recordDuration) / (long) daysCount;
        averageLaunches = (int) ((totalLaunchesAll + recordLaunches) / (long) daysCount);
        averageOpens = (int) ((totalOpensAll + recordOpens) / (long) daysCount);

        // While the last day is still running, its partial values are left out of the averages
        if (daysCount > 1) {
            final long lastDayTime = DateSizeUtils.toLocal(lastDay);
            final long startOfMonth = DateSizeUtils.getDayBoundary(lastDayTime, true);
            final long endOfMonth = DateSizeUtils.getDayBoundary(lastDayTime, false);
            final long currentTime = DateSizeUtils.toLocal(System.currentTimeMillis());

            if (currentTime >= startOfMonth && currentTime <= endOfMonth) {
                final int adjustedDays = daysCount - 1;
                final Long lastDayDuration = (Long) dailyDurations.get(lastDay);
                final long lastDayDurationValue = lastDayDuration == null ? 0L : (long) lastDayDuration;
                // Example continued: (35 - 5) / 1 = 30, and since 5 < 30 the average becomes 30. A
                // last day already above the reduced average keeps the full average.
                final long adjustedAverageDuration = (totalDurationAll + recordDuration - lastDayDurationValue) / (long) adjustedDays;

                if (lastDayDurationValue < adjustedAverageDuration) {
                    averageDuration = adjustedAverageDuration;
                }

                final Integer lastDayLaunches = (Integer) dailyLaunches.get(lastDay);
                final int lastDayLaunchesValue = lastDayLaunches == null ? 0 : lastDayLaunches;
                final int adjustedAverageLaunches = (int) ((totalLaunchesAll + recordLaunches - lastDayLaunchesValue) / (long) adjustedDays);

                if (lastDayLaunchesValue < adjustedAverageLaunches) {
                    averageLaunches = adjustedAverageLaunches;
                }

                final Integer lastDayOpens = (Integer) dailyOpens.get(lastDay);
                final int lastDayOpensValue = lastDayOpens == null ? 0 : lastDayOpens;
                final int adjustedAverageOpens = (int) ((totalOpensAll + recordOpens - lastDayOpensValue) / (long) adjustedDays);

                if (lastDayOpensValue < adjustedAverageOpens) {
                    averageOpens = adjustedAverageOpens;
                }
            }
        }
    }

    @Override
    public final DailyUsageStats cloneStats() {
        return (CursorStatsCalculator) super.cloneStats();
    }

    public final CursorStatsCalculator copy() {
        return (CursorStatsCalculator) super.cloneStats();
    }
}
