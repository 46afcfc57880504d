/*
 * Draws a short weekday label at each local day start along a chart's time axis, and draws nothing
 * for the series.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Calendar;

public final class DayLineRenderer extends TimeScale {
    public DayLineRenderer(ChartView chartView) {
        super(chartView);
    }

    @Override
    public void drawSeries(Canvas canvas, Calendar cal, float y, long start, long end, long windowStart, long windowEnd, float barHeight) {
        // Nothing to draw.
    }

    @Override
    public void drawAxis(Canvas canvas, Calendar cal, float y, long start, long end, long windowStart, long windowEnd) {
        ChartView chartView = this.chartView;
        Paint textPaint = chartView.axisTextPaint;
        // Begins at the start of the day that holds the later of start and windowStart. That day
        // start can fall before windowStart, which is why the loop checks before drawing.
        long dayStart = DateSizeUtils.startOfDay(Math.max(start, windowStart));
        cal.setTimeInMillis(dayStart);
        while (dayStart <= windowEnd) {
            if (dayStart >= windowStart) {
                float x = chartView.timeToX(dayStart);
                String label = DateSizeUtils.getShortWeekdayName(cal.get(Calendar.DAY_OF_WEEK));
                chartView.drawText(dayStart, canvas, label, x, y, textPaint);
            }
            // The loop stops after the first day start at or past end, once it has been labelled.
            // Calendar.add moves by calendar days, so labels stay on midnight even when a day is
            // not 24 hours long.
            if (dayStart >= end) break;
            cal.add(Calendar.DAY_OF_YEAR, 1);
            dayStart = cal.getTimeInMillis();
        }
    }
}
