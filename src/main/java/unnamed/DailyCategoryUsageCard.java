/*
 * Dashboard card fragment that charts category usage for the seven days up to a day passed in its
 * arguments. onCreateView hides the card when the "dashboard" flag "sdcuc" is false, and
 * onViewCreated fills the date subtitle, opens the category usage log on clicks, and connects the
 * nested view model's live data to view observers. The view model keeps the chosen day in saved
 * state under timeExtraKey and loads only when that day is non-zero. saveVisibility and
 * getVisibilityMode write and read that same "sdcuc" flag.
 */
package unnamed;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DailyCategoryUsageCard extends BaseDashboardFrg implements View.OnClickListener {
    /**
     * The order matters: index 0 is the subtitle, 1 the chart and 2 the progress view, and each
     * getValue call on a ViewFinder passes the matching entry.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(DailyCategoryUsageCard.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;", 0), new PropertyReference1Impl(DailyCategoryUsageCard.class, "m_vCategoryUsageChart", "getM_vCategoryUsageChart()Lcom/lorsaza/gphone/uninstaller/comm/MiniCategoryUsageChartView;", 0), new PropertyReference1Impl(DailyCategoryUsageCard.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;", 0)};
    public final ViewFinder cardSubtitleView;
    public final ViewModelLazy viewModel;
    public final ViewFinder usageChartView;
    public final ViewFinder progressView;

    public static final String timeExtraKey;
    public static final SocketPlatform pool;
    public static final String TAG;
    static {
        pool = new SocketPlatform(15);
        String name = DailyCategoryUsageCard.class.getName();
        // The same key is read from the arguments in updateDateRange and from the view model's
        // SavedStateHandle.
        timeExtraKey = name.concat(".td");
        TAG = name;
    }


    public DailyCategoryUsageCard(){
        super(0);
        // Created on the first getValue from this fragment's own store, factory and creation
        // extras; every later getValue returns that same instance.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryUsageViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

        // Each finder is tied to a layout id here but looks the view up only when getValue is
        // called, so it can be used only once the view exists.
        ViewFinder twoRem = ArrayUtils.viewOf(this, R.id.card_subtitle);
        this.cardSubtitleView = twoRem;
        ViewFinder a2str = ArrayUtils.viewOf(this, R.id.usage_time_graph);
        this.usageChartView = a2str;
        ViewFinder eGethrAct = ArrayUtils.viewOf(this, R.id.progress);
        this.progressView = eGethrAct;

    }

    // Called when a view receives a click event
    @Override
    public final void onClick(View view) {

        // The chart and the "more" view share this listener, so a click on either one opens the
        // same log window.
        BaseWnd2.startWnd(requireActivity(), CategoryUsageLogWnd.class, 0, false, null);
    }

    // Initializes views after view creation
    @Override
    public final void onViewCreated(View frg, Bundle vtr) {
        super.onViewCreated(frg, vtr);

        // When the view is finishing, nothing is wired, so the subtitle, chart and observers stay
        // unset.
        if (this.isFinishingView()) {
            return;
        }
        this.updateDateRange();
        ViewFinder2.findView(frg, R.id.more).setOnClickListener(this);

        MiniCategoryUsageChartView usageChart = (MiniCategoryUsageChartView) this.usageChartView.getValue(this, viewProperties[1]);
        usageChart.viewType = 2;
        usageChart.setMode(1);
        usageChart.setOnClickListener(this);
        LifecycleOwner owner = this.getViewLifecycleOwner();
        final CategoryUsageViewModel endWithColonTwo = (CategoryUsageViewModel) this.viewModel.getValue();
        // Attached with the view's lifecycle owner rather than the fragment, so the repository
        // follows the view's lifetime.
        endWithColonTwo.repository.attach(owner);
        EventViewModel endWithColon = (EventViewModel) new ViewModelProvider(this).get(EventViewModel.class);
        // Both the refresh event and refreshFlag call the view model's refresh. They are observed
        // on the view owner, so they stop when the view is destroyed.
        endWithColon.observeRefresh(owner, new ObserverAdapter((Runnable) endWithColonTwo::refresh, 5));
        endWithColon.refreshFlag.observe(owner, new ObserverAdapter((Runnable) endWithColonTwo::refresh, 5));

        LiveData lvd = ((CategoryUsageViewModel) this.viewModel.getValue()).dataLiveData;
        ViewObserver spec = new ViewObserver(this, 0);
        // dataLiveData goes to ViewObserver kind 0 and usageLiveData to kind 1, both through the
        // same adapter kind, 5.
        lvd.observe(owner, new ObserverAdapter(spec, 5));

        LiveData sFile = ((CategoryUsageViewModel) this.viewModel.getValue()).usageLiveData;
        ViewObserver vhOne = new ViewObserver(this, 1);
        sFile.observe(owner, new ObserverAdapter(vhOne, 5));

        TextView textView = (TextView) this.cardSubtitleView.getValue(this, viewProperties[0]);
        CallbackDispatcher2 layoutCb = new CallbackDispatcher2(15, this);
        // Only constructed, never stored; it receives the subtitle view and a callback that points
        // back at this fragment.
        new CoordinatorLayoutObserver(this, textView, layoutCb);

    }

    // Sets whether to show the frgment in the dashboard
    @Override
    public final void saveVisibility(boolean dboShowDaboard) {
        Random random = AppBase.random;
        String prefName = "dashboard";
        AppBase app = CoroutineUtils.defaultScope();
        // This is the key getVisibilityMode reads with a default of true, so a card that was never
        // configured shows.
        final JsonPrefsStore prefs = JsonPrefsRegistry.get(app, prefName);
        final PrefsEditor edit = new PrefsEditor(prefs);
        edit.putBoolean("sdcuc", dboShowDaboard);
        edit.apply();
        MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope());
    }

    // Gets card title
    @Override
    public final String getTitle() {
        return this.getString(R.string.category_history);
    }

    // Returns whether this frgment is enabled for user
    @Override
    public final boolean isAvailable() {
        return true;
    }

    // Gets display mode
    @Override
    public final int getVisibilityMode() {
        JsonPrefsStore file;
        Random random = AppBase.random;
        file = JsonPrefsRegistry.get(CoroutineUtils.defaultScope(), "dashboard");
        // True or missing gives 1, shown; false gives 2. onCreateView treats anything but 1 as
        // GONE (8).
        int mode = (file.getBoolean("sdcuc", true) ? 1 : 2);
        return mode;
    }

    // Updates date range display text
    public final void updateDateRange() {
        TextView cardSubtitle = (TextView) this.cardSubtitleView.getValue(this, viewProperties[0]);
        Long zero = 0L;
        BaseBundle args = this.getArguments();
        Pair timeRange;
        // With arguments present but no stored day, getLong gives 0 and the range ends at
        // normalizeDay(0). With no arguments at all, both ends are 0.
        if (args != null) {
            // Covers the seven days up to the stored day
            long rangeEnd = DateSizeUtils.normalizeDay(args.getLong(timeExtraKey, 0L));
            // For example, a stored day that normalizes to day 10 gives a range from day 3 to day
            // 10.
            long rangeStart = DateSizeUtils.addDays(-7, rangeEnd);
            timeRange = new Pair<>(rangeStart, rangeEnd);
        } else {
            timeRange = new Pair<>(zero, zero);
        }
        // Extracts first and second elements of pair as longs
        long start = ((Long) timeRange.first).longValue();
        long end = ((Long) timeRange.second).longValue();

        String subTitle = DateUtils.formatDateRange(this.requireContext(), start, end, 65560);
        cardSubtitle.setText(subTitle);

    }

    // Inflates card view
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dash_daily_category_usage_frg, container, false);
        int vis = this.getVisibilityMode() != 1 ? 8 : 0;
        view.setVisibility(vis);
        return view;
    }


    /**
     * Holds the chosen day in saved state and loads the chart series in Dispatchers2.dispatcher
     * only when that day is non-zero.
     */
    public static final class CategoryUsageViewModel extends Refresher {
        /**
         * The single property reference serves as the fallback key name and as the delegate key
         * for savedTime.
         */
        public static final KProperty[] timeProperties = {new PropertyReference(CategoryUsageViewModel.class, "m_lTime", "getM_lTime()J")};
        public final BillingClientHolder savedTime;
        public final MutableLiveData usageLiveData;
        /** The (days, per-day category series) pair of the last load (SaveTimeBlock), for the card's chart. */
        public final MutableLiveData dataLiveData = new MutableLiveData();
        public final BeginTimeListener repository;
        public final PrefsListener preferenceListener;

        // Saves the time when one is set
        @Override
        public final Object load(Continuation continuation) {
            // A zero day returns Unit without loading, so dataLiveData keeps whatever it last
            // held.
            if (this.getSavedTime() != 0L) {
                Object result = CoroutineUtils.withContext(Dispatchers2.dispatcher, new SaveTimeBlock(this, null), continuation);
                // The suspended marker is passed up unchanged so the coroutine machinery resumes
                // this load later.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }

            return Unit.INSTANCE;
        }

        // Gets saved time value from the saved state
        public final long getSavedTime() {
            KProperty dehydtTim = timeProperties[0];

            // The cast is safe because the constructor seeds the key with 0L before savedTime is
            // built.
            Number num = (Number) this.savedTime.getValue(this, dehydtTim);
            return num.longValue();
        }

        // Clears view model
        @Override
        public final void onCleared() {
            // Pairs with addPrefListener in the constructor, so a cleared model no longer receives
            // preference changes.
            PrefWnd.removePrefListener(this.preferenceListener);
            super.onCleared();
        }

        // Restores the saved time and registers the preference listener
        public CategoryUsageViewModel(SavedStateHandle savedStateHandle) {
            String timeStr;
            Long zero = 0L;
            timeStr = DailyCategoryUsageCard.timeExtraKey;
            KProperty rdStrPo = timeProperties[0];
            timeStr = timeStr == null ? rdStrPo.getName() : timeStr;
            // A day already present, for example from the fragment's arguments, is kept; only an
            // absent key is seeded with 0.
            if (!savedStateHandle.contains(timeStr)) {
                savedStateHandle.set(timeStr, zero);
            }
            this.savedTime = new BillingClientHolder(7, savedStateHandle, timeStr);
            this.usageLiveData = new MutableLiveData();
            this.repository = new BeginTimeListener(this, 252);
            this.preferenceListener = new PrefsListener(this, (byte) 0);
            PrefWnd.addPrefListener(this.preferenceListener);
            // The first refresh runs at construction, after the preference listener is registered.
            this.refresh();
        }
    }
}
