/*
 * Draws a small multi-series line chart of per-category usage over a shared list of timestamps,
 * either as percentages or as durations in milliseconds. The constructor copies the view's
 * timestamps and builds the paints and reusable paths. onReset must run once the plot height is
 * known, because it sets the vertical scale (unitHeight, gridline spacing and label step).
 * drawOverlay and draw depend on that scale, and it stays zero until onReset runs. draw clips to
 * the plot, paints unselected categories thin and faded, paints the selected ones on top, then
 * writes axis labels up the left edge.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Renders the per-category usage lines of a {@link MiniCategoryUsageChartView}.
 */
public final class MiniCategoryChartRenderer extends ChartRenderer {
    public final MiniCategoryUsageChartView chartView;

    public MiniCategoryChartRenderer(MiniCategoryUsageChartView view, Context context, char marker) {
        super(context, 0);

        chartView = view;
        colorPalette = new ChartColorPalette(context);

        verticalUnitCount = 1;

        // Extract timestamps from MiniCategoryUsageChartView items.
        for (Object ts : chartView.items) {
            // Each item is read as a Number timestamp. drawSeries reads usageSeries by the same
            // position, so the two lists must line up index for index.
            timestamps.add(((Number) ts).longValue());
        }
        count = chartView.items.size();

        // Unselected series use the 2dp stroke and selected ones the 3dp stroke; draw switches
        // linePaint between them on each pass.
        lineStrokeWidth = DisplayUtils2.dpToPx(TINY_DOT_RADIUS_DP);
        bucketStrokeWidth = DisplayUtils2.dpToPx(LINE_OUTER_RADIUS_DP);
        linePointDotRadius = DisplayUtils2.dpToPx(2f);
        linePointRingRadius = DisplayUtils2.dpToPx(5f);
        linePointFillRadius = DisplayUtils2.dpToPx(1f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(bucketStrokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        // These copies are taken after the stroke setup, so the fill and point paints keep the 3dp
        // width and the round join.
        lineFillPaint = new Paint(linePaint);
        lineFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePointFillPaint = new Paint(lineFillPaint);
        linePointFillPaint.setColor(ColorMath.themeColor(context));

        linePath = new Path();
        lineFillPath = new Path();
        linePointRingPath = new Path();
    }

    /**
     * Grid step in milliseconds for the given duration.
     */
    public static long durationStep(long duration) {
        // From six hours up, the step is one hour per full six hours: 14h gives 14/6 = 2, so 2h.
        // Shorter spans use fixed steps of 30, 15, 10 or 5 minutes.
        if (duration >= 21600000L) {
            return duration / 21600000L * 3600000L;
        }
        if (duration >= 10800000L) {
            return 1800000L;
        }
        if (duration >= 5400000L) {
            return 900000L;
        }
        if (duration >= 3600000L) {
            return 600000L;
        }
        return 300000L;
    }

    @Override
    public boolean isSimple() {
        return false;
    }

    @Override
    public void measureSample() {
        // Measuring "pb" makes textBounds cover both ascender and descender. draw uses its height
        // as the label offset, and getVerticalBounds reports its top and bottom.
        chart.labelPaint.getTextBounds("pb", 0, 2, textBounds);
    }

    @Override
    public boolean appendLabel(long timestamp, StringBuilder sb) {
        return false; // labels drawn in draw()
    }

    @Override
    public int getLabelWidth() {
        // Returns 1 until onReset has set a spacing, and the gridline count after that.
        return verticalUnitLength == 0 ? 1 : verticalUnitCount;
    }

    @Override
    public void onReset() {
        switch (mode) {
            case MODE_PERCENT: {
                // The plot height minus 2dp of padding is the pixel span given to maxValue, which
                // is 100 in this mode.
                float chartHeight = chart.getPlotHeight() - DisplayUtils2.dpToPx(LINE_TOTAL_PADDING_DP);
                unitHeight = chartHeight / maxValue;

                verticalUnitCount = 1;
                int[] targetCounts = {10, 5, 4, 2, 1};
                // Picks the densest count, trying 10 first, whose spacing is at least defaultSize
                // pixels; if none fits, one line stays. With 180px and defaultSize 40, 10 gives
                // 18px and 5 gives 36px, so 4 (45px) is chosen.
                for (int lineCount : targetCounts) {
                    if (chartHeight / lineCount >= MiniCategoryUsageChartView.defaultSize) {
                        verticalUnitCount = lineCount;
                        break;
                    }
                }

                verticalUnitLength = chartHeight / verticalUnitCount;
                // This is integer division, so 4 lines give labels of 25, 50, 75 and 100.
                verticalLabelValue = maxValue / verticalUnitCount;
                break;
            }
            default: {
                // Round the longest total up to a whole step, at least 30 minutes.
                long longest = 1800000L;
                // In this mode dropReference holds the view, which the byte-mode constructor sets.
                // Each series total is read as a Number of milliseconds.
                for (Object series : ((MiniCategoryUsageChartView) dropReference).usageSeries) {
                    long total = ((CounterTable) series).getTotal();
                    if (longest < total) {
                        longest = total;
                    }
                }
                long step = durationStep(longest);
                // Rounds up to a multiple of the step. 2h10m (7,800,000) gets the 15-minute step
                // and becomes 2h15m (8,100,000).
                long rounded = (longest + step - 1L) / step * step;
                maxValue = rounded >= 1800000L ? rounded : 1800000L;

                float chartHeight = chart.getPlotHeight() - DisplayUtils2.dpToPx(LINE_TOTAL_PADDING_DP);
                unitHeight = chartHeight / maxValue;

                // Smallest multiple of the step whose grid spacing is wide enough.
                long labelStep = durationStep(maxValue);
                long labelValue = 0L;
                float labelSpan;
                // Adds one step at a time, at least once, until a gridline gap reaches defaultSize
                // pixels. If 15 minutes spans 20px and defaultSize is 40, the label step becomes
                // 30 minutes.
                do {
                    labelValue += labelStep;
                    labelSpan = labelValue;
                } while (unitHeight > 0 && unitHeight * labelSpan < MiniCategoryUsageChartView.defaultSize);
                verticalLabelValue = labelValue;
                verticalUnitLength = unitHeight * labelSpan;
                // The division truncates; the gridline and label loops stop at the top edge on
                // their own.
                verticalUnitCount = (int) (chartHeight / verticalUnitLength);
                break;
            }
        }
    }

    @Override
    public void onDataChanged() {
        // No-op.
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        // Zero spacing means onReset has not run yet, and it also keeps the loop below from
        // running forever.
        if (verticalUnitLength == 0) return;
        if (count == 0) return;

        // Draw horizontal gridlines.
        float left = chart.leftMargin;
        float right = chart.getInnerWidth();
        float top = chart.topMargin;
        float bottom = chart.getBottomY();

        float y = bottom - verticalUnitLength;
        Paint paint = chart.gridPaint;

        // Lines start one step above the bottom, so the baseline itself gets no gridline.
        while (y >= top) {
            canvas.drawLine(left, y, right, y, paint);
            y -= verticalUnitLength;
        }
    }

    @Override
    public void drawPercentLabels(Canvas canvas) {
        // No-op.
    }

    /**
     * Draws the line of one category and, when highlighted, its point markers.
     */
    public void drawSeries(Canvas canvas, float bottom, long selectedMs, ArrayList usageSeries, int legendIndex, boolean isVisible) {
        // Highlighted series are opaque, the others faded.
        int hue = colorPalette.getColor(legendIndex);
        // Faded series keep 30% alpha.
        int itemColor = ColorMath.withAlpha(hue, isVisible ? 1.0F : 0.3F);

        float lastX = Float.NaN; // Store selected point X for drawing dot over paths.
        float lastY = Float.NaN; // Store selected point Y for drawing dot over paths.
        boolean first = true;
        int idx = 0;
        
        // These paths are shared fields. Each one is rewound after it is drawn, so the next call
        // starts with empty paths.
        Path activePath = linePath;
        Path ringPath = linePointRingPath;
        Path fillPath = lineFillPath;
        
        for (Object entry : timestamps) {
            Long t = (Long) entry;
            float x = chart.timeToX(t);
            float value;

            switch (mode) {
                case MODE_PERCENT:
                    CounterTable item = (CounterTable) usageSeries.get(idx);
                    // The ratio becomes whole percent points by truncation: 0.456 gives 45.
                    value = (long) (item.getRatio(legendIndex) * 100.0f);
                    break;
                default:
                    CounterTable dItem = (CounterTable) usageSeries.get(idx);
                    value = dItem.getCount(legendIndex);
                    break;
            }

            // Zero or negative values sit on the baseline.
            float scaledY = value > 0 ? bottom - (value * unitHeight) : bottom;

            // Only visible series get rings and dots; faded series are a bare line.
            if (isVisible) {
                ringPath.addCircle(x, scaledY, linePointRingRadius, Path.Direction.CCW);
                fillPath.addCircle(x, scaledY, linePointDotRadius, Path.Direction.CCW);
            }

            if (first) {
                first = false;
                activePath.moveTo(x, scaledY);
            } else {
                activePath.lineTo(x, scaledY);
            }

            // Remember coordinates of highlighted point.
            if (selectedMs == t && selectedMs != 0) {
                lastX = x;
                lastY = scaledY;
            }

            idx++;
        }

        int restore = -1;
        // Clipping out the rings leaves a gap in the line around each point. The saved count lets
        // the clip be undone right after the line is drawn.
        if (!ringPath.isEmpty()) {
            restore = canvas.save();
            UiCompat.clipOutPathCompat2(canvas, ringPath);
            ringPath.rewind();
        }

        if (!activePath.isEmpty()) {
            linePaint.setColor(itemColor);
            canvas.drawPath(activePath, linePaint);
            activePath.rewind();
        }

        if (restore != -1) {
            canvas.restoreToCount(restore);
        }

        // Dots are drawn after the clip is restored, so their own rings do not cut them.
        if (!fillPath.isEmpty()) {
            lineFillPaint.setColor(itemColor);
            canvas.drawPath(fillPath, lineFillPaint);
            fillPath.rewind();
        }

        // Draw line point selection.
        if ((!Float.isNaN(lastX) && !Float.isNaN(lastY))) {
            // A 1dp dot in the theme color marks the selected point on top of its 2dp series dot.
            canvas.drawCircle(lastX, lastY, linePointFillRadius, linePointFillPaint);
        }
    }

    @Override
    public void onAttach() {
        // No-op.
    }

    @Override
    public void onDetach() {
        // No-op.
    }

    @Override
    public void draw(Canvas canvas) {
        if (verticalUnitLength == 0) return;
        if (count == 0) return;

        // Draw the line chart.
        ArrayList usageSeries = chartView.usageSeries;
        if (usageSeries.isEmpty()) return;

        float left = chart.leftMargin;
        float right = chart.getInnerWidth();
        float top = chart.topMargin;
        float bottom = chart.getBottomY();

        // Clip drawing to the plot area.
        int restore = canvas.save();
        // The clip reaches extraTop above the plot so that points and rings at the top are not cut
        // off.
        canvas.clipRect(left - 0, top - chart.extraTop,
                right + 0, bottom + 0);

        // The start of today serves as the selected time, so only the point at exactly that
        // timestamp is marked.
        long today = DateUtil.startOfDay(System.currentTimeMillis());
        ArrayList sortedCategories = chartView.sortedKeys;
        androidx.collection.IntSet keyBits = chartView.keyBits;

        // 1. Draw the other categories first, faded.
        linePaint.setStrokeWidth(lineStrokeWidth);
        // Faded categories are drawn first so the selected ones paint over them.
        drawDisableSeries(canvas, keyBits.elements, keyBits.metadata, bottom, today, usageSeries, sortedCategories);

        // 2. Draw the selected categories on top.
        linePaint.setStrokeWidth(bucketStrokeWidth);
        for (Object cate : sortedCategories) {
            drawSeries(canvas, bottom, today, usageSeries, ((Number) cate).intValue(), true);
        }

        canvas.restoreToCount(restore);

        // Left-align the axis labels.
        Paint textPaint = chart.labelPaint;
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Draw left axis labels.
        int textOffset = textBounds.height();

        float labelX = chart.leftMargin;
        float labelY = chart.getBottomY() - verticalUnitLength;
        long labelV = verticalLabelValue;
        // Moves labels down by the same 2dp padding that was taken off the plot height in onReset.
        labelY += DisplayUtils2.dpToPx(LINE_TOTAL_PADDING_DP);
        while (labelY > top) {
            String formatted;
            switch (mode) {
                case MODE_PERCENT:
                    // In percent mode dropReference is the Locale that the byte-mode constructor
                    // picked.
                    formatted = String.format((Locale) dropReference, "%d%%", labelV);
                    break;
                default:
                    formatted = DateUtil.formatElapsedSpan(context, labelV, 1, 2);
                    break;
            }
            canvas.drawText(formatted, labelX, labelY + textOffset, textPaint);
            labelY -= verticalUnitLength;
            labelV += verticalLabelValue;
        }
    }

    @Override
    public void getVerticalBounds(Rect bounds) {
        // Only the vertical extent of the sample text is reported; left and right are zero.
        bounds.set(0, textBounds.top, 0, textBounds.bottom);
    }

    // ===== Customized configuration parameters =====
    private static final float TINY_DOT_RADIUS_DP = 2.0f;
    private static final float LINE_OUTER_RADIUS_DP = 3.0f;
    private static final float LINE_TOTAL_PADDING_DP = 2.0f;
    /**
     * 0 means percent and 1 means duration. mode picks both the scale in onReset and the label
     * format in draw.
     */
    private static final byte MODE_PERCENT = 0;
    private static final byte MODE_DURATION = 1;

    public byte mode;

    public final Path linePath;
    public final Path linePointRingPath;
    public final Path lineFillPath;
    public final float lineStrokeWidth;
    public final float bucketStrokeWidth;
    public final float linePointDotRadius;
    public final float linePointRingRadius;
    public final float linePointFillRadius;
    public final Paint linePaint;
    public final Paint lineFillPaint;
    public final Paint linePointFillPaint;

    public final ChartColorPalette colorPalette;
    /**
     * Pixels per unit of value: per percent point, or per millisecond.
     */
    public float unitHeight;
    public int verticalUnitCount;
    public float verticalUnitLength;
    /**
     * Value step between neighbouring gridlines, in percent points or in milliseconds.
     */
    public long verticalLabelValue;
    public long maxValue;
    /**
     * Holds the chart view in duration mode and a Locale otherwise; onReset and draw cast it
     * according to mode.
     */
    public Object dropReference;

    /**
     * mode is set after the chained constructor returns, so it is still 0 while that constructor
     * runs. Only this constructor sets dropReference, and in percent mode it also sets maxValue to
     * 100.
     */
    public MiniCategoryChartRenderer(MiniCategoryUsageChartView view, Context context, byte my_mode) {
        this(view, context, '\0');

        mode = my_mode;

        switch (mode) {
            case MODE_DURATION:
                dropReference = view;
                break;
            default:
                dropReference = LocaleHelper.getCurrentLocale();
                maxValue = 100; // 100%
                break;
        }
    }

    private void drawDisableSeries(Canvas canvas, int[] data, long[] pos, float bottom, long today, ArrayList usageSeries, ArrayList sortedCategories) {
        // The metadata array holds one word more than the number of groups, so the last real group
        // is at length minus 2. An array shorter than two words leaves nothing to scan.
        int lastGroup = pos.length - 2;
        if (lastGroup < 0) {
            return;
        }
        for (int group = 0; ; group++) {
            long mask = pos[group];
            // Skip groups without any full slot.
            if ((~mask << 7 & mask & 0x8080808080808080L) != 0x8080808080808080L) {
                // Gives 8 for every group before the last and 7 for the last. While group minus
                // lastGroup is negative, its complement has a clear sign bit, so 0 is subtracted;
                // at zero, 1 is subtracted.
                int slots = 8 - (~(group - lastGroup) >>> 31);
                for (int r = 0; r < slots; r++) {
                    // A full slot has its high bit clear.
                    if ((mask & 0xffL) < 128L) {
                        // The element index is group times 8 plus the slot: group 2, slot 3 is
                        // element 19.
                        int category = data[(group << 3) + r];
                        // Selected categories are skipped here because draw paints them
                        // afterwards.
                        if (!sortedCategories.contains(category)) {
                            drawSeries(canvas, bottom, today, usageSeries, category, false);
                        }
                    }
                    // Shifts the next slot's byte into the low position.
                    mask >>= 8;
                }

                // A short slot count means the last group has just been scanned.
                if (slots != 8) {
                    break;
                }
            }

            if (group == lastGroup) {
                break;
            }
        }
    }
}
