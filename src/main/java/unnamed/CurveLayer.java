/*
 * Draws one usage series as a chart layer: a polyline of per-period counts with a dot on each
 * non-zero point, a value axis with labels and tick marks, and an emphasized dot and tick for the
 * period under the cursor. The constructor converts the series' day keys into timestamps and fixes
 * the covered time span. resetRange and setViewRange rescan the visible entries for a maximum and
 * rebuild the vertical scale that draw, drawRange, drawForeground and getPointCount all read.
 * prepare must measure the label text before drawForeground and layoutBounds use it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

/**
 * Chart layer that draws the series' per-period values as a line with a dot
 * on every non-zero point; the point under the cursor is drawn with the
 * highlight color.
 */
public final class CurveLayer extends ChartLayer {
    public final int mode;
    public final UsageStatsSnapshot series;

    // Time span covered by the series entries
    public final long rangeStart;
    public final long rangeEnd;

    // Vertical scale: pixels per unit of value
    public float mHourHeight;
    // Labeling interval
    public int mXIncrement;
    // Pixels between two labels
    public float mYScale;
    public final Paint linePaint;
    public final Paint dotPaint;
    public final Paint highlightPaint;
    public final float dotRadius;
    // Reusable drawing paths
    public final Path linePath;
    public final Path dotPath;

