/*
 * Draws usage on a chart whose scale follows the log model's state: hour, week or month. A circle
 * shows the total usage at the chart position, and an empty-log message is shown when needed.
 * UsageLogModel and UsageLogModel are resolved lazily. onViewCreated resets the chart, hides
 * the average label, wires the background click and the chart listener, and then observes the
 * selected date, usage cache, stats loading flag and log loading flag on the view's lifecycle. The
 * usage text always comes from the cached entry's total.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;


import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import unnamed.CategoryShareRenderer;
import unnamed.BaseFragment3;
import unnamed.ClickDispatcher;
import unnamed.CountFormatter;
import unnamed.DateUtil;
import unnamed.Dispatcher;
import unnamed.DisplayUtils2;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ObserverWrapper;
import unnamed.PropertyReference;
import unnamed.UsageLogModel;
import unnamed.UsageStatsCache;
import unnamed.ViewFinder2;
import unnamed.ViewFinder3;
import unnamed.ViewProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class PercentageChartFrg extends BaseFragment3 {
    public final ViewModelLazy logViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class),
            // shared with the category log window and its other pages (activityViewModels())
            new unnamed.FragmentViewModelSupplier2(this, 0), new unnamed.PercentageChartSupplier(this, (byte) 0),
            new unnamed.FragmentViewModelSupplier2(this, 1));
    public final ViewModelLazy usageStatsViewModel;
    public final ViewProperty circle;
    public final ViewProperty usageTime;
    public final SparseIntArray dayPercentages;
    public final ViewProperty chart;
    public final ViewProperty emptyLog;
    public final ViewProperty loading;
    /**
     * Passed as the last argument to DateUtil.formatElapsedSpan in showUsageTime.
     */
    public final byte precision = 2;
    /**
     * Set back to null by every prepareChart call.
     */
    public kotlinx.coroutines.Job loadJob;

    public PercentageChartFrg() {
        // One lazy owner is shared by all parts of the view model
        usageStatsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class),
                // shared with the activity and its other pages (activityViewModels())
                new unnamed.FragmentViewModelSupplier2(this, 0), new unnamed.PercentageChartSupplier(this, (byte) 0),
                new unnamed.FragmentViewModelSupplier2(this, 1));
        circle = ViewFinder2.find(this, R.id.uno_chart_ucl_circle);
        usageTime = ViewFinder2.find(this, R.id.uno_chart_ucl_usage_time);
        chart = ViewFinder2.find(this, R.id.uno_chart_ucl);
        emptyLog = ViewFinder2.find(this, R.id.uno_chart_ucl_empty);
        loading = ViewFinder2.find(this, R.id.uno_chart_ucl_loading);
        dayPercentages = new SparseIntArray();
    }

    public final UsageLogModel getLogViewModel() {
        return (UsageLogModel) logViewModel.getValue();
    }

    /**
     * Has no state check: every call hides the chart, resets it, places the cursor and picks a
     * scale from the log model's state.
     */
    public final void prepareChart() {
        final ChartView chart = getChartView();
        chart.setVisibility(View.INVISIBLE);
        long cursor = 0;

        chart.reset();
        cursor = getUsageStatsViewModel().getSelectedTime();
        // A selected time of 0 means none and falls back to DateUtil.startOfDay of the current
        // time.
        chart.cursorTime = cursor != 0 ? cursor : DateUtil.startOfDay(System.currentTimeMillis());
        // State 0 uses the hour scale, 1 the week scale and 2 the month scale. Any other state
        // sets no scale after the reset.
        switch (getLogViewModel().state) {
            case 0 -> chart.setHourScale();
            case 1 -> chart.setWeekScale();
            case 2 -> chart.setMonthScale();
        }
        loadJob = null;

        ((TextView) emptyLog.get(this, viewProperties[3])).setVisibility(View.GONE);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        final var context = getContext();
        prepareChart();

        // The inflated chart layout also holds an average label, which this view removes with
        // GONE.
        ViewFinder3.findView(view, R.id.uno_chart_ucl_average).setVisibility(View.GONE);
        // The background view and its click are looked up directly from the inflated view rather
        // than through a ViewProperty.
        ViewFinder3.findView(view, R.id.uno_chart_ucl_bkg).setOnClickListener(new ClickDispatcher(this, (byte) 7));
        ((View) circle.get(this, viewProperties[0])).setElevation(DisplayUtils2.dpToPx(6.0F));
        getChartView().listener = new Dispatcher(this, (byte) 19);

        var owner = getViewLifecycleOwner();
        getLogViewModel().selectedDate.observe(owner, time -> {
            // The usage label follows the selected bucket.
            if (time != null) {
                showUsageTime(time);
            }
        });
        getLogViewModel().usageCacheLive.observe(owner, cache -> showChart(context, cache));
        getUsageStatsViewModel().isLoading.observe(owner, busy ->
                ((View) loading.get(this, viewProperties[4])).setVisibility(Boolean.TRUE.equals(busy) ? View.VISIBLE : View.GONE));
        // The log model's loading flag is observed on its own here, not merged with another
        // source.
        getLogViewModel().isLoading.observe(owner, busy -> {
            if (!Boolean.TRUE.equals(busy)) {
                showUsageTime(getUsageStatsViewModel().getSelectedTime());
            }
        });
    }

    /**
     * Puts every loaded bucket on the chart as a bar split by category shares; a null cache keeps
     * the chart hidden, and an empty one hides it behind the empty-log label.
     */
    public final void showChart(final android.content.Context context, final UsageStatsCache cache) {
        prepareChart();
        if (cache == null || context == null || cache.listKeys().isEmpty()) {
            if (cache != null) {
                ((TextView) emptyLog.get(this, viewProperties[3])).setVisibility(View.VISIBLE);
            }
            return;
        }
        final ChartView chartView = getChartView();
        chartView.setRenderer(new CategoryShareRenderer(context, cache));
        chartView.setVisibility(View.VISIBLE);
        ((TextView) emptyLog.get(this, viewProperties[3])).setVisibility(View.GONE);
        showUsageTime(getUsageStatsViewModel().getSelectedTime());
    }

    public final ChartView getChartView() {
        return (ChartView) chart.get(this, viewProperties[2]);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.uno_chart_usage_circle_legend, container, false);
    }

    /** The per-category usage the legend filters on (WebMessageBridge's legend callbacks name it so). */
    public final SparseIntArray getUsageCounts() {
        return dayPercentages;
    }

    public final UsageLogModel getUsageStatsViewModel() {
        return (UsageLogModel) usageStatsViewModel.getValue();
    }

    /**
     * An epoch of 0 or no cache leaves the text as it is. A time with no entry gives -1, which is
     * clamped to 0, so a zero span is shown. Otherwise the entry's total is formatted with the
     * fragment's precision.
     */
    public final void showUsageTime(long epochMillis) {
        if (epochMillis != 0) {
            final UsageStatsCache cache = getLogViewModel().usageCacheLive.getValue();
            if (cache != null) {
                var scrolledTotal = cache.getUsage(epochMillis);
                long count = Math.max(0, (scrolledTotal != null ? scrolledTotal.getTotal() : -1));
                final String timeText = DateUtil.formatElapsedSpan(getContext(), count, 1, precision);
                ((TextView) usageTime.get(this, viewProperties[1])).setText(timeText, TextView.BufferType.SPANNABLE);
                CountFormatter.applyTextStyle(((TextView) usageTime.get(this, viewProperties[1])), true, false);
            }
        }
    }

    /**
     * The order is fixed: 0 circle, 1 usage time, 2 chart, 3 empty text, 4 loading. The
     * viewProperties[i] reads above depend on it.
     */
    public static final KProperty[] viewProperties = new KProperty[]{
            new PropertyReference(PercentageChartFrg.class, "m_vCircle", "getM_vCircle()Landroid/view/View;"),
            new PropertyReference(PercentageChartFrg.class, "m_tvUsageTime", "getM_tvUsageTime()Landroid/widget/TextView;"),
            new PropertyReference(PercentageChartFrg.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;"),
            new PropertyReference(PercentageChartFrg.class, "m_tvEmptyLog", "getM_tvEmptyLog()Landroid/widget/TextView;"),
            new PropertyReference(PercentageChartFrg.class, "m_vLoading", "getM_vLoading()Landroid/widget/ProgressBar;")
    };
}
