/*
 * Hour time axis of a ChartView: an hour is dpPerHour dp wide. A grid line marks every labelled
 * hour and the label under it shows the hour; labels are spaced so they do not overlap (every 1,
 * 2, 3, 4, 6 or 12 hours). The compact form (mini charts, low-memory devices) draws no grid lines.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Calendar;
import java.util.Locale;

public final class CustomScale extends ChartRenderer2 {
	private static final int[] STEPS = {1, 2, 3, 4, 6, 12};
	public final boolean compact;
	public final int hoursPerLabel;

	public CustomScale(ChartView chartView, int dpPerHour, boolean compact) {
		super(chartView);
		this.compact = compact;
		this.anchorTime = 3600000L;
		this.scale = DisplayUtils2.dpToPx(dpPerHour);
		Rect rect = new Rect();
		chartView.labelPaint.getTextBounds("88", 0, 2, rect);
		float needed = rect.width() + DisplayUtils2.dpToPx(6);
		int step = STEPS[STEPS.length - 1];
		for (int s : STEPS) {
			if (s * this.scale >= needed) {
				step = s;
				break;
			}
		}
		this.hoursPerLabel = step;
	}

	private long firstHour(Calendar calendar, long ms) {
		calendar.setTimeInMillis(ms);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (calendar.getTimeInMillis() < ms) {
			calendar.add(Calendar.HOUR_OF_DAY, 1);
		}
		while (calendar.get(Calendar.HOUR_OF_DAY) % hoursPerLabel != 0) {
			calendar.add(Calendar.HOUR_OF_DAY, 1);
		}
		return calendar.getTimeInMillis();
	}

	@Override
	public void drawOverlay(Canvas canvas, Calendar calendar, float chartTop, long windowStartMs, long windowEndMs,
			long chartStartTime, long chartEndTime, float baselineY) {
		if (compact) {
			return;
		}
		Paint linePaint = chartView.linePaint;
		long t = firstHour(calendar, Math.max(windowStartMs, chartStartTime));
		while (t <= Math.min(windowEndMs, chartEndTime)) {
			float x = chartView.timeToX(t);
			canvas.drawLine(x, chartTop, x, chartTop + baselineY, linePaint);
			calendar.add(Calendar.HOUR_OF_DAY, hoursPerLabel);
			t = calendar.getTimeInMillis();
		}
	}

	@Override
	public void drawDayGrid(Canvas canvas, Calendar calendar, float labelBaseline, long chartStartTime, long chartEndTime,
			long windowStartMs, long windowEndMs) {
		Paint labelPaint = chartView.labelPaint;
		long t = firstHour(calendar, Math.max(chartStartTime, windowStartMs));
		while (t <= Math.min(chartEndTime, windowEndMs)) {
			String label = String.format(Locale.getDefault(), "%d", calendar.get(Calendar.HOUR_OF_DAY));
			chartView.drawText(t, canvas, label, chartView.timeToX(t), labelBaseline, labelPaint);
			calendar.add(Calendar.HOUR_OF_DAY, hoursPerLabel);
			t = calendar.getTimeInMillis();
		}
	}
}
