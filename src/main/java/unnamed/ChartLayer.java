/*
 * Base for chart layers drawn over a shared list of timestamps, where only the first count entries
 * are read. Subclasses supply preparation, reset and release, layout, the three drawing passes,
 * label formatting and range drawing. The base keeps the visible time span in viewStart and
 * viewEnd and a matching index window in startIndex and endIndex. The scans in setViewRange,
 * findIndex and getTimeRange assume the timestamps are in ascending order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;

public abstract class ChartLayer {
    public final Context context;
    public final Resources resources;
    public final Rect bounds;
    public ArrayList timestamps;
    public long viewStart;
    public long viewEnd;
    /** Number of points; [startIndex, endIndex] is the index range set by setViewRange. */
    public int count;
    public int startIndex;
    public int endIndex;
    public ChartView chart;

    public ChartLayer(Context context, int capacity) {
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
        ArrayList list = new ArrayList(capacity);
        this.timestamps = list;
        this.bounds = new Rect();
        this.count = 0;
        this.endIndex = 0;
        this.startIndex = 0;
        this.viewStart = 0L;
        this.viewEnd = 0L;
    }

    /**
     * The style comes from the class alone: a CurveLayer counts as bar style and every other layer
     * as line style.
     */
    public boolean isLineStyle() {
        return !(this instanceof CurveLayer);
    }

    public boolean isBarStyle() {
        return this instanceof CurveLayer;
    }

    public void onAttached() {
    }

    public abstract void prepare();

    public abstract void reset();

    public abstract void release();

    public abstract void layoutBounds(Rect bounds);

    public abstract void drawBackground(Canvas canvas);

    public abstract void draw(Canvas canvas);

    public abstract void drawForeground(Canvas canvas);

    public abstract int getPointCount();

    /**
     * Both arguments are times compared against the timestamps. startIndex becomes the last point
     * at or before lastIndex (0 if none), and endIndex becomes the first point from startIndex
     * onward at or after firstIndex (count-1 if none). Worked example: with timestamps
     * 10,20,30,40, lastIndex 35 and firstIndex 15, startIndex is 2 and endIndex is also 2. When
     * count is 0, only the view span is stored.
     */
    public void setViewRange(long lastIndex, long firstIndex) {
        this.viewEnd = lastIndex;
        this.viewStart = firstIndex;
        int count = this.count;
        if (count == 0) {
            return;
        }
        this.startIndex = 0;
        for (int i = count - 1; i >= 0; i--) {
            if ((Long) this.timestamps.get(i) <= lastIndex) {
                this.startIndex = i;
                break;
            }
        }
        this.endIndex = this.count - 1;
        for (int i2 = this.startIndex; i2 < this.count; i2++) {
            if ((Long) this.timestamps.get(i2) >= firstIndex) {
                this.endIndex = i2;
                return;
            }
        }
    }

    public abstract void resetRange();

    public abstract boolean formatLabel(long val, StringBuilder builder);

    public abstract void drawRange(Canvas canvas, float tagX, float height, float profileHeight, float timeLabelY);

    /**
     * Returns the index of the last timestamp at or before {@code time}, scanning from the
     * nearer end of the time range; {@code -1} if there are no points.
     */
    public final int findIndex(long time) {
        if (this.count == 0) {
            return -1;
        }
        // The midpoint of the first and last timestamps decides the scan direction. Worked
        // examples with timestamps 10,20,30,40 (midpoint 25): time 15 scans forward and returns 0,
        // time 5 returns -1, and time 25 scans backward and returns 1.
        long[] timeRange = new long[2];
        getTimeRange(timeRange);
        int i = 0;
        if (time < (timeRange[0] + timeRange[1]) / 2) {
            for (; i < this.count; i++) {
                long value = ((Number) this.timestamps.get(i)).longValue();
                if (value == time) {
                    // An exact match returns its own index instead of the one before it.
                    break;
                }
                if (value > time) {
                    return i - 1;
                }
            }
            return i;
        }
        int j;
        for (j = this.count - 1; j >= 0 && ((Number) this.timestamps.get(j)).longValue() > time; j--) {
        }
        return j;
    }

    public final boolean getTimeRange(long[] range) {
        if (this.count <= 0) {
            // With no points, both ends are set to the current time and false signals that the
            // range is not real.
            range[1] = range[0] = System.currentTimeMillis();
            return false;
        }
        ArrayList timestamps = this.timestamps;
        // The first and last entries are the range ends only because the timestamps are kept in
        // ascending order.
        range[0] = (Long) timestamps.get(0);
        range[1] = (Long) timestamps.get(this.count - 1);
        return true;
    }
}
