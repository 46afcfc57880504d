/*
 * Renders a day-by-hour usage heatmap on a time chart. Each column is one timestamp taken from the
 * view's entries, and each of its 24 rows is one hour whose value in the view's dataSet becomes a
 * soft dark dot. onReset must run before draw, because it sets the row height and allocates the
 * cached layer that draw paints into. measureSample fills textBounds, which getVerticalBounds and
 * the hour labels both rely on. draw paints the dots into the layer, composites it clipped to the
 * plot, then writes hour labels, while drawOverlay adds horizontal guide lines.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.comm.MiniUsageHeatmapView;

import java.util.Calendar;
import kotlin.ranges.IntProgression;

public final class UsageHeatmapRenderer extends ChartRenderer {
    /**
     * Offscreen layer sized in dp by onReset; onDataChanged calls clear on it whenever the data
     * changes.
     */
    public final LayerCache layerCache = new LayerCache();
    /**
     * Shared by every dot in draw. Its shader is replaced for each dot, and ADD blending makes
     * overlapping dots in the layer sum their alpha.
     */
    public final Paint cellPaint;
    public final MiniUsageHeatmapView heatmapView;
    /**
     * Pixel height of one row: the plot height divided by 26. Dots for hours 0 to 23 sit from 25
     * down to 2 rows above the plot bottom.
     */
    public float cellHeight;
    /**
     * Six rows; only tested against zero, where it suppresses both grid lines and labels.
     */
    public float gridSpacing;
    public float textSize;

    /**
     * Copies every entry as a long timestamp in view order, so timestamps index i matches entry i;
     * count is the entry count.
     */
    public UsageHeatmapRenderer(MiniUsageHeatmapView view, Context ctx) {
        super(ctx, 8);
        heatmapView = view;
        count = view.entries.size();

        for (Object obj : view.entries) {
            long timestamp = ((Number) obj).longValue();
            timestamps.add(timestamp);
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        paint.setColor(Color.BLACK);
        cellPaint = paint;
    }

    @Override
    public final void onAttach() {}

    @Override
    public final void onDetach() {}

    @Override
    public final boolean isSimple() {
        return false;
    }

    @Override
    public final void getVerticalBounds(Rect out) {
        out.set(0, textBounds.top, 0, textBounds.bottom);
    }

    @Override
    public final int getLabelWidth() {
        return 4;
    }

    @Override
    public final void onDataChanged() {
        layerCache.clear();
    }

    @Override
    public final void onReset() {
        // Example: a plot 520 px tall gives 20 px rows. A zero or negative result is forced to 1
        // so rows never collapse onto one line.
        cellHeight = chart.getPlotHeight() / 26.0f;
        if (cellHeight <= 0.0f) {
            cellHeight = 1.0f;
        }

        gridSpacing = cellHeight * 6.0f;

        // The layer is sized in dp: the full plot width and 26 rows, rounded to whole pixels
        // before conversion, so 20 px rows give a 520 px tall layer.
        int dp = DisplayUtils2.pxToDpInt(chart.getPlotWidth());
        int dp2 = DisplayUtils2.pxToDpInt((cellHeight * 26.0f) + 0.5f);

        layerCache.allocate(dp, dp2);
    }

    @Override
    public final void measureSample() {
        // The sample string has both an ascender and a descender, so textBounds spans the full
        // glyph height used for label spacing and vertical bounds.
        textSize = chart.scale.halfHourWidth();
        Paint paint = chart.labelPaint;
        String text = "pb";
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    public final void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
    }

    @Override
    public final void drawOverlay(Canvas c) {
        // Nothing is drawn until there are timestamps and onReset has set a nonzero spacing.
        if (count != 0 && gridSpacing != 0.0f) {
            float startX = chart.leftMargin;
            float endX = chart.getInnerWidth();

            float bottomY = chart.getBottomY();

            // Grid index i lies i rows above this line, which matches dot hour 24 - i, so index 12
            // lands on the noon row.
            float firstHourY = bottomY - cellHeight;

            Paint paint = chart.gridPaint;

            int start = 0;
            int end = 24;
            int step = 12;
            // Solid lines step by 12 from index 0, and the loop ends only when i equals the index
            // that lastStep returns.
            int lastIdx = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
            if (lastIdx >= 0) {
                int i = 0;
                do {
                    float y = firstHourY - (i * cellHeight);
                    c.drawLine(startX, y, endX, y, paint);
                    if (i != lastIdx) {
                        i += step;
                    } else {
                        break;
                    }
                } while (true);
            }

            // The half-day lines in between are drawn fainter
            int originalAlpha = paint.getAlpha();
            // With an alpha of 255 this gives 76.5 + 0.5, truncated to 77.
            paint.setAlpha((int) ((((float) originalAlpha) * 0.3f) + 0.5f));

            int startMid = 6;
            int endMid = 18;
            int stepMid = 12;
            // Same stepping, starting at index 6, for the rows six hours away from the solid
            // lines.
            int lastIdxMid = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(startMid, endMid, stepMid);
            if (startMid <= lastIdxMid) {
                int hour = startMid;
                do {
                    float y = firstHourY - (hour * cellHeight);
                    c.drawLine(startX, y, endX, y, paint);
                    if (hour == lastIdxMid) {
                        break;
                    }
                    hour += stepMid;
                } while (true);
            }

            // gridPaint belongs to the chart, so its alpha is put back for other drawing.
            paint.setAlpha(originalAlpha);
        }
    }

    @Override
    public final void draw(Canvas c) {
        if (count == 0) {
            return;
        }

        // With no per-hour values there is nothing to plot, so both the layer and the labels are
        // skipped.
        if (heatmapView.dataSet.size2() == 0) {
            return;
        }

        LayerCache cache = layerCache;
        // The layer exists only after onReset has allocated it; until then nothing is drawn, not
        // even labels.
        if (cache.layer == null) {
            return;
        }

        float clipLeft = chart.leftMargin;
        float clipRight = chart.getInnerWidth();
        float clipBottom = chart.getBottomY();
        // The clip spans the layer's height converted back to pixels and is extended upward by the
        // chart's extraTop.
        float clipTop = clipBottom - DisplayUtils2.dpToPx(cache.bounds.height());

        int saveCount = c.save();
        c.clipRect(clipLeft, clipTop - chart.extraTop, clipRight, clipBottom);

        float firstBinY = clipBottom - cellHeight;

        // One soft dot per hour of each visible day, drawn into the cached layer
        Canvas layerCanvas = cache.beginLayer(clipLeft, clipTop, clipRight, clipBottom, 0.0f);
        if (layerCanvas != null) {
            // The radius is the smaller of 1.5 rows and the label text size, but never below 8 px.
            // Rows of 20 px with 24 px text give 24; rows of 4 px give 8.
            float dotRadius = Math.max(8.0f, Math.min(cellHeight * 1.5f, textSize));
            // The layer canvas works in dp, so every coordinate drawn into it is converted first.
            float radiusDp = DisplayUtils2.pxToDp(dotRadius);

            Calendar cal = DateUtil.getCalendarInstance();
            int actualStart = startIndex;
            int actualEnd = endIndex;

            // Only the visible range from startIndex to endIndex is painted, with both ends
            // included.
            if (actualStart <= actualEnd) {
                int idx = actualStart;
                do {
                    long timeMillis = (Long) timestamps.get(idx);
                    float xDp = DisplayUtils2.pxToDp(chart.timeToX(timeMillis));

                    // Only HOUR_OF_DAY is changed below, so each lookup key keeps the timestamp's
                    // date, minutes, seconds and milliseconds.
                    cal.setTimeInMillis(timeMillis);

                    for (int hour = 0; hour < 24; hour++) {
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        long hourMillis = cal.getTimeInMillis();

                        Long val = (Long) heatmapView.dataSet.get(hourMillis);
                        // Hours with no stored value count as zero, which the threshold below then
                        // skips.
                        if (val == null) val = 0L;
                        // Values are scaled by the view's range and capped at 1; with a range of
                        // 10, a value of 4 gives 0.4.
                        float ratio = (float) val / heatmapView.range;
                        if (ratio > 1.0f) {
                            ratio = 1.0f;
                        }

                        // A ratio under 5/255 would give a centre alpha below 5, so it is not
                        // drawn.
                        if (ratio >= (5.0f / 255.0f)) {
                            // Hour 0 is the top row, and hour 23 is the lowest, two rows above the
                            // plot bottom.
                            float yDp = DisplayUtils2.pxToDp(firstBinY - ((24 - hour) * cellHeight));

                            // A ratio of 0.4 gives alpha 102 at the centre, fading to transparent
                            // at the radius.
                            int alpha = (int) (ratio * 255.0f);
                            RadialGradient gradient = new RadialGradient(xDp, yDp, radiusDp,
                                    Color.argb(alpha, 0, 0, 0),
                                    Color.argb(0, 0, 0, 0),
                                    Shader.TileMode.CLAMP);
                            cellPaint.setShader(gradient);
                            layerCanvas.drawCircle(xDp, yDp, radiusDp, cellPaint);
                        }
                    }

                    if (idx == actualEnd) {
                        break;
                    }
                    idx++;
                } while (true);
            }
        }

        // endLayer runs even when beginLayer returned no canvas. The clip is restored before the
        // labels are drawn, so they are not cut by it.
        cache.endLayer(c);
        c.restoreToCount(saveCount);

        drawLabels(c);
    }

    private void drawLabels(Canvas c) {
        if (count != 0 && gridSpacing != 0.0f) {
            Paint paint = chart.labelPaint;
            paint.setTextAlign(Paint.Align.LEFT);

            int textHeight = textBounds.height();
            float labelX = chart.leftMargin;
            float textBaselineBase = chart.getBottomY() - cellHeight;
            float textLift = (24 * cellHeight) - textHeight;
            float textPadding = DisplayUtils2.dpToPx(2.0f);
            // The first baseline is the hour-0 dot row, lowered by the text height plus 2 dp. Each
            // later label moves down one row per hour, so every label sits just under its row.
            float startY = (textBaselineBase - textLift) + textPadding;

            Calendar cal = DateUtil.getCalendarInstance();
            // Only the hour changes inside the loop, so each label shows a whole hour.
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            // Labels step every six hours across the 0 to 24 range; an empty progression draws
            // none.
            IntProgression range = MathUtils.withStep(MathUtils.createRange(0, 24), 6);
            int first = range.getFirst();
            int last = range.getLast();
            int step = range.getStep();
            boolean shouldDraw = step > 0 && first <= last || step < 0 && last <= first;
            if (!shouldDraw) {
                return;
            }

            int hour = first;
            do {
                cal.set(Calendar.HOUR_OF_DAY, hour);
                long millis = cal.getTimeInMillis();

                String dateTime = DateUtils.formatDateTime(context, millis,
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);

                float triggerY = startY + (hour * cellHeight);
                c.drawText(dateTime, labelX, triggerY, paint);

                if (hour == last) {
                    break;
                }
                hour += step;
            } while (true);
        }
    }

    @Override
    public final void drawPercentLabels(Canvas c) {
    }

    @Override
    public final boolean appendLabel(long a, StringBuilder buf) {
        return false;
    }
}
