/*
 * Base of the layers of the mini charts (the sleep chart's bars and curve, the usage chart's bars
 * and curve): a ChartRenderer whose subclasses call its state by their own names. itemCount /
 * entryCount / barCount are the sample count (count), timeKeys / times / barValues are the sample
 * times (the same list as timestamps), and firstIndex / lastIndex the visible window (startIndex / endIndex). The count is
 * taken over when the layer is attached and before each range change; the window is copied after
 * each range change. draw runs the subclass's steps in order: computeScale, drawGridLines, onDraw,
 * drawContent, drawCurveAndLabels (each empty unless overridden). mode is the third constructor
 * argument (0 for the sleep layers, 1 for the usage layers).
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;

public abstract class BaseChartDrawable extends ChartRenderer {
    public final int mode;
    public int itemCount;
    public int entryCount;
    public int barCount;
    public final ArrayList timeKeys;
    public final ArrayList times;
    public final ArrayList barValues;
    public int firstIndex;
    public int lastIndex;

    public BaseChartDrawable(Context context, int capacity, int mode) {
        super(context, capacity);
        this.mode = mode;
        this.timeKeys = this.timestamps;
        this.times = this.timestamps;
        this.barValues = this.timestamps;
    }

    /** The sample count under whichever name the subclass set it. */
    public final void syncCount() {
        int n = Math.max(Math.max(count, barCount), Math.max(itemCount, entryCount));
        count = Math.min(n, timestamps.size());
        itemCount = count;
        entryCount = count;
        barCount = count;
    }

    /** On joining the chart (ChartView.addLayer): the label bounds, and the count under every name. */
    @Override
    public void measureSample() {
        super.measureSample();
        syncCount();
    }

    @Override
    public void setRange(long start, long end) {
        syncCount();
        super.setRange(start, end);
        firstIndex = startIndex;
        lastIndex = endIndex;
    }

    @Override
    public void draw(Canvas canvas) {
        firstIndex = startIndex;
        lastIndex = endIndex;
        computeScale();
        drawGridLines(canvas);
        onDraw(canvas);
        drawContent(canvas);
        drawCurveAndLabels(canvas);
    }

    public void computeScale() {
    }

    public void drawGridLines(Canvas canvas) {
    }

    public void onDraw(Canvas canvas) {
    }

    public void drawContent(Canvas canvas) {
    }

    public void drawCurveAndLabels(Canvas canvas) {
    }
}
