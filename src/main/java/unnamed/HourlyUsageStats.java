/*
 * Counts qualifying usage events per clock hour within the chart's range and stores the rounded
 * mean count per hour bucket in average. loadUsageBuckets reads each row into one reused AppInfo
 * through EventQueries. It holds this object's monitor while rebuilding buckets.
 */
package unnamed;

import java.util.Calendar;

public final class HourlyUsageStats extends ChartData {

    public HourlyUsageStats(long startTime, long endTime) {
        super(startTime, endTime);
    }

    @Override
    public final Object clone() {
        // Delegates to copy() and narrows the result to this type.
        return (HourlyUsageStats) super.copy();
    }

    /**
     * The do-while reads the cursor's current row before the first moveToNext, so the cursor must
     * already sit on a valid first row.
     */
    public final void loadUsageBuckets(AppCursorFactory cursor) {
        AppInfo usageRecord = new AppInfo();
        Calendar calendar = DateUtil.getCalendar();

        synchronized (this) {
            buckets.clear();
            average = -1;

            long minTime = Long.MAX_VALUE;
            long maxTime = Long.MIN_VALUE;

            long hourStart = 0L;
            long hourEnd = 0L;
            long prevTimestamp = Long.MIN_VALUE;

            do {
                EventQueries.readEventRow(cursor, usageRecord);

                // Only rows with appFlags 5 and bit 0x400 set in appUid are counted.
                if (usageRecord.appFlags != 5) {
                    continue;
                }

                if ((usageRecord.appUid & 0x400) != 0x400) {
                    continue;
                }

                long ts = usageRecord.dataSize;
                // Rows outside [rangeStart, rangeEnd) are not counted but still update
                // prevTimestamp.
                if (ts < rangeStart || ts >= rangeEnd) {
                    prevTimestamp = ts;
                    continue;
                }

                // A new bucket runs from the start of the hour containing ts to 1 ms before the
                // next hour: 10:42:17 gives 10:00:00.000 to 10:59:59.999. Timestamps inside the
                // current bucket reuse its bounds.
                if (prevTimestamp == Long.MIN_VALUE) {
                    calendar.setTimeInMillis(ts);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    hourStart = calendar.getTimeInMillis();

                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    hourEnd = calendar.getTimeInMillis() - 1L;

                } else if (ts >= hourStart && ts <= hourEnd) {
                    // same bucket
                } else {
                    calendar.setTimeInMillis(ts);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    hourStart = calendar.getTimeInMillis();

                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    hourEnd = calendar.getTimeInMillis() - 1L;
                }

                // increment bucket count
                Integer current = (Integer) buckets.get(hourStart);

                int newCount = (current != null) ? current + 1 : 1;

                buckets.put(hourStart, newCount);

                if (minTime > hourStart) {
                    minTime = hourStart;
                }

                if (maxTime < hourEnd) {
                    maxTime = hourEnd;
                }

                prevTimestamp = ts;

            } while (cursor.moveToNext());

            int bucketCount = buckets.size2();
            if (bucketCount > 0) {
                long sum = 0L;
                for (int i = 0; i < bucketCount; i++) {
                    Integer v = (Integer) buckets.valueAt(i);
                    sum += v;
                }

                // Adds count / 2 before the integer division: counts 1, 2, 2 give (5 + 1) /
                // 3 = 2.
                int avg = (int) ((sum + bucketCount / 2) / bucketCount);
                average = avg;

            } else {
                average = 0;
            }
        }
    }
}
