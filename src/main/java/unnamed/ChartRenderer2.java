/*
 * Base for chart axis renderers. It converts a time span to pixels using scale and anchorTime, and
 * draws a weekday label at each day boundary inside the visible window. drawOverlay is an empty
 * hook that subclasses may override.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Calendar;

public abstract class ChartRenderer2 {
    public long anchorTime;
    public final ChartView chartView;
    public float scale;

    public ChartRenderer2(ChartView chartView) {
        this.chartView = chartView;
    }

    /** The width in pixels of half an hour on this axis (the slot of one bar). */
    public final float halfHourWidth() {
        // Pixels per millisecond is scale / anchorTime, multiplied by the 1,800,000 ms in half an
        // hour. For example, scale 600 over anchorTime 86,400,000 gives 12.5 px.
        return scale * 1800000f / anchorTime;
    }

    public void drawDayGrid(Canvas canvas, Calendar calendar, float labelBaseline, long chartStartTime, long chartEndTime, long windowStartMs, long windowEndMs) {
        ChartView chart = this.chartView;
        Paint labelPaint = chart.labelPaint;
        long dayStartMs = Math.max(chartStartTime, windowStartMs);
        // Snaps to a day start so labels fall on boundaries. That first boundary may lie before
        // windowStartMs, and the check below then skips its label.
        long loopMs = DateUtil.startOfDay(dayStartMs);
        calendar.setTimeInMillis(loopMs);
        while (loopMs <= windowEndMs) {
            if (loopMs >= windowStartMs) {
                float cx = chart.timeToX(loopMs);
                String weekdayLabel = DateUtil.getShortWeekday(calendar.get(Calendar.DAY_OF_WEEK));
                chart.drawText(loopMs, canvas, weekdayLabel, cx, labelBaseline, labelPaint);
            }
            // Stops only after drawing, so a boundary exactly at chartEndTime still gets its
            // label.
            if (loopMs >= chartEndTime) {
                break;
            }
            // Stepping with Calendar instead of adding a fixed 24 hours keeps each step on a local
            // day boundary even when a day is shorter or longer.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            loopMs = calendar.getTimeInMillis();
        }
    }

    public void drawOverlay(Canvas canvas, Calendar calendar, float chartTop, long windowStartMs, long windowEndMs, long chartStartTime, long chartEndTime, float baselineY) {
    }
}
