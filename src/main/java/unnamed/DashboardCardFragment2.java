/*
 * Dashboard card that shows a date subtitle and, when enabled, three per-usage groups, and opens
 * LocationUsageLogWnd on a tap. The constructor sets up a lazily resolved TimeViewModel and the
 * view bindings. onCreateView inflates the card and collects the group views into three parallel
 * lists. onViewCreated then attaches click handlers, formats the stored time and ties the view
 * model's updater and observers to the view lifecycle. The mode is a boolean in the dashboard
 * preferences that setStatsEnabled writes and getCardMode reads.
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
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public final class DashboardCardFragment2 extends BaseFragment4 implements View.OnClickListener {
    /**
     * PROPERTIES[0] is the descriptor passed to subtitleView.get; index 1 describes the progress
     * view.
     */
    public static final DelegatedProperty[] PROPERTIES = { new ViewPropertyReference(DashboardCardFragment2.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;"), new ViewPropertyReference(DashboardCardFragment2.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
    public static final ConfigFlag FACTORY = new ConfigFlag((byte)5);
    public static final String SAVED_STATE_KEY;
    public static final String TAG;
    public final ViewProperty progressView;
    public final ViewProperty subtitleView;
    public final ArrayList cardActions;
    public final ArrayList cardGroups;
    public final ArrayList cardTitles;
    public MaterialCardView cardView;
    public final LazyViewModel viewModelDelegate;
    public DashboardCardFragment2() {
        super(0);
        ClosureHolder ownerProducer = new ClosureHolder(this,(byte)3);
        ValueProvider lazyOwner = LazyFactory.lazy(3, new ClosureHolder(ownerProducer,(byte)4));
        ClassId modelClass = ClassRef.of(TimeViewModel.class);
        ValueSelector firstSelector = new ValueSelector(lazyOwner,(byte)14);
        ValueSelector secondSelector = new ValueSelector(lazyOwner,(byte)15);
        ViewModelFactory factory = new ViewModelFactory(this,lazyOwner,(byte)17);
        // The delegate combines the model class, two selectors over the lazily produced owner, and
        // the factory; getViewModel reads the model through its getValue.
        this.viewModelDelegate = new LazyViewModel(modelClass, firstSelector, factory, secondSelector);
        subtitleView = ViewFinder2.bindView(this, 2131296476);
        progressView = ViewFinder2.bindView(this, 2131297752);
        // These lists are filled in onCreateView; index i refers to the same group in all three,
        // and they stay empty when the per-usage groups are not used.
        cardGroups = new ArrayList();
        cardTitles = new ArrayList();
        cardActions = new ArrayList();
    }

    @Override
    public final String getTitle() {
        return getStringRes(2131886671);
    }

    @Override
    public final boolean isInfoAvailable() {
        return true;
    }

    @Override
    public final boolean isUsageLogAvailable() {
        Context context = getHostContext();
        return AppUsageSettings.isLocationLogEnabled(context);
    }

    @Override
    public final int getCardMode() {
        // The stored boolean defaults to true, so mode 1 applies until setStatsEnabled(false) is
        // called; false gives mode 2.
        if (PrefsManager.get(AppContextHolder.get(), "dashboard").getBoolean("stpc", true)) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void setStatsEnabled(boolean enabled) {
        PrefsStore prefs = PrefsManager.get(AppContextHolder.get(), "dashboard");
        PrefsEditor editor = new PrefsEditor(prefs);
        editor.putBoolean("stpc", enabled);
        editor.apply();
        // A backup request follows every change of this setting.
        MyBackupAgent.notifyDataChanged(AppContextHolder.get());
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.start(requireContext(), LocationUsageLogWnd.class, 0, false, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        Context context = getHostContext();
        int perUsageCardVisibility = View.VISIBLE;
        MaterialCardView rootView = (MaterialCardView) inflater.inflate(2131493276, parent, false);
        cardGroups.clear();
        cardTitles.clear();
        cardActions.clear();
        // Groups are collected only in mode 1 with location logging enabled; otherwise the whole
        // card is set GONE and the lists stay empty.
        if (getCardMode() == 1 && AppUsageSettings.isLocationLogEnabled(context)) {
            int[] cardIds = new int[]{2131297733, 2131297734, 2131297735};
            for (int id : cardIds) {
                ViewGroup group = (ViewGroup) ViewFinder3.find(rootView, id);
                cardGroups.add(group);
                cardTitles.add(ViewFinder3.find(group, 2131297945));
                cardActions.add(ViewFinder3.find(group, 2131296705));
            }
        } else {
            perUsageCardVisibility = View.GONE;
        }
        rootView.setVisibility(perUsageCardVisibility);
        cardView = rootView;
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding is skipped only when no groups were collected and shouldSkipBinding also returns
        // true.
        if (!(cardGroups.size() == 0 && shouldSkipBinding())) {
            findView(2131297577).setOnClickListener(this);
            findView(2131296475).setOnClickListener(this);
            // The subtitle is set only once the fragment's view exists, showing the view model's
            // time as a date range whose start and end are the same.
            if (fragmentView != null) {
                TextView subtitle = (TextView) this.subtitleView.get(this, PROPERTIES[0]);
                long time = getViewModel().getTime();
                subtitle.setText(DateUtils.formatDateRange(subtitle.getContext(), time, time, 65560));
            }
            final ViewLifecycleHolder lifecycleOwner = getViewLifecycleOwner();
            ContentObserverSync updater = getViewModel().timeUpdater;
            ViewLifecycleHolder updaterOwner = getViewLifecycleOwner();
            // initialize is called before lifecycleRegistry is read, and the updater is then added
            // as an observer of the view's lifecycle.
            updaterOwner.initialize();
            updaterOwner.lifecycleRegistry.addObserver(updater);
            ObservableValue usageState = getViewModel().usageState;
            ObserverWrapper observerWrapper = new ObserverWrapper(new SummaryObserver(this, (byte) 0), (byte) 24);

            // Both observers are bound to the view lifecycle owner, so they follow this view and
            // not the fragment as a whole.
            usageState.observe(lifecycleOwner, observerWrapper);
            ObservableValue timeState = getViewModel().timeFlow;
            ObserverWrapper timeObserver = new ObserverWrapper(new SummaryObserver(this, (byte) 1), (byte) 24);

            timeState.observe(lifecycleOwner, timeObserver);
            TextView duration = (TextView) this.subtitleView.get(this, PROPERTIES[0]);
            ClientHolder clientHolder = new ClientHolder(this, (byte) 13);
            new CoordinatorViewListener(this, duration, clientHolder);
        }
    }

    public final TimeViewModel getViewModel() {
        return (TimeViewModel) viewModelDelegate.getValue();
    }

    static {
        String className = DashboardCardFragment2.class.getName();
        // The key is the class name plus ".tm", for example "unnamed.DashboardCardFragment2.tm";
        // TimeViewModel uses it to store the time.
        SAVED_STATE_KEY = className + ".tm";
        TAG = className;
    }

    public static final class TimeViewModel extends BaseViewModel {
        public static final DelegatedProperty[] PROPERTIES = {new LongPropertyReference(TimeViewModel.class, "m_lTime", "getM_lTime()J", 0)};
        public final SavedStateProperty timeStore;
        public final ContentObserverSync timeUpdater;
        public final CoroutineCallback timeFlow;

        public TimeViewModel(StateHandle savedHandle) {
            // The time is seeded with 0 only if the handle lacks the key, so a value already in
            // the handle is kept; a null key would fall back to the property's name.
            String key = SAVED_STATE_KEY;
            Long initialTime = 0L;
            DelegatedProperty property = PROPERTIES[0];
            if (key == null) {
                key = ((PropertyMeta) property).getName();
            }
            if (!savedHandle.contains(key)) {
                savedHandle.set(key, initialTime);
            }
            this.timeStore = new SavedStateProperty(savedHandle, key);
            this.timeFlow = new CoroutineCallback();
            this.timeUpdater = new ContentObserverSync(this, 126);
            // Update scheduling starts last, after all three fields have been assigned.
            scheduleUpdates();
        }

        @Override
        public final Object refresh(ResumableContinuation2 completion) {
            Object result = CoroutineLauncher.withContext(
                    CoroutineDispatchers.background,
                    new RefreshLambda(this, null),
                    completion);

            // If the background work suspends, the marker is passed up so the caller can resume
            // later; otherwise the lambda's result is discarded and Unit is returned.
            if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                return result;
            }

            return UnitValue.INSTANCE;
        }
        public final long getTime() {
            DelegatedProperty property = PROPERTIES[0];
            // The stored value is read as a Number and converted to long, whatever numeric type
            // was stored under the key.
            return ((Number) timeStore.getValue(this, property)).longValue();
        }
    }
}
