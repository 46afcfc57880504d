/*
 * Shows a usage-log chart in a fragment whose view model is scoped to the host activity, so
 * anything else using that store sees the same chart date, type and selection. onViewCreated
 * resets the chart through refreshChart. It then wires a chart listener that writes selected
 * positions back into the view model, and observes four view-model streams for the life of the
 * view. View lookups go through ViewRef delegates that are keyed by entries of
 * delegatedProperties.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import unnamed.BaseFragment;
import unnamed.ChartData;
import unnamed.ChartObserver;
import unnamed.ClickHandler;
import unnamed.DisplayUtil;
import unnamed.FunctionBase;
import unnamed.LazyValue;
import unnamed.Producer;
import unnamed.PropertyInfo;
import unnamed.PropertyRef;
import unnamed.Reflect;
import unnamed.TimeScale;
import unnamed.TimeScaleObserver;
import unnamed.TimeUtil;
import unnamed.UsageLogViewModel;
import unnamed.UsageLogViewModelFactory;
import unnamed.ViewBinder;
import unnamed.ViewRef;
import unnamed.ViewUtil;

public final class ChartFrg extends BaseFragment {

    /**
     * Metadata for the five view delegates. Each getter passes the entry at its own index (0
     * circle, 1 usage time, 2 chart, 3 empty log, 4 loading), so reordering the array breaks the
     * lookups.
     */
    public static final PropertyInfo<Object>[] delegatedProperties;
    public final SparseIntArray sparseCounts;
    public final ViewRef circleView;
    public final kotlin.Lazy viewModel;
    public final ViewRef usageTimeView;
    public final ViewRef chartView;
    public final ViewRef emptyLogView;
    public final ViewRef loadingView;
    /**
     * Chart data held for later use; refreshChart always resets it to null.
     */
    public ChartData pending;

    public ChartFrg() {
        final ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // The store and creation extras come from the activity, not this fragment, so the view
        // model outlives the fragment's view and is shared with the activity's other users.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflect.classOf(UsageLogViewModel.class), new ViewModelStoreSupplier(this), () -> requireActivity().getDefaultViewModelCreationExtras(), factoryProvider);

        // Each ViewRef binds a layout id, and lookups need the view from onCreateView to exist.
        circleView = ViewBinder.bind(this, R.id.circle);
        usageTimeView = ViewBinder.bind(this, R.id.count);
        chartView = ViewBinder.bind(this, R.id.chart);
        emptyLogView = ViewBinder.bind(this, R.id.empty);
        loadingView = ViewBinder.bind(this, R.id.progress);

        sparseCounts = new SparseIntArray();
    }

    // Property metadata for the view delegates, indexed in declaration order.
    static {
        delegatedProperties = new PropertyInfo[]{
                new PropertyRef(ChartFrg.class, "m_vCircle", "getM_vCircle()Landroid/view/View;", 0),
                new PropertyRef(ChartFrg.class, "m_tvUsageTime", "getM_tvUsageTime()Landroid/widget/TextView;", 0),
                new PropertyRef(ChartFrg.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;", 0),
                new PropertyRef(ChartFrg.class, "m_tvEmptyLog", "getM_tvEmptyLog()Landroid/widget/TextView;", 0),
                new PropertyRef(ChartFrg.class, "m_vLoading", "getM_vLoading()Landroid/widget/ProgressBar;", 0)};
    }

    /**
     * Supplies the view-model factory lazily. invoke runs only when the view model is first
     * requested, and requireContext throws if the fragment is not attached then.
     */
    private class ViewModelFactoryProvider extends FunctionBase implements Producer {

        public ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Context context = requireContext();
            return new UsageLogViewModelFactory(context);
        }
    }

    public final UsageLogViewModel getViewModel() {
        return (UsageLogViewModel) viewModel.getValue();
    }

    public final ChartView getChartView() {
        return (ChartView) chartView.getValue(this, delegatedProperties[2]);
    }

    public final TextView getEmptyLogView() {
        return (TextView) emptyLogView.getValue(this, delegatedProperties[3]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_usage_log_chart_frg, container, false);
    }

    /**
     * Puts the chart back into its initial state for the current view-model settings. The chart
     * stays INVISIBLE, keeping its layout space, until something else shows it.
     */
    public final void refreshChart() {
        ChartView chartView = getChartView();
        chartView.setVisibility(View.INVISIBLE);
        chartView.clear();

        long date = ((Number) getViewModel().chartDate.getValue()).longValue();
        // A stored date of 0 means no date was chosen, so the cursor falls back to the start of
        // the current day as computed by TimeUtil.startOfDay.
        if (date == 0L) {
            date = TimeUtil.startOfDay(System.currentTimeMillis());
        }

        chartView.cursorTime = date;
        int type = getViewModel().chartType;
        // chartType 0 selects the default mode, 1 a PeriodMode scale and 2 a RangeMode scale. This
        // method sets no scale for any other value.
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    ChartView.RangeMode rangeMode = new ChartView.RangeMode(chartView, false);
                    chartView.scale = rangeMode;
                    chartView.invalidate();
                }
            } else {
                ChartView target = chartView;
                ChartView.PeriodMode periodMode = new ChartView.PeriodMode(target, false);
                chartView.scale = periodMode;
                chartView.invalidate();
            }
        } else {
            chartView.setDefaultMode();
        }

        // Any stale pending data is dropped. The empty-log view (8, GONE) is hidden after every
        // refresh.
        pending = null;
        getEmptyLogView().setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // The chart is reset before the listener and observers are attached, so the first values
        // they receive land on a cleared chart.
        refreshChart();
        ViewUtil.find(view, R.id.circle_container).setOnClickListener(new ClickHandler(this, (byte) 2));
        ViewCompat.setElevation((View) circleView.getValue(this, delegatedProperties[0]), DisplayUtil.dpToPx(6));
        ChartView chart = (ChartView) chartView.getValue(this, delegatedProperties[2]);
        ChartView.OnChartListener listener = new ChartView.OnChartListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onDragEnd() {
            }

            // A selected position becomes the new chartDate. selectedTime is updated only when a
            // time scale is already loaded, because toTime needs that scale to convert the
            // position.
            @Override
            public void onPositionSelected(long x) {
                ChartFrg chartFrg = ChartFrg.this;
                PropertyInfo<Object>[] properties = ChartFrg.delegatedProperties;
                chartFrg.getViewModel().chartDate.setValue(x);
                unnamed.UsageStatsCache timeScale = chartFrg.getViewModel().timeScale.getValue();
                if (timeScale != null) {
                    long time = timeScale.toTime(x);
                    chartFrg.getViewModel().selectedTime.setValue(time);
                }
            }

            @Override
            public void onCleared() {
            }
        };

        chart.listener = listener;
        // The observers are tied to the view's lifecycle owner, so they stop when the view is
        // destroyed and are added again on the next onViewCreated.
        getViewModel().usageData.observe(lifecycleOwner, new ChartObserver(this, 0));
        getViewModel().timeScale.observe(lifecycleOwner, new TimeScaleObserver(this, context, 0));
        getViewModel().selectedTime.observe(lifecycleOwner, new ChartObserver(this, 1));
        getViewModel().state.observe(lifecycleOwner, new ChartObserver(this, 2));
    }
}
