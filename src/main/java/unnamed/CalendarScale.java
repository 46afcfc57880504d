/*
 * Week or month time axis of a ChartView (kind 0 weeks, kind 1 months): one grid line at the start
 * of each week or month and, under it, the date the week starts on or the month's name. One step
 * is as wide as its widest label plus padding (less in the compact mini charts).
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.text.DateFormat;
import java.util.Calendar;

public class CalendarScale extends ChartRenderer2 {
	public final byte kind;
	public final DateFormat dateFormat;

	public CalendarScale(ChartView chartView, boolean compact, byte kind) {
		super(chartView);
		this.kind = kind;
		this.dateFormat = DateFormatHelper.getDateFormatWithoutYear();
		// A week is 7 days; a month is taken as its average length for the pixel scale, while the
		// grid itself follows the calendar.
		this.anchorTime = kind == 0 ? 7L * 86400000L : 2629746000L;
		Rect rect = new Rect();
		String sample = kind == 0 ? "88/88" : "MMMM";
		chartView.labelPaint.getTextBounds(sample, 0, sample.length(), rect);
		this.scale = DisplayUtils2.dpToPx(compact ? 4 : 12) + rect.width();
	}

	/** The start of the week or month that ms falls in. */
	private long periodStart(Calendar calendar, long ms) {
		calendar.setTimeInMillis(DateUtil.startOfDay(ms));
		if (kind == 0) {
			calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
			if (calendar.getTimeInMillis() > ms) {
				calendar.add(Calendar.WEEK_OF_YEAR, -1);
			}
		} else {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		return calendar.getTimeInMillis();
	}

	private void next(Calendar calendar) {
		calendar.add(kind == 0 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
	}

	@Override
	public void drawOverlay(Canvas canvas, Calendar calendar, float chartTop, long windowStartMs, long windowEndMs,
			long chartStartTime, long chartEndTime, float baselineY) {
		Paint linePaint = chartView.linePaint;
		long t = periodStart(calendar, Math.max(windowStartMs, chartStartTime));
		while (t <= chartEndTime) {
			if (t >= chartStartTime) {
				float x = chartView.timeToX(t);
				canvas.drawLine(x, chartTop, x, chartTop + baselineY, linePaint);
			}
			if (t >= windowEndMs) {
				break;
			}
			next(calendar);
			t = calendar.getTimeInMillis();
		}
	}

	@Override
	public void drawDayGrid(Canvas canvas, Calendar calendar, float labelBaseline, long chartStartTime, long chartEndTime,
			long windowStartMs, long windowEndMs) {
		Paint labelPaint = chartView.labelPaint;
		long t = periodStart(calendar, Math.max(chartStartTime, windowStartMs));
		while (t <= windowEndMs) {
			if (t >= windowStartMs) {
				String label = kind == 0 ? dateFormat.format(t) : DateUtil.monthName(t);
				chartView.drawText(t, canvas, label, chartView.timeToX(t), labelBaseline, labelPaint);
			}
			if (t >= chartEndTime) {
				break;
			}
			next(calendar);
			t = calendar.getTimeInMillis();
		}
	}
}
