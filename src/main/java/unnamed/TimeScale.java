/*
 * Abstract base for drawing a time axis and data series onto a Canvas for a ChartView. Subclasses
 * share scale and timeOffset as mutable state.
 */
package unnamed;

import android.graphics.Canvas;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Calendar;

public abstract class TimeScale {
	public float scale;
	public long timeOffset;
	public final ChartView chartView;

	public TimeScale(ChartView chartView) {
		this.chartView = chartView;
	}

	public abstract void drawAxis(Canvas canvas, Calendar time, float x,
			long toDraw0, long toDraw1, long startTime, long endTime);

	public abstract void drawSeries(Canvas canvas, Calendar time, float delta,
			long toDraw0, long toDraw1, long startTime, long endTime, float interval);
}
