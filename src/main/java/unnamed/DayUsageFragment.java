/*
 * Shows a dashboard card with app usage for one selected day, held in epoch milliseconds by
 * DayUsageViewModel. onViewCreated gets the view model, restores the day from saved state when the
 * model has none, binds the sub title and chart, and subscribes DayUsageObserver instances to the
 * model's result and loadingState. onSaveInstanceState writes the day back under KEY_SELECTED_DAY,
 * so it survives re-creation. The "sthuc" flag in the "dashboard" preferences decides whether the
 * inflated card is visible, and saveVisibility rewrites that flag. Clicking the card or chart
 * opens UsageLogOfDayWnd for the same day.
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

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import java.util.Locale;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.lifecycle.ViewModelProvider;

public final class DayUsageFragment extends BaseFragment4
        implements View.OnClickListener {

    public static final String CLASS_NAME = DayUsageFragment.class.getName();
    // Key of the selected day in the arguments and the saved state
    public static final String KEY_SELECTED_DAY = CLASS_NAME + ".td";

    /**
     * Property descriptors passed to the ViewProperty getters: index 0 goes with cardSubTitle and
     * index 1 with usageBarChart.
     */
    public static final KProperty[] fieldDescriptors = {
            new PropertyReference(DayUsageFragment.class, "m_tvCardSubTitle", "getM_tvCardSubTitle()Landroid/widget/TextView;"),
            new PropertyReference(DayUsageFragment.class, "m_vUsageBarChart", "getM_vUsageBarChart()Lcom/lorsaza/gphone/uninstaller/comm/MiniUsageBarChartView;"),
            new PropertyReference(DayUsageFragment.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;"),
            new PropertyReference(DayUsageFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")
    };
    public static final ScaleInterpolator ZERO_TAG = new ScaleInterpolator((byte) 27);
    public final ViewProperty cardSubTitle = ViewFinder2.bind(this, R.id.card_sub_title);
    public final ViewProperty usageBarChart = ViewFinder2.bind(this, R.id.usage_bar_chart);
    public final ViewProperty average = ViewFinder2.bind(this, R.id.average);
    public final ViewProperty progress = ViewFinder2.bind(this, R.id.progress);

    public DayUsageViewModel viewModel;

    public DayUsageFragment() {
        super(0);
    }

    // 1 shows the card, 2 hides it
    @Override
    public final int getVisibilityMode() {
        // The flag defaults to true, so the card is shown until saveVisibility stores false.
        if (JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard").getBoolean("sthuc", true)) {
            return 1;
        }
        return 2;
    }

    /**
     * Reads the day from the arguments rather than the view model, so it works before onViewCreated;
     * with no arguments the day is 0. The result has the form "title (day)", with an abbreviated
     * month and no year.
     */
    @Override
    public final String getTitle() {
        Locale locale = LocaleHelper.getCurrentLocale();
        String title = getString(R.string.usage);
        Context context = getContext();
        BaseBundle bundle = getArguments();
        long selectedDay = 0;
        if (bundle != null) {
            selectedDay = bundle.getLong(KEY_SELECTED_DAY, 0);
        }
        String day = DateUtils.formatDateRange(context, selectedDay, selectedDay, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        return String.format(locale, "%s (%s)", title, day);
    }

    @Override
    public final void onClick(View v) {
        // Relies on viewModel, which is assigned only at the end of onViewCreated.
        UsageLogOfDayWnd.launchRemembered(getContext(), this.viewModel.selectedDay);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void saveVisibility(boolean event_) {
        // Commits the flag before notifying MyBackupAgent, so the notification follows the stored
        // change.
        SettingsEditor editAll = new SettingsEditor(JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard"));
        editAll.putFlag("sthuc", event_);
        editAll.commitAll();
        MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When unavailable nothing is bound and viewModel stays unassigned.
        if (getVisibilityMode() != 1) {
            return;
        }

        // Using the class's qualified name in the key makes repeated lookups on the same store
        // return one instance per class, so the model and its selectedDay outlive the view.
        DayUsageViewModel viewModel = new ViewModelProvider(this).get(DayUsageViewModel.class);
        // usageSource now follows the view's lifecycle.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel.usageSource);

        // A selectedDay of 0 means the retained model has no day yet; a model that already has one
        // keeps it across view re-creation.
        if (viewModel.selectedDay == 0) {
            if (savedInstanceState == null) {
                // Falls back to the fragment's arguments when the system passed no instance
                // state.
                savedInstanceState = getArguments();
            }
            if (savedInstanceState != null) {
                // The loading state is reset before the new day is set and refresh starts a fresh
                // load.
                viewModel.loadingState.setValue(null);
                viewModel.selectedDay = savedInstanceState.getLong(KEY_SELECTED_DAY, 0);
                viewModel.refresh();
            }
        }

        new ViewModelProvider(this).get(EventViewModel.class).observeRefresh(getViewLifecycleOwner(), new UiUpdateHandler(viewModel, (byte) 5));

        // Assigned before the observers below are attached, because they and onClick read
        // this.viewModel.
        this.viewModel = viewModel;

        TextView subTitleView = (TextView) this.cardSubTitle.get(this, fieldDescriptors[0]);
        long selectedDay = this.viewModel.selectedDay;
        // Uses the same date format as getTitle, so the sub title matches the day in the title.
        subTitleView.setText(DateUtils.formatDateRange(this.getContext(), selectedDay, selectedDay, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
        ViewFinder3.findView(view, R.id.container).setOnClickListener(this);
        MiniUsageBarChartView chartView = (MiniUsageBarChartView) this.usageBarChart.get(this, fieldDescriptors[1]);
        // The card container and the chart share one click handler, so either opens the day's log.
        chartView.setMode(12);
        chartView.setOnClickListener(this);
        androidx.lifecycle.LifecycleOwner observerOwner = this.getViewLifecycleOwner();
        this.viewModel.result.observe(observerOwner, new ObserverAdapter(new DayUsageObserver(this, (byte) 0), (byte) 13));
        this.viewModel.loadingState.observe(observerOwner, new ObserverAdapter(new DayUsageObserver(this, (byte) 1), (byte) 13));
        TextView textView = (TextView) this.cardSubTitle.get(this, fieldDescriptors[0]);
        // Once the card's title is on screen, the day's usage is (re)loaded and the watcher ends.
        new CheckableItem(this, textView, (item, visible) -> {
            if (visible) {
                this.viewModel.refresh();
                item.dispose();
            }
        });
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Matches onViewCreated's early return: when unavailable or viewModel was never set,
        // nothing is saved.
        if (getVisibilityMode() != 1 || this.viewModel == null) {
            return;
        }
        outState.putLong(KEY_SELECTED_DAY, this.viewModel.selectedDay);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires; any display mode other than 1
        // makes the view GONE.
        View view = inflater.inflate(R.layout.ban2_frame1_dp, container, false);
        view.setVisibility(getVisibilityMode() != 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Loads usage for selectedDay on the IO dispatcher and carries the loading state and content
     * observer the fragment binds to.
     */
    public static final class DayUsageViewModel extends DebouncedRefreshViewModel {

        public final ObservableValue loadingState = new ObservableValue();

        /** The loaded day usage (LoadUsageBlock's result), observed by the fragment. */
        public final ObservableValue result = new ObservableValue();

        public final ContentObserverSync usageSource = new ContentObserverSync(this, 246);

        /**
         * Epoch milliseconds of the chosen day; 0 means none is chosen.
         */
        public long selectedDay;

        @Override
        public final Object loadData(Continuation continuation) {
            if (selectedDay != 0) {
                long startOfDay = DateUtil.startOfDay(this.selectedDay);
                ModalCursorLoader loader = EventQueries.buildQuery(this.scope, 2, null, startOfDay, DateUtil.addDays(1, this.selectedDay), true, false, false);
                Object outcome = CoroutineLauncher.withDispatcher(Dispatchers.getIO(), new LoadUsageBlock(this, loader, null), continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
