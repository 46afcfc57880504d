/*
 * Day bars of the screen-off chart (UsageChartFrg's sleep page, MultiCaseLambda2 kind 7): one bar
 * per day of a TimeRangeResult, as high as that day's longest screen-off time, with the average of
 * the days that have one as a line (BucketBarRenderer on the day series). Days without a screen-off
 * (duration -1) draw no bar.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class UsageChartSeries extends BucketBarRenderer {
    public UsageChartSeries(Context context, TimeRangeResult result) {
        super(context, daySeries(result));
    }

    /** The result as a day series: each entry under the start of its day, valued by its duration. */
    static AverageStats daySeries(TimeRangeResult result) {
        ArrayList<ChartPoint> points = new ArrayList<>(result.items.size());
        for (TimeRangeResult.Entry entry : result.items) {
            points.add(new ChartPoint(DateUtil.startOfDay(entry.timestamp), entry.duration));
        }
        return new AverageStats(points);
    }
}
