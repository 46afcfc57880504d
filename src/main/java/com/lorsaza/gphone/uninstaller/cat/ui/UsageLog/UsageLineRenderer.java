/*
 * Draws a percentage line chart on top of a shared chart: horizontal grid lines, percent labels,
 * axis ticks and one polyline per series key, with the selected series drawn thicker, full-alpha
 * and dotted. onLayoutChanged must run first, because it sets gridSpacing, pxPerPercent and
 * labelStep from the plot height and text bounds; until then gridSpacing is 0 and every grid,
 * label and tick method returns early. drawForeground draws each unselected series before the
 * selected one, so the selected one ends up on top. The Path and Paint fields are reused for every
 * series and rewound after drawing.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.List;
import java.util.Locale;

import unnamed.AppLocale;
import unnamed.ChartColors;
import unnamed.DateTimeUtil;
import unnamed.DensityUtil;
import unnamed.NotificationHelper;
import unnamed.Pair2;
import unnamed.SystemResources;
import unnamed.UsageBucketCache;

/**
 * Line chart layer drawing usage percentages per series on a percentage axis,
 * with the selected series highlighted and the cursor point marked.
 */
public final class UsageLineRenderer extends ChartLayer {
    /**
     * Percent added per grid line, for example 10 when there are 10 intervals and 20 when there
     * are 5.
     */
    public int labelStep;
    /**
     * Pixels per one percent of usage: the usable plot height divided by 100.
     */
    public float pxPerPercent;
    /**
     * Pixels between grid lines; 0 until onLayoutChanged has run.
     */
    public float gridSpacing;
    /**
     * Alpha for series that are not highlighted; stays NaN if the resource can't be read.
     */
    public final float dimAlpha;

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Polyline for the current series, built in drawSeries and rewound once drawn.
     */
    public final Path linePath = new Path();
    public final Path circlePath = new Path();
    /**
     * Circles of outerRadius around each highlighted point, used only as a clip so the line leaves
     * a gap around each dot.
     */
    public final Path hollowPath = new Path();

    public final float lineStrokeWidth;

    public final float strokeWidth;

    public final float circleRadius;

    public final float outerRadius;

    public final float centerRadius;

    public final Paint fillPaint;
    public final Paint dotPaint;

    public UsageLineRenderer(Context context, UsageBucketCache series, PercentageDataSource source) {
        super(context, series, source);
        Context layerContext = this.context;
        Resources resources = SystemResources.resources;
        float alpha = Float.NaN;
        try {
            alpha = ResourcesCompat.getFloat(layerContext.getResources(), R.dimen.bar_dim_alpha);
        } catch (Exception e) {
            // keeps NaN when the dimension can't be read
        }
        dimAlpha = alpha;

        lineStrokeWidth = DensityUtil.dp(2);
        strokeWidth = DensityUtil.dp(3);
        circleRadius = DensityUtil.dp(2);
        outerRadius = DensityUtil.dp(5);
        centerRadius = DensityUtil.dp(1);

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        // Copies the stroke settings so the filled dots share the stroke width that was set up
        // above.
        fillPaint = new Paint(strokePaint);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        dotPaint = new Paint(fillPaint);
        dotPaint.setColor(ChartColors.getBarHighlightColor(context));
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        // Without layout there is no spacing, and the loop below would never end with a step of 0.
        if (gridSpacing == 0F) return;
        float left = chart.leftPadding;
        float right = chart.getContentRight();
        float top = chart.topPadding;
        // Starts one step above the plot bottom, so no grid line is drawn on the baseline.
        float bottom = chart.getPlotBottom() - gridSpacing;
        Paint paint = chart.gridPaint;
        while (bottom >= top) {
            canvas.drawLine(left, bottom, right, bottom, paint);
            bottom -= gridSpacing;
        }
    }

    @Override
    public final void updateTextBounds() {
        // "pb" has both an ascender and a descender, so the bounds span the full text height used
        // for label placement and the layout check.
        chart.axisTextPaint.getTextBounds("pb", 0, 2, bounds);
    }

