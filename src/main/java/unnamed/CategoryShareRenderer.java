/*
 * Draws each bucket (day, week or month start) of a category usage cache as one bar filled to the
 * full plot height and split by the share of every category in that bucket's total, largest share
 * at the bottom. Categories keep one colour from a fixed palette (by category id), the bucket under
 * the chart's cursor is drawn opaque and the others faded. The right axis shows 100%.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseLongArray;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryShareRenderer extends ChartRenderer {
    private static final int[] PALETTE = {
            Color.rgb(0x42, 0xA5, 0xF5), Color.rgb(0xEF, 0x53, 0x50), Color.rgb(0x66, 0xBB, 0x6A),
            Color.rgb(0xFF, 0xA7, 0x26), Color.rgb(0xAB, 0x47, 0xBC), Color.rgb(0x26, 0xC6, 0xDA),
            Color.rgb(0x8D, 0x6E, 0x63), Color.rgb(0xEC, 0x40, 0x7A), Color.rgb(0x9C, 0xCC, 0x65),
            Color.rgb(0x78, 0x90, 0x9C)};

    public final UsageStatsCache cache;
    public final Paint paint = new Paint();

    public CategoryShareRenderer(Context context, UsageStatsCache cache) {
        super(context, 0);
        this.cache = cache;
        List<Long> keys = new ArrayList<>(cache.listKeys());
        Collections.sort(keys);
        timestamps.addAll(keys);
        count = timestamps.size();
        paint.setStyle(Paint.Style.FILL);
    }

    /** The palette colour of a category id (uncategorized and unknown ids included). */
    public static int colorOf(int categoryId) {
        return PALETTE[Math.floorMod(categoryId, PALETTE.length)];
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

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
            final long start = (Long) timestamps.get(i);
            final CounterTable table = cache.getUsage(start);
            if (table == null) {
                continue;
            }
            final long total = table.getTotal();
            if (total <= 0) {
                continue;
            }
            final long end = bucketEnd(i);
            final float left = chart.timeToX(start);
            final float right = chart.timeToX(end);
            final float gap = (right - left) * 0.15f;
            final boolean selected = cursor >= start && cursor < end;
            // Segments from the largest share up.
            final SparseLongArray values = table.values;
            final List<long[]> parts = new ArrayList<>();
            for (int k = 0; k < values.size(); k++) {
                if (values.keyAt(k) != Integer.MIN_VALUE && values.valueAt(k) > 0) {
                    parts.add(new long[]{values.keyAt(k), values.valueAt(k)});
                }
            }
            Collections.sort(parts, (a, b) -> Long.compare(b[1], a[1]));
            float y = bottom;
            for (long[] part : parts) {
                final float h = height * part[1] / (float) total;
                paint.setColor(ColorMath.withAlpha(colorOf((int) part[0]), selected ? 1f : 0.55f));
                canvas.drawRect(left + gap, y - h, right - gap, y, paint);
                y -= h;
            }
        }
    }

    @Override
    public void drawPercentLabels(Canvas canvas) {
        final ChartView chart = this.chart;
        if (chart == null || count == 0) {
            return;
        }
        canvas.drawText("100%", chart.getInnerWidth() + chart.spacing, chart.topMargin - textBounds.top, chart.labelPaint);
    }
}
