/*
 * Draws a mini usage bar chart. There is one vertical bar for each time point, clipped to the plot
 * area. The bar at the period's start time is drawn with a highlight paint. Optional horizontal
 * lines mark the average duration and the period length. The constructor fills timePoints from the
 * chart view's keys in reverse order. drawChart reads durations with the same reversed index, so
 * each bar's height matches its time.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;

import java.util.Calendar;

public final class MiniBarChartDrawable extends ChartRenderer {

    public final MiniUsageBarChartView barChart;
    public final Paint highlightPaint;
    public final Paint barPaint;
    public final Paint upperLinePaint;
    public final Paint lowerLinePaint;

    public MiniBarChartDrawable(MiniUsageBarChartView chartView, Context context, int count) {
        super(context, count);
        this.barChart = chartView;
        // Used as the bar count in drawChart; zero makes drawChart draw nothing.
        this.count = count;

        highlightPaint = new Paint();
        highlightPaint.setColor(AppUtils2.getBarFillColor(context));
        highlightPaint.setStrokeWidth(DisplayUtils2.dpToPx(8.0f));
        highlightPaint.setStyle(Paint.Style.STROKE);

        // Copies the highlight stroke width and style, so bars differ from the highlight only in
        // colour.
        barPaint = new Paint(highlightPaint);
        ColorStateList color = androidx.core.content.ContextCompat.getColorStateList(context, 2131099702);
        // Falls back to colour 0 when no colour state list is found.
        barPaint.setColor(color == null ? Color.TRANSPARENT : color.getDefaultColor());

        upperLinePaint = new Paint();
        upperLinePaint.setColor(AppUtils2.getErrorColor(context));
        upperLinePaint.setStrokeWidth(DisplayUtils2.dpToPx(1.5f));
        upperLinePaint.setStyle(Paint.Style.STROKE);

        // Copies the upper line's stroke, then changes only the colour.
        lowerLinePaint = new Paint(upperLinePaint);
        lowerLinePaint.setColor(AppUtils2.getBarAveLineColor(context));

        if (chartView.timeKeys != null) {
            for (int i = 0; i < count; i++) {
                // Reversed, so timePoints[0] is the last key; with 3 keys the order is k2, k1, k0.
                Long l = (Long) chartView.timeKeys.get(count - i - 1);
                // A null key throws here, before it is added.
                l.getClass();
                this.timestamps.add(l);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Without keys or durations there is nothing to plot, so the canvas is never saved or
        // clipped.
        if (this.count == 0 || barChart.timeKeys == null || barChart.durations == null) {
            return;
        }

        ChartView chartView = this.chart;
        float left = chartView.leftMargin;
        float right = chartView.getInnerWidth();
        float top = chartView.topMargin;
        float bottom = chartView.getBottomY();
        float height = this.chart.getPlotHeight();

        int checkpoint = canvas.save();
        // Clipping keeps bars and lines inside the plot; restoreToCount at the end removes the
        // clip.
        canvas.clipRect(left, top, right, bottom);

        // modes 1 to 9 compare time points against the start of the day
        boolean mini = barChart.mode >= 1 && barChart.mode <= 9;
        long periodBeginTime = barChart.startTime;
        // A start time of 0 means the current time is used.
        if (periodBeginTime == 0) {
            periodBeginTime = System.currentTimeMillis();
        }
        if (mini) {
            periodBeginTime = DateUtil.startOfDay(periodBeginTime);
        } else {
            Calendar calendar = DateUtil.getCalendarInstance();
            calendar.setTimeInMillis(periodBeginTime);
            // Other modes use the calendar time as adjusted by clearSubHour.
            DateUtil.clearSubHour(calendar);
            periodBeginTime = calendar.getTimeInMillis();
        }
        for (int i = this.startIndex; i <= this.endIndex; i++) {
            long time = (Long) this.timestamps.get(i);
            float x = this.chart.timeToX(time);
            // Only a bar whose time exactly equals the adjusted start gets the highlight paint.
            boolean highlight = time == periodBeginTime;
            // The same reversed index as in the constructor pairs this duration with the time in
            // timePoints[i].
            long duration = (Long) barChart.durations.get(this.count - i - 1);
            // Height scales with duration: a plot height of 200, maxDuration 100 and duration 25
            // give a bar 50 px above bottom.
            float y2 = bottom - ((height / barChart.maxDuration) * duration);
            canvas.drawLine(x, bottom, x, y2, highlight ? this.highlightPaint : this.barPaint);
        }

        if (barChart.maxDuration > 0 && barChart.averageDuration > 0) {
            float y = bottom - ((this.barChart.getPlotHeight() / barChart.maxDuration) * barChart.averageDuration);
            // Average line, drawn with the lower-line paint only when both values are positive.
            canvas.drawLine(left, y, right, y, this.lowerLinePaint);
        }

        if (barChart.maxDuration > 0 && barChart.periodMillis > 0) {
            float y1 = bottom - ((this.barChart.getPlotHeight() / barChart.maxDuration) * barChart.periodMillis);
            // The period length is drawn as the upper line on the same scale as the bars.
            canvas.drawLine(left, y1, right, y1, this.upperLinePaint);
        }
        canvas.restoreToCount(checkpoint);
    }
}
