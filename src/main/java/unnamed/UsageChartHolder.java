/*
 * A fragment showing a title, a description and a mini usage bar chart for one time mode. Its
 * TimeRangeViewModel2 comes from a ViewModelLazy, and the time-mode id from a Lazy2. Once the view
 * exists, it is disabled and made clickable, a coroutine starts on the main dispatcher, and a
 * Query bound to the view observes the view model's liveData. A click opens
 * UserTimeModeUsageLogWnd with the id under "tmid".
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class UsageChartHolder extends MenuFragmentBase implements View.OnClickListener {
	public static final String TAG = UsageChartHolder.class.getName();
	/**
	 * Property references naming the title, description and bar chart views, in that order.
	 */
	public static final KProperty[] viewBindings = {new PropertyReference(UsageChartHolder.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;"), new PropertyReference(UsageChartHolder.class, "m_tvDesc", "getM_tvDesc()Landroid/widget/TextView;"), new PropertyReference(UsageChartHolder.class, "m_vUsageBarChart", "getM_vUsageBarChart()Lcom/lorsaza/gphone/uninstaller/comm/MiniUsageBarChartView;")};
	public final ViewModelLazy viewModel;

	public final Lazy timeModeIdLazy;
	public final ViewFinder titleView;
	public final ViewFinder descView;
	public final ViewFinder usageChart;

	public UsageChartHolder() {
		this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimeRangeViewModel2.class), this::getViewModelStore,
		        this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
		FragmentSupplier idFactory = new FragmentSupplier(this, 1);
		this.timeModeIdLazy = LazyKt.lazy(idFactory);
		this.titleView = ArrayUtils.createViewFinder(this, R.id.title);
		this.descView = ArrayUtils.createViewFinder(this, R.id.desc);
		this.usageChart = ArrayUtils.createViewFinder(this, R.id.usage_time_graph);
	}

	@Override
	public final void onClick(View view) {
		Context context = requireContext();
		Long timeModeId = this.getTimeModeId();
		BaseWnd2.startWnd(context, UserTimeModeUsageLogWnd.class, 0, false, BundleKt.bundleOf(new kotlin.Pair("tmid", timeModeId)));
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		view.setEnabled(false);
		view.setOnClickListener(this);
		CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers2.MAIN, 0, new TaskSuspendLambda(this, null, 10), 2);
		// LiveData delivers values to Query while the owner from 騹() is at least started, and
		// drops the observer when that owner is destroyed.
		Query query = new Query(1, view, this);
		LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
		LiveData liveData = ((TimeRangeViewModel2) this.viewModel.getValue()).getLiveData();
		liveData.observe(lifecycleOwner, new ObserverWrapper(query, 10));
	}

	public final long getTimeModeId() {
		// A null or non-Number value from the lazy would throw at the cast or the unboxing.
		return ((Number)this.timeModeIdLazy.getValue()).longValue();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		// attachToRoot is false, so the container only supplies layout parameters.
		return inflater.inflate(R.layout.dash_daily_user_time_mode_chart_frg, viewGroup, false);
	}
}
