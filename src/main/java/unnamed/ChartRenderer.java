/*
 * Base for renderers that draw into a ChartView from a time-sorted list of Long timestamps, of
 * which only the first count entries are read. Subclasses fill timestamps and count; setRange then
 * maps a visible time window onto startIndex and endIndex, and findNearestIndex maps a time back
 * to a sample index. measureSample fills textBounds from the chart's label paint, and both the
 * vertical bounds and the percent labels depend on it. It must therefore run after chart is set
 * and before those are used; the empty hooks exist to be overridden.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;

public abstract class ChartRenderer {

    public ChartView chart;
    public final Context context;
    public int count;
    public int endIndex;
    public final Resources resources;
    public int startIndex;
    public ArrayList timestamps;
    public final Rect textBounds;
    public long viewEnd;
    public long viewStart;

    public abstract void draw(Canvas canvas);

    public ChartRenderer(Context context, int capacity) {
        // Keeping the application context avoids holding on to a shorter-lived context such as an
        // Activity.
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
        this.timestamps = new ArrayList(capacity);
        this.textBounds = new Rect();
        this.count = 0;
        this.endIndex = 0;
        this.startIndex = 0;
        this.viewEnd = 0L;
        this.viewStart = 0L;
    }

    /** Simple layers label the left axis; special ones (overriding isSpecial) the right axis. */
    public boolean isSimple() {
        return !isSpecial();
    }

    public boolean isSpecial() {
        return false;
    }

    public void getVerticalBounds(Rect yRange) {
        // Only the vertical extent is meaningful here; left and right stay zero.
        yRange.set(0, this.textBounds.top, 0, this.textBounds.bottom);
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onReset() {
    }

    public void onDataChanged() {
    }

    public void measureSample() {
        // textBounds receives the top and bottom of the label text relative to its baseline, so
        // top is usually negative.
        this.chart.labelPaint.getTextBounds("pb", 0, 2, this.textBounds);
    }

    public void drawBar(Canvas canvas, float cx, float barHeight, float halfBar, float barY) {
    }

    public void drawOverlay(Canvas canvas) {
    }

    public boolean appendLabel(long timestamp, StringBuilder sb) {
        return false;
    }

    public int getLabelWidth() {
        return 24;
    }

    public final boolean getTimeBounds(long[] outBounds) {
        // With no samples both bounds become the current time, and false tells the caller there is
        // no data.
        if (this.count <= 0) {
            long now = System.currentTimeMillis();
            outBounds[1] = now;
            outBounds[0] = now;
            return false;
        }
        outBounds[0] = ((Long) this.timestamps.get(0)).longValue();
        outBounds[1] = ((Long) this.timestamps.get(this.count - 1)).longValue();
        return true;
    }

    public void setRange(long start, long end) {
        this.viewStart = start;
        this.viewEnd = end;
        // With no samples only the view times change; startIndex and endIndex keep their old
        // values.
        if (this.count != 0) {
            // startIndex becomes the last sample at or before start, or 0 if every sample is
            // later. Example: timestamps 10, 20, 30, 40 with start 25 give index 1.
            this.startIndex = 0;
            for (int i = this.count - 1; i >= 0; i--) {
                long ts = ((Long) this.timestamps.get(i)).longValue();
                if (ts <= start) {
                    this.startIndex = i;
                    break;
                }
            }
            // endIndex becomes the first sample, from startIndex on, at or after end, or the last
            // sample if none is. With end 35 in the same example it is 3, so the window takes in
            // one sample beyond each edge of the range.
            this.endIndex = this.count - 1;
            for (int i2 = this.startIndex; i2 < this.count; i2++) {
                long ts2 = ((Long) this.timestamps.get(i2)).longValue();
                if (ts2 >= end) {
                    this.endIndex = i2;
                    return;
                }
            }
        }
    }

    // Scans from whichever end of the sorted timestamps is closer to the given time.
    public final int findNearestIndex(long timestamp) {
        // -1 signals that there are no samples; the scans below assume timestamps are ascending.
        if (this.count == 0) {
            return -1;
        }
        long[] bounds = new long[2];
        getTimeBounds(bounds);
        // The midpoint of the first and last times decides which end to scan from, which shortens
        // the walk for times near either end.
        long mid = (bounds[0] + bounds[1]) / 2;
        int i = 0;
        if (timestamp < mid) {
            for (; i < this.count; i++) {
                long ts = ((Long) this.timestamps.get(i)).longValue();
                if (ts == timestamp) {
                    break;
                }
                if (ts > timestamp) {
                    // An exact match returns its own index; otherwise the result is the index
                    // before the first later sample, which is -1 when the time precedes every
                    // sample. Example: samples 10, 20, 30, 40 and time 15 give 0.
                    return i - 1;
                }
            }
            return i;
        }
        int i2;
        // The backward scan stops at the last sample at or before the time: with the same samples,
        // time 35 gives 2, and a time before all samples gives -1.
        for (i2 = this.count - 1; i2 >= 0 && ((Long) this.timestamps.get(i2)).longValue() > timestamp; i2--) {
        }
        return i2;
    }

    public void drawPercentLabels(Canvas canvas) {
        Paint paint = this.chart.labelPaint;
        // Pixels per percent: a plot height of 200 gives 2.
        float plotHeight = this.chart.getPlotHeight() / 100.0f;
        float bottomY = this.chart.getBottomY();
        float halfTextHeight = this.textBounds.height() / 2.0f;
        float offset = -(paint.descent() + DisplayUtils2.dpToPx(2.0f));
        float xPos = this.chart.unit + this.chart.getPaddingLeft() + this.chart.spacing;
        StringBuilder sb = new StringBuilder(8);
        // Draws 10%, 30%, 50%, 70% and 90%. With 2 pixels per percent, the 50% label sits 100
        // pixels above bottomY, shifted down by half the text height and lifted by the paint's
        // descent plus 2 dp.
        for (int pct = 10; pct < 100; pct += 20) {
            sb.append(pct);
            sb.append('%');
            canvas.drawText(sb.toString(), xPos, bottomY - (pct * plotHeight) + halfTextHeight + offset, paint);
            // Clearing the buffer lets every label reuse it.
            sb.setLength(0);
        }
    }
}
