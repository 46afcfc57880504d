/*
 * Renderer of the dashboard's mini "checks" bar chart (DashboardCardFragment, ChartBinder kind 1):
 * one bar per entry of the view's labels (the day start of each bar, a time in milliseconds) and
 * values (that day's count). Bar heights are the value over the view's colorIndex (the colour
 * ceiling ChartBinder computes: the largest value, at least 30 or 5); the bar under the chart's
 * cursor is drawn in the accent colour, the others in the theme colour, and a thin line marks the
 * view's barCount (the average over the non-zero days).
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.MiniCheckyBarChartView;

import java.util.List;

public final class MiniChartRenderer extends ChartRenderer {
    public final MiniCheckyBarChartView view;
    public final Paint barPaint = new Paint();
    public final Paint selectedPaint = new Paint();
    public final Paint averagePaint = new Paint();

    public MiniChartRenderer(MiniCheckyBarChartView view, Context context, int size) {
        super(context, size);
        this.view = view;
        final List labels = view.labels;
        if (labels != null) {
            for (int i = 0; i < size && i < labels.size(); i++) {
                final Object label = labels.get(i);
                timestamps.add(label instanceof Number ? ((Number) label).longValue() : 0L);
            }
        }
        count = timestamps.size();
        barPaint.setColor(ColorMath.withAlpha(ColorMath.themeColor(context), 0.6f));
        barPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ColorMath.getAccentColor(context));
        selectedPaint.setStyle(Paint.Style.FILL);
        averagePaint.setColor(ColorMath.getGoalColor(context));
        averagePaint.setStrokeWidth(DisplayUtils2.dpToPx(1.0f));
    }

    /** The value of bar i (0 when the values list is shorter or holds null). */
    private int valueAt(int i) {
        final List values = view.values;
        if (values == null || i >= values.size()) {
            return 0;
        }
        final Object value = values.get(i);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Start of the bar after the one at index i (for the last one, its own length again). */
    private long barEnd(int i) {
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
        if (chart == null || count == 0) {
            return;
        }
        final int ceiling = Math.max(1, view.colorIndex);
        final float bottom = chart.getBottomY();
        final float height = chart.getPlotHeight();
        final long cursor = chart.cursorTime;
        for (int i = startIndex; i <= endIndex && i < count; i++) {
            final int value = valueAt(i);
            if (value <= 0) {
                continue;
            }
            final long start = (Long) timestamps.get(i);
            final long end = barEnd(i);
            final float left = chart.timeToX(start);
            final float right = chart.timeToX(end);
            final float gap = (right - left) * 0.15f;
            final float top = bottom - height * Math.min(value, ceiling) / (float) ceiling;
            final boolean selected = cursor >= start && cursor < end;
            canvas.drawRect(left + gap, top, right - gap, bottom, selected ? selectedPaint : barPaint);
        }
        if (view.barCount > 0) {
            final float y = bottom - height * Math.min(view.barCount, ceiling) / (float) ceiling;
            canvas.drawLine(chart.leftMargin, y, chart.getInnerWidth(), y, averagePaint);
        }
    }

    @Override
    public boolean appendLabel(long timestamp, StringBuilder sb) {
        for (int i = 0; i < count; i++) {
            if (timestamp >= (Long) timestamps.get(i) && timestamp < barEnd(i)) {
                sb.append(valueAt(i));
                return true;
            }
        }
        return false;
    }
}
