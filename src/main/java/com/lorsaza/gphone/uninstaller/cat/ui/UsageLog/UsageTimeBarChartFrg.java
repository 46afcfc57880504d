/*
 * Shows usage time as a bar chart. The constructor sets up two lazily resolved view models (usage
 * log and range) and six view bindings. onViewCreated first resets the chart through refreshChart.
 * It then subscribes to the log model's logs, stats and state streams and to the range model's
 * range stream. refreshChart returns the chart to a hidden, cleared state whose scale follows the
 * log model's viewMode and whose cursor follows the selected time. showUsageTime reads the stats
 * cache for one time point and writes its total into the usage-time label.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;


import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import unnamed.BaseFragment3;
import unnamed.AverageStats;
import unnamed.BucketBarRenderer;
import unnamed.ChartPoint;
import unnamed.GestureListener;
import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.KClass;
import unnamed.ClickDispatcher;
import unnamed.CountFormatter;
import unnamed.CounterTable;
import unnamed.DateUtil;
import unnamed.DayAxisRenderer;
import unnamed.DisplayUtils2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.PropertyReference;
import unnamed.UsageLogModel;
import unnamed.UsageStatsCache;
import unnamed.ViewFinder2;
import unnamed.ViewFinder3;
import unnamed.ViewProperty;
import kotlin.jvm.internal.Reflection;

public final class UsageTimeBarChartFrg extends BaseFragment3 {
	/**
	 * The order is fixed: 0 circle, 1 usage time, 2 chart, 3 empty log, 4 loading, 5 average.
	 * Every getValue call passes the entry at the matching index, so reordering this array pairs
	 * views with the wrong descriptors.
	 */
	public static final KProperty[] viewProperties;

	static {
		viewProperties = new KProperty[]{new PropertyReference(UsageTimeBarChartFrg.class, "m_vCircle", "getM_vCircle()Landroid/view/View;"), new PropertyReference(UsageTimeBarChartFrg.class, "m_tvUsageTime", "getM_tvUsageTime()Landroid/widget/TextView;"), new PropertyReference(UsageTimeBarChartFrg.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;"), new PropertyReference(UsageTimeBarChartFrg.class, "m_tvEmptyLog", "getM_tvEmptyLog()Landroid/widget/TextView;"), new PropertyReference(UsageTimeBarChartFrg.class, "m_vLoading", "getM_vLoading()Landroid/widget/ProgressBar;"), new PropertyReference(UsageTimeBarChartFrg.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;")};
	}

	/**
	 * Set to null on every refreshChart, and nothing else in this class assigns it.
	 */
	public Object chartTask;
	public final ViewModelLazy logViewModel;
	public final ViewModelLazy rangeViewModel;
	public final ViewProperty vCircle;
	public final ViewProperty tvUsageTime;
	public final ViewProperty vChart;
	public final ViewProperty tvEmptyLog;
	public final ViewProperty vLoading;
	public final ViewProperty tvAverage;
	public final SparseIntArray usageCounts;

	public UsageTimeBarChartFrg() {
		this.logViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class),
            // shared with the category log window and its other pages (activityViewModels())
            new unnamed.ViewModelStoreLambda2(this, 0), new unnamed.UsageTimeBarChartProvider(this, (byte) 0),
            new unnamed.ViewModelStoreLambda2(this, 1));
		// The selected bucket (the "range") is kept by the shared log model too.
		this.rangeViewModel = this.logViewModel;
		// Each binding stores only a view id here. The views themselves are read later through
		// getValue with the descriptor of the same index.
		this.vCircle = ViewFinder2.bindView(this, 2131296619);
		this.tvUsageTime = ViewFinder2.bindView(this, 2131296652);
		this.vChart = ViewFinder2.bindView(this, 2131296503);
		this.tvEmptyLog = ViewFinder2.bindView(this, 2131296766);
		this.vLoading = ViewFinder2.bindView(this, 2131297752);
		this.tvAverage = ViewFinder2.bindView(this, 2131296409);
		this.usageCounts = new SparseIntArray();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because a fragment's returned view is attached to the container by
		// the fragment manager, not by the inflater.
		return inflater.inflate(2131493148, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Context context = getContext();
		LifecycleOwner owner = getViewLifecycleOwner();
		// Runs before any observer is registered, so the chart starts hidden and reset with the
		// empty-log label shown until the streams deliver data.
		this.refreshChart();
		ViewFinder3.findView(view, 2131296621).setOnClickListener(new ClickDispatcher(this, (byte) 11));
		((View)this.vCircle.getValue(this, viewProperties[0])).setElevation(DisplayUtils2.dpToPx(6.0f));
		// Moving the chart's cursor selects the bucket under it for all pages.
		this.getM_vChart().listener = new GestureListener() {
			@Override
			public void onCursorMoved(long time) {
				UsageStatsCache cache = getLogViewModel().usageCacheLive.getValue();
				long bucket = cache != null ? cache.bucketStart(time) : time;
				if (bucket != getLogViewModel().getSelectedTime()) {
					getLogViewModel().selectedDate.setValue(bucket);
				}
			}
		};
		// The cache fills the chart, the selected bucket drives the usage label and the loading
		// flag the progress view, all on the view's lifecycle.
		this.getLogViewModel().usageCacheLive.observe(owner, cache -> showChart(context, cache));
		this.getRangeViewModel().selectedDate.observe(owner, time -> showUsageTime(time == null ? 0L : time));
		this.getLogViewModel().isLoading.observe(owner, busy ->
				((View) vLoading.getValue(this, viewProperties[4])).setVisibility(Boolean.TRUE.equals(busy) ? View.VISIBLE : View.GONE));
	}

	public final void refreshChart() {
		ChartView c = this.getM_vChart();
		// INVISIBLE rather than GONE keeps the chart's layout space, so neighbouring views do not
		// move while it is hidden.
		c.setVisibility(View.INVISIBLE);
		c.reset();
		long t = this.getRangeViewModel().getSelectedTime();
		// A selected time of 0 means nothing is selected, so the cursor falls back to startOfDay
		// of the current time. Any nonzero selection is used unchanged.
		c.cursorTime = (t != 0) ? t : DateUtil.startOfDay(System.currentTimeMillis());
		// Mode 0 installs a DayAxisRenderer and redraws explicitly, and modes 1 and 2 switch to
		// week and month scales. Any other value leaves the scale as reset() left it.
		switch (this.getLogViewModel().state) {
			case 0:
				c.scale = new DayAxisRenderer(c, false);
				c.invalidate();
				break;
			case 1:
				c.setWeekScale();
				break;
			case 2:
				c.setMonthScale();
				break;
			default:
		}
		this.chartTask = null;
		((TextView)this.tvEmptyLog.getValue(this, viewProperties[3])).setVisibility(View.VISIBLE);
	}

	public final void showUsageTime(long time) {
		// A time of 0 returns before the label is touched, so the label keeps its previous text.
		if (time == 0) {
			return;
		}
		UsageStatsCache cache = this.getLogViewModel().usageCacheLive.getValue();
		// A null cache (no stats delivered yet) also leaves the label unchanged.
		if (cache != null) {
			CounterTable table = cache.getUsage(time);
			// A missing table becomes -1, and max clamps it to 0. So a time with no counters shows
			// a zero span instead of a negative one, and a negative total shows as 0 too.
			long totalUsageTime = Math.max(0L, table != null ? table.getTotal() : -1L);
			String usageTimeStr = DateUtil.formatElapsedSpan(getContext(), totalUsageTime, 1, 2);
			((TextView)tvUsageTime.getValue(this, viewProperties[1])).setText(usageTimeStr, TextView.BufferType.SPANNABLE);
			CountFormatter.applyStyle(((TextView)tvUsageTime.getValue(this, viewProperties[1])), true, false);
		}
	}

	/**
	 * Puts the total usage of every loaded bucket on the chart as one bar each, with the average
	 * in its label; a null or empty cache keeps the chart hidden behind the empty-log label.
	 */
	public final void showChart(Context context, UsageStatsCache cache) {
		this.refreshChart();
		if (cache == null || context == null) {
			return;
		}
		AverageStats stats = AverageStats.ofBucketTotals(cache);
		if (stats == null) {
			return;
		}
		ChartView chart = this.getM_vChart();
		chart.setRenderer(new BucketBarRenderer(context, stats));
		chart.setVisibility(View.VISIBLE);
		((TextView) this.tvEmptyLog.getValue(this, viewProperties[3])).setVisibility(View.GONE);
		((TextView) this.tvAverage.getValue(this, viewProperties[5])).setText(DateUtil.formatElapsedSpan(context, stats.average, 1, 2));
		this.showUsageTime(this.getRangeViewModel().getSelectedTime());
	}

	public final ChartView getM_vChart() {
		return (ChartView)this.vChart.getValue(this, viewProperties[2]);
	}

	/** The usage count of each category id (ModeDispatcher's chart-data role lists ids with a count above 0). */
	public final SparseIntArray getValueMap() {
		return usageCounts;
	}

	public final UsageLogModel getLogViewModel() {
		return (UsageLogModel)this.logViewModel.getValue();
	}

	public final UsageLogModel getRangeViewModel() {
		return (UsageLogModel)this.rangeViewModel.getValue();
	}
}
