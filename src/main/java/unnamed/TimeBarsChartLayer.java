package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;
import java.util.ListIterator;

// Time-axis stacked bar chart layer with an average line and an optional limit line.
public final class TimeBarsChartLayer extends ChartRenderer {

    // Paints for stacked-bar segments (dim alpha unless selected); the stroke paint outlines the selected component
    public final Paint mBarFillPaint, mBarStrokePaint;
    // Paint for average usage line
    public final Paint mLinePaint;
    // Paint for the limit line
    public final Paint mGridPaint;

    // Suspends automatic range updates while set
    public boolean mNoTick;

    // Configuration: range, scale, tick spacing and tick height for the time axis
    public long mRange;
    /**
     * Pixels per millisecond of value: content height divided by mRange, so a value equal to
     * mRange fills the whole content height.
     */
    public float mScale;
    /**
     * Tick step in milliseconds, taken from computeTickStep(mRange).
     */
    public long mTickTime;
    /**
     * Tick spacing in pixels (mTickTime * mScale). When zero, the grid, ticks and labels are
     * skipped and getTickCount() returns 0.
     */
    public float mTickDiff;

    /**
     * Duration in milliseconds of the range animation, from the platform medium animation time.
     */
    public final int mMvAniT;

    /**
     * Quota in milliseconds. The limit line is drawn only when it is above 0 and not above mRange.
     */
    public final long mLimit;

    // Width of one bar slot
    public float mLeft;
    /**
     * Alpha for bars other than the cursor's bar. It is NaN when the dimension resource cannot be
     * read.
     */
    public final float mAlpha;

