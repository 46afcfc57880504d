/*
 * Dashboard card that shows a mini category usage chart and a subtitle with the date range ending
 * at the day given in its arguments. A nested view model keeps the selected time in saved state
 * and loads usage data in the background only once that time is nonzero. onViewCreated ties the
 * view model to the view lifecycle, to a shared EventViewModel and to the card's views, and
 * tapping the card or the chart opens CategoryUsageLogWnd. Whether the card shows is kept in a
 * dashboard preference.
 */
package unnamed;


import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;

public final class CategoryUsageFragment extends BaseFragment4 implements View.OnClickListener {
    /**
     * Used both as the argument key in updateSubTitle and as the saved-state key in
     * UsageTimeViewModel.
     */
    public static final String ARGS_KEY;
    public static final String TAG;
    /**
     * Descriptors for the three view delegates, indexed 0 subtitle, 1 chart, 2 progress bar; each
     * getValue call must pass its matching entry.
     */
    public static final KProperty[] delegatedProperties;
    public static final AdHelper viewModelFactory;
    public final ViewProperty cardSubTitleDelegate;
    public final ViewProperty categoryUsageChartDelegate;
    public final ViewProperty progressDelegate;
    public final ViewModelLazy viewModelLazy;

    /**
     * Keeps the selected time in a SavedStateHandle and listens to a usage-log content source and
     * to preferences; the preference listener is registered on construction and removed in
     * onCleared.
     */
    public static final class UsageTimeViewModel extends DebouncedRefreshViewModel {
        public final CoroutineCallback pendingLoad;
        /** The (days, per-day category series) pair of the last load (SaveTimeBlock); pendingLoad carries its loading flag. */
        public final androidx.lifecycle.MutableLiveData timeValue = new androidx.lifecycle.MutableLiveData();
        public final PrefsListener prefsListener;
        public final SavedStateProperty timeState;
        public final ContentObserverSync usageLogSource;
        /**
         * Single descriptor for the stored time, passed whenever timeState is read.
         */
        public static final KProperty[] PROPERTIES = {new kotlin.jvm.internal.PropertyReference1Impl(UsageTimeViewModel.class, "m_lTime", "getM_lTime()J", 0)};

        public UsageTimeViewModel(androidx.lifecycle.SavedStateHandle savedStateHandle) {
            Long l = 0L;
            String stateKey = CategoryUsageFragment.ARGS_KEY;
            KProperty chartSeriesArray = PROPERTIES[0];
            if (stateKey == null) {
                stateKey = chartSeriesArray.getName();
            }
            // Seeds 0 only when the key is absent, so a time already stored or restored survives
            // recreation.
            if (!savedStateHandle.contains(stateKey)) {
                savedStateHandle.set(stateKey, l);
            }
            this.timeState = new SavedStateProperty(savedStateHandle, stateKey);
            this.pendingLoad = new CoroutineCallback();
            this.usageLogSource = new ContentObserverSync(this, 252);
            this.prefsListener = new PrefsListener(this, (byte) 0);
            AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
            // Paired with the unregister call in onCleared; without that call the listener would
            // outlive the view model.
            AppUsageSettings.registerPrefsListener(this.prefsListener);
            scheduleRefresh();
        }

        @Override
        public final void onCleared() {
            AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
            PrefsAccess.unregisterListener(this.prefsListener);
            super.onCleared();
        }

        public final long getM_lTime() {
            KProperty chartSeriesArray = PROPERTIES[0];
            // Returns the stored time as a long; it stays 0 until a nonzero value is stored.
            return ((Number) this.timeState.getValue(this, chartSeriesArray)).longValue();
        }

        // Runs the load only once a time has been set.
        @Override
        public final Object loadData(kotlin.coroutines.Continuation continuation) {
            if (getM_lTime() != 0L) {
                Object result = CoroutineRunner.runWith(DispatcherPool.BACKGROUND, new SaveTimeBlock(this.scope, getM_lTime(), this.timeValue, this.pendingLoad), continuation);
                // The suspension marker is passed straight back to the coroutine machinery; any
                // other result falls through to Unit.
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            return Unit.INSTANCE;
        }
    }

