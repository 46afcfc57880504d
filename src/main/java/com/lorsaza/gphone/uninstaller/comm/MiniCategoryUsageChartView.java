/*
 * A read-only chart view that copies a list of items and a list of CounterTable series, then
 * records in keyBits every key at or above -1 found in any series. It also keeps one key from the
 * first series in sortedKeys, chosen by the ordering of a KeyComparator. setData then resets the
 * view, builds a MiniCategoryChartRenderer variant picked by viewType, places the cursor from that
 * renderer's time bounds, and installs it. setMode swaps the time scale and caches the mode in
 * state, so repeating the same mode does nothing.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseLongArray;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.CalendarScale;
import unnamed.CollectionUtils;
import unnamed.ChartRenderer;
import androidx.collection.MutableIntSet;
import unnamed.MathUtils;
import unnamed.DisplayUtils2;
import unnamed.CounterTable;
import unnamed.MiniCategoryChartRenderer;

public final class MiniCategoryUsageChartView extends ChartView {
	public static final float defaultSize = DisplayUtils2.dpToPx(32.0f);
	public final ArrayList items = new ArrayList();
	public final ArrayList usageSeries = new ArrayList();
	public int viewType;
	// populate by setData()
	public final MutableIntSet keyBits = new MutableIntSet();
	public final ArrayList sortedKeys = new ArrayList();
	public int state = -1;

	public MiniCategoryUsageChartView(Context context) {
		super(context);
		readOnly = true;
		setMode(1);
	}

	public MiniCategoryUsageChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readOnly = true;
		setMode(1);
	}

	public final void setData(List data, ArrayList series) {
		items.clear();
		items.addAll(data);
		usageSeries.clear();
		usageSeries.addAll(series);
		keyBits.clear();
		for (Object o : usageSeries) {
			CounterTable s = (CounterTable) o;
			SparseLongArray values = s.values;
			int size = values.size();
			for (int i = 0; i < size; ++i) {
				int key = values.keyAt(i);
				@SuppressWarnings("unused")
				long value = values.valueAt(i);
				// Only keys below -1 are skipped, so -1 itself is kept; the same test is used when
				// filling the TreeMap below.
				if (key < -1) {
					// ignore unspec ones
				} else {
					keyBits.add(key);
				}
			}
		}
		sortedKeys.clear();
		CounterTable s = (CounterTable) CollectionUtils.firstOrNull(series);
		if (s != null) {
			// Keys in descending order of their usage in the first series.
			final SparseLongArray usage = s.values;
			TreeMap m = new TreeMap((a, b) -> Long.compare(usage.get((Integer) b), usage.get((Integer) a)));
			SparseLongArray values = s.values;
			int size = values.size();
			for (int i = 0; i < size; ++i) {
				int key = values.keyAt(i);
				long value = values.valueAt(i);
				if (key < -1) {
					// ignore unspec ones
				} else {
					m.put(key, value);
				}
			}
			// Keys come out in comparator order, and the loop stops once one key is stored, so
			// sortedKeys ends up holding only the first key in that order.
			for (Object key : m.keySet()) {
				sortedKeys.add(0, (Integer) key);
				if (sortedKeys.size() >= 1) {
					break;
				}
			}
		}

		reset();
		ChartRenderer renderer;
		if(0 == viewType){
			renderer = new MiniCategoryChartRenderer(this, getContext(), (byte) 0);
		}else{
			renderer = new MiniCategoryChartRenderer(this, getContext(), (byte) 1);
		}
		long t;
		// With right alignment the cursor comes from MathUtils.interpolate over the bounds;
		// otherwise it is the upper bound r[1]. When the renderer reports no bounds, the cursor
		// falls back to 0.
		if (isRightAligned) {
			long[] r = new long[2];
			if (renderer.getTimeBounds(r)) {
				t = MathUtils.interpolate(r[1], r[0], 2, r[0]);
			} else {
				t = 0;
			}
		} else {
			long[] r = new long[2];
			if (renderer.getTimeBounds(r)) {
				t = r[1];
			} else {
				t = 0;
			}
		}
		cursorTime = t;
		setRenderer(renderer);
	}

	@Override
	public final void setMode(int version) {
		// state starts at -1, so the constructor's call always applies; the default case returns
		// straight after setHourScale, skipping the invalidate below.
		if (state == version)
			return;
		state = version;
		switch (version) {
			case 3:
				scale = new CalendarScale(this, true, (byte) 0);
				break;
			case 2:
				scale = new CalendarScale(this, true, (byte) 1);
				break;
			default:
				setHourScale();
				return;
		}
		invalidate();
	}
}
