/*
 * Dashboard card showing top categories for a period ending at a timestamp. show() adds one card
 * per tag, with timestamp, period and variant as arguments. onViewCreated seeds CategoryUsageModel
 * from saved state or arguments, wires the pie chart and three item rows, and subscribes
 * CategoryCardObserver instances to the model and to an EventViewModel. Clicks open a week log
 * when the period is 7 and a day log otherwise. The card's visibility is kept in the "dashboard"
 * preferences, under one key for period 1 and another key for every other period.
 */
package unnamed;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;

import java.util.Random;

public final class DashTopCategoryFrg extends DashCardFrg implements View.OnClickListener {
    /**
     * These keys alias CategoryUsageModel's keys, so arguments, saved state and the model all use
     * one set of names.
     */
    public static final String ARG_PERIOD = CategoryUsageModel.KEY_PERIOD;
    public static final String ARG_TIMESTAMP = CategoryUsageModel.KEY_TIMESTAMP;
    public static final String ARG_VARIANT = CategoryUsageModel.KEY_VARIANT;

    public PieChartView pieChart;
    public ProgressBar progressBar;
    public View rootView;
    public TextView subtitleView;
    public TextView[] itemTitleViews;
    public TextView[] itemDescViews;
    public ViewGroup[] itemViews;
    public CategoryUsageModel viewModel;

