/*
 * Small holder whose role is picked by kind. Kind 4 (AppUsageTracker.scanTask) holds in target the
 * periodic foreground scan, a ScheduledTaskRunnable of kind 1 that reschedules itself through this
 * holder. Kind 6 reports the progress of an activity-db integrity check (owner is the
 * ActivityDbIntegrityTask): every 10th entry is broadcast as
 * ActionCheckIntegrityActivityDbStatusUpdate with "us" 3, "ci" (1-based entry) and "tt" (total).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class TypedHolder implements GestureListener, IntegrityScanner {
    public final byte kind;
    public Object target;
    public Object owner;

    public TypedHolder(byte kind) {
        this.kind = kind;
        if (kind == 4) {
            this.target = new ScheduledTaskRunnable(this, (byte) 1);
        }
    }

    public TypedHolder(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public void sendIntegrityProgress(int currentIndex, int total) {
        if (kind != 6 || currentIndex % 10 != 0) {
            return;
        }
        Context context = ((ActivityDbIntegrityTask) owner).context;
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate");
        intent.setPackage(context.getPackageName());
        intent.putExtra("us", 3);
        intent.putExtra("ci", currentIndex + 1);
        intent.putExtra("tt", total);
        ReceiverHelper.sendBroadcastSafely(context, intent);
    }

    /**
     * Kind 11 listens to DailyUsageHeatmapFrg's chart: the cursor coming to rest selects the usage
     * bucket under it on the fragment's log model, as the sibling UsageTimeBarChartFrg's chart does.
     * The heatmap is drawn at hour scale, so the cursor's day is the one holding it (bucketStart
     * alone rounds a time past noon to the next midnight, as it does for the daily bar charts).
     */
    @Override
    public void onCursorMoved(long time) {
        if (kind != 11) {
            return;
        }
        UsageLogModel model = ((com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg) owner).getLogViewModel();
        UsageStatsCache cache = model.usageCacheLive.getValue();
        long bucket = cache != null ? cache.bucketStart(DateUtil.startOfDay(time)) : time;
        if (bucket != model.getSelectedTime()) {
            model.selectedDate.setValue(bucket);
        }
    }
}
