/*
 * A read-only bar-chart view whose setBarMode maps a mode number to a time scale: 3 and any
 * unlisted value give the day scale, 2 the hour scale, 1 a DayAxisRenderer, 10 and 11 a custom
 * scale, and 12 a CustomScale built with 10. Only the two branches that assign scale directly call
 * invalidate here. The mode is kept as a byte.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.CustomScale;
import unnamed.DayAxisRenderer;

public final class MiniCheckyBarChartView extends ChartView {
	public List values;

	public byte mode;
	public int maxValue;
	public List labels;
	public int colorIndex;
	public int barCount;

	public MiniCheckyBarChartView(Context context) {
		super(context);
		readOnly = true;
		setBarMode(3);
	}

	public MiniCheckyBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readOnly = true;
		setBarMode(3);
	}

	public final void setBarMode(int mode) {
		this.mode = (byte) mode;
		if (mode == 3) {
			setDayScale();
		} else if (mode == 2) {
			setHourScale();
		} else if (mode == 1) {
			scale = new DayAxisRenderer(this, false);
			invalidate();
		} else if (mode == 10) {
			setCustomScale(false);
		} else if (mode == 11) {
			setCustomScale(true);
		} else if (mode == 12) {
			scale = new CustomScale(this, 10, true);
			invalidate();
		} else {
			setDayScale();
		}
	}

	/** setBarMode under the name the dashboard's checks card picks its scale by (mode 2). */
	@Override
	public final void setMode(int mode) {
		setBarMode(mode);
	}
}
