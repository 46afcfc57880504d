/*
 * Carries the context that ReceiverHelper.startForegroundServiceSafely uses for its "service could
 * not start" notification when a foreground start fails (kind 7, BgRecv).
 * Kind 3 (UsageChartFragment3) is the chart's GestureListener: when the chart's cursor comes to
 * rest on a day, the page's title shows that day and its detail line the usage of that day.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

public final class PrefixCache implements GestureListener {
    public final Object value;
    public final byte kind;

    public PrefixCache(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onCursorMoved(long time) {
        if (kind != 3) {
            return;
        }
        UsageChartFragment3 page = (UsageChartFragment3) value;
        Context context = page.getContext();
        if (context == null) {
            return;
        }
        page.titleText.setText(DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL));
        UsageStatsSnapshot stats = page.usageState;
        long duration = 0L;
        if (stats != null) {
            Object value = stats.durationByDay.getOrDefault(DateUtil.dayKey(time), 0L);
            duration = value == null ? 0L : (Long) value;
        }
        page.detailText.setText(DateUtil.formatElapsedSpan(context, duration, 1, 2));
    }
}
