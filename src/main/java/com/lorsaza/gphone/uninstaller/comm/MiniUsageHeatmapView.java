/*
 * A read-only heatmap view: setData copies the entries and the LongSparseMap data, clamps a range
 * value, resets, and installs a UsageHeatmapRenderer with the cursor placed from its time bounds
 * (interpolated when right aligned, the upper bound otherwise, 0 with no bounds). The hour scale
 * is set once and kept.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.LongSparseMap;
import unnamed.UsageHeatmapRenderer;
import unnamed.ChartRenderer;
import unnamed.MathUtils;

public final class MiniUsageHeatmapView extends ChartView {
	public final ArrayList entries = new ArrayList();
	public final LongSparseMap dataSet = new LongSparseMap(null);
	public boolean initialized;
	public long range;

	public MiniUsageHeatmapView(Context context) {
		super(context);
		readOnly = true;
		setMode(1);
	}

	public MiniUsageHeatmapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readOnly = true;
		setMode(1);
	}

	public final void setData(ArrayList entries, LongSparseMap dataSet, long range) {
		this.entries.clear();
		if (null != entries)
			this.entries.addAll(entries);
		this.dataSet.clear();
		if (dataSet != null) {
			for (int i = 0, size = dataSet.size2(); i < size; ++i) {
				this.dataSet.put(dataSet.keyAt(i), dataSet.valueAt(i));
			}
		}
		// The range is scaled by 3/2 and clamped to [1200000, 3000000]; e.g. 1000000 gives
		// 1500000, 500000 gives 750000 which is raised to 1200000, and 2400000 gives 3600000 which
		// is lowered to 3000000.
		this.range = Math.min(Math.max((range * 3) / 2, 1200000L), 3000000L);
		reset();
		final ChartRenderer g = new UsageHeatmapRenderer(this, getContext());
		long t;
		if (isRightAligned) {
			long[] r = new long[2];
			if (g.getTimeBounds(r)) {
				t = MathUtils.interpolate(r[1], r[0], 2, r[0]);
			} else {
				t = 0;
			}
		} else {
			long[] r = new long[2];
			if (g.getTimeBounds(r)) {
				t = r[1];
			} else {
				t = 0;
			}
		}
		cursorTime = t;
		setRenderer(g);
	}

	@Override
	public final void setMode(int mode) {
		// Only the first call does anything, and it sets the hour scale whatever mode is passed.
		if (true == initialized)
			return;
		initialized = true;
		setHourScale();
	}
}
