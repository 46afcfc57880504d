/*
 * Draws the date labels and tick marks of a chart's time axis, stepping month by month when unit
 * is 0 and week by week for any other unit. Both drawing methods walk the same boundaries with the
 * caller's Calendar, so ticks and labels land on the same x positions from ChartView.timeToX. The
 * constructor also sets the inherited duration from unit.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class LabelScale extends WeekScale {
    /**
     * 0 selects monthly steps in both drawing methods; every other value takes the weekly branch.
     */
    public final int unit;

    public LabelScale(int i, ChartView chartView, boolean z) {
        super(chartView, z);
        this.unit = i;
        // 604,800,000 ms is 7 days and 2,678,400,000 ms is 31 days; only unit 1 gets the 7-day
        // value, so unit 0 and any value above 1 get 31 days.
        this.duration = i == 1 ? 604800000L : 2678400000L;
    }

    /**
     * j3 is the earliest boundary that gets a label and j4 is the hard upper limit. The walk ends
     * right after the first boundary at or past j2, so at most one label beyond j2 is drawn.
     * Starting from max(j, j3) skips boundaries the j3 check would reject anyway.
     */
    @Override
    public final void drawLabels(Canvas canvas, Calendar calendar, float f, long j, long j2, long j3, long j4) {
        switch (this.unit) {
            case 0:
                Paint paint = this.view.axisTextPaint;
                long monthBoundary = DateSizeUtils.getMonthBoundary(Math.max(j, j3), true);
                calendar.setTimeInMillis(monthBoundary);
                while (monthBoundary <= j4) {
                    if (monthBoundary >= j3) {
                        float timeToX = this.view.timeToX(monthBoundary);
                        // Calendar field 2 is MONTH, valued 0 to 11, which indexes the cached name
                        // array directly.
                        int month = calendar.get(2);
                        // Short month names are built once and cached
                        if (DateSizeUtils.monthNames == null) {
                            synchronized (DateSizeUtils.class) {
                                // Checked again under the class lock so two threads that both saw
                                // null do not each build the array.
                                if (DateSizeUtils.monthNames == null) {
                                    int[] months = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
                                    String[] names = new String[12];
                                    Calendar monthCalendar = DateSizeUtils.newCalendar();
                                    monthCalendar.set(5, 1);
                                    Locale locale = LocaleHelper.getLocale();
                                    DateFormat format = new SimpleDateFormat("MMM", locale);
                                    for (int k = 0; k < 12; k++) {
                                        // Only the month changes here; formatting with pattern MMM
                                        // gives the short month name in the locale from
                                        // LocaleHelper.
                                        monthCalendar.set(2, months[k]);
                                        names[k] = format.format(monthCalendar.getTime());
                                    }
                                    DateSizeUtils.monthNames = names;
                                }
                            }
                        }
                        this.view.drawLabel(monthBoundary, canvas, DateSizeUtils.monthNames[month], timeToX, f, paint);
                    }
                    if (monthBoundary >= j2) {
                        return;
                    }
                    // Adding one to MONTH lets Calendar handle month lengths and year rollover.
                    calendar.add(2, 1);
                    monthBoundary = calendar.getTimeInMillis();
                }
                return;
            default:
                Paint paint2 = this.view.axisTextPaint;
                long startOfWeek = DateSizeUtils.startOfWeek(Math.max(j, j3));
                calendar.setTimeInMillis(startOfWeek);
                while (startOfWeek <= j4) {
                    if (startOfWeek >= j3) {
                        float timeToX2 = this.view.timeToX(startOfWeek);
                        ChartView chartView = this.view;
                        // dateFormat comes from the base class; the calendar's time equals
                        // startOfWeek at this point.
                        chartView.drawLabel(startOfWeek, canvas, dateFormat.format(Long.valueOf(calendar.getTimeInMillis())), timeToX2, f, paint2);
                    }
                    if (startOfWeek >= j2) {
                        return;
                    }
                    // Field 6 is DAY_OF_YEAR; adding 7 moves one week forward, and Calendar
                    // carries the change into the next year.
                    calendar.add(6, 7);
                    startOfWeek = calendar.getTimeInMillis();
                }
                return;
        }
    }

    /**
     * Walks exactly the same boundaries as drawLabels for the same arguments; each tick is a
     * vertical line from y = f to f + f2, drawn with axisPaint rather than axisTextPaint.
     */
    @Override
    public final void drawTicks(Canvas canvas, Calendar calendar, float f, long j, long j2, long j3, long j4, float f2) {
        switch (this.unit) {
            case 0:
                Paint paint = this.view.axisPaint;
                long monthBoundary = DateSizeUtils.getMonthBoundary(Math.max(j, j3), true);
                calendar.setTimeInMillis(monthBoundary);
                while (monthBoundary <= j4) {
                    if (monthBoundary >= j3) {
                        float timeToX = this.view.timeToX(monthBoundary);
                        canvas.drawLine(timeToX, f, timeToX, f + f2, paint);
                    }
                    if (monthBoundary >= j2) {
                        return;
                    }
                    calendar.add(2, 1);
                    monthBoundary = calendar.getTimeInMillis();
                }
                return;
            default:
                Paint paint2 = this.view.axisPaint;
                long startOfWeek = DateSizeUtils.startOfWeek(Math.max(j, j3));
                calendar.setTimeInMillis(startOfWeek);
                while (startOfWeek <= j4) {
                    if (startOfWeek >= j3) {
                        float timeToX2 = this.view.timeToX(startOfWeek);
                        canvas.drawLine(timeToX2, f, timeToX2, f + f2, paint2);
                    }
                    if (startOfWeek >= j2) {
                        return;
                    }
                    calendar.add(6, 7);
                    startOfWeek = calendar.getTimeInMillis();
                }
                return;
        }
    }
}
