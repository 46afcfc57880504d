/*
 * Notification counts per clock hour of the notification chart (ChartLoaderCallbacks type 10,
 * BarChartRenderer): buckets maps the start of each hour to the Integer count of notification rows
 * posted in it within [rangeStart, rangeEnd), average is the rounded mean count per filled hour
 * (-1 while not computed). The phone-check counterpart is HourlyUsageStats.
 */
package unnamed;

import android.database.Cursor;

import java.util.Calendar;

public class UsageSample extends ChartData {

    public UsageSample(long rangeStart, long rangeEnd) {
        super(rangeStart, rangeEnd);
    }

    /**
     * Rebuilds the hour buckets from a cursor of the notification query that sits on its first
     * row, counting its "notification posted" rows (low byte of column 2 is 200; the query also
     * keeps the other non-usage, non-screen events); the row's time is column 1 (as
     * EventQueries.readEventRow reads them).
     */
    public final void loadHourlyCounts(Cursor cursor) {
        Calendar calendar = DateUtil.getCalendar();
        synchronized (this) {
            buckets.clear();
            average = -1;
            do {
                long ts = cursor.getLong(1);
                if ((cursor.getInt(2) & 255) != 200 || ts < rangeStart || ts >= rangeEnd) {
                    continue;
                }
                calendar.setTimeInMillis(ts);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long hourStart = calendar.getTimeInMillis();
                Integer current = (Integer) buckets.get(hourStart);
                buckets.put(hourStart, current != null ? current + 1 : 1);
            } while (cursor.moveToNext());
            int size = buckets.size2();
            if (size > 0) {
                long sum = 0L;
                for (int i = 0; i < size; i++) {
                    sum += (Integer) buckets.valueAt(i);
                }
                // rounded to the nearest whole count
                average = (int) ((sum + size / 2) / size);
            }
        }
    }
}
