/*
 * Draws a polyline with dots over a mini usage bar chart: one point per time slot, with its height
 * in proportion to that slot's count. The constructor copies the chart's keys into timestamps in
 * reverse order, and draw reads the caps in reverse too, so timestamp i and count i belong to the
 * same slot. Zero counts break the line. The slot at the anchor (scrollOffset, or now when that is
 * 0) gets a highlight dot in place of the regular one.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;

import java.util.Calendar;

public final class MiniUsageBarCurveDrawable extends BaseChartDrawable {

    public final MiniUsageBarChartView barChartView;
    public final float strokeWidth;
    public final float dotRadius;
    public final Paint linePaint;
    public final Paint dotPaint;
    public final Paint highlightPaint;
    public final Path linePath;
    public final Path dotPath;

    public MiniUsageBarCurveDrawable(final MiniUsageBarChartView chart, final Context ctx, final int count) {
        barChartView = chart;
        super(ctx, count, 1);
        itemCount = count;
        strokeWidth = DensityUtils.dpToPx(2.0F);
        dotRadius = DensityUtils.dpToPx(1.0F);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color falls back to 0, which is fully transparent, when getColorStateList returns
        // null.
        int color = 0;
        final ColorStateList csl = ContextCompat.getColorStateList(ctx, R.color.bar_curve_line_selector);
        if (csl != null) {
            color = csl.getDefaultColor();
        }
        linePaint.setColor(color);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // The dot paint copies the line paint's stroke style, width and join and changes only the
        // color; the highlight paint copies the dot paint in the same way.
        dotPaint = new Paint(linePaint);
        color = 0;
        final ColorStateList csl2 = ContextCompat.getColorStateList(ctx, R.color.bar_curve_dot_selector);
        if (csl2 != null) {
            color = csl2.getDefaultColor();
        }
        dotPaint.setColor(color);
        highlightPaint = new Paint(dotPaint);
        highlightPaint.setColor(ThemeUtils.getHighlightColor(ctx));
        linePath = new Path();
        dotPath = new Path();
        if (chart.keys != null) {
            // Reversed copy: with count 3 and keys [k0, k1, k2], timestamps becomes [k2, k1, k0].
            // keys must hold at least count entries.
            for (int i = 0; i < count; i++) {
                Long t = (Long) chart.keys.get(count - i - 1);
                timestamps.add(t);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (itemCount == 0 || barChartView.keys == null || barChartView.caps == null) {
            return;
        }
        final ChartView chartView = this.chartView;
        float left = chartView.plotLeft;
        float right = chartView.getChartWidth();
        float top = chartView.plotTop;
        float bottom = chartView.getChartHeight();
        float chartHeight = chartView.getContentHeight();
        int state = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        final int mode = barChartView.mode;
        // Modes 1 to 9 match slots by start of day. Other modes match them by the anchor time
        // after clearTimeBelowHour, and the matching slot is the highlighted one.
        boolean dayLevel = mode >= 1 && mode <= 9;
        long anchor = barChartView.scrollOffset;
        if (anchor == 0L) {
            anchor = System.currentTimeMillis();
        }
        long keyDay;
        if (dayLevel) {
            keyDay = DateSizeUtils.startOfDay(anchor);
        } else {
            Calendar calendar = DateSizeUtils.newCalendar();
            calendar.setTimeInMillis(anchor);
            DateSizeUtils.clearTimeBelowHour(calendar);
            keyDay = calendar.getTimeInMillis();
        }
        boolean breakFlag = true;
        float xZeroDp = Float.NaN;
        float yZeroDp = Float.NaN;
        for (int i = firstIndex; i <= lastIndex; i++) {
            final long t = (Long) timestamps.get(i);
            float x = this.chartView.timeToX(t);
            final int cap = (Integer) barChartView.caps.get(itemCount - i - 1);
            // Example: content height 100, dot radius 3 and stroke 6 leave 94 px of range. With
            // maxCount 10, a count of 5 sits 47 px above bottom and a full count sits 94 px above
            // it, leaving room for the dot and half the stroke.
            float y = bottom - (chartHeight - dotRadius - strokeWidth / 2.0F) / barChartView.maxCount * cap;
            if (cap > 0) {
                if (t == keyDay) {
                    yZeroDp = y;
                    xZeroDp = x;
                } else {
                    dotPath.addCircle(x, y, dotRadius, Path.Direction.CCW);
                }
            }
            // Counts [2, 0, 0, 3, 4] give moveTo four times and then one lineTo, so only
            // consecutive positive counts are joined and each zero starts a new subpath.
            if (cap == 0) {
                breakFlag = true;
            }
            if (breakFlag) {
                linePath.moveTo(x, y);
                if (cap > 0) {
                    breakFlag = false;
                }
            } else {
                linePath.lineTo(x, y);
            }
        }
        if (!linePath.isEmpty()) {
            canvas.drawPath(linePath, linePaint);
            // Paths are rewound after drawing so the reused fields start empty on the next frame.
            linePath.rewind();
        }
        if (!dotPath.isEmpty()) {
            canvas.drawPath(dotPath, dotPaint);
            dotPath.rewind();
        }
        if (!Float.isNaN(xZeroDp) && !Float.isNaN(yZeroDp)) {
            canvas.drawCircle(xZeroDp, yZeroDp, dotRadius, highlightPaint);
        }
        canvas.restoreToCount(state);
    }
}