    static {
        delegatedProperties = new KProperty[]{new PropertyReference(CategoryUsageFragment.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;"), new PropertyReference(CategoryUsageFragment.class, "m_vCategoryUsageChart", "getM_vCategoryUsageChart()Lcom/lorsaza/gphone/uninstaller/comm/MiniCategoryUsageChartView;"), new PropertyReference(CategoryUsageFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
        viewModelFactory = new AdHelper();
        String name = CategoryUsageFragment.class.getName();
        ARGS_KEY = name.concat(".td");
        TAG = name;
    }

    public CategoryUsageFragment() {
        super(0);
        // The view model belongs to this fragment (viewModels()). One lazy owner holder is shared
        // by the store, factory and extras providers below, so all three resolve the same owner,
        // and only when the view model is first requested.
        final kotlin.jvm.functions.Function0 ownerProducer = () -> this;
        final kotlin.Lazy ownerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, () -> (androidx.lifecycle.ViewModelStoreOwner) ownerProducer.invoke());
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageTimeViewModel.class),
                () -> ((androidx.lifecycle.ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore(),
                () -> {
                    Object owner = ownerLazy.getValue();
                    return owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                            ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                            : getDefaultViewModelProviderFactory();
                },
                () -> {
                    Object owner = ownerLazy.getValue();
                    return owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                            ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                });
        // Each delegate is bound to one resource id; reads must pass the matching
        // delegatedProperties entry.
        this.cardSubTitleDelegate = ViewFinder2.findView(this, 2131296476);
        this.categoryUsageChartDelegate = ViewFinder2.findView(this, 2131298012);
        this.progressDelegate = ViewFinder2.findView(this, 2131297752);
    }

    @Override
    public final void onClick(View view) {
        int i = CategoryUsageLogWnd.PERIOD_DAILY;
        // The card's clickable area and the chart both route here, so every tap opens the same log
        // window whichever view was tapped.
        MainWnd2.launch(getContext(), CategoryUsageLogWnd.class, 0, false, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With no usage data nothing below runs, so no observers or click listeners are attached.
        if (hasNoUsageData()) {
            return;
        }
        updateSubTitle();
        ViewFinder3.findView(view, 2131297577).setOnClickListener(this);
        KProperty[] chartSeriesArrayArr = delegatedProperties;
        MiniCategoryUsageChartView miniCategoryUsageChartView = (MiniCategoryUsageChartView) this.categoryUsageChartDelegate.getValue(this, chartSeriesArrayArr[1]);
        miniCategoryUsageChartView.viewType = 2;
        miniCategoryUsageChartView.setMode(1);
        miniCategoryUsageChartView.setOnClickListener(this);
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final UsageTimeViewModel usageTimeViewModel = (UsageTimeViewModel) this.viewModelLazy.getValue();
        ContentObserverSync contentObserverSync = usageTimeViewModel.usageLogSource;
        contentObserverSync.getClass();
        viewLifecycleOwner.getLifecycle();
        // Registers the content observer on the view lifecycle so it follows the view rather than
        // the fragment.
        viewLifecycleOwner.getLifecycle().addObserver(contentObserverSync);
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        // Uses the fragment's own store and the standard default key, so this returns the same
        // EventViewModel instance a default lookup in this fragment would.
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(EventViewModel.class);
        String canonicalName = orCreateKotlinClass.getQualifiedName();
        // A null canonical name means a local or anonymous class, which cannot be keyed, so the
        // method fails instead of wiring.
        if (canonicalName != null) {
            EventViewModel stateViewModel = (EventViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kotlin.jvm.JvmClassMappingKt.getJavaClass(orCreateKotlinClass));
            // Both EventViewModel streams feed the usage view model, with the byte choosing which
            // ValueObserver reaction runs.
            stateViewModel.observeRefresh(viewLifecycleOwner, new ObserverAdapter((Runnable) usageTimeViewModel::scheduleRefresh, 5));
            stateViewModel.refreshFlag.observe(viewLifecycleOwner, new ObserverAdapter((Runnable) usageTimeViewModel::scheduleRefresh, 5));
            ((UsageTimeViewModel) this.viewModelLazy.getValue()).timeValue.observe(viewLifecycleOwner, new ObserverWrapper(new CallbackFn(this, (byte) 0), (byte) 4));
            ((UsageTimeViewModel) this.viewModelLazy.getValue()).pendingLoad.observe(viewLifecycleOwner, new ObserverWrapper(new CallbackFn(this, (byte) 1), (byte) 4));
            final TextView textView = (TextView) this.cardSubTitleDelegate.getValue(this, chartSeriesArrayArr[0]);
            new CheckableItem(this, textView, new ClientRequestDispatcher(this, (byte) 17));
            return;
        }
        Checks.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final String getTitle() {
        return getString(2131886381);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493261, viewGroup, false);
        // 8 is View.GONE and 0 is View.VISIBLE, so the card is visible only in chart mode 1.
        inflate.setVisibility(getChartMode() != 1 ? View.GONE : View.VISIBLE);
        return inflate;
    }

    /** The dashboard's names for this card's visibility hooks. */
    @Override
    public final int getVisibilityMode() {
        return getChartMode();
    }

    @Override
    public final void saveVisibility(boolean shown) {
        onUsageVisibilityChanged(shown);
    }

    @Override
    public final boolean isAvailable() {
        return isCardEnabled();
    }

    @Override
    public final int getChartMode() {
        // Reads the "sdcuc" dashboard flag, defaulting to true, so the card shows (mode 1) until
        // onUsageVisibilityChanged stores false, which gives mode 2.
        return JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard").getBoolean("sdcuc", true) ? 1 : 2;
    }

    @Override
    public final boolean isCardEnabled() {
        return true;
    }

    @Override
    public final void onUsageVisibilityChanged(boolean visible) {
        JsonPrefsStore prefsStore = JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard");
        PrefsEditor prefsEditor = new PrefsEditor(prefsStore);
        // Writes the key getChartMode reads, so the next onCreateView picks up the new visibility.
        prefsEditor.putBoolean("sdcuc", visible);
        prefsEditor.apply();
        // MyBackupAgent is told about the change after the edit has been handed to apply.
        MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
    }

    public final void updateSubTitle() {
        Pair pair;
        TextView textView = (TextView) this.cardSubTitleDelegate.getValue(this, delegatedProperties[0]);
        Long l = 0L;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument reads as 0 and still passes through endOfDayFor and addDays, so
            // the range ends at the end of that day and starts seven days earlier.
            long j = bundle.getLong(ARGS_KEY, 0L);
            long endOfDayFor = DateUtil.endOfDayFor(j);
            pair = new Pair(Long.valueOf(DateUtil.addDays(-7, endOfDayFor)), Long.valueOf(endOfDayFor));
        } else {
            // Without arguments both ends are 0, so formatDateRange gets a zero-length range at
            // the epoch start.
            pair = new Pair(l, l);
        }
        textView.setText(DateUtils.formatDateRange(requireContext(), ((Number) pair.first).longValue(), ((Number) pair.second).longValue(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
    }
}
