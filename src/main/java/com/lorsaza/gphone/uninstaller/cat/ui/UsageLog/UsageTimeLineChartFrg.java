/*
 * Shows usage time as a line chart, with the same wiring as the bar chart: two lazily resolved
 * view models (usage log and range) and six view bindings keyed by a descriptor array.
 * onViewCreated resets the chart and then subscribes to the logs, stats, state and range streams.
 * UsageTimelineCallback handles three of them with distinct selectors. refreshChart hides and
 * clears the chart and chooses an hour, week or month scale from viewMode. showUsageTime fills the
 * usage-time label from the stats cache for a given time.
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
import kotlin.reflect.KClass;
import unnamed.ClickDispatcher;
import unnamed.CountFormatter;
import unnamed.CounterTable;
import unnamed.DateUtil;
import unnamed.AverageStats;
import unnamed.BucketBarRenderer;
import unnamed.ChartPoint;
import unnamed.GestureListener;
import java.util.ArrayList;
import java.util.List;
import unnamed.DisplayUtils2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ObserverWrapper;
import unnamed.PropertyReference;
import unnamed.UsageLogModel;
import unnamed.UsageStatsCache;
import unnamed.UsageTimelineCallback;
import unnamed.ViewFinder2;
import unnamed.ViewFinder3;
import unnamed.ViewProperty;
import kotlin.jvm.internal.Reflection;

public final class UsageTimeLineChartFrg extends BaseFragment3 {
	/**
	 * Index positions are relied on throughout: 1 is the usage-time label, 2 the chart and 3 the
	 * empty-log label. Keep the order in sync with every getValue call.
	 */
	public static final KProperty[] viewProperties;

	static {
		viewProperties = new KProperty[]{new PropertyReference(UsageTimeLineChartFrg.class, "m_vCircle", "getM_vCircle()Landroid/view/View;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_tvUsageTime", "getM_tvUsageTime()Landroid/widget/TextView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_tvEmptyLog", "getM_tvEmptyLog()Landroid/widget/TextView;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_vLoading", "getM_vLoading()Landroid/widget/ProgressBar;"), new PropertyReference(UsageTimeLineChartFrg.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;")};
	}

	/**
	 * Cleared on every refreshChart, and this class never sets it to anything else.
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

	public UsageTimeLineChartFrg() {
		this.logViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class),
            // shared with the category log window and its other pages (activityViewModels())
            new unnamed.UsageTimeLineStoreLambda(this, 0), new unnamed.UsageTimelineProvider(this, (byte) 0),
            new unnamed.UsageTimeLineStoreLambda(this, 1));
		// The selected bucket (the "range") is kept by the shared log model too.
		this.rangeViewModel = this.logViewModel;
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
		// The inflated view is returned without attaching it. The fragment manager adds it to the
		// container.
		return inflater.inflate(2131493148, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Context context = getContext();
		LifecycleOwner owner = getViewLifecycleOwner();
		// Resetting before observers are attached guarantees a hidden chart with the empty-log
		// label visible until the first callbacks arrive.
		this.refreshChart();
		ViewFinder3.findView(view, 2131296621).setOnClickListener(new ClickDispatcher(this, (byte) 12));
		((View)this.vCircle.getValue(this, viewProperties[0])).setElevation(DisplayUtils2.dpToPx(6.0f));
		// The chart's listener is replaced on each view creation, so it always refers to this
		// fragment instance.
		this.getM_vChart().listener = new GestureListener() {
			@Override
			public void onCursorMoved(long time) {
				// Moving the chart's cursor selects the bucket under it for all pages.
				UsageStatsCache cache = getLogViewModel().usageCacheLive.getValue();
				long bucket = cache != null ? cache.bucketStart(time) : time;
				if (bucket != getLogViewModel().getSelectedTime()) {
					getLogViewModel().selectedDate.setValue(bucket);
				}
			}
		};
		// Each observer is bound to the same lifecycle owner.
		// showChart (below) fills the chart from the cache; it receives the host context.
		this.getLogViewModel().usageCacheLive.observe(owner, new ObserverWrapper(new UsageTimelineCallback(this, (byte) 0), (byte) 26));
		this.getLogViewModel().usageCacheLive.observe(owner, cache -> showChart(context, cache));
		this.getRangeViewModel().selectedDate.observe(owner, new ObserverWrapper(new UsageTimelineCallback(this, (byte) 1), (byte) 26));
		this.getLogViewModel().isLoading.observe(owner, new ObserverWrapper(new UsageTimelineCallback(this, (byte) 2), (byte) 26));
	}

	public final void refreshChart() {
		ChartView c = this.getM_vChart();
		c.setVisibility(View.INVISIBLE);
		c.reset();
		long t = this.getRangeViewModel().getSelectedTime();
		// For example, with no selection (0) the cursor is startOfDay(currentTimeMillis()). With a
		// selection, the cursor is that exact value.
		c.cursorTime = (t != 0) ? t : DateUtil.startOfDay(System.currentTimeMillis());
		// Mode 0 uses an hour scale, 1 a week scale and 2 a month scale. Unknown modes keep
		// whatever scale reset() leaves.
		switch (this.getLogViewModel().state) {
			case 0:
				c.setHourScale();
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
		// A zero time is treated as no point, and the label is left as it was.
		if (time == 0) {
			return;
		}
		UsageStatsCache cache = this.getLogViewModel().usageCacheLive.getValue();
		if (cache != null) {
			CounterTable table = cache.getUsage(time);
			// When the cache has no table for the time, -1 is substituted, and max(0, ...) turns
			// it into 0. The label then shows a zero span, never a negative value.
			long totalUsageTime = Math.max(0L, table != null ? table.getTotal() : -1L);
			String usageTimeStr = DateUtil.formatElapsedSpan(getContext(), totalUsageTime, 1, 2);
			((TextView)tvUsageTime.getValue(this, viewProperties[1])).setText(usageTimeStr, TextView.BufferType.SPANNABLE);
			CountFormatter.applyStyle(((TextView)tvUsageTime.getValue(this, viewProperties[1])), true, false);
		}
	}

	/**
	 * Puts the total usage of every loaded bucket on the chart, with the average in its label; a
	 * null or empty cache keeps the chart hidden behind the empty-log label.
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
		// Uses descriptor 2, which pairs with the chart entry in viewProperties.
		return (ChartView)this.vChart.getValue(this, viewProperties[2]);
	}

	public final UsageLogModel getLogViewModel() {
		return (UsageLogModel)this.logViewModel.getValue();
	}

	public final UsageLogModel getRangeViewModel() {
		return (UsageLogModel)this.rangeViewModel.getValue();
	}
}
