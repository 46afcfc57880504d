/*
 * Draws usage per time slot as rounded bars on a ChartView: each entry of data.values becomes a
 * bar, the bar at the chart's cursor time gets the highlight paint, and a horizontal line marks
 * todayMillis. The vertical scale follows the largest value in the visible index range:
 * computeTargetSpan rounds it with roundToStep, updateScale turns it into pixels per millisecond
 * and grid spacing, and startAnimation animates between old and new tops. Grids, ticks, labels and
 * bars are all skipped while gridSpacing is still 0, that is, before the first scale update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class TimelineChartRenderer extends ChartLayer {
    /**
     * Axis top in milliseconds as returned by roundToStep; the todayMillis line is drawn only up
     * to this value.
     */
    public long stepMillis;
    public long majorStepMillis;
    /**
     * Pixels per millisecond: content height divided by stepMillis.
     */
    public float pixelScale;
    public final DailyUsageInfo dataSource;
    /**
     * Set by onLayoutChanged and cleared by startAnimation when no animation is needed; while set,
     * settleScale and onDataRangeChanged leave the scale alone.
     */
    public boolean scrolling;
    public final int animDuration;
    public final Path normalPath;
    public final Path highlightPath;
    /**
     * Pixel distance between grid lines; 0 until updateScale runs, and each drawing method returns
     * early while it is 0.
     */
    public float gridSpacing;
    public float barWidth;

    public final Paint barPaint;
    public final Paint highlightPaint;
    public final Paint limitPaint;

    public TimelineChartRenderer(FragmentActivity activity, DailyUsageInfo data) {
        super(activity, data.values.size());
        this.dataSource = data;
        this.count = data.values.size();
        // timestamps keeps the map keys in index order, so drawBars can place bar i at its time.
        for (int i = 0; i < count; i++) {
            long time = data.values.keyAt(i);
            timestamps.add(time);
        }

        highlightPaint = new Paint();
        highlightPaint.setColor(AppUtils2.getBarFillColor(activity));
        highlightPaint.setStyle(Paint.Style.FILL);
        barPaint = new Paint();
        ColorStateList stateList = ContextCompat.getColorStateList(activity, R.color.bar_dim_fill_selector);
        // Without the selector resource the dim bars get colour 0, which is fully transparent.
        barPaint.setColor(stateList != null ? stateList.getDefaultColor() : 0);
        barPaint.setStyle(Paint.Style.FILL);
        limitPaint = new Paint();
        limitPaint.setColor(AppUtils2.getBarAveLineColor(activity));
        limitPaint.setStrokeWidth(DeviceUtils2.dpToPx(2.0f));
        limitPaint.setStyle(Paint.Style.STROKE);

        normalPath = new Path();
        highlightPath = new Path();

        animDuration = this.resources.getInteger(android.R.integer.config_mediumAnimTime);
    }

    // Grid step in milliseconds for the given visible range
    public static long pickStepMillis(long rangeMillis) {
        // Ranges of six hours or more get a step of one hour per whole six hours: 14 h gives 14 /
        // 6 = 2, so 2 h. Shorter ranges drop to 30, 15, 10 and 5 minutes below 6 h, 3 h, 1.5 h and
        // 1 h.
        if (rangeMillis >= 21600000L) {
            return (rangeMillis / 21600000L) * 3600000L;
        } else if (rangeMillis >= 10800000L) {
            return 1800000L;
        } else if (rangeMillis >= 5400000L) {
            return 900000L;
        } else if (rangeMillis >= 3600000L) {
            return 600000L;
        } else {
            return 300000L;
        }
    }

    // Rounds the range up to a whole step, at least one hour
    public static long roundToStep(long rangeMillis) {
        // Example: 100 min uses a 15 min step and becomes 105 min; 50 min stays 50 min on a 5 min
        // step and is then raised to 1 h; 0 also gives 1 h.
        long step = pickStepMillis(rangeMillis);
        long rounded = ((rangeMillis + step - 1) / step) * step;
        if (rounded < 3600000L) {
            return 3600000L;
        }
        return rounded;
    }

    @Override
    public void measureLabels() {
        ChartView view = this.chart;
        this.barWidth = view.scale.barWidth;
        // The bounds of this sample text set the label height that getPaddingRect and drawLabels
        // use.
        view.axisTextPaint.getTextBounds("pb", 0, 2, this.bounds);
    }

    public void updateScale(long rangeMillis) {
        // The top comes from roundToStep and the grid step from pickStepMillis on the same range,
        // so the top is always a whole number of grid steps; 100 min gives a 105 min top with
        // seven 15 min intervals.
        this.stepMillis = roundToStep(rangeMillis);
        this.pixelScale = (float) ((this.chart.getContentHeight() - 0.0f) / this.stepMillis);

        this.majorStepMillis = pickStepMillis(rangeMillis);
        this.gridSpacing = this.pixelScale * this.majorStepMillis;
    }

    @Override
    public void drawGridLines(Canvas canvas, float plotLeft, float plotTop, float plotRight, float plotBottom) {
        if (this.gridSpacing == 0) {
            return;
        }

        float bottom = plotBottom - 0.0f;
        ChartView view = this.chart;
        float halfAxis = view.axisStroke / 2.0f;

        Paint axisPaint = view.axisPaint;
        float labelSpacing = view.labelSpacing;

        // Ticks run up from the bottom every gridSpacing pixels, shifted by half the axis stroke,
        // for as long as they stay at or below plotTop.
        float y = bottom - this.gridSpacing;
        while (y >= plotTop) {
            canvas.drawLine(plotLeft, y - halfAxis, plotLeft + labelSpacing, y - halfAxis, axisPaint);
            y -= this.gridSpacing;
        }

        // The cursor time is snapped with roundUpToHalfHour to match a data key; a double-length
        // accent tick then marks that slot's value and is left out when the value is 0.
        long cursorTime = this.chart.cursorTime;
        if (cursorTime != 0) {
            cursorTime = DateSizeUtils.roundUpToHalfHour(cursorTime);
        }
        if (cursorTime != 0) {
            long value = this.dataSource.values.getOrDefault(cursorTime, 0L);
            float yOffset = bottom - (this.pixelScale * (float) value);
            if (yOffset != bottom) {
                canvas.drawLine(plotLeft, yOffset - halfAxis, plotLeft + labelSpacing * 2.0f, yOffset - halfAxis, this.chart.accentPaint);
            }
        }
    }

    @Override
    public void onLayoutChanged() {
        // Marks a rescale as pending, so settleScale and onDataRangeChanged wait until
        // startAnimation runs.
        this.scrolling = true;
    }

    @Override
    public boolean formatLabel(long timestamp, StringBuilder sb) {
        // Reads the slot the timestamp rounds up to, treating a missing slot as 0, puts each word
        // of the duration on its own line and always reports success.
        long rounded = DateSizeUtils.roundUpToHalfHour(timestamp);
        Long val = this.dataSource.values.get(rounded);
        if (val == null) {
            val = 0L;
        }
        String text = DateSizeUtils.formatDurationText(this.context, val, 1, 2)
                .replace(' ', '\n');
        sb.append(text);
        return true;
    }

    @Override
    public void startAnimation() {
        long oldStep = this.stepMillis;
        long newStep = computeTargetSpan();

        // Animates in seconds, since ValueAnimator.ofInt takes ints and milliseconds would
        // overflow an int past about 24 days; 1 h to 2 h animates 3600 to 7200. With no change,
        // scrolling is cleared at once so the next settle can rescale.
        if (newStep != oldStep) {
            int durationMs = this.animDuration;
            int startVal = (int) (oldStep / 1000);
            int endVal = (int) (newStep / 1000);
            ValueAnimator anim = ValueAnimator.ofInt(startVal, endVal).setDuration(durationMs);
            anim.addUpdateListener(new ChartAnimUpdateListener(1, this));
            anim.addListener(new ChartAnimListener(1, this));
            anim.start();
        } else {
            this.scrolling = false;
        }
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void settleScale() {
        // Applies the scale for the current visible maximum unless a rescale is pending.
        if (!this.scrolling) {
            long target = computeTargetSpan();
            updateScale(target);
        }
    }

    @Override
    public void drawBars(Canvas canvas) {
        // Bars are gathered into two paths, each filled once with its paint and rewound for the
        // next frame.
        if (this.count == 0) {
            return;
        }
        DailyUsageInfo data = this.dataSource;
        if (data == null || this.gridSpacing == 0) {
            return;
        }

        float clipLeft = this.chart.plotLeft;
        float clipRight = this.chart.getChartWidth();
        float clipTop = this.chart.plotTop;
        float clipBottom = this.chart.getChartHeight() - 0.0f;

        int saveCount = canvas.save();
        canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);

        long cursorTime = this.chart.cursorTime;
        if (cursorTime != 0) {
            cursorTime = DateSizeUtils.roundUpToHalfHour(cursorTime);
        }
        // Corner radius is three quarters of the bar width that measureLabels read from the chart
        // scale.
        float radius = this.barWidth * 0.75f;

        // Only indexes firstIndex through lastIndex are drawn, and a value of 0 gives no bar; 30
        // min at 0.0001 px per ms gives a bar 180 px tall.
        for (int i = this.firstIndex; i <= this.lastIndex; i++) {
            long minutes = data.values.valueAt(i);
            float y = clipBottom - (this.pixelScale * minutes);
            if (y != clipBottom) {
                long time = (Long) this.timestamps.get(i);
                float x = this.chart.timeToX(time);
                if (cursorTime == time) {
                    DeviceUtils.addRoundRect(this.highlightPath, x, y, clipBottom, radius);
                } else {
                    DeviceUtils.addRoundRect(this.normalPath, x, y, clipBottom, radius);
                }
            }
        }

        if (!this.normalPath.isEmpty()) {
            canvas.drawPath(this.normalPath, this.barPaint);
            this.normalPath.rewind();
        }
        if (!this.highlightPath.isEmpty()) {
            canvas.drawPath(this.highlightPath, this.highlightPaint);
            this.highlightPath.rewind();
        }

        // The todayMillis line is drawn only when it is positive and no higher than the axis top,
        // so it stays within the scaled range.
        long todayMinutes = data.todayMillis;
        if (todayMinutes > 0 && todayMinutes <= this.stepMillis) {
            float yLine = clipBottom - (this.pixelScale * todayMinutes);
            canvas.drawLine(clipLeft, yLine, clipRight, yLine, this.limitPaint);
        }

        canvas.restoreToCount(saveCount);
    }

    /**
     * Largest visible value rounded with roundToStep; with no data or only zeros the result is the
     * 1 h minimum.
     */
    public long computeTargetSpan() {
        DailyUsageInfo data = this.dataSource;
        if (data == null) {
            return roundToStep(0);
        }
        long max = 0;
        for (int i = firstIndex; i <= lastIndex; i++) {
            long val = data.values.valueAt(i);
            if (max < val) {
                max = val;
            }
        }
        return roundToStep(max);
    }

    @Override
    public void drawSecondaryGrid(Canvas canvas) {
        if (this.gridSpacing == 0) {
            return;
        }

        float startX = this.chart.plotLeft;
        float endX = this.chart.getChartWidth();
        float startY = this.chart.plotTop;
        float lastY = this.chart.getChartHeight() - 0.0f;

        Paint paint = this.chart.gridPaint;
        // Full-width grid lines at the same spacing as the ticks in drawGridLines.
        for (float y = lastY - this.gridSpacing; y >= startY; y -= this.gridSpacing) {
            canvas.drawLine(startX, y, endX, y, paint);
        }
    }

    @Override
    public void getPaddingRect(Rect out) {
        Rect bounds = this.bounds;
        // Pads only vertically, by the measured label text extent; left and right stay 0.
        out.set(0, bounds.top, 0, bounds.bottom);
    }

    @Override
    public void onDataRangeChanged(long startTime, long endTime) {
        // Once the visible range moves, the scale follows the new maximum at once unless a rescale
        // is pending.
        super.onDataRangeChanged(startTime, endTime);
        if (!this.scrolling) {
            updateScale(computeTargetSpan());
        }
    }

    @Override
    public void drawLabels(Canvas canvas) {
        if (this.gridSpacing == 0) {
            return;
        }

        Paint paint = this.chart.axisTextPaint;
        float halfHeight = this.bounds.height() / 2.0f;
        float startX = this.chart.plotLeft;
        float textX = startX + this.chart.labelSpacing + this.chart.labelGap;
        float startY = this.chart.plotTop;
        float lastY = this.chart.getChartHeight() - 0.0f;
        float vertOffset = -(DeviceUtils2.dpToPx(2.0f) + paint.descent());

        // Labels count up one major step per line from the bottom: with a 15 min step they read
        // 15, 30, 45 min and so on. The 0.1 px margin leaves a line lying exactly on plotTop
        // unlabelled, though drawGridLines still ticks it.
        long labelMinutes = this.majorStepMillis;
        float topBound = startY + 0.1f;

        for (float y = lastY - this.gridSpacing; y > topBound; y -= this.gridSpacing) {
            String label = DateSizeUtils.formatDurationText(this.context, labelMinutes, 1, 2);
            canvas.drawText(label, textX, y + halfHeight + vertOffset, paint);
            labelMinutes += this.majorStepMillis;
        }
    }

    @Override
    public int getLabelCount() {
        if (this.gridSpacing == 0) {
            return 0;
        }
        // Example: 420 px of content with 60 px spacing gives 7 labels.
        return (int) (this.chart.getContentHeight() / this.gridSpacing);
    }
}
