/*
 * Dashboard card showing an app-usage heatmap for a week-long window and a subtitle with its date
 * range. onViewCreated gets a HistoryCardState ViewModel, seeds its timestamp once from saved
 * state or arguments, and observes its stateLive and rangeLive through CardObserverCallback instances.
 * Clicks on the more button or the heatmap open UsageLogOfWeekWnd for the week ending on that
 * timestamp. The state loads its data through an EventLogHelper query on the IO dispatcher and
 * keeps a PrefWnd listener registered for its lifetime.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageHeatmapView;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;

import java.util.Arrays;
import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HistoryCard extends BaseDashboardFrg implements View.OnClickListener {
    /**
     * Bundle key for the reference time, read from saved state and from arguments, and written by
     * onSaveInstanceState.
     */
    public static final String KEY_TIME;
    public static final KProperty[] PROPERTIES;
    public static final String TAG;
    /**
     * Assigned only in onViewCreated; onClick and onSaveInstanceState read it, so they rely on
     * that having run.
     */
    public HistoryCardState viewModel;

    /**
     * ViewModel state kept across view recreation; a timestamp of 0 means no reference day is set
     * yet.
     */
    public static final class HistoryCardState extends Refresher {
        public final PrefChangeListener prefListener;
        public long timestamp;
        public final MutableLiveData rangeLive;
        /** The loaded week's usage per hour slot (LongCache, null for none): HeatmapLoadTask posts it. */
        public final MutableLiveData stateLive = new MutableLiveData();
        public final BeginTimeListener refresher;
    
        public HistoryCardState() {
            super();
            this.rangeLive = new MutableLiveData<>();
            BeginTimeListener trigger = new BeginTimeListener(this, 246);
            this.refresher = trigger;
            PrefChangeListener listener = new PrefsListener(this, (byte) 3);
            this.prefListener = listener;
            // Added here and removed in onCleared, so the listener lives exactly as long as this
            // ViewModel.
            PrefWnd.addPrefListener(listener);
        }
    
    
        @Override
        public final Object load(Continuation continuation) {
            // Nothing is queried until a timestamp is set; load then completes with Unit at once.
            if (this.timestamp != 0L) {
                // The window is built with addDays -7 and +1 around the timestamp and passed as
                // one-element start and end arrays, so a single range is queried.
                long daysAgo = DateSizeUtils.addDays(-7, this.timestamp);
                long endOfDay = DateSizeUtils.addDays(1, this.timestamp);
                long[] startTimes = {daysAgo};
                long[] endTimes = {endOfDay};
                ModalCursorLoader loader = EventLogHelper.createQueryForTypes(
                        this.appContext, 2, startTimes, endTimes, true, false, false, 1
                );
                Object result = CoroutineUtils.withContext(Dispatchers2.IO, new HeatmapLoadTask(this, loader, null), continuation);
                // When withContext suspends, the COROUTINE_SUSPENDED marker is passed back
                // unchanged so the caller suspends too; otherwise load finishes with Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public final void onCleared() {
            // Unregistering before super.onCleared keeps the listener from outliving this
            // ViewModel.
            PrefWnd.removePrefListener(this.prefListener);
            super.onCleared();
        }
    }
    /**
     * Each delegate is read with the PROPERTIES entry at the same position: 0 subtitle, 1 heatmap,
     * 2 average, 3 progress.
     */
    public final ViewProperty subtitleView$delegate = ViewFinder2.find(this, R.id.card_subtitle);
    public final ViewProperty usageHeatmapView$delegate = ViewFinder2.find(this, R.id.usage_time_graph);
    public final ViewProperty averageView$delegate = ViewFinder2.find(this, R.id.average);
    public final ViewProperty progressView$delegate = ViewFinder2.find(this, R.id.progress);
    static {
        // The order here must match the indexes used with the view delegates, or a delegate gets
        // the wrong property reference.
        KProperty[] properties = new KProperty[]{new PropertyReference(HistoryCard.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;"), new PropertyReference(HistoryCard.class, "m_vUsageHeatmap", "getM_vUsageHeatmap()Lcom/lorsaza/gphone/uninstaller/comm/MiniUsageHeatmapView;"), new PropertyReference(HistoryCard.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"), new PropertyReference(HistoryCard.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
        PROPERTIES = properties;
        String canonicalName = HistoryCard.class.getName();
        // KEY_TIME and TAG share the class name, with ".td" appended for the key.
        KEY_TIME = canonicalName + ".td";
        TAG = canonicalName;
    }

    public HistoryCard() {
        super(0);
    }

    public final TextView getAverageView() {
        return (TextView)this.averageView$delegate.getValue(this, PROPERTIES[2]);
    }

    @Override
    public final void onClick(View v) {
        // The week runs from addDays(-6, timestamp) to endOfDay(timestamp); click listeners are
        // only set after viewModel is assigned in onViewCreated.
        long endTime = DateSizeUtils.endOfDay(this.viewModel.timestamp);
        long startTime = DateSizeUtils.addDays(-6, this.viewModel.timestamp);
        FragmentActivity activity = requireActivity();
        UsageLogWnd.launch(activity, true, UsageLogOfWeekWnd.class, startTime, endTime, null, 4);
    }

    @Override
    public final int getVisibilityMode() {
        Random random = AppBase.random;
        // Reads the "sduhc" flag from the "dashboard" preferences, defaulting to true: true gives
        // display mode 1, false gives 2.
        if (BillingClientHolder.getPrefs(CoroutineUtils.defaultScope(), "dashboard").getBoolean("sduhc", true)) {
            return 1;
        }
        return 2;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final String getTitle() {
        Object[] args = new Object[]{this.getString(R.string.usage_history), this.getString(R.string.heatmap_view)};
        // Joins the two strings as "first - second" using the locale from
        // BarDataSource.defaultLocale.
        String title = String.format(java.util.Locale.getDefault(), "%s - %s", Arrays.copyOf(args, args.length));
        return title;
    }

    @Override
    public final void saveVisibility(boolean show) {
        Random random = AppBase.random;
        // Writes the same "sduhc" key that getDisplayMode reads, so the new choice takes effect
        // the next time onCreateView runs.
        PrefsEditor prefs = new PrefsEditor(BillingClientHolder.getPrefs(CoroutineUtils.defaultScope(), "dashboard"));
        prefs.putMapBoolean("sduhc", show);
        prefs.save();
        MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved only under the same 鷞() check as onViewCreated, the one place viewModel is
        // assigned, and only once it was assigned.
        if (getVisibilityMode() == 1 && this.viewModel != null) {
            long timestamp = this.viewModel.timestamp;
            outState.putLong(KEY_TIME, timestamp);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getVisibilityMode() == 1) {
            ViewModelProvider provider = new ViewModelProvider(this);
            HistoryCardState state = provider.get(HistoryCardState.class);
            LifecycleOwner owner = getViewLifecycleOwner();
            state.refresher.attach(owner);
            // Only a fresh state with timestamp 0 is seeded; after recreation the retained
            // ViewModel keeps its timestamp and no reload starts.
            if (state.timestamp == 0L) {
                Bundle options = savedInstanceState;
                // Saved state takes priority over arguments; when both are null the state stays unset and
                // load does nothing.
                if (savedInstanceState == null) {
                    options = getArguments();
                }

                if (options != null) {
                    state.rangeLive.setValue(null);
                    // A missing key yields 0, which leaves the state unset for load.
                    state.timestamp = options.getLong(KEY_TIME, 0L);
                    state.reload();
                }
            }

            ViewModelProvider eventProvider = new ViewModelProvider(this);
            eventProvider.get(EventViewModel.class).observeRefresh(owner, new UiUpdateObserver(3, state));
            this.viewModel = state;
            // The subtitle is built from arguments, not from the ViewModel timestamp.
            this.updateDateRangeTitle();
            ViewFinder2.findView(view, R.id.more).setOnClickListener(this);
            MiniUsageHeatmapView heatmap = (MiniUsageHeatmapView)this.usageHeatmapView$delegate.getValue(this, PROPERTIES[1]);
            heatmap.setMode(1);
            heatmap.setOnClickListener(this);
            LiveData liveData = this.viewModel.stateLive;
            CardObserverCallback observer = new CardObserverCallback(this, 0);
            // Both LiveData are observed with the view's lifecycle owner, so these observers stop
            // when the view is destroyed while the ViewModel lives on.
            liveData.observe(owner, new ObserverWrapper(observer, 7));
            liveData = this.viewModel.rangeLive;
            CardObserverCallback observer2 = new CardObserverCallback(this, 1);
            liveData.observe(owner, new ObserverWrapper(observer2, 7));
            TextView subtitle = (TextView)this.subtitleView$delegate.getValue(this, PROPERTIES[0]);
            CallbackDispatcher2 callback = new CallbackDispatcher2(19, this);
            new CoordinatorLayoutObserver(this, subtitle, callback);
        }
    }

    /**
     * The range ends at endOfDay of the KEY_TIME value in arguments and starts at addDays(-7) from that
     * end; when arguments is null both ends are 0, the epoch.
     */
    public final void updateDateRangeTitle() {
        TextView subtitle = (TextView)this.subtitleView$delegate.getValue(this, PROPERTIES[0]);
        Long zero = 0L;
        BaseBundle arguments = getArguments();
        Pair range;
        if (arguments != null) {
            long end = DateSizeUtils.endOfDay(arguments.getLong(KEY_TIME, 0L));
            long start = DateSizeUtils.addDays(-7, end);
            range = new Pair<>(start, end);
        } else {
            range = new Pair<>(zero, zero);
        }
        Long first = (Long) range.first;
        Long second = (Long) range.second;
        // 65560 = FORMAT_ABBREV_MONTH | FORMAT_SHOW_DATE | FORMAT_NO_YEAR
        subtitle.setText(DateUtils.formatDateRange(requireContext(), first.longValue(), second.longValue(), 65560));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dash_daily_usage_heatmap_frg, container, false);
        int displayMode = this.getVisibilityMode();
        // 0 and 8 are View.VISIBLE and View.GONE, so the whole card takes no space when
        // getDisplayMode is not 1, e.g. after saveVisibility(false).
        int visibility = 0;
        if (displayMode != 1) {
            visibility = 8;
        }
        view.setVisibility(visibility);

        return view;
    }
}
