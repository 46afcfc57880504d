/*
 * Start markers of the screen-off chart (drawn over UsageChartSeries, MultiCaseLambda2 kind 7): for
 * each day of a TimeRangeResult that has a screen-off, the clock time it began, written above the
 * day's column; the chart's label for a day names that start time too.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class UsageChartMarkers extends ChartRenderer {
    public final TimeRangeResult result;
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UsageChartMarkers(Context context, TimeRangeResult result) {
        super(context, result.items.size());
        this.result = result;
        for (TimeRangeResult.Entry entry : result.items) {
            timestamps.add(DateUtil.startOfDay(entry.timestamp));
        }
        count = timestamps.size();
        markerPaint.setColor(ColorMath.getAccentColor(context));
        markerPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setTextSize(DisplayUtils2.dpToPx(9.0f));
    }

    private String startText(TimeRangeResult.Entry entry) {
        return DateFormat.getTimeFormat(context).format(new java.util.Date(entry.timestamp));
    }

    @Override
    public void draw(Canvas canvas) {
        final ChartView chart = this.chart;
        if (chart == null || count == 0) {
            return;
        }
        final float y = chart.topMargin - textBounds.top;
        for (int i = startIndex; i <= endIndex && i < count; i++) {
            final TimeRangeResult.Entry entry = result.items.get(i);
            if (entry.duration < 0L) {
                continue;
            }
            final long dayStart = (Long) timestamps.get(i);
            final float x = (chart.timeToX(dayStart) + chart.timeToX(DateUtil.addDays(1, dayStart))) / 2.0f;
            canvas.drawText(startText(entry), x, y, markerPaint);
        }
    }

    @Override
    public boolean appendLabel(long timestamp, StringBuilder sb) {
        for (int i = 0; i < count; i++) {
            final long dayStart = (Long) timestamps.get(i);
            final TimeRangeResult.Entry entry = result.items.get(i);
            if (entry.duration >= 0L && timestamp >= dayStart && timestamp < DateUtil.addDays(1, dayStart)) {
                sb.append(startText(entry));
                return true;
            }
        }
        return false;
    }
}
