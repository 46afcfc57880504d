/*
 * Fragment showing a card for one week of app usage, with a date-range subtitle, a mini bar chart,
 * an average view and a progress bar. onViewCreated gets a UsageViewModel, ties its data source to
 * the view lifecycle and, on first setup, restores the week start from saved state or arguments
 * and reloads. It then attaches observers to the model's loading field and events. Clicking the
 * card or the chart opens a weekly usage log ending on the stored week start, and
 * onSaveInstanceState writes that value under timeKey so it survives recreation. The view model
 * collects data on the IO dispatcher and listens to preferences until cleared.
 */
package unnamed;


import kotlin.reflect.KProperty;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

public final class UsageCardFragment extends BaseFragment4 implements View.OnClickListener {
    /**
     * Property references in the order subtitle, bar chart, average, progress; the code reads them
     * by position (0 for the subtitle, 1 for the chart), so reordering breaks those lookups.
     */
    public static final KProperty[] viewFields;
    public static final String className;
    public static final ViewCache logger;
    /**
     * Bundle key for the week start, formed from the class name plus ".td"; the same key is
     * written on save and read from saved state or arguments.
     */
    public static final String timeKey;
    public final ViewProperty cardSubTitle;
    public final ViewProperty averageView;
    public final ViewProperty usageBarChart;
    public final ViewProperty progressBar;
    public UsageViewModel viewModel;

