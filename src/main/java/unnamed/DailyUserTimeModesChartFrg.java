/*
 * Dashboard card showing the mode history for a time range passed in the fragment arguments. Its
 * visibility is a boolean in the dashboard preferences, read when the view is inflated and again
 * when it is created. A hidden card is laid out as GONE and wires nothing. A visible card sets its
 * title, formats the range as its subtitle and attaches a listener to the more button. It then
 * hooks the time-range and event view models to the view lifecycle before asking the time-range
 * model to reload.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class DailyUserTimeModesChartFrg extends BaseDashboardFrg {
    public static final String TAG = DailyUserTimeModesChartFrg.class.getName();
    /**
     * Index 0 is used with cardTitle and index 1 with cardSubtitle in the finds below; indexes 2
     * and 3 name the progress bar and the modes container.
     */
    public static final KProperty[] viewProperties = {
            new PropertyReference1Impl(DailyUserTimeModesChartFrg.class, "m_tvCardTitle", "getM_tvCardTitle()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(DailyUserTimeModesChartFrg.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(DailyUserTimeModesChartFrg.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;", 0),
            new PropertyReference1Impl(DailyUserTimeModesChartFrg.class, "m_vgModes", "getM_vgModes()Landroid/view/ViewGroup;", 0)};
    /**
     * The argument keys are the same strings TimeRangeViewModel2 defines for the range begin and
     * end.
     */
    public static final String ARG_START_TIME;
    public static final String ARG_END_TIME;
    public static final String FRAGMENT_CLASS_NAME;
    public final ViewModelLazy modeModel;
    /** modeModel under the name CallbackDispatcher2 kind 20 reads. */
    public final ViewModelLazy viewModel;
    /** The companion FragmentSwitcher reads before it works on the card (no state of its own). */
    public static final ActivityTokenHelper modeSpacing = null;
    public final ViewModelLazy usageModel;
    public final ViewFinder cardTitle;
    public final ViewFinder cardSubtitle;
    public final ViewFinder progress;
    public final ViewFinder modesContainer;

    static {
        ARG_START_TIME = TimeRangeViewModel2.BEGIN_KEY;
        ARG_END_TIME = TimeRangeViewModel2.END_KEY;
        FRAGMENT_CLASS_NAME = DailyUserTimeModesChartFrg.class.getName();
    }

    public DailyUserTimeModesChartFrg() {
        super(0);
        // Both view models are scoped to this fragment's own ViewModelStore and default factory,
        // and each is created on its first getValue().
        modeModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimeRangeViewModel2.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        viewModel = modeModel;
        usageModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        cardTitle = ArrayUtils.bindView(this, R.id.card_title);
        cardSubtitle = ArrayUtils.bindView(this, R.id.card_subtitle);
        progress = ArrayUtils.bindView(this, R.id.progress);
        modesContainer = ArrayUtils.bindView(this, R.id.modes_container);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final int getVisibilityMode() {
        // Returns 1 (shown) when the dashboard flag sdutmc is true or absent, and 2 (hidden)
        // otherwise; onCreateView and onViewCreated both branch on 1.
        return JsonPrefsRegistry.get(CoroutineUtils.getAppContext(), "dashboard").getBoolean("sdutmc", true) ? 1 : 2;
    }

    @Override
    public final void saveVisibility(boolean visible) {
        JsonPrefsStore prefs = JsonPrefsRegistry.get(CoroutineUtils.getAppContext(), "dashboard");
        PrefsEditor editor = new PrefsEditor(prefs);
        editor.putBoolean("sdutmc", visible);
        // apply() writes the flag, and the backup agent is notified afterwards on every call, even
        // when the value did not change.
        editor.apply();
        MyBackupAgent.notifyDataChanged(CoroutineUtils.getAppContext());
    }

    @Override
    public final String getTitle() {
        return getString(R.string.modes);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dash_daily_user_time_modes_chart_frg, viewGroup, false);
        // Visibility is set at inflation, so a hidden card takes no space before onViewCreated
        // runs.
        view.setVisibility(getVisibilityMode() == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hidden card (laid out as GONE in onCreateView) binds no views and registers no
        // observers, as in the other dashboard cards.
        if (getVisibilityMode() != 1) {
            return;
        }
        KProperty[] kPropertyArr = viewProperties;
        ((TextView) cardTitle.find(this, kPropertyArr[0])).setText(getString(R.string.mode_history));
        updateSubtitle();
        ViewFinder2.find(view, R.id.more).setOnClickListener(new MoreClickListener(1, this));
        LifecycleOwner owner = getViewLifecycleOwner();
        TimeRangeViewModel2 viewModel = (TimeRangeViewModel2) modeModel.getValue();
        EventViewModel historyModel = (EventViewModel) usageModel.getValue();
        // owner and owner4 are both the view lifecycle owner, so every observer registered here
        // stops with the view rather than with the fragment.
        LifecycleOwner owner4 = getViewLifecycleOwner();
        viewModel.beginTimeListener.observe(owner4);
        // The kind 0 and kind 1 KindObservers both wrap the time-range model; one reacts to the
        // event model's refresh signal and the other to its sheet state.
        historyModel.observeRefresh(owner4, new KindObserver(viewModel, 0));
        KindObserver cmd1 = new KindObserver(viewModel, 1);
        historyModel.sheetState.observe(owner4, cmd1);
        // Called after the listeners above are attached, so they are in place when the reload
        // starts.
        viewModel.reload();
        LiveData liveData = ((TimeRangeViewModel2) modeModel.getValue()).getLiveData();
        liveData.observe(owner, new ObserverWrapper(new FragmentSwitcher(this, 0), 27));
        TextView target = (TextView) cardSubtitle.find(this, kPropertyArr[1]);
        CallbackDispatcher2 cbu = new CallbackDispatcher2(20, this);
        // The CoordinatorLayoutObserver instance is not stored. It receives the fragment, the
        // subtitle view and dispatcher kind 20, which reads viewModel.
        new CoordinatorLayoutObserver(this, target, cbu);
    }

    /**
     * Shows the argument range as abbreviated month and day with no year. A missing key makes that
     * end 0, and with no arguments at all both ends are 0, so the range collapses to the single
     * instant 0.
     */
    public final void updateSubtitle() {
        KProperty[] kPropertyArr = viewProperties;
        final TextView tvSubTitle = (TextView) cardSubtitle.find(this, kPropertyArr[1]);
        final Long zero = 0L;
        final Bundle arguments = getArguments();
        Pair timeRange = arguments != null ? new Pair<>(arguments.getLong(ARG_START_TIME, 0L), arguments.getLong(ARG_END_TIME, 0L)) : new Pair<>(zero, zero);
        tvSubTitle.setText(DateUtils.formatDateRange(getContext(), ((Number) timeRange.first).longValue(), ((Number) timeRange.second).longValue(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
    }
}
