/*
 * Keeps a time-ordered list of x timestamps for a chart layer and turns the chart's visible time
 * range into a window of item indexes. The host chart calls computeBounds for the full data
 * extent, then onRangeChanged with the visible range, which sets minx, maxx, sidx and eidx for
 * subclasses to draw from. findNearestIndex maps a timestamp to a data index. Left and right axes
 * are chosen by whether the instance is a TrendChartSeries.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import java.util.ArrayList;

import unnamed.TrendChartSeries;

abstract public class TimeSeriesChart extends ChartView.ChartLayer {
    public final Context appContext;
    public final Resources resources;
    public final Rect bounds;

    /**
     * Number of valid entries in xValues; every method reads this rather than xValues.size(), so
     * it must not exceed the list size.
     */
    public int count;

    public int sidx; // start item index of the current range
    public int eidx; // end item index of the current range

    public long minx;
    public long maxx;

    public ArrayList<Long> xValues;

    public TimeSeriesChart(final Context context, final int initialCap) {
        appContext = context.getApplicationContext();
        resources = appContext.getResources();
        xValues = new ArrayList<>(initialCap);
        bounds = new Rect();
        count = 0;
        sidx = eidx = 0;
        minx = maxx = 0;
    }

    @Override
    public final boolean computeBounds(final long[] output) {
        // An empty series still writes a usable range, the current time for both ends, but returns
        // false so the caller knows there is no data extent.
        if (count <= 0) {
            output[1] = output[0] = System.currentTimeMillis();
            return false;
        } else {
            // The extent is the first and last timestamp, which holds only while xValues stays
            // sorted ascending.
            final long[] bounds = new long[]{
                    xValues.get(0), xValues.get(count - 1)
            };
            output[0] = bounds[0];
            output[1] = bounds[1];
            return true;
        }
    }

    @Override
    public void onRangeChanged(final long xmin, final long xmax) {
        minx = xmin;
        maxx = xmax;
        if (count == 0)
            return;

        // sidx becomes the last item at or before xmin, and 0 if none. With xValues 10,20,30,40
        // and range 25..35, sidx is 1 (value 20).
        sidx = 0;
        for (int l = count - 1; l >= 0; --l) {
            if (xValues.get(l) <= xmin) {
                sidx = l;
                break;
            }
        }

        // eidx becomes the first item at or after xmax, scanning from sidx, and count-1 if none;
        // for the same example it is 3 (value 40), so the window includes one point beyond each
        // edge.
        eidx = count - 1;
        for (int k = sidx; k < count; ++k) {
            if (xValues.get(k) >= xmax) {
                eidx = k;
                break;
            }
        }
    }

    @Override
    public boolean hasLeftAxis() {
        return !(this instanceof TrendChartSeries);
    }

    @Override
    public boolean hasRightAxis() {
        return (this instanceof TrendChartSeries);
    }

    @Override
    public void onLayoutChanged() {
    }

    /**
     * Returns the index of the last item whose timestamp is at or before the given one, or -1 if
     * it precedes every item. The scan starts from whichever end is nearer the midpoint of the
     * extent. With 10,20,30,40 the midpoint is 25: 15 scans from the left and returns 0, and 35
     * scans from the right and returns 2.
     */
    public final int findNearestIndex(final long timestamp) {
        if (count == 0)
            return -1;
        final long[] bounds = new long[2];
        computeBounds(bounds);
        if (timestamp < (bounds[1] + bounds[0]) / 2) {
            // search from left
            for (int i = 0; i < count; ++i) {
                final long ts = xValues.get(i);
                if (ts == timestamp)
                    return i;
                else if (ts > timestamp)
                    return i - 1;
            }
            return count;
        } else {
            // search from right
            for (int i = count - 1; i >= 0; --i) {
                if (xValues.get(i) <= timestamp)
                    return i;
            }
            return -1;
        }
    }
}
