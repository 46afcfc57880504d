/*
 * Read-only chart that draws sleep bars on an hour scale. setData copies the records and finds the
 * latest end among the filtered points of the sleep data, which sizes a time window of at most one
 * day. It then resets the chart, centers the cursor between the first and last record, and adds a
 * bar renderer and a marker renderer.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;

import unnamed.SleepChartRenderer;
import unnamed.SleepTimeBarDrawable;
import unnamed.AverageStats;
import unnamed.CollectionUtils;
import unnamed.SequenceIterator;
import unnamed.SleepBarRenderer;
import unnamed.SleepMarkerRenderer;
import unnamed.FilteredSequence;
import unnamed.IterableSequence;
import unnamed.ChartPoint;
import unnamed.ActionDispatcher;

public final class MiniSleepTimeBarChartView extends ChartView {

	public static final int DEFAULT_VALUE = 0; 
	/** DEFAULT_VALUE under the name the sleep layers read. */
	public static final int DEFAULT_MODE = DEFAULT_VALUE;
	
	public boolean initialized;
	public final ArrayList records = new ArrayList<>();
	public AverageStats sleepData = AverageStats.EMPTY;
	public long windowMillis;
	/** The layers' names: entries = records (the day ticks), spanMillis = windowMillis, scale2 = the day entries of sleepData. */
	public final ArrayList entries = records;
	public long spanMillis;
	public unnamed.TimeRangeResult scale2 = unnamed.TimeRangeResult.EMPTY;
	
	
	public MiniSleepTimeBarChartView(Context context) {
		super(context);
		this.readOnly = true;
		initOnce(1);
	}

	public MiniSleepTimeBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.readOnly = true;
		initOnce(1);
	}

	public final void setData(ArrayList records, AverageStats sleepData) {
		this.records.clear();
		this.records.addAll(records);
		// A null sleepData falls back to AverageStats.EMPTY, so the filtering below never reads
		// items from a null reference.
		this.sleepData = null != sleepData ? sleepData : AverageStats.EMPTY;
		
		// largest end among the chart points (items that are not points, or have no end, are
		// skipped), or null when there are none
		Long maxEnd = null;
		for (Object item : (Iterable<?>) this.sleepData.items) {
			if (item instanceof ChartPoint && ((ChartPoint) item).end != null) {
				final Long next = ((ChartPoint) item).end;
				if (maxEnd == null || maxEnd.compareTo(next) < 0) {
					maxEnd = next;
				}
			}
		}
		final long winSize = null != maxEnd ? maxEnd : 0;
		// The window is capped at 86,400,000 ms. A latest end of 108,000,000 gives 86,400,000, an
		// end of 3,600,000 stays 3,600,000, and having no points at all gives 0.
		this.windowMillis = Math.min(86400000L, winSize);
		this.spanMillis = this.windowMillis;
		this.scale2 = unnamed.TimeRangeResult.of(this.sleepData);
		reset();
		
		final long first = ((Number) CollectionUtils.first(this.records)).longValue();
		final long last = ((Number) CollectionUtils.last(this.records)).longValue();
		// The cursor sits at the midpoint of the first and last record, so first 1,000 and last
		// 3,000 give 2,000.
		this.cursorTime = ((last + first) / 2);
		this.addLayer(new SleepTimeBarDrawable(this, getContext()));
		this.addLayer(new SleepChartRenderer(this, getContext()));
	}

	/**
	 * The sleep card's form (SleepUsageCardFrg via ActionDispatcher kind 10): the hour ticks and the
	 * range's per-day (start, duration) entries, drawn as the day points of setData.
	 */
	public final void setEntries(ArrayList<Long> hourTicks, unnamed.TimeRangeResult result) {
		final ArrayList<unnamed.ChartPoint> points = new ArrayList<>();
		for (unnamed.TimeRangeResult.Entry entry : result.items) {
			points.add(new unnamed.ChartPoint(entry.timestamp, entry.duration));
		}
		setData(hourTicks, new AverageStats(points));
	}

	/** The plot height the bars are scaled to. */
	public final float getAvailableHeight() {
		return getPlotHeight();
	}

	public final void initOnce(int requestedAxes) {
		// Repeated calls return early, so setHourScale runs only once per view.
		if (this.initialized == true) return;
		this.initialized = true;
		
		setHourScale();
	}
	
}
