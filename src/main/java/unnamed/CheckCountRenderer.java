/*
 * Draws the phone-check chart of the checky log (ChartCheckyFragment): one bar per day of a
 * UsageSnapshot with that day's check count, the bar under the chart's cursor in the accent colour,
 * and a line at the typical count per day (the snapshot's peakCount). The right axis shows the
 * largest visible count; the cursor label is the count of the day under it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;

public final class CheckCountRenderer extends ChartRenderer {
    public final ArrayList<Integer> counts = new ArrayList<>();
    public final int typicalCount;
    public final Paint barPaint = new Paint();
    public final Paint selectedPaint = new Paint();
    public final Paint averagePaint = new Paint();
    /** Largest count among the visible days (at least 10, so small counts do not fill the chart). */
    public int maxValue = 10;

    public CheckCountRenderer(Context context, UsageSnapshot snapshot) {
        super(context, snapshot.counts != null ? snapshot.counts.size2() : 0);
        LongSparseMap map = snapshot.counts;
        int size = map != null ? map.size2() : 0;
        // The snapshot's keys are day keys in ascending order; each becomes the day's start time.
        for (int i = 0; i < size; i++) {
            timestamps.add(DateUtil.fromDayKey(map.keyAt(i)));
            Object value = map.valueAt(i);
            counts.add(value instanceof Number ? ((Number) value).intValue() : 0);
        }
        count = timestamps.size();
        typicalCount = snapshot.peakCount;
        barPaint.setColor(ColorMath.withAlpha(ColorMath.themeColor(context), 0.6f));
        barPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ColorMath.getAccentColor(context));
        selectedPaint.setStyle(Paint.Style.FILL);
        averagePaint.setColor(ColorMath.getGoalColor(context));
        averagePaint.setStrokeWidth(DisplayUtils2.dpToPx(1.0f));
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public void setRange(long start, long end) {
        super.setRange(start, end);
        int max = 10;
        for (int i = startIndex; i <= endIndex && i < count; i++) {
            max = Math.max(max, counts.get(i));
        }
        maxValue = max;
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
            final int value = counts.get(i);
            if (value <= 0) {
                continue;
            }
            final long start = (Long) timestamps.get(i);
            // The bar stands round the day's start, as the cursor rounds to the nearest midnight
            // (DateUtil.startOfDayRoundedUp, as ChartBarRenderer).
            final float left = chart.timeToX(start - 43_200_000L);
            final float right = chart.timeToX(start + 43_200_000L);
            final float gap = (right - left) * 0.15f;
            final float top = bottom - height * value / (float) maxValue;
            final boolean selected = DateUtil.startOfDayRoundedUp(cursor) == start;
            canvas.drawRect(left + gap, top, right - gap, bottom, selected ? selectedPaint : barPaint);
        }
        if (typicalCount > 0) {
            final float y = bottom - height * typicalCount / (float) maxValue;
            canvas.drawLine(chart.leftMargin, y, chart.getInnerWidth(), y, averagePaint);
        }
    }

    @Override
    public void drawPercentLabels(Canvas canvas) {
        final ChartView chart = this.chart;
        if (chart == null || count == 0) {
            return;
        }
        final Paint paint = chart.labelPaint;
        canvas.drawText(String.valueOf(maxValue), chart.getInnerWidth() + chart.spacing, chart.topMargin - textBounds.top, paint);
    }

    @Override
    public boolean appendLabel(long timestamp, StringBuilder sb) {
        for (int i = 0; i < count; i++) {
            if (DateUtil.startOfDayRoundedUp(timestamp) == (Long) timestamps.get(i)) {
                sb.append(CountFormatter.format(counts.get(i)));
                return true;
            }
        }
        return false;
    }
}
