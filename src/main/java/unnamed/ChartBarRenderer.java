/*
 * Draws a bar chart of per-day durations in milliseconds from an AverageStats series. It draws one
 * bar per day, a highlighted bar for the day under the chart's cursor, a horizontal average line,
 * and time-labelled grid ticks. The constructor builds a timestamps list parallel to series.items,
 * so index i means the same day in both. measureSample fills textBounds and maxBarValue;
 * updateScale turns the largest visible value into unitMillis, pixelsPerUnit and the grid step,
 * which every draw method reads. onAttach sets isZooming, which stops range changes from
 * rescaling; onDetach then either clears it or starts a ChartAnimator toward the new maximum.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.List;

public final class ChartBarRenderer extends ChartRenderer {

    /**
     * Scratch paths for normal bars and for the cursor-day bar. draw fills them and rewinds them
     * after each frame, so they are reused rather than reallocated.
     */
    public final Path barPath;
    public final long animDurationMillis;
    public final Paint barPaint;
    public final Path barStepPath;
    public final AverageStats series;
    public final Paint barStepPaint;
    public long gridIntervalMillis;
    public float gridSpacing;
    /**
     * Copied from chart.scale.maxValue in measureSample; draw uses 65% of it as the bar width.
     */
    public float maxBarValue;
    /**
     * Set by onAttach and cleared by onDetach when no rescale is needed. While it is true,
     * setRange and onReset leave the scale unchanged.
     */
    public boolean isZooming;
    /**
     * Top of the vertical scale in milliseconds, from half an hour to one day; also the highest
     * average that draw will show.
     */
    public long unitMillis;
    public final Paint linePaint;
    /**
     * Vertical pixels per millisecond of value: a value v is drawn at the bottom y minus
     * pixelsPerUnit times v.
     */
    public float pixelsPerUnit;

    public ChartBarRenderer(Context context, AverageStats series) {
        super(context, 0);
        this.series = series;
        // Each timestamp is cut to the start of its day, keeping the list the same length and
        // order as series.items.
        for (ChartPoint item : (List<ChartPoint>) series.items) {
            timestamps.add(DateUtil.startOfDay(item.timestamp));
        }
        count = timestamps.size();
        Paint barStepPaint = new Paint();
        barStepPaint.setColor(ColorMath.getBarColor(context));
        barStepPaint.setStyle(Paint.Style.FILL);
        this.barStepPaint = barStepPaint;
        Paint barPaint = new Paint();
        ColorStateList colorStateList = BackgroundWorker.getColorStateList(context, R.color.line_end_cap_2);
        // If the color resource cannot be resolved, the bars get color 0, which is fully
        // transparent.
        barPaint.setColor(colorStateList != null ? colorStateList.getDefaultColor() : 0);
        barPaint.setStyle(Paint.Style.FILL);
        this.barPaint = barPaint;
        Paint linePaint = new Paint();
        linePaint.setColor(ColorMath.getLineColor(context));
        linePaint.setStrokeWidth(DisplayUtils2.dpToPx(2.0f));
        linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint = linePaint;
        barPath = new Path();
        barStepPath = new Path();
        animDurationMillis = res.getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public final boolean isSimple() {
        return false;
    }

    @Override
    public final void getVerticalBounds(Rect rect) {
        rect.set(0, textBounds.top, 0, textBounds.bottom);
    }

    @Override
    public final boolean appendLabel(long timestamp, StringBuilder out) {
        // Always returns true. A day with a value gets its formatted duration with every space
        // turned into a line break; any other position gets the empty-label string.
        ChartPoint item = findItemAt(timestamp);
        if (item != null) {
            out.append(DateUtil.formatElapsedSpan(context, item.value, 1, 2).replace(' ', '\n'));
            return true;
        } else {
            out.append(context.getString(R.string.view_storage_label_empty));
            return true;
        }
    }

    @Override
    public final void setRange(long start, long end) {
        super.setRange(start, end);
        // Skipped while zooming, so the scale stays fixed until onDetach.
        if (!isZooming) {
            updateScale(maxValue());
        }
    }

    public final long maxValue() {
        if (count == 0) {
            return 0;
        }
        long max = 0;
        List<ChartPoint> items = series.items;
        // Scans only the visible range, inclusive at both ends, and skips -1 entries, which mark
        // days with no value. If every visible entry is -1, the result is 0.
        for (int i = startIndex; i <= endIndex; i++) {
            ChartPoint item = items.get(i);
            if (item.value != -1) {
                max = Math.max(max, item.value);
            }
        }

        return max;
    }

    @Override
    public final int getLabelWidth() {
        // Guards the division: a float divided by 0 gives Infinity, which the int cast would turn
        // into Integer.MAX_VALUE.
        if (gridSpacing == 0.0f) {
            return 0;
        }
        return (int) (chart.getPlotHeight() / gridSpacing);
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final void onReset() {
        if (!isZooming) {
            updateScale(maxValue());
        }
    }

    /**
     * Example: a maximum of 100 minutes (6,000,000 ms) rounds up to a 2-hour unit (7,200,000 ms).
     * Anything under 30 minutes, including 0, gives 30 minutes, and anything over a day is capped
     * at one day.
     */
    public final void updateScale(long maxValue) {
        // the scale spans half an hour up to one day, rounded up to half hours
        long roundedUnit;
        if (maxValue <= 86400000L) {
            if (maxValue < 1800000L) {
                roundedUnit = 1800000L;
            } else {
               roundedUnit = LongCompare.roundUpTo(maxValue, 1800000L);
            }
        } else {
            roundedUnit = 86400000L;
        }
        this.unitMillis = roundedUnit;
        this.pixelsPerUnit = this.chart.getPlotHeight() / roundedUnit;
        // grid lines are at least three text heights apart, in steps of ten minutes or whole hours
        long intervalMillis = (long) ((this.textBounds.height() * 3) / this.pixelsPerUnit);
        long gridIntervalMillis = LongCompare.roundUpTo(intervalMillis, 600000L);
        if (gridIntervalMillis > 1800000L && gridIntervalMillis < 3600000L) {
            gridIntervalMillis = 3600000L;
        } else {
            if (gridIntervalMillis > 3600000L) {
                gridIntervalMillis = LongCompare.roundUpTo(gridIntervalMillis, 3600000L);
            }
        }
        this.gridIntervalMillis = gridIntervalMillis;
        this.gridSpacing = this.pixelsPerUnit * gridIntervalMillis;
    }

    @Override
    public final void measureSample() {
        ChartView chart = this.chart;
        this.maxBarValue = chart.scale.maxValue;
        // "pb" has both an ascender and a descender, so textBounds spans the full glyph height.
        // updateScale and the label code depend on that height.
        chart.labelPaint.getTextBounds("pb", 0, 2, this.textBounds);
    }

    @Override
    public final void drawBar(Canvas canvas, float x, float x2, float centerX, float y) {
        // Nothing is drawn before a scale exists, because gridSpacing stays 0 until updateScale
        // runs.
        if (this.count == 0 || this.gridSpacing == 0.0f) {
            return;
        }

        ChartView chart = this.chart;
        float strokeWidth = chart.strokeWidth;
        float halfStroke = strokeWidth / 2.0f;
        Paint linePaint = chart.tickPaint;
        float boundMaxX = chart.unit;

        // Ticks start one grid step above y and climb while at or below x2. Each is chart.unit
        // long and ends at centerX; shifting by half the stroke width places the line's thickness
        // above its nominal position.
        for (float lineY = y - this.gridSpacing; lineY >= x2; lineY -= this.gridSpacing) {
            canvas.drawLine(centerX - boundMaxX, lineY - halfStroke, centerX, lineY - halfStroke, linePaint);
        }

        ChartView chart2 = this.chart;
        long cursor = chart2.cursor;
        long startOfDay = 0;
        if (cursor != 0) {
            startOfDay = DateUtil.startOfDayRoundedUp(cursor);
        }
        // The cursor's day gets a tick twice as long, at its value and in the axis paint. A day
        // with value 0, with no value, or with no record gets no tick.
        if (startOfDay != 0) {
            ChartPoint item = this.findItemAt(startOfDay);
            if (item != null) {
                float markerY = y - (this.pixelsPerUnit * item.value);
                if (markerY != y) {
                    canvas.drawLine(centerX - (boundMaxX * 2.0f), markerY - halfStroke, centerX, markerY - halfStroke, this.chart.axisPaint);
                }
            }
        }

    }

    @Override
    public final void drawOverlay(Canvas canvas) {

    }

    @Override
    public final boolean isSpecial() {
        return true;
    }

    @Override
    public final void drawPercentLabels(Canvas canvas) {
        if (count == 0 || gridSpacing == 0.0f) {
            return;
        }

        ChartView chart = this.chart;
        Paint paint = chart.labelPaint;
        // Adding half the text height to each baseline centres the label on its grid line.
        float halfHeight = textBounds.height() / 2.0f;
        float boundMinX = (chart.getInnerWidth() - this.chart.unit) - chart.spacing;
        ChartView chart2 = this.chart;
        float topMargin = chart2.topMargin;
        float bottomY = chart2.getBottomY();
        long labelValue = this.gridIntervalMillis;

        // Labels climb from one grid step above the bottom, reading gridIntervalMillis, then twice
        // that, and so on. The 0.1 px tolerance drops a label that would land at the top margin.
        for (float labelY = bottomY - this.gridSpacing; labelY > topMargin + 0.1f; labelY -= this.gridSpacing) {
            canvas.drawText(DateUtil.formatElapsedSpan(context, labelValue, 1, 2), boundMinX, labelY + halfHeight, paint);
            labelValue += this.gridIntervalMillis;
        }

    }

    /**
     * With a single recorded day, that day's item is used for any timestamp. Otherwise the day
     * must match exactly, and a day inside the recorded range with no record gives null. An item
     * whose value is -1 also gives null.
     */
    public final ChartPoint findItemAt(long timestamp) {
        int size = timestamps.size();
        int matchedIndex = -1;

        if (size == 0) {
            return null;
        }

        if (size == 1) {
            matchedIndex = 0;
        } else {
            long startOfDay = DateUtil.startOfDayRoundedUp(timestamp);
            int idx = 0;
            for (Object entry : timestamps) {
                Long ts = (Long) entry;
                if (ts != null && startOfDay == ts.longValue()) {
                    matchedIndex = idx;
                    break;
                }

                ++idx;
            }
            if (matchedIndex < 0) {
                // outside the recorded days, clamp to the first or last one
                if (startOfDay < ((Number) CollectionUtils.first(timestamps)).longValue()) {
                    matchedIndex = 0;
                } else if (startOfDay > ((Number) CollectionUtils.last(timestamps)).longValue()) {
                    matchedIndex = timestamps.size() - 1;
                }
            }
        }

        if (matchedIndex < 0) {
            return null;
        } else {
            ChartPoint item = (ChartPoint) series.items.get(matchedIndex);
            if (item.value != -1) {
                return item;
            }

            return null;
        }
    }

    @Override
    public final void onAttach() {
        isZooming = true;
    }

    @Override
    public final void onDetach() {
        // The scale is animated only when the current unit differs from the visible maximum; in
        // that case isZooming is not cleared here.
        long current = unitMillis;
        long target = maxValue();
        if (target != current) {
            CoroutineLauncher.launch(FontResolver.getScope(chart), t41.鷯, 0,
                    new ChartAnimator(current, target, this, chart, null), 2);
        } else {
            isZooming = false;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (count == 0 || gridSpacing == 0f) {
            return;
        }

        ChartView chart = this.chart;
        float boundMinX = chart.leftMargin;
        float boundMaxX = chart.getInnerWidth();
        float topMargin = chart.topMargin;
        float halfUnit = this.chart.getBottomY();
        int layerId = canvas.save();
        // The clip keeps bars and the average line inside the plot area; restoreToCount at the end
        // removes it.
        canvas.clipRect(boundMinX, topMargin, boundMaxX, halfUnit);
        long cursor = this.chart.cursor;
        long startOfDay = 0;
        if (cursor != 0) {
            startOfDay = DateUtil.startOfDayRoundedUp(cursor);
        }

        float barWidth = maxBarValue * 0.65f;
        List<ChartPoint> items = series.items;
        Path barPath = this.barPath;
        Path barStepPath = this.barStepPath;
        for (int i = startIndex; i <= endIndex; i++) {

            // Values are capped at one day. Math.min leaves -1 unchanged, so the no-value check
            // below still works.
            long value = Math.min(86400000L, items.get(i).value);
            if (value != -1) {
                float bottomY = halfUnit - this.pixelsPerUnit * value;
                // Zero-height bars are skipped. The cursor day's bar goes into barStepPath so it
                // is filled with barStepPaint; all other bars use barPaint.
                if (bottomY != halfUnit) {
                    Long timestamp = (Long) this.timestamps.get(i);
                    float timeToX = this.chart.timeToX(timestamp);
                    if (startOfDay == timestamp.longValue()) {
                        BarPathUtils.addBar(barStepPath, timeToX, bottomY, halfUnit, barWidth);
                    } else {
                        BarPathUtils.addBar(barPath, timeToX, bottomY, halfUnit, barWidth);
                    }
                }
            }
        }

        // Each path is filled with a single call, then rewound so the next frame starts empty.
        if (!barPath.isEmpty()) {
            canvas.drawPath(barPath, barPaint);
            barPath.rewind();
        }

        if (!barStepPath.isEmpty()) {
            canvas.drawPath(barStepPath, barStepPaint);
            barStepPath.rewind();
        }

        long average = series.average;
        // The average line is drawn only when the average is positive and no higher than the top
        // of the scale.
        if (average > 0 && average <= unitMillis) {
            float linePosition = halfUnit - this.pixelsPerUnit * average;
            canvas.drawLine(boundMinX, linePosition, boundMaxX, linePosition, linePaint);
        }

        canvas.restoreToCount(layerId);
    }
}
