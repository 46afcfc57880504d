/*
 * Shows usage time in a bar chart fragment whose views are bound lazily by id and whose
 * TimeRangeViewModel comes through ViewModelLazy. Once the view exists, the chart is configured,
 * loading starts and the view model's LiveData is observed for the view's lifetime. Each
 * ViewFinder lookup is passed a property reference from viewProperties, so that array's order is
 * fixed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class UsageTimeChartFragment extends UsageChartFrg {

    public static final ChartColor[] viewProperties;
    public static final ActivityTokenHelper defaultFactory;
    public static final String TAG;

    public final ViewFinder progress;
    public final ViewFinder circleContainer;
    public final ViewFinder countDesc;
    public final ViewFinder empty;
    public final ViewFinder circle;
    public final ViewFinder average;
    public final ViewFinder count;
    public final ViewFinder chartContainer;
    public final ViewFinder chart;
    public final ViewModelLazy viewModel;

    static {
        // Indices matter: onViewCreated and getBarChart read 2 (circle container), 3 (circle) and
        // 6 (bar chart), so reordering this array gives those lookups the wrong property.
        viewProperties = new ChartColor[]{new PropertyReference(UsageTimeChartFragment.class, "m_vChartContainer", "getM_vChartContainer()Landroid/view/View;"), new PropertyReference(UsageTimeChartFragment.class, "m_tvBeginTimeDesc", "getM_tvBeginTimeDesc()Landroid/widget/TextView;"), new PropertyReference(UsageTimeChartFragment.class, "m_vCircleContainer", "getM_vCircleContainer()Landroid/view/View;"), new PropertyReference(UsageTimeChartFragment.class, "m_vCircle", "getM_vCircle()Landroid/view/View;"), new PropertyReference(UsageTimeChartFragment.class, "m_tvDuration", "getM_tvDuration()Landroid/widget/TextView;"), new PropertyReference(UsageTimeChartFragment.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"), new PropertyReference(UsageTimeChartFragment.class, "m_vBarChart", "getM_vBarChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;"), new PropertyReference(UsageTimeChartFragment.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;"), new PropertyReference(UsageTimeChartFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
        defaultFactory = new ActivityTokenHelper(29);
        TAG = UsageTimeChartFragment.class.getName();
        VIEW_PROPERTIES = viewProperties;
    }

    public UsageTimeChartFragment() {
        final kotlin.reflect.KClass kotlinClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeRangeViewModel.class);
        // Nothing is created yet: the view model is built on the first getValue, using store and
        // extras from ViewModelStoreProvider cases 0 and 1 and the default factory getter.
        this.viewModel = new ViewModelLazy(kotlinClass, new ViewModelStoreProvider(this, 0), new DefaultViewModelFactoryGetter(this), new ViewModelStoreProvider(this, 1));
        // Each field pairs this fragment with a view id for a later lookup through getValue.
        this.chartContainer = ArrayUtils.bindView(this, R.id.chart_container);
        this.countDesc = ArrayUtils.bindView(this, R.id.count_desc);
        this.circleContainer = ArrayUtils.bindView(this, R.id.circle_container);
        this.circle = ArrayUtils.bindView(this, R.id.circle);
        this.count = ArrayUtils.bindView(this, R.id.count);
        this.average = ArrayUtils.bindView(this, R.id.average);
        this.chart = ArrayUtils.bindView(this, R.id.chart);
        this.empty = ArrayUtils.bindView(this, R.id.empty);
        this.progress = ArrayUtils.bindView(this, R.id.progress);
        // The same lookups under the names the page's observer (MultiCaseLambda2 kind 7) reads.
        this.emptyTextFinder = empty;
        this.progressFinder = progress;
        this.chartPanelFinder = chartContainer;
        this.averageTextFinder = average;
        this.viewModelLazy = viewModel;
    }

    @Override
    public final ChartView getChartView() {
        return getBarChart();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.general_chart_frg, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The circle gets 6 dp of elevation, converted to pixels by DeviceUtils2.dpToPx because
        // setElevation takes pixels.
        final ChartColor circleProperty = viewProperties[3];
        ((View) circle.getValue(this, circleProperty)).setElevation(DeviceUtils2.dpToPx(6.0F));

        ChartColor circleContainerProperty = viewProperties[2];
        ((View) circleContainer.getValue(this, circleContainerProperty)).setOnClickListener(new ClickDispatcher(6, this));
        view.findViewById(R.id.count_unit).setVisibility(View.GONE);

        final ChartView barChart = getBarChart();
        // The cursor is turned off and a WeekScale is set before invalidate, so the next draw uses
        // the new scale; drags go to TaskDispatcher case 22.
        barChart.showCursor = false;
        barChart.scale = new CalendarScale(barChart, false, (byte) 0);
        barChart.invalidate();
        barChart.dragListener = new TaskDispatcher(22, this);

        ((TimeRangeViewModel) viewModel.getValue()).loadData();
        // loadData ran on the first access to the view model, before observing; LiveData still
        // delivers its latest value to an observer added later.
        LiveData liveData = ((TimeRangeViewModel) viewModel.getValue()).liveData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MultiCaseLambda2 observerLambda = new MultiCaseLambda2(7, this);
        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // even though the fragment may live on.
        liveData.observe(viewLifecycleOwner, new ObserverWrapper(observerLambda, 18));
    }

    /**
     * The store owner of the view model (the host activity: ViewModelStoreProvider kinds 0 and 1 read
     * its store and extras, DefaultViewModelFactoryGetter its default factory).
     */
    public final androidx.fragment.app.FragmentActivity getStoreOwner() {
        return requireActivity();
    }

    /**
     * Index 6 of viewProperties is the m_vBarChart reference.
     */
    public final ChartView getBarChart() {
        ChartColor property = viewProperties[6];
        return (ChartView) chart.getValue(this, property);
    }
}
