/*
 * Chart renderer that plots usage durations per day, week or month for each enabled time-mode
 * config, with time along x and duration along y. setVisibleSpan keeps visibleSpan,
 * pixelsPerMilli, tickInterval and tickSpacing consistent, and every tick, grid and label pass
 * walks upward from the bottom in tickSpacing steps. isFrozen, set by onAttach, stops setRange and
 * onReset from rescaling, and onDetach either clears it or starts an animation toward the new
 * span. draw clips to the plot, finds the hovered bucket, and calls drawUsageBars for the selected
 * config as bars and for the others as lines with dots.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class UsageTimelineChart extends ChartRenderer {

    /**
     * Floor for the y-axis span, so a chart with little or no usage still shows 30 minutes.
     */
    private static final long MIN_VISIBLE_SPAN_MS = 30 * 60 * 1000;

    public final LoadResult dataSource;
    public final AtomicHolder fragmentHolder;
    /**
     * Read from a dimension resource and passed as the alpha argument for series colours. It stays
     * NaN when the lookup throws.
     */
    public final float labelTextSize;
    public final Paint linePaint;
    public final Paint gridPaint;
    public final Paint fillPaint;
    /**
     * These paths are fields shared by every drawUsageBars call and are rewound after each call
     * paints them.
     */
    public final Path linePath;
    public final Path circlePath;
    public final Path dimPath;
    public final Path highlightPath;
    public final float circleRadius;
    public final int animDuration;
    public final Calendar calendar;
    public final Paint circlePaint;

    public float labelHeight;
    /**
     * Vertical pixels per millisecond of duration. setVisibleSpan sets it together with
     * tickInterval and tickSpacing.
     */
    public float pixelsPerMilli;
    public long tickInterval;
    public float tickSpacing;
    public long visibleSpan;
    /**
     * While true, setRange and onReset keep the current scale.
     */
    public boolean isFrozen;

    public UsageTimelineChart(Context context, LoadResult dataSource, AtomicHolder fragmentHolder) {
        super(context, 0);
        this.dataSource = dataSource;
        this.fragmentHolder = fragmentHolder;
        // Copies the source's timestamps as longs into the inherited list and records their count.
        for (Number timestamp : (List<? extends Number>) dataSource.getTimestamps()) {
            timestamps.add(timestamp.longValue());
        }
        count = timestamps.size();
        float textSize = Float.NaN;
        // A missing or invalid resource leaves the size as NaN instead of failing construction.
        try {
            textSize = this.context.getResources().getDimension(2131165271);
        } catch (Exception ignore) {
        }
        labelTextSize = textSize;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint();
        fillPaint = new Paint();
        linePath = new Path();
        circlePath = new Path();
        dimPath = new Path();
        highlightPath = new Path();
        circleRadius = DeviceUtils2.dpToPx(3f);
        animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
        calendar = DateUtil.getCalendar();

        linePaint.setStrokeWidth(DeviceUtils2.dpToPx(3f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        // Copied after the stroke setup so the dots share the line's width and round join, but are
        // filled.
        circlePaint = new Paint(linePaint);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // the chart grid colour of the theme (as ChartView's grid)
        gridPaint.setColor(context.getColor(ThemeUtils.isDarkTheme(context) ? com.lorsaza.gphone.uninstaller.R.color.dark_chart_grid : com.lorsaza.gphone.uninstaller.R.color.light_chart_grid));
        gridPaint.setStrokeWidth(DeviceUtils2.dpToPx(2f));
        gridPaint.setStyle(Paint.Style.STROKE);

        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Spans of six hours or more get one hour per full six-hour block: for example, 14 h gives 14
     * / 6 = 2, so 2 h ticks. Shorter spans step down through 30, 15 and 10 minutes, and a span
     * under an hour uses 5-minute ticks.
     */
    public static long pickTickInterval(long spanMs) {
        if (spanMs >= 6 * 3_600_000) {
            return (spanMs / (6 * 3_600_000)) * 3_600_000;
        }
        return spanMs >= 3 * 3_600_000 ? 30 * 60_000 :
                spanMs >= 90 * 60_000 ? 15 * 60_000 :
                        spanMs >= 60 * 60_000 ? 10 * 60_000 : 5 * 60_000;
    }

    /**
     * spanMs must be positive because it divides the plot height; computeVisibleSpan never returns
     * less than 30 minutes.
     */
    public final void setVisibleSpan(long spanMs) {
        visibleSpan = spanMs;
        pixelsPerMilli = chart.getPlotHeight() / (float) visibleSpan;
        tickInterval = pickTickInterval(spanMs);
        // For example, a 600 px plot showing 2 h with 15-minute ticks gives 900,000 × 600 /
        // 7,200,000 = 75 px between ticks.
        tickSpacing = tickInterval * pixelsPerMilli;
    }

    @Override
    public final void getVerticalBounds(Rect outBounds) {
        // Only the vertical extent of the measured label text is reported; the horizontal bounds
        // are zeroed.
        outBounds.set(0, textBounds.top, 0, textBounds.bottom);
    }

    @Override
    public final boolean appendLabel(long time, StringBuilder sb) {
        return false;
    }

    @Override
    public final void setRange(long start, long end) {
        // The base range update always happens, but the span is recomputed only when not frozen.
        super.setRange(start, end);
        if (!isFrozen) {
            setVisibleSpan(computeVisibleSpan());
        }
    }

    /**
     * Takes the largest duration among the visible timestamps (startIndex to endIndex inclusive),
     * rounds it up to a multiple of its own tick interval, and applies the 30-minute floor. For
     * example, a 100 min maximum picks 15-minute ticks and rounds up to 105 min.
     */
    public final long computeVisibleSpan() {
        long maxDuration = 0;
        if (timestamps != null && !timestamps.isEmpty()) {
            int end = endIndex;
            for (int i = startIndex; i <= end; ++i) {
                Long timestamp = (Long) timestamps.get(i);
                DayUsageEntry entry = dataSource.find(timestamp);
                // Timestamps without an entry use Long.MIN_VALUE, so they never raise the maximum
                // above 0.
                long duration = Long.MIN_VALUE;
                if (entry != null) {
                    duration = ((Number) entry.getValue().value).longValue();
                }
                maxDuration = Math.max(maxDuration, duration);
            }
            long interval = pickTickInterval(maxDuration);
            maxDuration = (maxDuration + interval - 1) / interval * interval;
            return Math.max(maxDuration, MIN_VISIBLE_SPAN_MS);
        } else {
            // With no timestamps, the 5-minute interval rounds 0 down to 0, so the 30-minute floor
            // is returned.
            long interval = pickTickInterval(0);
            maxDuration = (interval - 1) / interval * interval;
            return Math.max(maxDuration, MIN_VISIBLE_SPAN_MS);
        }
    }

    @Override
    public final int getLabelWidth() {
        // Number of ticks that fit the plot height, for example 600 / 75 = 8. Returns 10 before
        // any span has set tickSpacing.
        return tickSpacing == 0 ? 10 : (int) (chart.getPlotHeight() / tickSpacing);
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void onReset() {
        if (!isFrozen) {
            setVisibleSpan(computeVisibleSpan());
        }
    }

    @Override
    public final void measureSample() {
        // "pb" has both an ascender and a descender, so textBounds covers the full glyph height
        // used when centring labels.
        labelHeight = chart.scale.scale;
        chart.labelPaint.getTextBounds("pb", 0, 2, textBounds);
    }

    @Override
    public final void drawBar(Canvas canvas, float left, float startValue, float right, float endValue) {
        // tickSpacing is 0 until setVisibleSpan runs, and stepping by 0 would never end the loop.
        if (tickSpacing == 0) {
            return;
        }
        ChartView chart = this.chart;
        float halfWidth = chart.strokeWidth / 2;
        Paint paint = chart.linePaint;
        float width = chart.unit;

        float y = endValue - tickSpacing;
        while (y >= startValue) {
            canvas.drawLine(left, y - halfWidth, left + width, y - halfWidth, paint);
            y -= tickSpacing;
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        if (tickSpacing == 0) {
            return;
        }
        float left = chart.leftMargin;
        float right = chart.getInnerWidth();
        float top = chart.topMargin;
        float bottom = chart.getBottomY();
        Paint paint = chart.gridPaint;

        // Full-width grid lines at each tick height above the bottom edge, up to the top margin.
        float y = bottom - tickSpacing;
        while (y >= top) {
            canvas.drawLine(left, y, right, y, paint);
            y -= tickSpacing;
        }
    }

    @Override
    public final void drawPercentLabels(Canvas canvas) {
        if (tickSpacing == 0) {
            return;
        }
        Paint paint = chart.labelPaint;
        float boundsCenterY = textBounds.height() / 2f;
        float left = chart.leftMargin + chart.unit + chart.spacing;
        float top = chart.topMargin;
        float bottom = chart.getBottomY();
        // The label baseline is the tick y plus half the text height, minus the descent and 2 dp.
        float baseVerticalOffset = -(paint.descent() + DeviceUtils2.dpToPx(2f));
        long elapsed = tickInterval;

        float currentY = bottom - tickSpacing;
        // The first label reads one tickInterval at the first tick above the bottom and grows by
        // tickInterval per step. The 0.1 px margin keeps a label off a tick lying exactly on the
        // top edge.
        while (currentY > top + 0.1f) {
            String label = DateUtil.formatElapsedSpan(context, elapsed, 1, 2);
            canvas.drawText(label, left, currentY + boundsCenterY + baseVerticalOffset, paint);
            elapsed += tickInterval;
            currentY -= tickSpacing;
        }
    }

    /**
     * Adds one item's buckets to the shared paths and paints them. With isHovered, buckets become
     * rounded bars, and the one starting at hoveredBarStart is highlighted. Otherwise the buckets
     * form a polyline with a dot at each bucket.
     */
    public final void drawUsageBars(Canvas canvas, float baseline, long hoveredBarStart, long itemId, boolean isHovered) {
        int seriesColor = ((UsageTimeLineChartFrg) fragmentHolder.value).getViewModel().colorAt(itemId);
        int barColor = ColorMath.withAlpha(seriesColor, labelTextSize);
        float strokeWidth = labelHeight * 0.65f;

        Pair3 bounds = dataSource.getBounds();
        // The walk covers only the overlap of the visible range with the source's bounds; with no
        // bounds, the visible range is used.
        long start = Math.max(viewStart, bounds != null ? ((Number) bounds.first).longValue() : viewStart);
        long end = Math.min(viewEnd, bounds != null ? ((Number) bounds.second).longValue() : viewEnd);

        TimeModeConfig event = WeekdayMapper.find(itemId);
        boolean isFirstSegment = true;
        // The first bucket is aligned to the start of a week, month or day according to
        // dataSource.mode.
        long interval = switch (dataSource.mode) {
            case 1 -> DateUtil.startOfWeek(start);
            case 2 -> DateUtil.monthBoundary(start, true);
            default -> DateUtil.startOfDay(start);
        };

        while (interval <= end) {
            segment:
            {
                // A zero bucket time or an item with no config draws nothing and breaks the line.
                if (interval != 0 && event != null) {
                    // In daily mode, days without the mode's hours (an empty weekday list) are skipped and break the line
                    if (dataSource.mode == 0) {
                        calendar.setTimeInMillis(interval);
                        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives a 0-based weekday
                        // index.
                        if (event.isListEmpty(calendar.get(Calendar.DAY_OF_WEEK) - 1)) {
                            isFirstSegment = true;
                            break segment;
                        }
                    }
                    float x = chart.timeToX(interval);
                    long duration;
                    // dayEntries is read under its own lock. An absent bucket or item gives -1,
                    // which draws at the baseline.
                    synchronized (dataSource.dayEntries) {
                        DayUsageEntry entry = dataSource.dayEntries.get(interval);
                        duration = -1L;
                        if (entry != null) {
                            duration = ((LongValueMap) entry.value).getOrDefault(itemId, -1L);
                        }
                    }
                    // Durations grow upward from the baseline; for example, 1 h at 0.0001 px per
                    // ms sits 360 px above it.
                    float y = duration > 0 ? baseline - (pixelsPerMilli * duration) : baseline;

                    if (isHovered) {
                        // hoveredBarStart 0 means no hover, so it never highlights a bucket.
                        if (hoveredBarStart == interval && hoveredBarStart != 0) {
                            DeviceUtils.addRoundRect(highlightPath, x, y, baseline, strokeWidth);
                        } else {
                            DeviceUtils.addRoundRect(dimPath, x, y, baseline, strokeWidth);
                        }
                    } else {
                        if (isFirstSegment) {
                            linePath.moveTo(x, y);
                            isFirstSegment = false;
                        } else {
                            linePath.lineTo(x, y);
                        }
                        circlePath.addCircle(x, y, circleRadius, Path.Direction.CCW);
                    }
                } else {
                    isFirstSegment = true;
                }
            }

            // Steps to the next bucket: seven days after its week start, one millisecond past
            // monthBoundary(interval, false), or the next day.
            interval = switch (dataSource.mode) {
                case 1 -> DateUtil.addDays(7, DateUtil.startOfWeek(interval));
                case 2 -> DateUtil.monthBoundary(interval, false) + 1;
                default -> DateUtil.addDays(1, interval);
            };
        }

        // The paths are rewound after painting because the next item's call reuses them and would
        // otherwise repaint this item's geometry in its own colour.
        if (!dimPath.isEmpty()) {
            fillPaint.setColor(barColor);
            canvas.drawPath(dimPath, fillPaint);
            dimPath.rewind();
        }
        if (!highlightPath.isEmpty()) {
            // The hovered bar keeps the series hue at full alpha, while the other bars use
            // barColor.
            fillPaint.setColor(ColorMath.withAlpha(barColor, 1f));
            canvas.drawPath(highlightPath, fillPaint);
            highlightPath.rewind();
        }
        if (!linePath.isEmpty()) {
            linePaint.setColor(barColor);
            canvas.drawPath(linePath, linePaint);
            linePath.rewind();
        }
        if (!circlePath.isEmpty()) {
            circlePaint.setColor(barColor);
            canvas.drawPath(circlePath, circlePaint);
            circlePath.rewind();
        }
    }

    @Override
    public final void onAttach() {
        // Freezes the scale so setRange and onReset leave the axis as is until onDetach runs.
        isFrozen = true;
    }

    @Override
    public final void onDetach() {
        // When the span changes, it is animated in whole seconds, which keeps the values in int
        // range, over the medium animation time. In that case this method returns without clearing
        // isFrozen.
        long oldSpan = visibleSpan;
        long newSpan = computeVisibleSpan();
        if (newSpan != oldSpan) {
            ValueAnimator animator = ValueAnimator.ofInt((int) (oldSpan / 1000), (int) (newSpan / 1000));
            animator.setDuration(animDuration);
            animator.addUpdateListener(new CircleUpdateListener(this, (byte) 9));

            animator.addListener(new AnimatorDispatchListener(this, (byte) 18));
            animator.start();
            return;
        }
        isFrozen = false;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn without timestamps or without any day entries; the entry count is read
        // under the entries' lock.
        if (count == 0) {
            return;
        }
        int entryCount;
        synchronized (dataSource.dayEntries) {
            entryCount = dataSource.dayEntries.size;
        }
        if (entryCount == 0) {
            return;
        }
        float left = chart.leftMargin;
        float right = chart.getInnerWidth();
        float top = chart.topMargin;
        float bottom = chart.getBottomY();
        // Clips to the plot, extended upward by extraTop, and restores to savedCount at the end so
        // the clip does not leak to later drawing.
        int savedCount = canvas.save();
        canvas.clipRect(left, top - chart.extraTop, right, bottom);

        long hoverTime = chart.cursorTime;
        long hoveredBarStart = 0;
        // A cursorTime of 0 means no hover and leaves hoveredBarStart at 0. Otherwise the cursor
        // maps to its bucket start. In week mode that is either the week's start or the start of
        // the week 2 days (172,800,000 ms) after the week's end, depending on a clamped week end.
        // In month mode it is the month start, and otherwise the day start rounded up.
        if (hoverTime != 0) {
            switch (dataSource.mode) {
                case 1 -> {
                    long weekStart = DateUtil.startOfWeek(hoverTime);
                    long weekEnd = DateUtil.endOfWeek(hoverTime);
                    hoveredBarStart = DateUtil.startOfDay(hoverTime >= MathUtils.clampLong(weekEnd, weekStart, 2, weekStart) ? DateUtil.startOfWeek(weekEnd + 172_800_000) : weekStart);
                }
                case 2 -> hoveredBarStart = DateUtil.startOfDay(DateUtil.monthStartFor(hoverTime));
                default -> hoveredBarStart = DateUtil.startOfDayRoundedUp(hoverTime);
            }
        }

        // Enabled config ids are copied under the configs lock, so drawing runs without holding
        // it.
        ArrayList<Long> eventIds = new ArrayList<>();
        synchronized (WeekdayMapper.configs) {
            for (Object item : WeekdayMapper.configs) {
                TimeModeConfig event = (TimeModeConfig) item;
                if (event.isEnabled()) {
                    eventIds.add(event.ownerId);
                }
            }
        }

        UsageTimeLineChartFrg fragment = (UsageTimeLineChartFrg) fragmentHolder.value;
        long focusedEventId = fragment.getViewModel().getSelectedDay();
        // The selected item is drawn first, as bars, and only if its config is enabled; the other
        // items follow as lines on top.
        if (eventIds.contains(focusedEventId)) {
            drawUsageBars(canvas, bottom, hoveredBarStart, focusedEventId, true);
        }

        for (long eventId : eventIds) {
            if (eventId != focusedEventId) {
                drawUsageBars(canvas, bottom, hoveredBarStart, eventId, false);
            }
        }

        // A horizontal marker at the selected item's session duration, drawn only when it fits
        // within the visible span.
        if (focusedEventId != 0) {
            long duration = dataSource.sessions.getOrDefault(focusedEventId, -1L);
            if (duration <= visibleSpan) {
                float y = bottom - pixelsPerMilli * duration;
                canvas.drawLine(left, y, right, y, gridPaint);
            }
        }

        canvas.restoreToCount(savedCount);
    }
}
