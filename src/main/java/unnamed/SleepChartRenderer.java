/*
 * Draws a small sleep-time chart onto a canvas. Vertical position is time of day, one scale unit
 * per hour, and each entry's x comes from chart.timeToX. spacing stays 0 until computeScale runs,
 * and both draw methods return early while it is 0, so computeScale must come first. drawGridLines
 * draws solid lines at hours 0, 12 and 24 and fainter ones at 6 and 18. drawCurveAndLabels joins
 * each day's recorded time into a polyline with dots, marks today's point in the highlight colour
 * and labels every sixth hour.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.sleep.ui.MiniSleepTimeBarChartView;

import java.util.ArrayList;
import java.util.Calendar;
import kotlin.ranges.IntProgression;

public final class SleepChartRenderer extends BaseChartDrawable {
    public final MiniSleepTimeBarChartView chartView;
    public float scale;
    public float spacing;
    public final Path linePath = new Path();
    public final Path dotPath = new Path();
    /**
     * One dp radius, used for past-day dots and for today's marker.
     */
    public final float dotRadius = DeviceUtils2.dpToPx(1.0f);
    public final Paint linePaint;
    public final Paint dotPaint;
    public final Paint currentTimePaint;

    public SleepChartRenderer(MiniSleepTimeBarChartView chartView, Context context) {
        super(context, 8, 0);
        this.chartView = chartView;
        // times receives each entry as a long in list order; drawCurveAndLabels reads times and
        // scale2.ranges with the same index.
        this.entryCount = chartView.entries.size();
        ArrayList entries = chartView.entries;
        for (Object e : entries) {
            this.times.add(((Number) e).longValue());
        }

        float strokeWidth = DeviceUtils2.dpToPx(2.0f);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorStateList csl = ContextCompat.getColorStateList(context, R.color.bar_curve_line_selector);
        // A missing colour list leaves the line transparent rather than failing.
        p.setColor(csl == null ? Color.TRANSPARENT : csl.getDefaultColor());
        p.setStrokeWidth(strokeWidth);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint = p;

        // Copies the line paint's stroke width, style and join, changing only the colour.
        Paint dot = new Paint(p);
        ColorStateList dotCsl = ContextCompat.getColorStateList(context, R.color.bar_curve_dot_selector);
        dot.setColor(dotCsl == null ? Color.TRANSPARENT : dotCsl.getDefaultColor());
        this.dotPaint = dot;

        // Inherits the STROKE style, so today's marker is drawn as a ring in the highlight colour.
        Paint highlight = new Paint(dot);
        highlight.setColor(AppUtils2.getHighlightColor(context));
        this.currentTimePaint = highlight;
    }

    @Override
    public final void computeScale() {
        // 25 units cover hours 0 to 24 plus the one-unit top offset added when drawing; for
        // example, a content height of 250 px gives scale 10 and spacing 60.
        this.scale = this.chart.getContentHeight() / 25.0f;
        // A zero or negative height would collapse the chart, so scale falls back to 1.
        if (this.scale <= 0.0f) {
            this.scale = 1.0f;
        }
        this.spacing = this.scale * 6.0f;
    }

    @Override
    public final void drawGridLines(Canvas canvas) {
        if (this.entryCount == 0 || this.spacing == 0.0f) {
            return;
        }
        ChartView chart = this.chart;
        float left = chart.plotLeft;
        float right = chart.getChartWidth();
        float top = chart.plotTop + this.scale;
        Paint gridPaint = chart.gridPaint;

        // Progression 0, 12, 24: with scale 10 and plotTop 0, top is 10 and the lines land at y
        // 10, 130 and 250.
        IntProgression hours = AppUtils.withStep(AppUtils.intRange(0, 24), 12);
        int hour = hours.getFirst();
        int lastHour = hours.getLast();
        int step = hours.getStep();
        // Enters only for a non-empty progression and stops on equality with getLast, matching
        // Kotlin's progression loop.
        if (step > 0 && hour <= lastHour || step < 0 && lastHour <= hour) {
            while (true) {
                float y = this.scale * hour + top;
                canvas.drawLine(left, y, right, y, gridPaint);
                if (hour == lastHour) {
                    break;
                }
                hour += step;
            }
        }

        // Fainter lines at 6 and 18
        int alpha = gridPaint.getAlpha();
        // Scales alpha to 30% with rounding, e.g. 255 becomes 77 (76.5 + 0.5 truncated); the
        // original alpha is restored afterwards because gridPaint belongs to the chart.
        gridPaint.setAlpha((int) (alpha * 0.3f + 0.5f));
        int lastFaintHour = AutoEmailUtils.progressionLast(6, 18, 12);
        if (6 <= lastFaintHour) {
            int faintHour = 6;
            while (true) {
                float y = this.scale * faintHour + top;
                canvas.drawLine(left, y, right, y, gridPaint);
                if (faintHour == lastFaintHour) {
                    break;
                }
                faintHour += 12;
            }
        }
        gridPaint.setAlpha(alpha);
    }

    @Override
    public final void drawCurveAndLabels(Canvas canvas) {
        if (this.entryCount == 0 || this.spacing == 0.0f) {
            return;
        }

        MiniSleepTimeBarChartView view = this.chartView;
        // The curve and dots are drawn only when scale2 holds at least one range; the labels below
        // are drawn either way.
        if (view.scale2.count > 0) {
            ChartView chart = this.chart;
            float left = chart.plotLeft;
            float right = chart.getChartWidth();
            float top = chart.plotTop + this.scale;
            float bottom = chart.getChartHeight();

            int saveCount = canvas.save();
            // Clips to the plot area so points and line ends outside it are cut off; the clip is
            // undone through saveCount.
            canvas.clipRect(left, top, right, bottom);
            int mode = MiniSleepTimeBarChartView.DEFAULT_MODE;
            // Midnight of the current day; only an entry exactly equal to it is treated as today.
            long today = DateSizeUtils.startOfDay(System.currentTimeMillis());
            float baseY = top;
            int index = this.firstIndex;
            int lastIndex = this.lastIndex;
            float currentX = Float.NaN;
            float currentY;

            if (index <= lastIndex) {
                currentY = Float.NaN;
                boolean startSegment = true;

                while (true) {
                    Long day = (Long) this.times.get(index);
                    float x = this.chart.timeToX(day);

                    SleepRecord range = (SleepRecord) view.scale2.ranges.get(index);
                    long pointTime;
                    // A flag of -1 marks a day without a record; it becomes Long.MIN_VALUE, is
                    // placed at baseY and gets no dot.
                    if (range.flag == -1L) {
                        pointTime = Long.MIN_VALUE;
                    } else {
                        pointTime = range.timeMillis;
                    }

                    float y;
                    if (pointTime != Long.MIN_VALUE) {
                        float hourHeight = this.scale;
                        Calendar calendar = DateSizeUtils.getCalendar();
                        calendar.setTimeInMillis(pointTime);

                        // Time of day in hours, one scale unit per hour
                        long hourMillis = calendar.get(Calendar.HOUR_OF_DAY) * 3600000L;
                        long minuteMillis = calendar.get(Calendar.MINUTE) * 60000L + hourMillis;
                        // Milliseconds since local midnight divided by one hour's millis give
                        // fractional hours; 23:30 is 23.5 hours, so with scale 10 and baseY 10 the
                        // point sits at y 245.
                        y = (calendar.get(Calendar.SECOND) * 1000L + minuteMillis + calendar.get(Calendar.MILLISECOND)) / 3600000.0f * hourHeight + baseY;

                        // Today's point is kept out of dotPath and drawn later with
                        // currentTimePaint; if several entries match today, the last one wins.
                        if (day.longValue() == today) {
                            currentY = y;
                            currentX = x;
                        } else {
                            this.dotPath.addCircle(x, y, this.dotRadius, Path.Direction.CCW);
                        }
                    } else {
                        y = baseY;
                        startSegment = true;
                    }

                    // A missing day only moves the pen, and startSegment stays true until a real
                    // point arrives, so gaps are never bridged; a lone real point between two gaps
                    // gets no line.
                    if (startSegment) {
                        this.linePath.moveTo(x, y);
                        if (pointTime != Long.MIN_VALUE) {
                            startSegment = false;
                        }
                    } else {
                        this.linePath.lineTo(x, y);
                    }

                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            } else {
                currentX = Float.NaN;
                currentY = Float.NaN;
            }

            if (!this.linePath.isEmpty()) {
                canvas.drawPath(this.linePath, this.linePaint);
                // rewind empties the reused path but keeps its storage, so each draw starts from
                // an empty path.
                this.linePath.rewind();
            }

            if (!this.dotPath.isEmpty()) {
                canvas.drawPath(this.dotPath, this.dotPaint);
                this.dotPath.rewind();
            }

            // Drawn last so today's marker sits above the line and the dots.
            if (!Float.isNaN(currentX) && !Float.isNaN(currentY)) {
                canvas.drawCircle(currentX, currentY, this.dotRadius, this.currentTimePaint);
            }

            canvas.restoreToCount(saveCount);
        }

        Paint textPaint = this.chart.axisTextPaint;
        textPaint.setTextAlign(Paint.Align.LEFT);

        int textHeight = this.textBounds.height();
        ChartView chart = this.chart;
        float textX = chart.plotLeft;
        // The first label's baseline is one text height plus 2 dp below the hour-0 line, so each
        // label hangs just under its hour.
        float firstLine = chart.plotTop + this.scale + textHeight;
        float textTop = DeviceUtils2.dpToPx(2.0f) + firstLine;

        // Only the hour changes between labels; the smaller fields are zeroed so each label shows
        // a whole hour.
        Calendar calendar = DateSizeUtils.getCalendar();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Labels are drawn at hours 0, 6, 12, 18 and 24.
        IntProgression hours = AppUtils.withStep(AppUtils.intRange(0, 24), 6);
        int hour = hours.getFirst();
        int lastHour = hours.getLast();
        int step = hours.getStep();

        // An empty progression returns before any label is drawn.
        if ((step <= 0 || hour > lastHour) && (step >= 0 || lastHour > hour)) {
            return;
        }

        while (true) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            long timeInMillis = calendar.getTimeInMillis();
            // DateUtils formats the time abbreviated and follows the device's 12- or 24-hour
            // setting.
            String label = DateUtils.formatDateTime(this.context, timeInMillis, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME);
            canvas.drawText(label, textX, this.scale * hour + textTop, textPaint);
            if (hour == lastHour) {
                break;
            }
            hour += step;
        }
    }
}
