/*
 * Draws a bar chart of per-half-hour counts on the chart it belongs to: each bucket becomes a
 * rounded bar, the bar at the cursor's half hour is highlighted, and an average line, grid lines,
 * axis ticks and numeric labels are added. The axis maximum comes from the visible buckets.
 * setAxisMax derives the pixel scale, label step and grid spacing from it, and every draw method
 * reads them. While dirty is set, range changes leave the scale alone, and release then animates
 * the axis maximum to its new value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class BarLayer extends ChartLayer {

    public final ChartData series;
    public final Paint highlightPaint;
    public final Paint dimPaint;
    public final Paint thresholdPaint;
    public final Path dimPath;
    public final Path highlightPath;
    /**
     * Platform medium animation time, used as the length of the axis rescale animation in release.
     */
    public final int animDuration;

    public float barWidth;
    public float pixelsPerUnit;
    /**
     * Pixel distance between grid lines; zero until setAxisMax runs or when the label step rounds
     * to zero, and each draw method returns early on zero.
     */
    public float gridStep;
    public int labelStep;
    public int axisMax;
    /**
     * Set on attach; while set, setViewRange and resetRange skip rescaling, and release clears it
     * directly only when no animation is needed.
     */
    public boolean dirty;

    public BarLayer(FragmentActivity activity, ChartData series) {
        super(activity, series.buckets.size2());
        this.series = series;
        // Bucket keys are copied in index order, so timestamps.get(j) pairs with
        // series.buckets.valueAt(j) in draw.
        count = series.buckets.size2();
        for (var i = 0; i < count; ++i) {
            var time = series.buckets.keyAt(i);
            timestamps.add(time);
        }

        highlightPaint = new Paint();
        highlightPaint.setColor(AppUtils2.getBarFillColor(activity));
        highlightPaint.setStyle(Paint.Style.FILL);

        dimPaint = new Paint();
        var colorStateList = ContextCompat.getColorStateList(activity, R.color.bar_dim_fill_selector);
        // Falls back to transparent when the selector resource resolves to null.
        dimPaint.setColor(colorStateList != null ? colorStateList.getDefaultColor() : Color.TRANSPARENT);
        dimPaint.setStyle(Paint.Style.FILL);

        thresholdPaint = new Paint();
        thresholdPaint.setColor(AppUtils2.getBarAveLineColor(activity));
        thresholdPaint.setStrokeWidth(DeviceUtils2.dpToPx(2.0f));
        thresholdPaint.setStyle(Paint.Style.STROKE);

        dimPath = new Path();
        highlightPath = new Path();

        animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public final void prepare() {
        // Each bar spans one half-hour slot in the chart's time scale.
        barWidth = chart.scale.halfHourWidth();
        // Measuring a string with both an ascender and a descender makes bounds hold the full
        // label text height, which drives label spacing and vertical placement.
        chart.axisTextPaint.getTextBounds("pb", 0, 2, bounds);
    }

    @Override
    public final void layoutBounds(Rect outRect) {
        // Reports only the vertical extent the labels need, with zero width.
        outRect.set(0, bounds.top, 0, bounds.bottom);
    }

    @Override
    public final void onAttached() {
        dirty = true;
    }

    @Override
    public final void setViewRange(long start, long end) {
        super.setViewRange(start, end);
        if (!dirty) {
            setAxisMax(computeAxisMax());
        }
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        if (gridStep == 0) {
            return;
        }
        var left = chart.plotLeft;
        var right = chart.getChartWidth();
        var top = chart.plotTop;
        var y = chart.getChartHeight();
        var paint = chart.gridPaint;
        // Lines start one step above the bottom and climb until they would pass above plotTop.
        for (y -= gridStep; y >= top; y -= gridStep) {
            canvas.drawLine(left, y, right, y, paint);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (count == 0 || series == null || gridStep == 0) {
            return;
        }
        var left = chart.plotLeft;
        var right = chart.getChartWidth();
        var top = chart.plotTop;
        var bottom = chart.getChartHeight();
        var save = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        var cursorTime = chart.cursorTime;
        if (cursorTime != 0) {
            // Rounding up to the half hour lets the cursor equal a bucket key exactly; zero means
            // no cursor and is left unchanged.
            cursorTime = TimeUtils.roundUpToHalfHour(cursorTime);
        }
        var halfBarW = (barWidth * 0.75f);
        for (var j = startIndex; j <= endIndex; ++j) {
            var count = ((Integer) series.buckets.valueAt(j)).intValue();
            var y = bottom - (pixelsPerUnit * count);
            // A zero count gives zero height, so no bar is added.
            if (y == bottom) {
                continue;
            }
            long t = (Long) timestamps.get(j);
            var barX = chart.timeToX(t);
            // Bars are gathered into two paths so that each paint needs only one drawPath call.
            if (cursorTime == t) {
                DeviceUtils.addRoundRect(highlightPath, barX, y, bottom, halfBarW);
            } else {
                DeviceUtils.addRoundRect(dimPath, barX, y, bottom, halfBarW);
            }
        }
        // Dim bars are drawn first so the highlighted bar is painted over them; rewind empties
        // each path for the next frame while keeping its storage.
        if (!dimPath.isEmpty()) {
            canvas.drawPath(dimPath, dimPaint);
            dimPath.rewind();
        }
        if (!highlightPath.isEmpty()) {
            canvas.drawPath(highlightPath, highlightPaint);
            highlightPath.rewind();
        }
        var threshold = series.average;
        // An average above axisMax would lie above the plot, and an average of zero draws no line.
        if (threshold > 0 && threshold <= axisMax) {
            var y = bottom - (pixelsPerUnit * threshold);
            canvas.drawLine(left, y, right, y, thresholdPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public final void drawRange(Canvas canvas, float graphLeft, float graphTop,
                                    float graphRight, float graphBottom) {
        if (gridStep == 0) {
            return;
        }
        var halfStroke = chart.strokeWidth / 2.0f;
        var paint = chart.linePaint;
        // Short ticks, chart.unit long, are drawn at each grid line, lifted by half the stroke
        // width.
        for (var y = graphBottom - gridStep; y >= graphTop; y -= gridStep) {
            var fixedY = y - halfStroke;
            canvas.drawLine(graphLeft, fixedY, graphLeft + chart.unit, fixedY, paint);
        }
        var cursorTime = chart.cursorTime;
        if (cursorTime != 0) {
            cursorTime = TimeUtils.roundUpToHalfHour(cursorTime);
        }
        if (cursorTime != 0) {
            // A missing cursor bucket counts as zero, and then no marker is drawn.
            var count = ((Integer) series.buckets.getOrDefault(cursorTime, 0)).intValue();
            var y = graphBottom - (pixelsPerUnit * count);
            if (y != graphBottom) {
                var fixedY = y - halfStroke;
                // The marker at the cursor bar's height is twice as long as a grid tick and uses
                // the axis paint.
                canvas.drawLine(graphLeft, fixedY, graphLeft + chart.unit * 2, fixedY, chart.axisPaint);
            }
        }
    }

    @Override
    public final void drawForeground(Canvas canvas) {
        if (gridStep == 0) {
            return;
        }
        var paint = chart.axisTextPaint;
        // Baseline offset from each grid line: half the text height down, then the descent plus 2
        // dp back up.
        var offsetY = bounds.height() / 2f;
        var labelX = chart.plotLeft + chart.unit + chart.spacing;
        var top = chart.plotTop;
        var y = chart.getChartHeight();
        var offsetY2 = -(paint.descent() + DeviceUtils2.dpToPx(2.0f));
        var label = labelStep;
        // Labels follow the same lines as drawBackground, starting at labelStep; the 0.1 px margin
        // keeps a line that repeated float subtraction lands near plotTop from getting a label.
        for (y -= gridStep; y > top + .1f; y -= gridStep) {
            var labelY = y + offsetY + offsetY2;
            canvas.drawText(Integer.toString(label), labelX, labelY, paint);
            label += labelStep;
        }
    }

    @Override
    public final void resetRange() {
        if (!dirty) {
            setAxisMax(computeAxisMax());
        }
    }

    @Override
    public final void release() {
        var oldMax = axisMax;
        var newMax = computeAxisMax();
        if (newMax != oldMax) {
            // Steps axisMax through intermediate integers, rescaling and redrawing on each frame.
            var anim = ValueAnimator.ofInt(oldMax, newMax).setDuration(animDuration);
            anim.addUpdateListener(a -> { setAxisMax((Integer) a.getAnimatedValue()); chart.invalidate(); });
            anim.addListener(new AnimatorListenerDispatcher(0, this));
            anim.start();
        } else {
            // Nothing to animate, so range changes may rescale directly again.
            dirty = false;
        }
    }

    @Override
    public final int getPointCount() {
        // Number of whole grid steps that fit in the content height.
        return gridStep == 0 ? 0 : (int) (chart.getContentHeight() / gridStep);
    }

    /**
     * Takes the largest visible bucket count, rounded up to a multiple of 20 with a floor of 20: a
     * max of 47 gives 66 / 20 = 3, so 60, and a max of 0 gives 20.
     */
    public final int computeAxisMax() {
        var max = 0;
        for (var i = startIndex; i <= endIndex; ++i) {
            var count = ((Integer) series.buckets.valueAt(i)).intValue();
            if (max < count) {
                max = count;
            }
        }
        max += 19;
        max /= 20;
        max *= 20;
        if (max < 20) {
            max = 20;
        }
        return max;
    }

    public final void setAxisMax(int max) {
        axisMax = max;
        var contentHeight = chart.getContentHeight();
        pixelsPerUnit = contentHeight / axisMax;
        // Worked case: content height 600 and axisMax 60 give 10 px per unit; a label height of 14
        // gives ceil(28 / 10) = 3, which rounds up to a step of 5, so a grid line every 50 px
        // labelled 5, 10, 15.
        var maxLabels = (int) Math.ceil(bounds.height() * 2 / pixelsPerUnit);
        // Use an increment that is multiple of 5.
        labelStep = ((maxLabels + 4) / 5) * 5;
        gridStep = pixelsPerUnit * labelStep;
    }

    @Override
    public final boolean formatLabel(long time, StringBuilder str) {
        // Uses the same half-hour rounding as the bucket keys; a missing bucket prints 0, and the
        // method always reports a label.
        time = TimeUtils.roundUpToHalfHour(time);
        var count = (Integer) series.buckets.get(time);
        str.append(count == null ? 0 : count);
        return true;
    }

    @Override
    public final void reset() {
        // No op.
    }
}
