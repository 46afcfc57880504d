/*
 * Draws one day's usage on an hour-scaled chart next to a circle that shows the usage time at the
 * chart position, along with an empty-log message, an average label and a next-page button. Three
 * view models are resolved lazily: UsageLogModel for the selected date, usage cache, state and
 * loading flag; UsageLogModel for the selected time and its loading flag; and AppListLoader
 * for heatmap results. onViewCreated resets the chart, wires the click handlers and the chart
 * listener, and then observes all three models through callbacks built around this fragment. The
 * next-page button is recomputed from chart visibility, both loading flags, a duration setting and
 * the heatmap result.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;


import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import unnamed.RefreshViewModel;
import unnamed.AppUsageSettings;
import unnamed.BaseFragment3;
import unnamed.ClickHandler;
import unnamed.LiveDataPairObserver;
import unnamed.CountFormatter;
import unnamed.DailyUsageHeatmapCallback;
import unnamed.DateUtil;
import unnamed.DisplayUtils2;
import androidx.lifecycle.MediatorLiveData;
import unnamed.LambdaDispatcher2;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LoadRequest;
import unnamed.ObserverWrapper;
import unnamed.PropertyReference;
import unnamed.ChangeFilterObserver;
import unnamed.TypedHolder;
import unnamed.UsageLogModel;
import unnamed.UsageStatsCache;
import unnamed.ViewFinder2;
import unnamed.ViewProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import unnamed.AppListLoader;

public final class DailyUsageHeatmapFrg extends BaseFragment3 {

    /**
     * Resolved on the first getLogViewModel call. Every supplier passed here is built around this
     * fragment with its own byte code.
     */
    public final ViewModelLazy logViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class),
            // shared with the category log window and its other pages (activityViewModels())
            new unnamed.HeatmapViewModelStoreLambda(this, 0), new unnamed.HeatmapFactory(this, (byte) 0),
            new unnamed.HeatmapViewModelStoreLambda(this, 1));
    public final ViewModelLazy usageStatsViewModel;
    public final ViewModelLazy heatmapViewModel;
    public final ViewProperty vCircleContainer = ViewFinder2.find(this, R.id.uno_chart_ucl_bkg);
    public final ViewProperty vCircle = ViewFinder2.find(this, R.id.uno_chart_ucl_circle);
    public final ViewProperty tvUsageTime = ViewFinder2.find(this, R.id.uno_chart_ucl_usage_time);
    public final ViewProperty vChart = ViewFinder2.find(this, R.id.uno_chart_ucl);
    public final ViewProperty tvEmptyLog = ViewFinder2.find(this, R.id.uno_chart_ucl_empty);
    public final ViewProperty tvAverage = ViewFinder2.find(this, R.id.uno_chart_ucl_average);
    public final ViewProperty vLoading = ViewFinder2.find(this, R.id.uno_chart_ucl_loading);
    public final ViewProperty btnNextPage = ViewFinder2.find(this, R.id.uno_chart_ucl_next_page);
    /**
     * Passed as the last argument to DateUtil.formatElapsedSpan in showUsageTime.
     */
    public final byte precision = 2;
    /**
     * Set back to null by every prepareChart call that gets past the state check.
     */
    public LoadRequest loadedLog;

    public DailyUsageHeatmapFrg() {
        // One lazy owner is shared by all parts of each view model
        usageStatsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class),
                // shared with the activity and its other pages (activityViewModels())
                new unnamed.HeatmapViewModelStoreLambda(this, 0), new unnamed.HeatmapFactory(this, (byte) 0),
                new unnamed.HeatmapViewModelStoreLambda(this, 1));
        // The AppListLoader model is built the same way as the stats model, from its own lazy
        // value.
        heatmapViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RefreshViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    public final UsageLogModel getLogViewModel() {
        return (UsageLogModel) logViewModel.getValue();
    }

    /**
     * Acts only when the log model's state is 0, the state this fragment draws at hour scale.
     * Other states leave the chart, its cursor and loadedLog as they are.
     */
    public final void prepareChart() {
        if (getLogViewModel().state != 0) {
            return;
        }

        final ChartView chart = getChartView();
        // The chart stays hidden until something else makes it visible. While it is hidden,
        // updateNextPageButton keeps the next-page button hidden.
        chart.setVisibility(View.INVISIBLE);

        chart.reset();
        var time = getUsageStatsViewModel().getSelectedTime();
        // A selected time of 0 means none, so the cursor gets DateUtil.startOfDay of the current
        // time. Any other value is used as is.
        chart.cursorTime = time != 0 ? time : DateUtil.startOfDay(System.currentTimeMillis());
        chart.setHourScale();
        loadedLog = null;

        // The empty text waits for the loaded data (showEmptyMessage); the loading bar follows the
        // loading flags.
        ((TextView) tvEmptyLog.get(this, viewProperties[4])).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        final var context = getContext();
        // The chart is reset before any listener or observer is attached.
        prepareChart();

        ((View) vCircleContainer.get(this, viewProperties[0])).setOnClickListener(new ClickHandler(this, (byte) 0));
        ((View) vCircle.get(this, viewProperties[1])).setElevation(DisplayUtils2.dpToPx(6.0F));
        // Chart events go to a TypedHolder that holds this fragment.
        getChartView().listener = new TypedHolder(this, (byte) 11);
        ((Button) btnNextPage.get(this, viewProperties[7])).setOnClickListener(new ClickHandler(this, (byte) 1));
        // Runs once now so the button matches the chart. After prepareChart has hidden the chart,
        // this always ends with the button GONE.
        updateNextPageButton();

        var owner = getViewLifecycleOwner();
        // Every observer is bound to the view's lifecycle owner, not to the fragment itself.
        getLogViewModel().selectedCategory.observe(owner, new ObserverWrapper(new DailyUsageHeatmapCallback(this, (byte) 0), (byte) 7));
        getLogViewModel().usageCacheLive.observe(owner, new ObserverWrapper(new DailyUsageHeatmapCallback(this, (byte) 1), (byte) 7));
        // The heatmap results callback also receives the application context taken at the top of
        // this method.
        getHeatmapViewModel().results.observe(owner, new ObserverWrapper(new LambdaDispatcher2(this, context, (byte) 20), (byte) 7));
        getUsageStatsViewModel().selectedDate.observe(owner, new ObserverWrapper(new DailyUsageHeatmapCallback(this, (byte) 2), (byte) 7));

        // Merge both loading flags into one observable
        var modelLoading = getLogViewModel().isLoading;
        var heatmapLoading = getHeatmapViewModel().isLoading;

        // combinedLoading has one source per loading flag, and each source's callback is handed
        // both flags. A change in either flag is therefore handled with the other one in reach.
        var combinedLoading = new MediatorLiveData();
        combinedLoading.addSource(modelLoading, new ObserverWrapper(new LiveDataPairObserver(combinedLoading, modelLoading, heatmapLoading, 0), (byte) 2));
        combinedLoading.addSource(heatmapLoading, new ObserverWrapper(new LiveDataPairObserver(combinedLoading, modelLoading, heatmapLoading, 1), (byte) 2));

        var combinedFlow = new MediatorLiveData();
        // combinedFlow relays combinedLoading. Its ResultCombiner is seeded with combinedLoading's
        // value at the moment of this call.
        combinedFlow.addSource(combinedLoading, new ChangeFilterObserver(combinedLoading.getValue(), combinedFlow));
        combinedFlow.observe(owner, new ObserverWrapper(new DailyUsageHeatmapCallback(this, (byte) 3), (byte) 7));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.uno_chart_usage_circle_legend, container, false);
    }

    public final RefreshViewModel getHeatmapViewModel() {
        return (RefreshViewModel) heatmapViewModel.getValue();
    }

    /**
     * An epoch of 0 or a missing usage cache leaves the usage text unchanged.
     */
    public final void showUsageTime(long epochMillis) {
        if (epochMillis != 0) {
            final var cache = getLogViewModel().usageCacheLive.getValue();
            if (cache != null) {
                var scrolledTotal = cache.getUsage(epochMillis);
                // A time with no usage entry yields -1, which is clamped to 0, so the text shows a
                // zero span. Otherwise the count is read at the log model's selected index.
                long count = Math.max(0, (scrolledTotal != null ? scrolledTotal.getCount(getLogViewModel().getSelectedIndex()) : -1));
                final String usageTime = DateUtil.formatElapsedSpan(getContext(), count, 1, precision);
                ((TextView) tvUsageTime.get(this, viewProperties[2])).setText(usageTime, TextView.BufferType.SPANNABLE);
                CountFormatter.applyTextStyle(((TextView) tvUsageTime.get(this, viewProperties[2])), true, false);
            }
        }
    }

    public final ChartView getChartView() {
        return (ChartView) vChart.get(this, viewProperties[3]);
    }

    /**
     * The button is shown only when all of these hold: the chart is visible, the chart has data up
     * to minus one scale unit, neither model reports loading, the duration setting reaches
     * refreshInterval times divisor, and the heatmap result has at least one key.
     */
    public final void updateNextPageButton() {
        boolean show = false;
        final var chart = getChartView();
        if (chart.getVisibility() == View.VISIBLE) {
            if (chart.hasDataUntil(-chart.scale.scale)) {
                // Shown only while neither source is loading
                Boolean heatmapLoading = getHeatmapViewModel().isLoading.getValue();
                // A null loading value counts as not loading, for both models.
                if (heatmapLoading == null || !heatmapLoading) {
                    Boolean logLoading = getLogViewModel().isLoading.getValue();
                    if (logLoading == null || !logLoading) {
                        final var heatmap = getHeatmapViewModel();
                        final var ctx = getContext();
                        // Example: a refreshInterval of 7 and a divisor of 4 need a duration of at
                        // least 28; a duration of 27 keeps the button hidden.
                        if (AppUsageSettings.getAppUsageDuration() >= heatmap.refreshInterval * heatmap.getPageMultiplier()) {
                            final var result = heatmap.data;
                            show = result != null && !result.totalsByKey.isEmpty();
                        }
                    }
                }
            }
        }
        var priorityListener = viewProperties[7];
        // Visibility is written only when it differs from the current state. Hiding uses GONE, so
        // the button gives up its layout space.
        if (show != (((Button) btnNextPage.get(this, priorityListener)).getVisibility() == View.VISIBLE)) {
            var pr = viewProperties[7];
            ((Button) btnNextPage.get(this, pr)).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the given text in place of the chart. Hiding with INVISIBLE keeps the hidden views'
     * layout space.
     */
    public final void showEmptyMessage(final String text) {
        final var emptyView = ((TextView) tvEmptyLog.get(this, viewProperties[4]));
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(text);
        getChartView().setVisibility(View.INVISIBLE);

        ((View) vCircleContainer.get(this, viewProperties[0])).setVisibility(View.INVISIBLE);
        ((TextView) tvAverage.get(this, viewProperties[5])).setVisibility(View.INVISIBLE);

        // The chart is invisible at this point, so this call always leaves the next-page button
        // hidden.
        updateNextPageButton();
    }

    public final UsageLogModel getUsageStatsViewModel() {
        return (UsageLogModel) usageStatsViewModel.getValue();
    }

    /**
     * The order is fixed: 0 circle container, 1 circle, 2 usage time, 3 chart, 4 empty text, 5
     * average, 6 loading, 7 next-page button. The viewProperties[i] reads above depend on it.
     */
    public static final KProperty[] viewProperties = new KProperty[]{
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_vCircleContainer", "getM_vCircleContainer()Landroid/view/View;"),
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_vCircle", "getM_vCircle()Landroid/view/View;"),
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_tvUsageTime", "getM_tvUsageTime()Landroid/widget/TextView;"),
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;"),
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_tvEmptyLog", "getM_tvEmptyLog()Landroid/widget/TextView;"),
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"),
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_vLoading", "getM_vLoading()Landroid/widget/ProgressBar;"),
            new PropertyReference(DailyUsageHeatmapFrg.class, "m_btnNextPage", "getM_btnNextPage()Landroid/widget/Button;")
    };
}
