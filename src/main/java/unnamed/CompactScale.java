/*
 * Hour-based time axis for ChartView. drawSeries draws a tick for every hour, longer on every
 * fourth hour, and drawAxis draws hour labels for every hour or for every fourth hour only. Both
 * start at the start of the day that holds the later of from and visibleFrom, and step with
 * Calendar one hour at a time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Calendar;

public final class CompactScale extends TimeScale {
  public final boolean everyFourHours;

  /**
   * The first argument is a size in dp, converted to pixels for scale. timeOffset of one hour lets
   * both loops run one step past the visible end.
   */
  public CompactScale(int i, ChartView chartView, boolean z) {
    super(chartView);
    this.timeOffset = DateUtils.HOUR_IN_MILLIS;
    this.scale = DeviceUtils2.dpToPx(i);
    this.everyFourHours = z;
  }

  @Override
  public final void drawSeries(Canvas canvas, Calendar calendar, float y, long from, long to, long visibleFrom, long visibleTo, float majorTickLength) {
    ChartView chartView2 = this.chartView;
    Paint paint = chartView2.axisPaint;
    // Starting at the start of the day puts the ticks on whole hours even when the visible range
    // begins mid-hour.
    long time = DateSizeUtils.startOfDay(Math.max(from, visibleFrom));
    calendar.setTimeInMillis(time);
    // The loop runs up to one hour past visibleTo so the tick just beyond the right edge is drawn.
    // It returns early once the data end `to` is reached.
    while (time <= visibleTo + this.timeOffset) {
      if (time >= visibleFrom) {
        float x = chartView2.timeToX(time);
        // every fourth hour gets the longer tick
        canvas.drawLine(x, y, x, y + (calendar.get(11) % 4 == 0 ? majorTickLength : chartView2.labelSpacing), paint);
      }
      if (time >= to) {
        return;
      }
      // Adding the hour through the calendar, rather than adding fixed milliseconds, lets Calendar
      // handle the hour arithmetic.
      calendar.add(11, 1);
      time = calendar.getTimeInMillis();
    }
  }

  @Override
  public final void drawAxis(Canvas canvas, Calendar calendar, float y, long from, long to, long visibleFrom, long visibleTo) {
    ChartView chartView2 = this.chartView;
    Paint paint = chartView2.axisTextPaint;
    long time = DateSizeUtils.startOfDay(Math.max(from, visibleFrom));
    calendar.setTimeInMillis(time);
    while (time <= visibleTo + this.timeOffset) {
      // With everyFourHours set, only hours 0, 4, 8, 12, 16 and 20 are labelled. Times before
      // visibleFrom are never drawn.
      if (time >= visibleFrom && (!this.everyFourHours || calendar.get(11) % 4 == 0)) {
        float xTime = chartView2.timeToX(time);
        chartView2.drawLabel(time, canvas, DateUtils.formatDateTime(chartView2.getContext(), calendar.getTimeInMillis(), 524289), xTime, y, paint);
      }
      // Labels continue one hour past `to`, while ticks in drawSeries stop at `to` itself.
      if (time >= to + this.timeOffset) {
        return;
      }
      calendar.add(11, 1);
      time = calendar.getTimeInMillis();
    }
  }
}