    static {
        KProperty[] fields = {new PropertyReference(UsageCardFragment.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;"), new PropertyReference(UsageCardFragment.class, "m_vUsageBarChart", "getM_vUsageBarChart()Lcom/lorsaza/gphone/uninstaller/comm/MiniUsageBarChartView;"), new PropertyReference(UsageCardFragment.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"), new PropertyReference(UsageCardFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
        viewFields = fields;
        String name = UsageCardFragment.class.getName();
        className = name;
        timeKey = name + ".td";
        logger = new ViewCache((byte) 21);
    }

    /**
     * The four views are bound by id here but are read only after the view exists, through
     * getValue with the matching viewFields entry.
     */
    public UsageCardFragment() {
        super(0);
        cardSubTitle = ViewFinder2.bind(this, R.id.cardSubTitle);
        usageBarChart = ViewFinder2.bind(this, R.id.usageBarChart);
        averageView = ViewFinder2.bind(this, R.id.averageView);
        progressBar = ViewFinder2.bind(this, R.id.progressBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.usage_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's own UsageViewModel (ViewModelProvider's default key), so the same model
        // is returned each time the view is recreated while the store lives.
        UsageViewModel model = new ViewModelProvider(this).get(UsageViewModel.class);
        // The data source receives the view lifecycle's events, not the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver(model.dataSource);
        // weekStart 0 means the model has not been set up; a retained model with a week already
        // set skips this and is not reloaded. Saved state wins over arguments, and if both are
        // null weekStart stays 0, so loadData does nothing.
        if (model.weekStart == 0) {
            BaseBundle bundle = savedInstanceState;
            if (bundle == null) {
                bundle = getArguments();
            }
            if (bundle != null) {
                WeeklyUsage stats = new WeeklyUsage(null, null, null, 0L);
                // Posts empty UsageStats before reloading, so observers receive empty data first
                // rather than the previous week's.
                model.events.setValue(stats);
                // A missing key yields 0, which makes loadData skip its work.
                long j = bundle.getLong(timeKey, 0L);
                model.weekStart = j;
                model.reload();
            }
        }
        EventViewModel watcher = new ViewModelProvider(this).get(EventViewModel.class);
        LifecycleOwner lifecycle3 = getViewLifecycleOwner();
        UiUpdateHandler modelHandler = new UiUpdateHandler(model, (byte) 2);
        // State changes from EventViewModel go to a handler built around the usage model and stay
        // tied to the view lifecycle.
        watcher.observeRefresh(lifecycle3, modelHandler);
        this.viewModel = model;
        // Must come after viewModel is assigned, because updateSubTitle reads weekStart from it.
        updateSubTitle();
        View viewByBinder = ViewFinder3.findRequired(view, R.id.kotlinLast);
        viewByBinder.setOnClickListener(this);
        KProperty[] fields = viewFields;
        KProperty barChartField = fields[1];
        // Index 1 is the chart's property; the chart shares this fragment's onClick with the card
        // view.
        MiniUsageBarChartView barChartView = (MiniUsageBarChartView) this.usageBarChart.getValue(this, barChartField);
        barChartView.setMode(2);
        barChartView.setOnClickListener(this);
        LifecycleOwner lifecycle2 = getViewLifecycleOwner();
        DebouncedRefreshViewModel binding = this.viewModel;
        MutableLiveData loading = binding.loading;
        ContinuationDispatcher dispatcher = new ContinuationDispatcher(this, (byte) 2);
        loading.observe(lifecycle2, value -> dispatcher.invoke(value));
        UsageViewModel usageViewModel = this.viewModel;
        if (usageViewModel == null) {
            usageViewModel = null;
        }
        MutableLiveData events = usageViewModel.events;
        UiUpdateHandler fragmentHandler = new UiUpdateHandler(this, (byte) 1);
        // Events are delivered to a handler built around this fragment, scoped to the same view
        // lifecycle owner as the loading observer.
        events.observe(lifecycle2, fragmentHandler);
        KProperty subTitleField = fields[0];
        TextView text = (TextView) this.cardSubTitle.getValue(this, subTitleField);
        ClientRequestDispatcher requestDispatcher = new ClientRequestDispatcher(this, (byte) 20);
        new CheckableItem(this, text, requestDispatcher);
    }

    @Override
    public void onClick(View view) {
        UsageViewModel current;
        UsageViewModel usageViewModel = this.viewModel;
        if (usageViewModel == null) {
            current = null;
        } else {
            current = usageViewModel;
        }
        // Example: a weekStart on the 14th gives a log range from the 8th to the end of the 14th,
        // seven days inclusive.
        long weekStart = current.weekStart;
        long endDate = DateUtil.endOfDayFor(weekStart);
        long beginDate = DateUtil.addDays(-6, weekStart);
        FragmentActivity activity = requireActivity();
        Class<UsageLogOfWeekWnd> clzz = UsageLogOfWeekWnd.class;
        UsageLogActivity.launchUsageLog(activity, true, clzz, beginDate, endDate, null, 2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        UsageViewModel usageViewModel = this.viewModel;
        // weekStart is saved even when it is 0, and reading it back in onViewCreated yields 0
        // again, so no reload follows.
        long j = (usageViewModel == null ? null : usageViewModel).weekStart;
        outState.putLong(timeKey, j);
    }

    public void updateSubTitle() {
        KProperty subTitleField = viewFields[0];
        TextView cardSubTitle = (TextView) this.cardSubTitle.getValue(this, subTitleField);
        Context context = requireContext();
        UsageViewModel usageViewModel3 = this.viewModel;
        UsageViewModel usageViewModel4 = usageViewModel3;
        if (usageViewModel3 == null) {
            usageViewModel4 = null;
        }
        // The subtitle spans weekStart minus 7 days up to weekStart itself (for the 14th, the 7th
        // to the 14th), while onClick uses minus 6 days to the end of the day.
        long beginDate = DateUtil.addDays(-7, usageViewModel4.weekStart);
        UsageViewModel usageViewModel5 = this.viewModel;
        if (usageViewModel5 == null) {
            usageViewModel5 = null;
        }
        long j = usageViewModel5.weekStart;
        // show date without year, abbreviated month
        int flags = 24 | 65536;
        String dateRange = DateUtils.formatDateRange(context, beginDate, j, flags);
        cardSubTitle.setText(dateRange);
    }

    /**
     * Owns the week start, the events stream and a preferences listener that is registered in the
     * constructor and removed in onCleared; keep those two calls paired.
     */
    public static final class UsageViewModel extends DebouncedRefreshViewModel {
        public final PrefChangeListener prefsListener;
        public final ContentObserverSync dataSource;
        public final MutableLiveData events;
        public long weekStart;

        public UsageViewModel() {
            MutableLiveData callback = new MutableLiveData();
            events = callback;
            ContentObserverSync observer = new ContentObserverSync(this, 252);
            dataSource = observer;
            // A settings change reloads the card.
            PrefChangeListener listener = key -> scheduleRefresh();
            prefsListener = listener;
            PrefWnd.addPrefListener(listener);
        }

        @Override
        public void onCleared() {
            PrefWnd.removePrefListener(prefsListener);
            super.onCleared();
        }

        @Override
        public Object loadData(Continuation continuation) {
            // With weekStart 0 nothing is collected and Unit is returned. Otherwise collection
            // runs on Dispatchers.io, and a suspended marker is passed straight back so the
            // caller's coroutine resumes later.
            if (weekStart != 0) {
                Object result = CoroutineUtils.withContext(Dispatchers.getIO(), new UsageStatsCollector(this, null), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
