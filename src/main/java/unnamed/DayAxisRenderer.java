/*
 * Draws a day-based time axis on a ChartView. drawOverlay draws a vertical grid line at the start
 * of each day, and drawDayGrid prints a date label under each day. Both begin at the start of the
 * day that holds the later of start and range_start, then step one calendar day at a time through
 * the caller's Calendar, which they overwrite. Days before range_start are skipped but still move
 * the walk forward. The walk stops at the first day at or past end, or once it passes range_end.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.text.DateFormat;
import java.util.Calendar;

public class DayAxisRenderer extends ChartRenderer2 {
    public final DateFormat dateFormat;

    public DayAxisRenderer(ChartView chartView, boolean isPortrait) {
        super(chartView);

        // One day in milliseconds (24 × 60 × 60 × 1000).
        this.anchorTime = 86400000L;

        Rect rect = new Rect();
        chartView.labelPaint.getTextBounds("88/88", 0, 5, rect);
        float width = rect.width();
        // Horizontal space per day is the width of the widest-case label "88/88" plus padding of 6
        // dp in portrait and 12 dp otherwise.
        this.scale = DisplayUtils2.dpToPx(isPortrait ? 6 : 12) + width;

        chartView.getContext();
        this.dateFormat = DateFormatHelper.getDateFormatWithoutYear();
    }

    @Override
    public void drawOverlay(Canvas canvas, Calendar startTime, float printTop, long start, long end, long range_start, long range_end, float height) {
        Paint linePaint = chartView.linePaint;

        // The start of that day can fall before range_start, so the first pass may only position
        // the Calendar without drawing anything.
        long tmp = DateUtil.startOfDay(Math.max(start, range_start));
        startTime.setTimeInMillis(tmp);

        int i = 0;
        while (tmp <= range_end) {
            if (tmp >= range_start) {
                float x = chartView.timeToX(tmp);
                canvas.drawLine(x, printTop, x, printTop + height, linePaint);
            }
            if (tmp >= end) {
                break;
            }

            // Calendar.add keeps the time of day fixed even when a day is not 24 hours long, which
            // stepping by a fixed anchorTime would not.
            startTime.add(Calendar.DAY_OF_YEAR, 1);
            tmp = startTime.getTimeInMillis();
            i++;

            // Guard against a runaway loop and report the state that caused it
            if (i >= 100) {
                String msg = "loop count >= " + 100 + ", start:" + DateUtil.formatTimestamp(start) + ", end:" + DateUtil.formatTimestamp(end) + ", range_start:" + DateUtil.formatTimestamp(range_start) + ", range_end:" + DateUtil.formatTimestamp(range_end) + ", " + chartView.getClass().getName();
                if (chartView.listener != null) {
                    msg += ", " + chartView.listener.getClass().getName();
                }

                PlaceUtils.reportError(msg, new IllegalStateException(msg));
                break;
            }
        }
    }

    @Override
    public void drawDayGrid(Canvas canvas, Calendar startTime, float printBottom, long start, long end, long range_start, long range_end) {
        Paint labelPaint = chartView.labelPaint;
        Paint secondaryLabelPaint = chartView.secLabelPaint;

        long tmp = DateUtil.startOfDay(Math.max(start, range_start));
        startTime.setTimeInMillis(tmp);
        while (tmp <= range_end) {
            if (tmp >= range_start) {
                int day = startTime.get(Calendar.DAY_OF_WEEK);
                // Saturday and Sunday labels use the secondary paint, and all other days use the
                // normal label paint.
                Paint paint = day == Calendar.SUNDAY || day == Calendar.SATURDAY ? secondaryLabelPaint : labelPaint;
                float left = chartView.timeToX(tmp);
                String label = dateFormat.format(startTime.getTimeInMillis());
                chartView.drawText(tmp, canvas, label, left, printBottom, paint);
            }

            if (tmp >= end) {
                break;
            }

            startTime.add(Calendar.DAY_OF_YEAR, 1);
            tmp = startTime.getTimeInMillis();
        }
    }
}