    @Override // unnamed.DashCardFrg
    public final void saveMuteState(boolean mute) {
        // Period 1 stores the flag under "stmucc" and any other period under "swmucc";
        // MyBackupAgent is notified after each apply. getMuteState reads the same keys.
        Bundle args = getArguments();
        int period = args != null ? args.getInt(ARG_PERIOD, 1) : 1;
        if (period == 1) {
            Random random = AppRandom.RANDOM;
            PrefStore sp = BillingClientHolder.getPrefs(CoroutineUtils.defaultScope(), "dashboard");
            PrefsEditor editor = new PrefsEditor(sp);
            editor.putBoolean("stmucc", mute);
            editor.apply();
            MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope());
            return;
        }
        Random random = AppRandom.RANDOM;
        PrefStore sp2 = BillingClientHolder.getPrefs(CoroutineUtils.defaultScope(), "dashboard");
        PrefsEditor editor2 = new PrefsEditor(sp2);
        editor2.putBoolean("swmucc", mute);
        editor2.apply();
        MyBackupAgent.notifyDataChanged(CoroutineUtils.defaultScope());
    }

    /**
     * Reuses any card already added under the tag built from the period, so repeated calls add
     * only one fragment per period; for period 7 the tag is "ilo:7:1". An existing card keeps its
     * original arguments, so a new timestamp is not applied to it.
     */
    public static DashTopCategoryFrg show(DashboardWnd frg, int containerId, long timestamp, int period) {
        String tag = "ilo:" + period + ":1";
        FragmentManager fm = frg.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            FragmentTransaction ft = fm.beginTransaction();
            f = new DashTopCategoryFrg();
            Bundle args = new Bundle();
            args.putLong(ARG_TIMESTAMP, timestamp);
            args.putInt(ARG_PERIOD, period);
            args.putInt(ARG_VARIANT, 1);
            f.setArguments(args);
            // adds the fragment to the container under the tag
            ft.靋(containerId, f, tag, 1);
            AppUtils2.commitSafely(frg, ft);
        }
        return (DashTopCategoryFrg) f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The card top, the more button and the three rows all share this handler, and the choice
        // depends only on the model's period.
        FragmentActivity activity = 鱌();
        int period = this.viewModel.period;
        if (period == 7) {
            PieChartView pieChartView = this.pieChart;
            // For period 7 the start is addDays(-6, timestamp) and the end is endOfDay(timestamp);
            // both go to UsageLogOfWeekWnd together with the pie chart view.
            long startDate = DateSizeUtils.addDays(-(7 - 1), this.viewModel.timestamp);
            long endDate = DateSizeUtils.endOfDay(this.viewModel.timestamp);
            int i = UsageLogOfWeekWnd.WND_TYPE;
            UsageLogWnd.launch(activity, true, UsageLogOfWeekWnd.class, startDate, endDate, pieChartView, 1);
            return;
        }
        UsageLogOfDayWnd.launch(activity, this.viewModel.timestamp, Integer.MIN_VALUE, this.pieChart);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before touching the model when isStateLost() is true, which leaves viewModel
        // unset; onSaveInstanceState makes the same check.
        if (isStateLost()) {
            return;
        }
        // The model outlives recreation of the view, so a timestamp of 0 marks a model not yet
        // seeded; only then are values read and load() called.
        CategoryUsageModel model = (CategoryUsageModel) new ViewModelProvider(this).get(CategoryUsageModel.class);
        model.lifecycleHelper.bind(getViewLifecycleOwner());
        if (model.timestamp == 0) {
            // Saved state takes precedence over the arguments; if both are null, the model stays
            // unseeded and load() is not called.
            if (savedInstanceState == null) {
                savedInstanceState = getArguments();
            }
            if (savedInstanceState != null) {
                long ts = savedInstanceState.getLong(ARG_TIMESTAMP, 0L);
                int i = savedInstanceState.getInt(ARG_PERIOD, 1);
                int j = savedInstanceState.getInt(ARG_VARIANT, 1);
                model.timestamp = ts;
                model.period = i;
                model.variant = j;
                model.load();
            }
        }
        this.viewModel = model;
        findView(R.id.card_inner_top).setOnClickListener(this);
        ProgressBar progressBar = (ProgressBar) findView(R.id.progress);
        this.progressBar = progressBar;
        findView(R.id.more).setOnClickListener(this);
        PieChartView pieChartView = (PieChartView) findView(R.id.pie_chart);
        this.pieChart = pieChartView;
        pieChartView.interactive = true;
        pieChartView.showLegend = false;
        // The transition name is built from the period, and this same view is passed to the log
        // windows in onClick.
        pieChartView.setTransitionName(getString(R.string.trans_pie_chart_days, this.viewModel.period));
        TextView cardTitle = (TextView) findView(R.id.card_title);
        cardTitle.setText(R.string.categories);
        TextView cardSubtitle = (TextView) findView(R.id.card_subtitle);
        this.subtitleView = cardSubtitle;
        cardSubtitle.setText(getDateRangeText());
        // The three rows are bound in order; each is tagged with its index 0 to 2 and gets its
        // title and desc children.
        this.itemViews = new ViewGroup[3];
        this.itemTitleViews = new TextView[3];
        this.itemDescViews = new TextView[3];
        int i2 = 0;
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3}) {
            ViewGroup itemView = (ViewGroup) findView(id);
            this.itemViews[i2] = itemView;
            itemView.setTag(Integer.valueOf(i2));
            itemView.setOnClickListener(this);
            this.itemTitleViews[i2] = (TextView) ViewFinder2.findChild(itemView, R.id.title);
            this.itemDescViews[i2] = (TextView) ViewFinder2.findChild(itemView, R.id.desc);
            i2++;
        }
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Observer kinds 0 and 1 follow the model's categories and load state, and kinds 2 and 3
        // follow the EventViewModel's refresh event and refresh flag. All of them are tied to the
        // view lifecycle.
        this.viewModel.categories.observe(lifecycleOwner, new CategoryCardObserver(this, 0));
        this.viewModel.loadState.observe(lifecycleOwner, new CategoryCardObserver(this, 1));
        EventViewModel refreshViewModel = (EventViewModel) new ViewModelProvider(this).get(EventViewModel.class);
        refreshViewModel.observeRefresh(lifecycleOwner, new CategoryCardObserver(this, 2));
        CategoryCardObserver refreshFlagObserver = new CategoryCardObserver(this, 3);
        refreshViewModel.refreshFlag.observe(lifecycleOwner, refreshFlagObserver);
        ResolvedFlags resolvedFlags = new ResolvedFlags(22, this);
        new CoordinatorLayoutObserver(this, cardTitle, resolvedFlags);
    }

    @Override // unnamed.DashCardFrg
    public final boolean isHideable() {
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle outState) {
        if (isStateLost()) {
            return;
        }
        // Writes the model's values under the keys onViewCreated reads, so a recreated card
        // restores the same timestamp, period and variant.
        long timestamp = this.viewModel.timestamp;
        outState.putLong(ARG_TIMESTAMP, timestamp);
        int period = this.viewModel.period;
        outState.putInt(ARG_PERIOD, period);
        int variant = this.viewModel.variant;
        outState.putInt(ARG_VARIANT, variant);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.dash_top_category_frg, container, false);
        // A mute state of 1 shows the card (0, VISIBLE) and 2 hides it (8, GONE), so a stored flag
        // of false hides the card.
        this.rootView.setVisibility(getMuteState() != 1 ? 8 : 0);
        return this.rootView;
    }

    /**
     * The title is the categories label followed by the date range in parentheses, the same text
     * the subtitle shows.
     */
    @Override // unnamed.DashCardFrg
    public final String getTitle() {
        BarDataSource.getLocale();
        return getString(R.string.categories) + " (" + getDateRangeText() + ")";
    }

    /**
     * Builds the range from the arguments, not the model. The end is endOfDay(timestamp), and the
     * start, held in endTs, is addDays(-(period - 1)) from it, so period 1 passes 0 and period 7
     * passes -6. Without arguments, both ends are 0.
     */
    public final String getDateRangeText() {
        Pair<Long, Long> range;
        Bundle args = getArguments();
        if (args != null) {
            long ts = DateSizeUtils.endOfDay(args.getLong(ARG_TIMESTAMP, 0L));
            Bundle args2 = getArguments();
            int period = args2 != null ? args2.getInt(ARG_PERIOD, 1) : 1;
            long endTs = DateSizeUtils.addDays(-(period - 1), ts);
            range = new Pair<>(Long.valueOf(endTs), Long.valueOf(ts));
        } else {
            range = new Pair<>(0L, 0L);
        }
        long endTs2 = range.second.longValue();
        long startTs = range.first.longValue();
        return DateUtils.formatDateRange(韇(), startTs, endTs2, 65560);
    }

    @Override // unnamed.DashCardFrg
    public final int getMuteState() {
        boolean muteCron;
        Bundle args = getArguments();
        int period = args != null ? args.getInt(ARG_PERIOD, 1) : 1;
        // Both keys default to true, so a card with no stored choice reports 1 and is shown.
        if (period == 1) {
            Random random = AppRandom.RANDOM;
            muteCron = BillingClientHolder.getPrefs(CoroutineUtils.defaultScope(), "dashboard").getBoolean("stmucc", true);
        } else {
            Random random = AppRandom.RANDOM;
            muteCron = BillingClientHolder.getPrefs(CoroutineUtils.defaultScope(), "dashboard").getBoolean("swmucc", true);
        }
        return muteCron ? 1 : 2;
    }
}
