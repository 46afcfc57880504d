/*
 * Draws one vertical bar per bucket (day, week or month start) of a ChartPoint series: the bar's
 * height is its value over the largest visible value, the bucket under the chart's cursor is drawn
 * in the accent colour and the others in the theme colour, and a thin line marks the
 * series average (a thicker one the limit, when one is set and in view). The right axis shows
 * the largest visible value as an elapsed time, or for a series of counts (notifications) as a
 * number.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.List;

public class BucketBarRenderer extends ChartRenderer {
    public final AverageStats series;
    public final Paint barPaint = new Paint();
    public final Paint selectedPaint = new Paint();
    public final Paint averagePaint = new Paint();
    public final Paint limitPaint = new Paint();
    /** Whether the values are counts (notifications), not durations. */
    public final boolean counts;
    /** Largest value among the visible buckets (at least one minute, or 10 counts as for phone checks, so empty data still scales). */
    public long maxValue = 60_000L;
    /** The limit marked by a line (the high-usage reminder's time), -1 for none. */
    public long limit = -1;

    public BucketBarRenderer(Context context, AverageStats series) {
        this(context, series, false);
    }

    public BucketBarRenderer(Context context, AverageStats series, boolean counts) {
        super(context, series.items.size());
        this.series = series;
        this.counts = counts;
        maxValue = minMax();
        for (ChartPoint point : (List<ChartPoint>) series.items) {
            timestamps.add(point.timestamp);
        }
        count = timestamps.size();
        barPaint.setColor(ColorMath.withAlpha(ColorMath.themeColor(context), 0.6f));
        barPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ColorMath.getAccentColor(context));
        selectedPaint.setStyle(Paint.Style.FILL);
        averagePaint.setColor(ColorMath.getGoalColor(context));
        averagePaint.setStrokeWidth(DisplayUtils2.dpToPx(1.0f));
        limitPaint.setColor(ColorMath.getGoalColor(context));
        limitPaint.setStrokeWidth(DisplayUtils2.dpToPx(2.0f));
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public void setRange(long start, long end) {
        super.setRange(start, end);
        long max = minMax();
        for (int i = startIndex; i <= endIndex && i < count; i++) {
            max = Math.max(max, ((ChartPoint) series.items.get(i)).value);
        }
        maxValue = max;
    }

    private long minMax() {
        return counts ? 10L : 60_000L;
    }

    /** The value as the axis and the cursor show it: a count ("#5") or an elapsed time. */
    private String format(long value) {
        return counts ? CountFormatter.format((int) value) : DateUtil.formatElapsedSpan(context, value, 1, 2);
    }

    /** Start of the bucket after the one at index i (for the last one, its own length again). */
    private long bucketEnd(int i) {
        final long start = (Long) timestamps.get(i);
        if (i + 1 < count) {
            return (Long) timestamps.get(i + 1);
        }
        if (i > 0) {
            return start + (start - (Long) timestamps.get(i - 1));
        }
        return start + 86_400_000L;
    }

    @Override
    public void draw(Canvas canvas) {
        final ChartView chart = this.chart;
        if (chart == null || count == 0) {
            return;
        }
        final float bottom = chart.getBottomY();
        final float height = chart.getPlotHeight();
        final long cursor = chart.cursorTime;
        for (int i = startIndex; i <= endIndex && i < count; i++) {
            final ChartPoint point = (ChartPoint) series.items.get(i);
            if (point.value <= 0) {
                continue;
            }
            final long start = point.timestamp;
            final long end = bucketEnd(i);
            final float left = chart.timeToX(start);
            final float right = chart.timeToX(end);
            final float gap = (right - left) * 0.15f;
            final float top = bottom - height * point.value / (float) maxValue;
            final boolean selected = cursor >= start && cursor < end;
            canvas.drawRect(left + gap, top, right - gap, bottom, selected ? selectedPaint : barPaint);
        }
        if (series.average > 0) {
            final float y = bottom - height * series.average / (float) maxValue;
            canvas.drawLine(chart.leftMargin, y, chart.getInnerWidth(), y, averagePaint);
        }
        if (limit > 0 && limit <= maxValue) {
            final float y = bottom - height * limit / (float) maxValue;
            canvas.drawLine(chart.leftMargin, y, chart.getInnerWidth(), y, limitPaint);
        }
    }

    @Override
    public void drawPercentLabels(Canvas canvas) {
        final ChartView chart = this.chart;
        if (chart == null || count == 0) {
            return;
        }
        final String label = counts ? String.valueOf(maxValue) : format(maxValue);
        final Paint paint = chart.labelPaint;
        canvas.drawText(label, chart.getInnerWidth() + chart.spacing, chart.topMargin - textBounds.top, paint);
    }

    @Override
    public boolean appendLabel(long timestamp, StringBuilder sb) {
        for (int i = 0; i < count; i++) {
            if (timestamp >= (Long) timestamps.get(i) && timestamp < bucketEnd(i)) {
                sb.append(format(((ChartPoint) series.items.get(i)).value));
                return true;
            }
        }
        return false;
    }
}