    @Override
    public final void drawAxisLabel(Canvas canvas) {
        if (gridSpacing == 0F) return;

        Paint paint = chart.axisTextPaint;
        float textCenterOffset = bounds.height() / 2F;
        float labelX = chart.leftPadding + chart.tickLength + chart.labelGap;
        float top = chart.topPadding;
        float y = chart.getPlotBottom() - gridSpacing;
        float descent = paint.descent();
        // Lifts the text by its descent plus 2dp, so each label sits just above its grid line
        // instead of across it.
        float baselineFromCenter = -(DensityUtil.dp(2) + descent);
        // The first line above the baseline is labelled labelStep, and each line above adds
        // labelStep, so 10 intervals give 10%, 20%, up to 100% at the top line.
        int percent = labelStep;
        Locale locale = AppLocale.getAppLocale();
        while (y > top) {
            canvas.drawText(String.format(locale, "%d%%", percent),
                labelX, y + textCenterOffset + baselineFromCenter, paint);
            percent += labelStep;
            y -= gridSpacing;
        }
    }

    @Override
    public final void drawContent(Canvas canvas,
                               float startX, float top, float endX, float baselineY) {
        if (gridSpacing == 0F) return;
        float halfStroke = chart.strokeWidth / 2;
        Paint paint = chart.axisPaint;
        float tickLen = chart.tickLength;
        for (float y = baselineY - gridSpacing; y >= top; y -= gridSpacing) {
            // Shifts each tick up by half the chart stroke width so it lines up with the drawn
            // grid line.
            float adjY = y - halfStroke;
            canvas.drawLine(startX, adjY, startX + tickLen, adjY, paint);
        }
    }