    public TimeBarsChartLayer(Context ctx, UsageAggregator ds, long quotaMs, ModeDispatcher dt) {
        super(ctx, ds, dt);

        mLimit = quotaMs;

        float a;
        try {
            a = ResourcesCompat.getFloat(context.getResources(), R.dimen.bar_dim_alpha);
        } catch (Exception e) {
            // Ignore
            a = Float.NaN;
        }
        mAlpha = a;

        mBarFillPaint = new Paint();
        final Paint baseGridPaint = mGridPaint = new Paint();

        mMvAniT = res.getInteger(android.R.integer.config_mediumAnimTime);

        // Setup paints for stacked-bar rendering
        ColorStateList colors = ContextCompat.getColorStateList(ctx, R.color.bar_dim_fill_selector);
        mBarFillPaint.setColor(colors == null ? 0 : colors.getDefaultColor());
        mBarFillPaint.setStrokeWidth(DeviceUtils2.dpToPx(1.5f));
        mBarFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke paint is copied after the fill paint's color and 1.5dp width are set, so only
        // the style differs.
        Paint strokePaint = mBarStrokePaint = new Paint(mBarFillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Setup limit line paint
        baseGridPaint.setColor(AppUtils2.getErrorColor(ctx));
        baseGridPaint.setStrokeWidth(DeviceUtils2.dpToPx(2f));
        baseGridPaint.setStyle(Paint.Style.STROKE);

        // This copies the limit paint's 2dp width and stroke style, so it must come after those
        // are set. Only the color is changed.
        mLinePaint = new Paint(baseGridPaint);
        mLinePaint.setColor(AppUtils2.getBarAveLineColor(ctx));
    }

    // Pick tick interval for given range: whole hours / half-hourly / 15min / 10min / 5min
    public static long computeTickStep(long rangeMs) {
        long tick;
        if (rangeMs >= 3600_000L * 6) {
            tick = rangeMs / (3600_000L * 6);
            tick *= 3600_000L;
        }
        else if (rangeMs >= 3600_000L * 3) {
            tick = 1800_000;
        }
        else if (rangeMs >= 1800_000 * 3) {
            tick = 900_000;
        }
        else if (rangeMs >= 1800_000 * 2) {
            tick = 600_000;
        }
        else {
            tick = 300_000;
        }
        return tick;
    }

    /**
     * The range must be non-zero because it is the divisor. computeRange() never returns less than
     * 30 min.
     */
    public final void setRange(long range) {
        mRange = range;
        mScale = chart.getContentHeight() / mRange;

        // mScale must be set before this, because mTickDiff is derived from it.
        mTickTime = computeTickStep(range);
        mTickDiff = mTickTime * mScale;
    }

    @Override
    public final boolean appendValueText(long value, StringBuilder sb) {
        return false;
    }

    @Override
    public final void measureLabel() {
        ChartView cv = chart;

        // One time slot. Bars take 65% of it, centered on the band's offset.
        mLeft = cv.mTimeAxis.mUnitWidth;
        Rect tr = mTextRect;
        // Measure label height for vertical centering
        cv.axisTextPaint.getTextBounds("pb", 0, 2, tr);
    }

    @Override
    public final void fillLabelBounds(Rect tlbr) {
        Rect rect = mTextRect;
        // Zero width. Only the vertical extent of the measured text is reported.
        tlbr.set(0, rect.top, 0, rect.bottom);
    }

    @Override
    public final void drawGrid(Canvas cvs, float tlx, float tly, float brx, float bry) {
        float diff = mTickDiff;
        if (diff == 0) {
            return;
        }

        ChartView chart = this.chart;
        // Half the axis stroke width. Ticks are raised by this much.
        float off = chart.mAxisStroke / 2f;
        float uw = chart.mLabelSpacing;
        Paint p = chart.axisPaint;
        // Draw tick marks at interval boundaries (bottom-up)
        for (float y = bry - diff; y >= tly; y -= mTickDiff) {
            cvs.drawLine(tlx, y - off, tlx + uw, y - off, p);
        }
    }

    @Override
    public final void onRangeChanged(long start, long end) {
        super.onRangeChanged(start, end);
        // Update auto-range unless suspended
        if (!mNoTick) {
            setRange(computeRange());
        }
    }

    @Override
    public final void animateRange() {
        long ohl = mRange;
        long range = computeRange();
        // Animate only if range changed
        if (range != ohl) {
            // ValueAnimator.ofInt needs ints, so the range is animated in whole seconds
            // (milliseconds / 1000).
            ValueAnimator va = ValueAnimator.ofInt((int)(ohl / 1000), (int)(range / 1000))
                    .setDuration(mMvAniT);
            va.addUpdateListener(new ValueUpdateListener(4, this));
            va.addListener(new AnimationStateListener(5, this));
            va.start();
        }
        else {
            // No animation runs, so automatic range updates are re-enabled here.
            mNoTick = false;
        }
    }

    @Override
    public final void pauseAutoRange() {
        mNoTick = true;
    }

    @Override
    public final void updateRangeIfAuto() {
        if (!mNoTick) {
            setRange(computeRange());
        }
    }

    @Override
    public final void drawBars(Canvas cvs) {
        IndexedIntSource ds1 = categoryProvider;
        UsageAggregator ds2 = aggregator;
        // Early exit if no data
        if (entryCount == 0) {
            return;
        }
        int count;
        // The count is read while holding the mEntries lock.
        synchronized (ds2.mEntries) {
            count = ds2.mEntries.mCount;
        }
        if (count == 0) {
            return;
        }

        ChartView chart = this.chart;
        float l = chart.mRenderingLeft;
        float r = chart.getRenderingRight();
        float t = chart.mRenderingTop;
        float b = chart.getRenderingBottom();

        // Every return after this point must go through restoreToCount, or the canvas keeps the
        // clip.
        int sc = cvs.save();
        cvs.clipRect(l, t, r, b);

        // Period of the cursor time, its bar is drawn at full alpha
        long endTime = 0;
        // A cursor time of 0 means no cursor. endTime then stays 0 and no bar is drawn at full
        // alpha.
        long cu = chart.mCursorTime;
        if (cu != 0) {
            endTime = ds2.periodStart(cu);
        }

        float win = mLeft;
        float barWidth = win * 0.65f;
        float bucketHalf = barWidth / 2;
        // Compute render order: selected component first (bottom of the stack)
        int selId = ds1.getSelectedId();
        ArrayList<Integer> ids = ds1.getOrderedIds();
        ArrayList<Integer> renderOrder = new ArrayList<>(ids);
        // Removes by value, not by index. If selId is not among the ids, the order is unchanged
        // and no outline is drawn.
        if (renderOrder.remove(Integer.valueOf(selId))) {
            renderOrder.add(0, selId);
        }

        for (int i = firstIndex, lastIndex1 = lastIndex; i <= lastIndex1; i++) {
            Long band = (Long)categoryKeys.get(i);
            CategoryStats cs = ds2.copyEntry(band);
            // Also skips totals so small that they do not move the float coordinate at all.
            if (cs == null || b - cs.getTotalTime() * mScale == b) {
                // Column empty, skip
                continue;
            }

            float tlx = chart.getWeightedOffset(band);
            float start = tlx - bucketHalf;
            float brx = tlx + bucketHalf;
            boolean selectedBar = endTime == band;
            // Find the last component in draw order with a positive time; it gets the rounded top
            Integer topComponent = null;
            ListIterator<Integer> iterator = renderOrder.listIterator(renderOrder.size());
            while (iterator.hasPrevious()) {
                Integer candidate = iterator.previous();
                if (cs.getTimeFor(candidate.intValue()) > 0L) {
                    topComponent = candidate;
                    break;
                }
            }
            // Integer.MIN_VALUE means no segment gets a rounded top.
            int lastComponent = topComponent != null ? topComponent : Integer.MIN_VALUE;

            // Stack the components in draw order, starting at the bottom of the column
            float rowBottom = b;
            for (Integer component : renderOrder) {
                int componentId = component.intValue();
                long contribution = cs.getTimeFor(componentId);
                // A zero contribution falls through but fails the y < rowBottom check, so it draws
                // nothing and leaves rowBottom unchanged.
                if (contribution < 0L) {
                    continue;
                }

                float y = rowBottom - contribution * mScale;
                if (y < rowBottom) {
                    // Component has positive contribution, render segment
                    int color = AppUtils2.withAlpha(ds1.getColor(componentId),
                            selectedBar ? 1.0f : mAlpha);
                    mBarFillPaint.setColor(color);
                    // Fill & optionally stroke segment
                    if (lastComponent == componentId) {
                        // Round topmost segment
                        DeviceUtils.drawRoundRect(cvs, start, y, brx, rowBottom, mBarFillPaint);
                    }
                    else {
                        // Butt segment (internal stack boundary)
                        cvs.drawRect(start, y, brx, rowBottom, mBarFillPaint);
                    }

                    // Outline selected component
                    if (componentId == selId) {
                        // The outline uses an opaque version of the segment color and is drawn
                        // over the fill.
                        mBarStrokePaint.setColor(AppUtils2.withAlpha(color, 1f));
                        if (lastComponent == componentId) {
                            // Round topmost stroke
                            DeviceUtils.drawRoundRect(cvs, start, y, brx, rowBottom, mBarStrokePaint);
                        }
                        else {
                            // Butt outline
                            cvs.drawRect(start, y, brx, rowBottom, mBarStrokePaint);
                        }
                    }

                    // next segment starts on top of this one
                    rowBottom = y;
                }
            }
        }

        // Draw the average line
        long ave = ds2.mAverageTs;
        // Drawn only when the average lies within the current range.
        if (ave <= mRange) {
            float y = b - ave * mScale;
            cvs.drawLine(l, y, r, y, mLinePaint);
        }

        // Draw the limit line
        ave = mLimit;
        if (ave > 0 && ave <= mRange) {
            float y = b - ave * mScale;
            cvs.drawLine(l, y, r, y, mGridPaint);
        }

        cvs.restoreToCount(sc);
    }

    /**
     * Returns the tallest visible column total, rounded up to its tick step, and never less than
     * 30 min. Example: 130 min uses 15 min ticks, giving 135 min. categoryKeys must cover
     * firstIndex..lastIndex.
     */
    public final long computeRange() {
        long max = 0L;
        ArrayList<Long> su = categoryKeys;
        if (su != null && !su.isEmpty()) {
            // Find the tallest visible column
            for (int i = firstIndex, lastIndex1 = lastIndex; i <= lastIndex1; i++) {
                Long band = su.get(i);
                CategoryStats cs = aggregator.copyEntry(band);

                long t;
                if (cs != null) {
                    t = cs.getTotalTime();
                }
                else {
                    t = 0;
                }

                if (max < t) {
                    max = t;
                }
            }

            // Round max up to a tick boundary, at least 30 min
            long tick = computeTickStep(max);
            // Integer rounding up. (max + tick - 1) / tick * tick is the smallest multiple of tick
            // that is >= max.
            return Math.max(3600_000L / 2, (max + tick - 1) / tick * tick);
        }

        // No data yet; use minimum range (30 min)
        long tk = computeTickStep(max);
        // max is 0 here, so tk is 5 min and the rounded value is 0. The result is always 30 min.
        return Math.max(3600_000L / 2, (tk - 1) / tk * tk);
    }

    @Override
    public final int getTickCount() {
        if (mTickDiff == 0) {
            return 0;
        }

        // The number of whole tick spacings that fit in the content height.
        return (int)(chart.getContentHeight() / mTickDiff);
    }

    @Override
    public final void drawHorizontalGrid(Canvas cvs) {
        float td = mTickDiff;
        if (td == 0) {
            return;
        }

        ChartView chart = this.chart;
        float l = chart.mRenderingLeft;
        float r = chart.getRenderingRight();
        float t = chart.mRenderingTop;
        float b = chart.getRenderingBottom();

        Paint p = chart.gridPaint;
        // Draw horizontal grid lines at interval boundaries (bottom-up)
        for (float y = b - td; y >= t; y -= td) {
            cvs.drawLine(l, y, r, y, p);
        }
    }

    @Override
    public final void drawLabels(Canvas cvs) {
        if (mTickDiff == 0) {
            return;
        }

        ChartView chart = this.chart;
        Paint p = chart.axisTextPaint;
        // Half the measured text height, used to center each label on its grid line.
        float hh = mTextRect.height() / 2f;
        float l = chart.mRenderingLeft + chart.mLabelSpacing + chart.mLabelGap;
        float t = chart.mRenderingTop;
        float b = chart.getRenderingBottom();
        // Raises the text above the line by the font descent plus 2dp.
        float off = -(p.descent() + DeviceUtils2.dpToPx(2f));
        // The first label is one step, matching the first grid line at b - diff.
        long value = mTickTime;
        float diff = mTickDiff;
        // The loop uses a strict comparison with this small margin, so a label exactly at the top
        // edge is skipped. Grid lines use >= instead.
        float min = t + 0.1f;
        // Draw tick labels from bottom-most visible interval upward
        for (float y = b - diff; y > min; y -= diff) {
            cvs.drawText(DateSizeUtils.formatDurationText(context, value, 1, 2), l, y + hh + off, p);
            value += mTickTime;
        }
    }
}
