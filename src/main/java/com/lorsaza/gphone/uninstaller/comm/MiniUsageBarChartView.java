/*
 * A read-only view that draws per-period usage bars, with durations and counts keyed by timeKeys.
 * setData stores the lists, then derives the axis maxima and the average of the nonzero durations,
 * resets the view, and installs a duration renderer (which also sets the cursor) and a count
 * renderer. setMode stores the mode before choosing a scale, because setData reads it to tell
 * detail modes 1 to 9 apart. drawText dims the labels of periods whose enabled flag is false.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartRenderer;
import unnamed.MiniBarChartDrawable;
import unnamed.CustomScale;
import unnamed.MathUtils;
import unnamed.CountBarRenderer;
import unnamed.DayAxisRenderer;

public final class MiniUsageBarChartView extends ChartView {
	public long startTime = 0;
	public long maxDuration;
	public int maxCount;
	public List timeKeys;
	public List durations;
	public List counts;
	public List enabledFlags;
	public long averageDuration;
	public byte mode;
	public long periodMillis;
	/**
	 *Absolute alpha-color that day is being inactive.
	 */
	public final int dimAlpha;

	public MiniUsageBarChartView(Context context) {
		super(context);
		readOnly = true;
		setMode(3);
		dimAlpha = Math.round(255f * androidx.core.content.res.ResourcesCompat.getFloat(context.getResources(), com.lorsaza.gphone.uninstaller.R.dimen.bar_dim_alpha));
	}

	public MiniUsageBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readOnly = true;
		setMode(3);
		dimAlpha = Math.round(255f * androidx.core.content.res.ResourcesCompat.getFloat(context.getResources(), com.lorsaza.gphone.uninstaller.R.dimen.bar_dim_alpha));
	}

	public final void setData(List timeKeys, ArrayList enabledFlags, List durations, List counts, long period) {
		this.timeKeys = timeKeys;
		this.durations = durations;
		this.counts = counts;
		periodMillis = period;
		this.enabledFlags = enabledFlags;

		/* set max value */
		final boolean detail = mode >= 1 && mode <= 9;
		// Detail modes use a 30-minute floor and the others 60 minutes, and the period also acts
		// as a floor; e.g. detail, period 600000, largest duration 2400000 gives maxDuration
		// 2400000.
		final long defMax = detail ? 1800000L : 3600000L;
		maxDuration = Math.max(period, defMax);
		if (durations != null) {
			for (Long v : (List<Long>) durations) {
				if (v != null && maxDuration < v) {
					maxDuration = v;
				}
			}
		}
		// Count axis floor: 20 in detail modes, 10 otherwise, raised to the largest non-null
		// count.
		maxCount = detail ? 20 : 10;
		if (counts != null) {
			for (Integer v : (List<Integer>) counts) {
				if (v != null && maxCount < v) {
					maxCount = v;
				}
			}
		}

		// average-duration
		averageDuration = 0;
		if (this.durations != null) {
			long sum = 0;
			int count = 0;
			for (Long v : (List<Long>) this.durations) {
				// Zero durations are left out of the average; e.g. [0, 600000, 1200000] gives
				// 1800000 / 2 = 900000, and all zeros leave it at 0.
				if (v != null && v.longValue() != 0) {
					sum += v;
					++count;
				}
			}
			if (count >= 1) {
				averageDuration = sum / count;
			}
		}

		reset();
		// Nothing is installed when timeKeys is null. Otherwise the duration renderer is passed to
		// setRenderer first and the count renderer second, each sized by the number of time keys.
		if (this.timeKeys != null) {
			final int pointCount = this.timeKeys.size();
			long t;
			if (null != this.durations) {
				final ChartRenderer renderer;
				if (detail) {
					renderer = new MiniBarChartDrawable(this, getContext(), pointCount);
				} else {
					renderer = new MiniBarChartDrawable(this, getContext(), pointCount);
				}
				{
					long[] r = new long[2];
					if (renderer.getTimeBounds(r)) {
						t = MathUtils.interpolate(r[1], r[0], 2, r[0]);
					} else {
						t = 0;
					}
				}
				cursorTime = t;
				setRenderer(renderer);
			}
			if (null != this.counts) {
				final ChartRenderer renderer;
				if (detail) {
					renderer = new CountBarRenderer(this, getContext(), pointCount);
				} else {
					renderer = new CountBarRenderer(this, getContext(), pointCount);
				}
				setRenderer(renderer);
			}
		}
	}

	@Override
	public final void setMode(int version) {
		mode = (byte) version;
		// Only modes 1 and 12, which assign scale directly, reach the invalidate at the end.
		if (version == 3) {
			setDayScale();
			return;
		} else if (version == 2) {
			setHourScale();
			return;
		} else if (version == 1) {
			scale = new DayAxisRenderer(this, false);
		} else if (version == 10) {
			setCustomScale(false);
			return;
		} else if (version == 11) {
			setCustomScale(true);
			return;
		} else if (version == 12) {
			scale = new CustomScale(this, 10, true);
		} else {
			setDayScale();
			return;
		}
		invalidate();
	}

	@Override
	public final void drawText(long start, Canvas canvas, String text, float x, float y, Paint paint) {
		// The label's start time is looked up in timeKeys. When its flag is false, the text is
		// drawn at dimAlpha and the paint's old alpha is restored, so later draws are unaffected;
		// a paint already at dimAlpha is drawn as is.
		if (null != enabledFlags && null != timeKeys) {
			final int i = timeKeys.indexOf(start);
			if (i >= 0 && !((Boolean) enabledFlags.get(i)).booleanValue()) {
				// using alpha color
				final int oldAlpha = paint.getAlpha();
				if (oldAlpha != dimAlpha) {
					paint.setAlpha(dimAlpha);
					canvas.drawText(text, x, y, paint);
					paint.setAlpha(oldAlpha);
					return;
				}
			}
		}
		canvas.drawText(text, x, y, paint);
	}
}
