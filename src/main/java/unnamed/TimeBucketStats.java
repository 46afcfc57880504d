/*
 * Groups cursor rows into date buckets and fills three per-bucket series: foreground time, launch
 * count and app launch count. Each row's key from column 6 is mapped to a bucket start via
 * DateUtil.monthBoundary and DateUtil.dayKey. Consecutive rows in the same bucket are summed, and
 * a bucket is flushed into the series when the bucket key changes. After the loop it records the
 * smallest and largest bucket keys and the per-bucket averages. If the newest bucket contains the
 * current time, those averages can be raised to exclude that partly filled bucket.
 */
package unnamed;

public final class TimeBucketStats extends UsageStatsSnapshot {
    @Override
    public final Object clone() {
        return (TimeBucketStats) super.deepCopy();
    }

    @Override
    public final UsageStatsSnapshot deepCopy() {
        return (TimeBucketStats) super.deepCopy();
    }

    @Override
    public final void loadFromCursor(AppCursorFactory cursor) {
        long minKey = Long.MAX_VALUE;
        long maxKey = Long.MIN_VALUE;
        // startTime and endTime start at 0, so the first row always falls outside the range and
        // computes its bucket.
        long startTime = 0L;
        long endTime = 0L;
        int rowCount = 0;
        long dayKey = 0L;
        long duration = 0L;
        int launches = 0;
        int count = 0;
        long totalDuration = 0L;
        long totalLaunches = 0L;
        long totalCount = 0L;

        do {
            long timestamp = cursor.getLong(6);
            long timeInForeground = cursor.getLong(1);
            int launchCount = cursor.getInt(2);
            int appLaunchCount = cursor.getInt(3);

            // Bucket bounds are only recomputed when the row falls outside the current bucket
            if (timestamp < startTime || timestamp > endTime) {
                long rangeStart = DateUtil.monthBoundary(DateUtil.fromDayKey(timestamp), true);
                long rangeEnd = DateUtil.monthBoundary(rangeStart, false);
                startTime = DateUtil.dayKey(rangeStart);
                endTime = DateUtil.dayKey(rangeEnd);
            }

            if (minKey > startTime) {
                minKey = startTime;
            }
            if (maxKey < startTime) {
                maxKey = startTime;
            }
            // The first row seeds the running key, so the flush below cannot write an empty bucket
            // under key 0.
            if (rowCount == 0) {
                dayKey = startTime;
            }

            // A bucket is flushed only when the key changes, so rows must arrive grouped by bucket
            // for each bucket to be summed once.
            if (startTime != dayKey) {
                this.durationByDay.put(dayKey, duration);
                this.countByDay.put(dayKey, launches);
                this.launchesByDay.put(dayKey, count);
                totalDuration += duration;
                totalLaunches += (long) launches;
                totalCount += (long) count;
                dayKey = startTime;
                duration = 0L;
                launches = 0;
                count = 0;
            }

            duration += timeInForeground;
            launches += launchCount;
            count += appLaunchCount;
            rowCount++;
        } while (cursor.moveToNext());

        // The last bucket is never flushed inside the loop and is written here; its sums are added
        // to the totals only in the average lines below.
        this.durationByDay.put(dayKey, duration);
        this.countByDay.put(dayKey, launches);
        this.launchesByDay.put(dayKey, count);

        this.minTime = minKey;
        this.maxTime = maxKey;

        int totalDays = this.durationByDay.size();
        long allDuration = totalDuration + duration;
        long longDays = totalDays;
        // With buckets of 100, 200 and 30, allDuration is 330 and avg is 330 / 3 = 110.
        this.avgDuration = allDuration / longDays;

        long allLaunches = totalLaunches + launches;
        this.avgCount = (int) (allLaunches / longDays);

        long allCount = totalCount + count;
        this.avgLaunches = (int) (allCount / longDays);

        if (totalDays > 1) {
            // When the latest bucket is still running, average over the finished buckets if that is higher
            long maxDay = DateUtil.fromDayKey(this.maxTime);
            long rangeStart = DateUtil.monthBoundary(maxDay, true);
            long rangeEnd = DateUtil.monthBoundary(maxDay, false);
            long now = System.currentTimeMillis();

            // For the example above, if the 30 bucket is the current one, the finished buckets
            // average (330 - 30) / 2 = 150; 30 < 150, so avg becomes 150. The average is only ever
            // raised here, never lowered.
            if (now >= rangeStart && now <= rangeEnd) {
                int daysExcludingCurrent = totalDays - 1;
                Long currentDayValue = (Long) this.durationByDay.get(this.maxTime);
                // A missing entry counts as 0, so all of allDuration is averaged over the other
                // buckets.
                long currentDayDuration = currentDayValue == null ? 0L : currentDayValue;
                long longDaysExcluding = daysExcludingCurrent;
                long adjustedAvg = (allDuration - currentDayDuration) / longDaysExcluding;
                if (currentDayDuration < adjustedAvg) {
                    this.avgDuration = adjustedAvg;
                }

                Integer currentDayChunk1 = (Integer) this.countByDay.get(this.maxTime);
                int currentDayValue1 = currentDayChunk1 == null ? 0 : currentDayChunk1;
                int adjustedAvgChunk1 = (int) ((allLaunches - currentDayValue1) / longDaysExcluding);
                if (currentDayValue1 < adjustedAvgChunk1) {
                    this.avgCount = adjustedAvgChunk1;
                }

                Integer currentDayChunk2 = (Integer) this.launchesByDay.get(this.maxTime);
                int currentDayValue2 = currentDayChunk2 == null ? 0 : currentDayChunk2;
                int adjustedAvgChunk2 = (int) ((allCount - currentDayValue2) / longDaysExcluding);
                if (currentDayValue2 < adjustedAvgChunk2) {
                    this.avgLaunches = adjustedAvgChunk2;
                }
            }
        }
    }

    public final TimeBucketStats copy() {
        return (TimeBucketStats) super.deepCopy();
    }
}