    /**
     * Timestamps are added in the key order of countByDay, so the inherited getTimeRange sees the
     * same order as the series indexes.
     */
    public CurveLayer(FragmentActivity act, int mode, UsageStatsSnapshot series) {
        super(act, series.countByDay.size2());
        this.mode = mode;
        this.series = series;

        count = series.countByDay.size2();
        for (int i = 0; i < count; i++) {
            final long day = series.countByDay.keyAt(i);
            final long millis = DateSizeUtils.dayKeyToMillis(day);
            timestamps.add(millis);
        }

        // getTimeRange fills the array as {start, end}; both ends are kept as fixed bounds that
        // draw uses to skip periods outside the data.
        long[] span = new long[2];
        getTimeRange(span);
        rangeStart = span[0];
        rangeEnd = span[1];

        final float lineWidth = DeviceUtils2.dpToPx(3f);
        dotRadius = DeviceUtils2.dpToPx(2f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A missing color state list falls back to transparent, so the line is still built but
        // invisible.
        ColorStateList stateColor = ContextCompat.getColorStateList(act, R.color.bar_curve_line_selector);
        linePaint.setColor(stateColor == null ? Color.TRANSPARENT : stateColor.getDefaultColor());
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        // Copying linePaint keeps the anti-aliasing and stroke width, so the dot outline matches
        // the line thickness before the style is switched to filled.
        dotPaint = new Paint(linePaint);
        stateColor = ContextCompat.getColorStateList(act, R.color.bar_curve_dot_selector);
        dotPaint.setColor(stateColor == null ? Color.TRANSPARENT : stateColor.getDefaultColor());
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        highlightPaint = new Paint(dotPaint);
        highlightPaint.setColor(AppUtils2.getHighlightColor(act));

        linePath = new Path();
        dotPath = new Path();
    }

    @Override
    public final void resetRange() {
        int maxValue = findMaxValue();
        computeSteps(maxValue);
    }

    @Override
    public final void setViewRange(long min, long max) {
        super.setViewRange(min, max);

        int maxValue = findMaxValue();
        computeSteps(maxValue);
    }

    /**
     * The scale picks a round axis top from the label count of the first line-style layer. For
     * example, maxValue 23 with mod 5 gives axisMax 25, mXIncrement 5 and mYScale equal to five
     * mHourHeight steps. With maxValue 20 the top is bumped from 20 to 25, so the highest point is
     * never drawn on the top edge.
     */
    public final void computeSteps(int maxValue) {
        ArrayList<ChartLayer> layers = chart.layers;
        int mod = 1;
        for (ChartLayer layer : layers) {
            if (layer.isLineStyle()) {
                // Use the label count of the first layer that has labels
                mod = layer.getPointCount();
                break;
            }
        }

        // A layer reporting zero points would otherwise cause a division by zero below.
        mod = Math.max(1, mod);
        int axisMax = maxValue;

        // Round up to a multiple of the label count, always leaving room above the maximum
        if (maxValue % mod != 0) {
            axisMax = mod * (1 + maxValue/mod);
        }
        if (axisMax == maxValue) {
            axisMax += mod;
        }
        mHourHeight = chart.getContentHeight()/axisMax;
        mXIncrement = axisMax/mod;
        mYScale = mHourHeight*mXIncrement;
    }

    @Override
    public final void layoutBounds(Rect outRect) {
        // Only the vertical extent is reported; the height comes from the text measured in
        // prepare.
        outRect.set(0, bounds.top, 0, bounds.bottom);
    }

    @Override
    public final boolean formatLabel(long time, StringBuilder sb) {
        // The time is first snapped to its period key, so any time within a week or day gets that
        // period's count; a missing key is shown as 0 and a label is always produced.
        long key = toChartTime(time);
        Integer count = (Integer) series.countByDay.get(key);
        if (count == null) {
            count = 0;
        }
        sb.append(ImageUtils.formatHashNumber(count));
        return true;
    }

    @Override
    public final void prepare() {
        final String testString = "pb";
        Paint paint = chart.axisTextPaint;
        // The sample text has both an ascender and a descender, so the measured bounds cover the
        // full label height used to center each label.
        paint.getTextBounds(testString, 0, testString.length(), bounds);
    }

    @Override
    public final void drawForeground(Canvas canvas) {
        // mYScale stays zero until computeSteps has run, so nothing is drawn before a range is
        // set.
        if (mYScale == 0) {
            return;
        }

        Paint paint = chart.axisTextPaint;
        float fontHeightDiv2 = bounds.height()/2f;
        float x = chart.getChartWidth() - chart.unit - chart.spacing;
        float y1 = chart.plotTop;
        float y2 = chart.getChartHeight();
        float min = y1 + 0.1f;
        int value = mXIncrement;

        float y;
        // Labels start one step above the bottom at mXIncrement and grow by mXIncrement per step;
        // the small margin above plotTop stops a label from being drawn on the top edge.
        for (y = y2 - mYScale; y > min; y -= mYScale) {
            canvas.drawText(ImageUtils.formatHashNumber(value), x, y + fontHeightDiv2, paint);
            value += mXIncrement;
        }
    }

    @Override
    public final int getPointCount() {
        // Returns the number of whole label steps that fit in the content height, which
        // computeSteps of other layers can use as their label count.
        return mYScale == 0 ? 0 : (int)(chart.getContentHeight()/mYScale);
    }

    @Override
    public final void drawRange(Canvas canvas, float left, float top, float right, float bottom) {
        if (mYScale == 0) {
            return;
        }

        // Half the stroke width is subtracted so each tick sits on the intended pixel row rather
        // than straddling it.
        final float lineOffset = chart.strokeWidth/2f;
        Paint paint = chart.linePaint;
        final float edge = chart.unit;
        float y = bottom - mYScale;

        // Grid lines
        while (y >= top) {
            float adjusted = y - lineOffset;
            canvas.drawLine(right, adjusted, right - edge, adjusted, paint);
            y -= mYScale;
        }

        long cursor = chart.cursorTime;
        if (cursor != 0) {
            // The cursor is snapped to the start of its period before the count is looked up,
            // matching the keys that draw uses.
            cursor = DateSizeUtils.dayKeyToMillis(toChartTime(cursor));
        }
        // Tick for the value at the cursor
        if (cursor == 0) {
            return;
        }

        int v = (Integer) series.countByDay.getOrDefault(DateSizeUtils.getDayKey(cursor), 0);
        if (v <= 0) {
            return;
        }

        // The cursor tick is twice as long as a grid tick and uses the axis paint, so it stands
        // out at the cursor value's height.
        float y2 = bottom - mHourHeight*v - lineOffset;
        canvas.drawLine(right, y2, right - edge * 2, y2, chart.axisPaint);
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        // Do nothing
    }

    @Override
    public final void reset() {
        // Do nothing
    }

    @Override
    public final void onAttached() {
        // Do nothing
    }

    @Override
    public final void release() {
        // Do nothing
    }

    @Override
    public final void draw(Canvas canvas) {
        if (count == 0 || series == null) {
            return;
        }

        final float x1 = chart.plotLeft;
        final float x2 = chart.getChartWidth();
        final float y1 = chart.plotTop;
        final float y2 = chart.getChartHeight();
        final int save = canvas.save();
        canvas.clipRect(x1, y1, x2, y2);

        final long cursorTime = chart.cursorTime;
        // The point of the cursor's period is drawn with the highlight style
        final long highlightTime = cursorTime == 0 ? 0 : DateSizeUtils.dayKeyToMillis(toChartTime(cursorTime));
        float highlightX = Float.NaN;
        float highlightY = Float.NaN;
        boolean renewLinePath = true;
        // Stepping by the chart scale visits every horizontal position; several positions can fall
        // into the same period, which then maps back to the same x through timeToX.
        final float step = chart.scale.scale;
        final Path linePath = this.linePath;
        final Path dotPath = this.dotPath;

        for (float x = x1; x <= x2; x += step) {
            final long pixTime = toChartTime(chart.xToTime(x));
            final long pixTime2 = DateSizeUtils.dayKeyToMillis(pixTime);
            if (pixTime2 < rangeStart || pixTime2 > rangeEnd) {
                continue;
            }
            // min and max are used because the view ends are not assumed to be in order.
            if (pixTime2 < Math.min(viewStart, viewEnd) || pixTime2 > Math.max(viewStart, viewEnd)) {
                continue;
            }

            final float pixX = chart.timeToX(pixTime2);
            Integer value = (Integer) series.countByDay.getOrDefault(pixTime, 0);
            float v = value;
            final float pixY = y2 - mHourHeight*v;
            if (v > 0) {
                if (highlightTime == pixTime2 && highlightTime != 0) {
                    highlightY = pixY;
                    highlightX = pixX;
                } else {
                    // The highlighted point is left out of dotPath and drawn last with its own
                    // paint, so it appears above the other dots.
                    dotPath.addCircle(pixX, pixY, dotRadius, Path.Direction.CCW);
                }
            }

            // A zero value breaks the line
            boolean jumpToData = v == 0;
            // A zero point only moves the pen, and the first non-zero point after a move also just
            // moves, so segments connect only consecutive non-zero points.
            if (renewLinePath || jumpToData) {
                renewLinePath = true;
                linePath.moveTo(pixX, pixY);
                if (v > 0) {
                    renewLinePath = false;
                }
            } else {
                linePath.lineTo(pixX, pixY);
            }
        }

        if (!linePath.isEmpty()) {
            canvas.drawPath(linePath, linePaint);
            // Rewinding clears the reused paths but keeps their storage for the next frame.
            linePath.rewind();
        }
        if (!dotPath.isEmpty()) {
            canvas.drawPath(dotPath, dotPaint);
            dotPath.rewind();
        }
        if (!Float.isNaN(highlightX) && !Float.isNaN(highlightY)) {
            canvas.drawCircle(highlightX, highlightY, dotRadius, highlightPaint);
        }
        // Restoring to the saved count removes the clip set at the start.
        canvas.restoreToCount(save);
    }

    /**
     * The maximum is taken only over the visible index range, and the result is never below 10, so
     * computeSteps always gets a positive maximum.
     */
    public final int findMaxValue() {
        if (series == null || series.countByDay.size2() == 0) {
            return 10;
        }

        int maxValue = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            Integer val = (Integer) series.countByDay.valueAt(i);
            if (val != null && maxValue < val) {
                maxValue = val;
            }
        }

        if (maxValue < 10) {
            // Minimum axis range
            maxValue = 10;
        }
        return maxValue;
    }

    /* Maps a time to the key of the period it belongs to for the current mode. */
    public final long toChartTime(long time) {
        // Mode 6 groups by week and mode 7 by the start returned from getDayKeyStart; any other
        // mode keys each time by its own day.
        if (mode == 6) {
            final long weekStart = DateSizeUtils.startOfWeek(time);
            final long weekEnd = DateSizeUtils.endOfWeek(time);
            // Past the split point the time belongs to the next period
            return DateSizeUtils.getDayKey(time >= StringUtils2.scaledOffset(weekEnd, weekStart, 2L, weekStart)
                    ? DateSizeUtils.startOfWeek(weekEnd + 172800000L) : weekStart);
        }

        if (mode == 7) {
            return DateSizeUtils.getDayKey(DateSizeUtils.getDayKeyStart(time));
        }
        return DateSizeUtils.getDayKey(time);
    }
}
