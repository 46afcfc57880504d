/*
 * Task that records a series' last check time both in the notifier's in-memory entries and in the
 * stored row for that series. It holds ReminderNotifier.LOCK for the whole update, so no other
 * holder of the lock sees one write without the other.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public final class ChartSeriesUpdater extends Task3 {
    public final Context context;
    public final ReminderNotifier notifier;
    public final int seriesId;
    public final long timestamp;

    public ChartSeriesUpdater(ReminderNotifier reminderNotifier, int i, long j, Context context) {
        this.notifier = reminderNotifier;
        this.seriesId = i;
        this.timestamp = j;
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized (ReminderNotifier.LOCK) {
            ChartSeries chartSeries = (ChartSeries) this.notifier.entries.get(this.seriesId);
            // A series not yet tracked gets a new entry with -1 in both time fields before the
            // check time is set.
            if (chartSeries == null) {
                int i = this.seriesId;
                ChartSeries chartSeries2 = new ChartSeries(i, -1L, -1L);
                this.notifier.entries.put(i, chartSeries2);
                chartSeries = chartSeries2;
            }
            long j = this.timestamp;
            chartSeries.lastCheckTime = j;
            Context context = this.context;
            Uri contentUri = DateFormats.getContentUri(this.seriesId);
            ContentValues contentValues = new ContentValues(1);
            // The time is stored under the lc_time column of the series' content URI.
            contentValues.put("lc_time", Long.valueOf(j));
            ContentBatchHelper.insert(context, contentUri, contentValues);
        }
    }
}