    @Override
    public final void drawForeground(Canvas canvas) {
        if (pointCount == 0) return;
        UsageBucketCache cache = series;
        int bucketCount;
        // The bucket count is read under the same lock that drawSeries takes on the buckets.
        synchronized (cache.buckets) {
            bucketCount = cache.buckets.size;
        }
        if (bucketCount == 0) return;
        float leftPadding = chart.leftPadding;
        float right = chart.getContentRight();
        float top = chart.topPadding;
        float baselineY = chart.getPlotBottom();
        int saveCount = canvas.save();
        // The clip reaches past the plot by the chart's extra margins, so dots on the edges are
        // not cut off.
        canvas.clipRect(leftPadding - chart.extraLeft, top - chart.extraTop,
                        right + chart.extraRight, chart.extraBottom + baselineY);
        long cursorTime = chart.cursorTime;
        // A cursor time of 0 means there is no cursor; otherwise it is mapped to its bucket key so
        // drawSeries can match it exactly.
        long cursorPeriodTime = (cursorTime != 0L) ? cache.periodBucket(cursorTime) : 0L;
        List<Integer> keys = source.getKeys();
        int selectedIndex = source.getSelectedIndex();
        // strokePaint is shared, so its width is set before each group: thin for the other series,
        // thick for the selected one.
        strokePaint.setStrokeWidth(lineStrokeWidth);
        for (int index : keys) {
            if (index != selectedIndex) {
                drawSeries(canvas, baselineY, cursorPeriodTime, index, false);
            }
        }
        if (keys.contains(selectedIndex)) {
            strokePaint.setStrokeWidth(strokeWidth);
            drawSeries(canvas, baselineY, cursorPeriodTime, selectedIndex, true);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void measureLabel(Rect target) {
        // Only the vertical extent of the label text is reported; the width is 0.
        target.set(0, bounds.top, 0, bounds.bottom);
    }

    @Override
    public final void onTouchDown() {
    }

    @Override
    public final void onTouchUp() {
    }

    @Override
    public final boolean appendValue(long bucketKey, StringBuilder sb) {
        return false;
    }

    @Override
    public final void onLayoutChanged() {
        // For example, a plot height of 408px with dp(8) equal to 8px gives h = 400, gridSpacing
        // 40, pxPerPercent 4 and labelStep 10; if the text is 30px tall, 40 <= 45, so it falls
        // back to 5 intervals of 80px and labelStep 20.
        float h = Math.max(0F, chart.getPlotHeight() - DensityUtil.dp(8));
        int plotIntervals = 10;
        gridSpacing = h / plotIntervals;
        if (gridSpacing <= bounds.height() * 1.5F) {
            plotIntervals = 5;
            gridSpacing = h / plotIntervals;
        }
        pxPerPercent = h / 100;
        labelStep = 100 / plotIntervals;
    }

    @Override
    public final int getOrder() {
        // Returns how many grid intervals fit into the plot height, for example 408 / 40 = 10, or
        // 10 before layout.
        return gridSpacing == 0F ? 10 : (int) (chart.getPlotHeight() / gridSpacing);
    }

    /**
     * Draws one series as connected line segments. The highlighted series uses
     * full alpha and gets a dot at each point.
     */
    public final void drawSeries(Canvas canvas, float baselineY,
                            long cursorPeriodTime, int itemIndex, boolean highlighted) {
        // The series color keeps full alpha when highlighted and takes dimAlpha otherwise.
        int color = ChartColors.withAlpha(source.getColor(itemIndex), highlighted ? 1F : dimAlpha);
        Pair2 range = series.getTimeRange();
        // Clamps the visible window to the series' own time range when one exists.
        long start = Math.max(startTime, range != null ? ((Number) range.first).longValue() : startTime);
        long end = Math.min(endTime, range != null ? ((Number) range.second).longValue() : endTime);
        long t;
        // Aligns the first key to the bucket grid: type 1 by week, type 2 by month, any other type
        // by day.
        switch (series.type) {
            case 1:
                t = DateTimeUtil.startOfWeek(start);
                break;
            case 2:
                t = DateTimeUtil.monthBoundary(start, true);
                break;
            default:
                t = DateTimeUtil.startOfDay(start);
                break;
        }
        float selectedX = Float.NaN;
        boolean firstPoint = true;
        float selectedY = Float.NaN;
        while (t <= end) {
            float x = chart.timeToX(t);
            UsageBucketCache cache = series;
            float v;
            synchronized (cache.buckets) {
                UsageBucketCache.BucketValues values = (UsageBucketCache.ItemValues) cache.buckets.get(t);
                // A missing bucket and a ratio of 0 or below both put the point on the baseline.
                if (values != null) {
                    v = values.getUsageRatio(itemIndex);
                } else {
                    v = -1F;
                }
            }
            float y;
            if (v > 0F) {
                // For example, a ratio of 0.25 with pxPerPercent 4 gives a point 100px above the
                // baseline.
                y = baselineY - v * 100 * pxPerPercent;
            } else {
                y = baselineY;
            }
            if (highlighted) {
                circlePath.addCircle(x, y, circleRadius, Path.Direction.CCW);
                hollowPath.addCircle(x, y, outerRadius, Path.Direction.CCW);
            }
            if (firstPoint) {
                linePath.moveTo(x, y);
                firstPoint = false;
            } else {
                linePath.lineTo(x, y);
            }
            // Records where the cursor bucket falls on this series, for the center dot drawn after
            // the line.
            if (cursorPeriodTime == t && cursorPeriodTime != 0L) {
                selectedX = x;
                selectedY = y;
            }
            // The loop ends only once periodStart returns a key past end.
            t = series.periodStart(t);
        }
        int layer;
        if (!hollowPath.isEmpty()) {
            layer = canvas.save();
            // Keep the line out of the area around each dot.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationHelper.clipOutPath(canvas, hollowPath);
            } else {
                canvas.clipPath(hollowPath, Region.Op.DIFFERENCE);
            }
            // The clip has already been applied, so the path can be rewound here.
            hollowPath.rewind();
        } else {
            layer = -1;
        }
        if (!linePath.isEmpty()) {
            strokePaint.setColor(color);
            canvas.drawPath(linePath, strokePaint);
            linePath.rewind();
        }
        // Restores the clip before the dots are filled, so only the line has the gaps.
        if (layer != -1) canvas.restoreToCount(layer);
        if (!circlePath.isEmpty()) {
            fillPaint.setColor(color);
            canvas.drawPath(circlePath, fillPaint);
            circlePath.rewind();
        }
        if (!Float.isNaN(selectedX) && !Float.isNaN(selectedY)) {
            // Marks the cursor point with a small dot in the highlight color; this happens for
            // every series that has the cursor bucket, not only the highlighted one.
            canvas.drawCircle(selectedX, selectedY, centerRadius, dotPaint);
        }
    }
}
