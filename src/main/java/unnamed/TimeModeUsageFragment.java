/*
 * Shows usage for one time mode (a title, a description and a bar chart) and opens the usage log
 * window when the root view is clicked. The constructor wires up everything: a TimeRangeController
 * view model built from one lazy holder, a lazily resolved time-mode id, and the three views found
 * by id. onCreateView inflates the layout. onViewCreated then starts a coroutine on the fragment's
 * lifecycle scope and observes the controller's stateFlow with the view lifecycle owner. The
 * observer callback receives both the root view and the fragment. The root starts disabled, so
 * Android delivers no clicks until something enables it.
 */
package unnamed;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlinx.coroutines.Dispatchers;

public final class TimeModeUsageFragment extends BaseFragment3 implements View.OnClickListener {

    public final ViewModelLazy viewModel;
    public final Lazy timeModeIdLazy;
    public final ViewProperty tvTitle;
    public final ViewProperty tvDesc;
    public final ViewProperty usageBarChart;
    public static final KProperty[] viewProperties;
    public static final CompanionHolder COMPANION = new CompanionHolder((byte) 22);
    public static final String TAG = TimeModeUsageFragment.class.getName();

    public TimeModeUsageFragment() {
        FragmentIdSupplier _viewModel = new FragmentIdSupplier(this, (byte) 0);
        // One lazy holder feeds both Orion suppliers and the CenterlineSelector, so the store,
        // extras and factory used by LazyViewModel all come from the same source.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, _viewModel);

        KClass scope = Reflection.getOrCreateKotlinClass(TimeRangeController.class);

        kotlin.jvm.functions.Function0 localViewModelSettings = () -> ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();

        kotlin.jvm.functions.Function0 factoryBuilder = () -> ((HasDefaultViewModelProviderFactory) lazy.getValue()).getDefaultViewModelCreationExtras();

        kotlin.jvm.functions.Function0 settingsBuilder = () -> ((HasDefaultViewModelProviderFactory) lazy.getValue()).getDefaultViewModelProviderFactory();

        // The view model is keyed by the TimeRangeController class, and getValue is cast to that
        // type in onViewCreated.
        viewModel = new ViewModelLazy(scope, localViewModelSettings, settingsBuilder, factoryBuilder);

        FragmentIdSupplier indexDelegate = new FragmentIdSupplier(this, (byte) 1);
        // Resolved through the AnemoiScope with kind 1; getTimeModeId unboxes it as a Number, so
        // any non-numeric value fails there with a ClassCastException.
        timeModeIdLazy = LazyKt.lazy(indexDelegate);
        tvTitle = ViewFinder2.find(this, R.id.tvTitle);
        tvDesc = ViewFinder2.find(this, R.id.tvDesc);
        usageBarChart = ViewFinder2.find(this, R.id.usageBarChart);

    }

    public long getTimeModeId() {
        return ((Number) timeModeIdLazy.getValue()).longValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setEnabled(false);
        view.setOnClickListener(this);

        // The coroutine is tied to the fragment's lifecycle scope and runs on the main context;
        // its work is the TaskCoroutine with kind 14.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), 0, new TaskCoroutine(this, null, (byte) 14), 2);

        LifecycleOwner lifecycle = getViewLifecycleOwner();

        androidx.lifecycle.MutableLiveData stateFlow = ((TimeRangeController) viewModel.getValue()).getStateFlow();

        LambdaDispatcher2 callback = new LambdaDispatcher2(view, this, (byte) 21);

        // Observing with the view lifecycle owner rather than the fragment ties the observation to
        // the current view, which a fragment can replace across its lifetime.
        stateFlow.observe(lifecycle, new ObserverWrapper(callback, (byte) 9));
    }

    static {
        // Property descriptors for the three view properties, with getter signatures declaring two
        // TextViews and a MiniUsageBarChartView.
        PropertyReference[] propertyArr = new PropertyReference[3];
        propertyArr[0] = new PropertyReference(TimeModeUsageFragment.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;");
        propertyArr[1] = new PropertyReference(TimeModeUsageFragment.class, "m_tvDesc", "getM_tvDesc()Landroid/widget/TextView;");
        propertyArr[2] = new PropertyReference(TimeModeUsageFragment.class, "m_vUsageBarChart", "getM_vUsageBarChart()Lcom/lorsaza/gphone/uninstaller/comm/MiniUsageBarChartView;");

        viewProperties = propertyArr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.comm_frg_time_mode_usage, container, false);
    }


    @Override
    public void onClick(View v) {
        Context context = requireContext();
        Long tmId = getTimeModeId();
        Pair[] pairArr = new Pair[1];
        // The window reads the id from its arguments under the key "tmid", boxed as a Long.
        pairArr[0] = new Pair("tmid", tmId);
        Bundle args = androidx.core.os.BundleKt.bundleOf(pairArr);
        MainWnd2.launch(context, UserTimeModeUsageLogWnd.class, 0, false, args);
    }
}
