/*
 * Shows a usage bar chart screen. onCreateView inflates the layout. onViewCreated then styles the
 * circle, wires the click and chart listeners, refreshes the TimeRangeViewModel and observes its
 * liveData, so updates reach ObserverCallback2 while the view exists. Views are looked up by
 * resource id through the ViewProperty fields, and each field is read with its matching entry of
 * delegates.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.comm.ChartView;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelLazy;
import kotlin.reflect.KProperty;

public final class UsageChartFragment2 extends BaseFragment3 {
	/**
	 * Each index must line up with the field it is read with: 2 for circleContainer, 3 for circle
	 * and 6 for barChart, following the order of the references listed here.
	 */
	public static final KProperty[] delegates = {new PropertyReference(UsageChartFragment2.class, "m_vChartContainer", "getM_vChartContainer()Landroid/view/View;"), new PropertyReference(UsageChartFragment2.class, "m_tvBeginTimeDesc", "getM_tvBeginTimeDesc()Landroid/widget/TextView;"), new PropertyReference(UsageChartFragment2.class, "m_vCircleContainer", "getM_vCircleContainer()Landroid/view/View;"), new PropertyReference(UsageChartFragment2.class, "m_vCircle", "getM_vCircle()Landroid/view/View;"), new PropertyReference(UsageChartFragment2.class, "m_tvDuration", "getM_tvDuration()Landroid/widget/TextView;"), new PropertyReference(UsageChartFragment2.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"), new PropertyReference(UsageChartFragment2.class, "m_vBarChart", "getM_vBarChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;"), new PropertyReference(UsageChartFragment2.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;"), new PropertyReference(UsageChartFragment2.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
	public static final String TAG = UsageChartFragment2.class.getName();
	/**
	 * Each field binds one view id through ViewFinder2; reading it takes this fragment and its
	 * delegates entry.
	 */
	public final ViewProperty average = ViewFinder2.find(this, 2131296409);
	public final ViewProperty barChart = ViewFinder2.find(this, 2131296503);
	public final ViewProperty chartContainer = ViewFinder2.find(this, 2131296504);
	public final ViewProperty circle = ViewFinder2.find(this, 2131296619);
	public final ViewProperty circleContainer = ViewFinder2.find(this, 2131296621);
	public final ViewProperty beginTimeDesc = ViewFinder2.find(this, 2131296654);
	public final ViewProperty duration = ViewFinder2.find(this, 2131296652);
	public final ViewProperty emptyText = ViewFinder2.find(this, 2131296766);
	public final ViewProperty progress = ViewFinder2.find(this, 2131297752);
	public final ViewModelLazy viewModel;

	public UsageChartFragment2() {
		// The view model is created on the first getValue from this fragment's own store, default
		// factory and creation extras, and every later read returns that same instance.
		this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimeRangeViewModel.class), this::getViewModelStore,
		        this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
	}

	public final ChartView getBarChart() {
		KProperty property = delegates[6];
		return (ChartView) barChart.getValue(this, property);
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		KProperty property = delegates[3];
		((View) circle.getValue(this, property)).setElevation(DisplayUtils2.dpToPx(6.0f));
		KProperty property2 = delegates[2];
		((View) circleContainer.getValue(this, property2)).setOnClickListener(new ClickDispatcher(this, (byte) 9));
		View viewById = findViewById(2131296656);
		// GONE removes the view from layout, not just from sight.
		viewById.setVisibility(View.GONE);
		ChartView bChart = getBarChart();
		bChart.showCursor = false;
		bChart.scale = new DayAxisRenderer(bChart, false);
		// invalidate redraws the chart after the cursor flag and axis renderer change.
		bChart.invalidate();
		bChart.listener = new AuthCallStep(this, (byte) 22);
		((TimeRangeViewModel) this.viewModel.getValue()).refresh();
		LiveData state = ((TimeRangeViewModel) this.viewModel.getValue()).liveData;
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		ObserverCallback2 observerCallback = new ObserverCallback2(this, (byte) 29);
		// Adapts the Kotlin callback to the Observer interface that LiveData expects.
		androidx.lifecycle.Observer functionReference = value -> ((kotlin.jvm.functions.Function1) observerCallback).invoke(value);
		state.observe(viewLifecycleOwner, functionReference);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to container
		// itself.
		return inflater.inflate(2131493368, container, false);
	}
}
