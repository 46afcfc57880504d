/*
 * Backs a dashboard card that shows a mini bar chart for the seven days ending at a stored
 * timestamp. A boolean in the "dashboard" preference store decides whether the card shows, and
 * that flag defaults to true. onViewCreated gets the shared DashboardViewModel and ties its
 * refresh timer and LiveData observers to the view lifecycle. It seeds the model's timestamp once,
 * from saved state or the fragment arguments, and saveState writes it back under STATE_KEY.
 * Clicking the chart or the registered view opens CheckyLogWnd.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.comm.MiniCheckyBarChartView;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class DashboardCardFragment extends BaseFragment4 implements View.OnClickListener {
    /**
     * The ViewProperty getters take these references as keys, so the order must stay fixed: 0
     * subtitle, 1 chart, 2 average, 3 progress.
     */
    public static final KProperty[] propertyRefs = {new PropertyReference(DashboardCardFragment.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;"), new PropertyReference(DashboardCardFragment.class, "m_vCheckyBarChart", "getM_vCheckyBarChart()Lcom/lorsaza/gphone/uninstaller/comm/MiniCheckyBarChartView;"), new PropertyReference(DashboardCardFragment.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"), new PropertyReference(DashboardCardFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
    public static final CompanionHolder COMPANION = new CompanionHolder((byte) 21);
    public static final String STATE_KEY;
    public static final String CLASS_NAME;

    static {
        final String name = DashboardCardFragment.class.getName();
        // The same key is written by saveState and read in onViewCreated from either the saved
        // state or the arguments, so a caller passing a start timestamp in arguments must use this
        // key.
        STATE_KEY = name.concat(".td");
        CLASS_NAME = name;
    }

    public DashboardViewModel viewModel;
    public final ViewProperty m_tvCardSubTitle;
    public final ViewProperty m_vCheckyBarChart;
    public final ViewProperty m_tvAverage;
    public final ViewProperty m_vProgress;

    public DashboardCardFragment() {
        super(0);
        // These bindings are resolved against the fragment's view, so they can be read only after
        // the view is created.
        m_tvCardSubTitle = ViewFinder2.bind(this, R.id.gdp_g64);
        m_vCheckyBarChart = ViewFinder2.bind(this, R.id.vWatchInfo);
        m_tvAverage = ViewFinder2.bind(this, R.id.bootstrapCustomElements);
        m_vProgress = ViewFinder2.bind(this, R.id.msgInvalidFormat);
    }

    @Override
    public final void onClick(View v) {
        final Context context = getContext();
        final int defaultTab = CheckyLogWnd.DEFAULT_TAB_INDEX;
        // Both the chart and the view registered in onViewCreated share this listener, so either
        // one opens the log window with the same launch arguments.
        MainWnd2.launch(context, CheckyLogWnd.class, 0, false, null);
    }

    @Override
    public final void setCardEnabled(boolean enabled) {
        // Writes the flag that getCardState reads, then notifies the backup agent so the changed
        // preference is included in the next backup.
        final JsonPrefsStore prefs = JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard");
        final PrefsEditor editor = new PrefsEditor(prefs);
        editor.putBoolean("sdccc", enabled);
        editor.save();
        MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
    }

    @Override
    public final void saveState(Bundle outState) {
        // With no view there is nothing to save, and the model's timestamp is left out of the
        // bundle.
        if (isViewDestroyed()) {
            return;
        }

        final DashboardViewModel dvm = viewModel;
        final long timestamp = (dvm == null ? null : dvm).timestamp;
        // A model that never received a timestamp saves 0, which onViewCreated treats as unset on
        // restore.
        outState.putLong(STATE_KEY, timestamp);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isViewDestroyed()) {
            return;
        }

        final ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(),
            getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(DashboardViewModel.class);
        final String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // The key is the class's qualified name behind the default-key prefix that
            // ViewModelProvider uses, so this lookup returns the same instance as a default lookup
            // of this class in the same store.
            final DashboardViewModel model = (DashboardViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            // attach the refresh timer to the view lifecycle
            final ContentObserverSync refreshTimer = model.refreshTimer;
            final androidx.lifecycle.LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            lifecycleOwner.getLifecycle();
            // The timer observes the view lifecycle, not the fragment lifecycle, so it follows
            // view creation and destruction.
            lifecycleOwner.getLifecycle().addObserver(refreshTimer);
            // A retained model (for example after a configuration change) already has a timestamp
            // and is not reseeded; saved state wins over arguments, and if both are null the
            // timestamp stays 0 and load does nothing.
            if (model.timestamp == 0L) {
                Bundle bundle = savedInstanceState;
                if (bundle == null) {
                    bundle = getArguments();
                }
                if (bundle != null) {
                    model.events.post(new PrefsEvent(null, null, 0));
                    model.timestamp = bundle.getLong(STATE_KEY, 0L);
                    model.refresh();
                }
            }
            // updateSubTitle and the observers below read this field, so it must be assigned
            // first.
            this.viewModel = model;

            updateSubTitle();
            ViewFinder3.requireViewById(view, 2131297577).setOnClickListener(this);

            final KProperty[] refs = propertyRefs;
            final KProperty chartRef = refs[1];
            final MiniCheckyBarChartView miniCheckyBarChartView = (MiniCheckyBarChartView) m_vCheckyBarChart.get(this, chartRef);
            miniCheckyBarChartView.setMode(2);
            miniCheckyBarChartView.setOnClickListener(this);

            final androidx.lifecycle.LifecycleOwner viewOwner = getViewLifecycleOwner();
            final DebouncedRefreshViewModel baseModel = viewModel;
            final LiveData loading = (baseModel == null ? null : baseModel).loading;
            // Variant 0 binds the loading state and variant 1 binds the model's events; both are
            // registered with the view lifecycle owner, so they are removed when the view is
            // destroyed.
            final ChartBinder observer = new ChartBinder(this, (byte) 0);
            loading.observe(viewOwner, new ObserverWrapper(observer, (byte) 5));
            final DashboardViewModel dvm = viewModel;
            final LiveData events = (dvm != null ? dvm : null).events;
            final ChartBinder observer2 = new ChartBinder(this, (byte) 1);
            events.observe(viewOwner, new ObserverWrapper(observer2, (byte) 5));

            final TextView txt = (TextView) m_tvCardSubTitle.get(this, refs[0]);
            final ClientRequestDispatcher dispatcher = new ClientRequestDispatcher(this, (byte) 18);
            new CheckableItem(this, txt, dispatcher);
            return;
        }
        // Reached only when the model class has no qualified name.
        Errors.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final String getTitle() {
        return getString(2131886388);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(2131493262, container, false);
        // The view is inflated either way but is VISIBLE only when the card state is 1 and GONE
        // otherwise.
        inflate.setVisibility(getCardState() != 1 ? View.GONE : View.VISIBLE);
        return inflate;
    }

    /** The dashboard's names for this card's visibility hooks. */
    @Override
    public final int getVisibilityMode() {
        return getCardState();
    }

    @Override
    public final void saveVisibility(boolean shown) {
        setCardEnabled(shown);
    }

    @Override
    public final boolean isAvailable() {
        return shouldShowCard();
    }

    @Override
    public final int getCardState() {
        // An unset preference counts as enabled, so the card shows until setCardEnabled(false) is
        // stored; the result is 1 when enabled and 2 otherwise.
        if (JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard").getBoolean("sdccc", true)) {
            return 1;
        }
        return 2;
    }

    @Override
    public final boolean shouldShowCard() {
        return true;
    }

    public final void updateSubTitle() {
        final KProperty ref = propertyRefs[0];
        final TextView txt = (TextView) m_tvCardSubTitle.get(this, ref);
        final Context context = requireContext();
        final DashboardViewModel dvm = viewModel;
        // The start is seven days before the model timestamp, so a timestamp on day 15 gives a
        // range from day 8 to day 15, shown with an abbreviated month and no year.
        final long start = DateUtil.addDays(-7, (dvm == null ? null : dvm).timestamp);
        final DashboardViewModel dvm2 = viewModel;
        final long end = (dvm2 != null ? dvm2 : null).timestamp;
        txt.setText(DateUtils.formatDateRange(context, start, end,
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
    }

    /**
     * Holds the range end timestamp, an event stream, a refresh timer and a preference listener;
     * the listener is registered on construction and must be unregistered in onCleared.
     */
    public static final class DashboardViewModel extends DebouncedRefreshViewModel {
        public long timestamp;
        public final CoroutineCallback events = new CoroutineCallback();
        public final ContentObserverSync refreshTimer = new ContentObserverSync(this, 250);
        public final PrefsListener prefsListener = new PrefsListener(this, (byte) 1);

        public DashboardViewModel() {
            final AppUsageSettings settings = PrefsWnd.prefsHelper;
            AppUsageSettings.registerPrefsListener(prefsListener);
        }

        @Override
        public final void onCleared() {
            final AppUsageSettings settings = PrefsWnd.prefsHelper;
            // Pairs with the registration in the constructor so the settings do not keep a
            // reference to a cleared model.
            PrefsAccess.unregisterListener(prefsListener);
            super.onCleared();
        }

        @Override
        public final Object loadData(kotlin.coroutines.Continuation continuation) {
            // With no timestamp the load finishes at once with Unit; otherwise LoadBlock runs on
            // the shared dispatcher, and the suspended marker is passed up so the caller resumes
            // later.
            if (timestamp != 0L) {
                final Object result = CoroutineLauncher.withContext(
                        DispatcherPool.dispatcher, new LoadBlock(this, null), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }

            return Unit.INSTANCE;
        }
    }
}
