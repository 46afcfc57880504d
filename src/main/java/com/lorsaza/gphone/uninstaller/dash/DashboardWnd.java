/*
 * Runs a dashboard screen whose many fragments and stats cards all show data for one selected day,
 * held in selectedTime. onCreate takes that day from the launch intent or the saved state and pins
 * it to noon. For each fragment it then either reuses the instance the FragmentManager already
 * holds under its tag or creates one with the day in its arguments, and places them into three
 * containers with section headers between. setSelectedTime later pushes a new day into every
 * cached fragment, card and model, writing both the argument bundle and the live model, which is
 * then notified. onNewIntent feeds that method, and onSaveInstanceState carries the day across
 * recreation.
 */
package com.lorsaza.gphone.uninstaller.dash;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.os.BundleKt;
import kotlin.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.InAppMessageParams;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashSet;

import unnamed.AppListCard;
import unnamed.AppStatItem;
import unnamed.DateCardFragment;
import unnamed.DeferredDialogFragment;
import unnamed.ListenerHost;
import unnamed.NavigationHandler;
import unnamed.BaseDashboardFrg;
import unnamed.Constants;
import unnamed.AppUsageFragment2;
import unnamed.DayUsageFragment;
import unnamed.BackgroundFragment;
import unnamed.BaseWnd;
import unnamed.ChartFragment;
import unnamed.DashboardCardFragment;
import unnamed.DashNav;
import unnamed.DashSections;
import unnamed.DashTimeModel;
import unnamed.DateUtil;
import unnamed.PinLockedActionRunner;
import unnamed.TransactionCommitter;
import unnamed.HeaderFragment;
import unnamed.InAppMessagePolicy;
import unnamed.TimeRangeViewModel2;
import unnamed.AppUsageSettings;
import unnamed.UsageDashboardFragment;
import unnamed.UsageDashboardViewModel;
import unnamed.UsageCardFragment2;
import unnamed.SummaryArgs;
import unnamed.SummaryFragment;
import unnamed.TimeRangeViewModel;
import unnamed.UsageCardFragment;
import unnamed.CategoryUsageFragment;
import unnamed.WidgetUpdater;
import unnamed.SleepUsageCardFrg;
import unnamed.TipCard;
import unnamed.DailyUserTimeModesChartFrg;
import unnamed.LongerHistoryPromptFragment;
import unnamed.TodayUsageFragment;

public final class DashboardWnd extends BaseWnd implements ListenerHost {
    /**
     * Key read from three places: the Constants.EXTRA_BUNDLE bundle, a plain intent extra, and
     * the saved instance state. It is the class name plus ".t", so it never collides with other
     * classes' extras.
     */
    public static final String EXTRA_TIME = DashboardWnd.class.getName() + ".t";
    /** EXTRA_TIME under the name the weekly report notification (MenuTask) uses. */
    public static final String EXTRA_START_TIME = EXTRA_TIME;
    /**
     * Only written after the same steps (hour set to 12, then DateUtil.normalize) in onCreate and
     * setSelectedTime, so every fragment and card receives the same instant for a given date.
     */
    public long selectedTime; // current UI date selection time
    public TextView dateText;
    /**
     * Cached fragment references are set once in onCreate, either to fresh instances or to ones
     * the FragmentManager restored, and are read by setSelectedTime to push date changes.
     */
    public UsageCardFragment2 sideFragment;
    public HeaderFragment headerFragment;
    public SummaryFragment summaryFragment;
    public AppUsageFragment2 detailFragment;
    public DayUsageFragment barFragment;
    public ChartFragment chartFragment;
    public UsageCardFragment usageFragment;
    public CategoryUsageFragment weekFragment;
    public DailyUserTimeModesChartFrg monthFragment;
    public SleepUsageCardFrg timeFragment;
    public DateCardFragment appListFragment;
    public DashboardCardFragment listFragment;

    /**
     * Cards made by AppListCard.create with a day span of 1, 7 or 92 and a side of 1, 2 or 3.
     * quarterLabel stays null unless AppUsageSettings.getAppUsageDuration() >= 92 was true when onCreate ran.
     */
    public AppListCard dayLeftLabel, dayRightLabel, weekLeftLabel, weekRightLabel, quarterLabel;
    /** The categories cards of the day and of the seven days up to it. */
    public UsageDashboardFragment dayBarView, weekBarView;
    public View emptyView;

    /**
     * Path string the base class uses for this screen.
     */
    public final String getDefaultPath() {
        return "/Dashboard";
    }

    /**
     * Inflates the drawer menu and marks this screen's entry as checked.
     */
    @Override
    public final void createDrawerMenu(MenuInflater inflater, MenuBuilder menu) {
        inflater.inflate(2131623972, menu);
        menu.findItem(2131297487).setChecked(true);
    }

    /** Nothing in the drawer changes after it is built. */
    @Override
    public final boolean prepareDrawerMenu(Menu menu) {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Transition setup runs before super.onCreate and only on OS versions that have
        // transitions. With the overlay turned off, shared elements draw inside their own view
        // hierarchy rather than in the window overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitSharedElementCallback(new SharedElementCallback() {});
            final Window window = getWindow();
            window.setSharedElementsUseOverlay(false);
        }
        super.onCreate(savedInstanceState);
        // set default date time
        long time = System.currentTimeMillis();
        // On a fresh start the intent decides. If the args bundle is present, only it is read, so
        // a bundle without EXTRA_TIME falls back to now even when a plain extra exists. On
        // recreation, the saved value wins over whatever the intent carries.
        if (null == savedInstanceState) {
            openNamedWnd(getIntent());
            final Intent intentExts = getIntent();
            final Bundle extras = intentExts.getBundleExtra(Constants.EXTRA_BUNDLE);
            if (null != extras) {
                time = extras.getLong(EXTRA_TIME, time);
            } else {
                time = intentExts.getLongExtra(EXTRA_TIME, time);
            }
        } else {
            time = savedInstanceState.getLong(EXTRA_TIME, time);
        }
        // Any moment on a date maps to that date with the hour forced to 12. For example, 23:30
        // and 00:15 on the same date both give the same selectedTime once normalize has run.
        final Calendar now = DateUtil.getCalendar();
        now.setTimeInMillis(time);
        now.set(Calendar.HOUR_OF_DAY, 12);
        DateUtil.clearSubHour(now);
        selectedTime = now.getTimeInMillis();
        // The layout must be set before requireView lookups, which would otherwise find no views.
        setContentView(2131493281);
        // The transparent navigation bar is applied to two views from the layout.
        ShowTransparentNavigationBar(requireView(2131297957), requireView(2131296645));

        // Toolbar becomes the action bar; the home button shows as up only if the base class
        // returns a bar.
        SetSupportActionBar(2131297958);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        dateText = (TextView) requireView(2131298041);
        emptyView = requireView(2131296483);
        // addDays(-6) with the selected day as end gives seven dates inclusive: selecting day 10
        // shows day 4 to day 10.
        final TextView dateView = dateText;
        if (null != dateView) {
            // shows the 7-day range ending at the selected day
            dateView.setText(DateUtils.formatDateRange(this, DateUtil.addDays(-6, selectedTime), selectedTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
        }

        // Fragments survive activity recreation inside the FragmentManager, so every block below
        // looks up its tag first. Adding unconditionally would stack a second copy on each
        // rotation. Each block commits its own transaction through TransactionCommitter.commit.
        final FragmentManager futt = getSupportFragmentManager();
        // Added once under its tag with no reference kept, so setSelectedTime never reaches it.
        if (!(futt.findFragmentByTag(LongerHistoryPromptFragment.TAG) instanceof LongerHistoryPromptFragment)) {
            final LongerHistoryPromptFragment frag = new LongerHistoryPromptFragment();
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296478, frag, LongerHistoryPromptFragment.TAG);
            TransactionCommitter.commit(this, ft);
        }

        // Same add-if-absent pattern, and like the one above it keeps no field.
        if (!(futt.findFragmentByTag(BackgroundFragment.TAG) instanceof BackgroundFragment)) {
            final BackgroundFragment frag = new BackgroundFragment();
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296478, frag, BackgroundFragment.TAG);
            TransactionCommitter.commit(this, ft);
        }

        // A restored header keeps the arguments it was saved with. Those are current only because
        // setSelectedTime writes each fragment's bundle as well as its model. A new one starts
        // with selectedTime as ARG_TIME.
        final Fragment foundHeader = futt.findFragmentByTag(HeaderFragment.TAG);
        final HeaderFragment hdrFrag;
        if (foundHeader instanceof HeaderFragment) {
            hdrFrag = (HeaderFragment) foundHeader;
        } else {
            hdrFrag = new HeaderFragment();
            hdrFrag.setArguments(BundleKt.bundleOf(
                new Pair(SummaryArgs.ARG_TIME, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            // Header, summary, detail and bar go into the first container. Separate commits to one
            // container append views in commit order, so on a fresh start the code order here is
            // the on-screen order.
            ft.add(2131296478, hdrFrag, HeaderFragment.TAG);
            TransactionCommitter.commit(this, ft);
        }
        headerFragment = hdrFrag;

        final Fragment foundSummary = futt.findFragmentByTag(SummaryFragment.TAG);
        final SummaryFragment sumFrag;
        if (foundSummary instanceof SummaryFragment) {
            sumFrag = (SummaryFragment) foundSummary;
        } else {
            sumFrag = new SummaryFragment();
            sumFrag.setArguments(BundleKt.bundleOf(
                new Pair(SummaryArgs.ARG_TIME, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296478, sumFrag, SummaryFragment.TAG);
            TransactionCommitter.commit(this, ft);
        }
        summaryFragment = sumFrag;

        final Fragment foundDetail = futt.findFragmentByTag(AppUsageFragment2.TAG);
        final AppUsageFragment2 detFrag;
        if (foundDetail instanceof AppUsageFragment2) {
            detFrag = (AppUsageFragment2) foundDetail;
        } else {
            detFrag = new AppUsageFragment2();
            detFrag.setArguments(BundleKt.bundleOf(
                new Pair(AppUsageFragment2.SAVED_TIME_KEY, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296478, detFrag, AppUsageFragment2.TAG);
            TransactionCommitter.commit(this, ft);
        }
        detailFragment = detFrag;

        final Fragment foundBar = futt.findFragmentByTag(DayUsageFragment.CLASS_NAME);
        final DayUsageFragment barFrag;
        if (foundBar instanceof DayUsageFragment) {
            barFrag = (DayUsageFragment) foundBar;
        } else {
            barFrag = new DayUsageFragment();
            barFrag.setArguments(BundleKt.bundleOf(
                new Pair(DayUsageFragment.KEY_SELECTED_DAY, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296478, barFrag, DayUsageFragment.CLASS_NAME);
            TransactionCommitter.commit(this, ft);
        }
        barFragment = barFrag;

        // After the first container's four fragments, a section with index 0 is added. The two day
        // cards (span 1, sides 1 and 2) are created under the view id passed as its last argument.
        // The one-day bar goes into the container that ChartFragment also uses.
        DashSections.addSection(this, 2131296478, 0, 2131297578);
        dayLeftLabel = AppListCard.show(this, 2131297578, selectedTime, 1, 1);
        dayRightLabel = AppListCard.show(this, 2131297578, selectedTime, 1, 2);
        dayBarView = UsageDashboardFragment.newInstance(this, 2131296479, selectedTime, 1);

        final Fragment foundChart = futt.findFragmentByTag(ChartFragment.TAG);
        final ChartFragment chartFrag;
        if (foundChart instanceof ChartFragment) {
            chartFrag = (ChartFragment) foundChart;
        } else {
            chartFrag = new ChartFragment();
            chartFrag.setArguments(BundleKt.bundleOf(
                new Pair(ChartFragment.ARG_TIME, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            // The chart goes into the second container, right after dayBarView.
            ft.add(2131296479, chartFrag, ChartFragment.TAG);
            TransactionCommitter.commit(this, ft);
        }
        chartFragment = chartFrag;

        final Fragment foundSide = futt.findFragmentByTag(UsageCardFragment2.CLASS_NAME);
        final UsageCardFragment2 sideFrag;
        if (foundSide instanceof UsageCardFragment2) {
            sideFrag = (UsageCardFragment2) foundSide;
        } else {
            sideFrag = new UsageCardFragment2();
            sideFrag.setArguments(BundleKt.bundleOf(
                new Pair(UsageCardFragment2.KEY_WEEK_TIME, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            // Side and usage fragments go into the third container id, followed by a section with
            // index 1 and the seven-day cards.
            ft.add(2131296480, sideFrag, UsageCardFragment2.CLASS_NAME);
            TransactionCommitter.commit(this, ft);
        }
        sideFragment = sideFrag;

        final Fragment foundUsage = futt.findFragmentByTag(UsageCardFragment.className);
        final UsageCardFragment usageFrag;
        if (foundUsage instanceof UsageCardFragment) {
            usageFrag = (UsageCardFragment) foundUsage;
        } else {
            usageFrag = new UsageCardFragment();
            usageFrag.setArguments(BundleKt.bundleOf(
                new Pair(UsageCardFragment.timeKey, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296480, usageFrag, UsageCardFragment.className);
            TransactionCommitter.commit(this, ft);
        }
        usageFragment = usageFrag;

        DashSections.addSection(this, 2131296480, 1, 2131297579);
        weekLeftLabel = AppListCard.show(this, 2131297579, selectedTime, 7, 1);
        weekRightLabel = AppListCard.show(this, 2131297579, selectedTime, 7, 2);
        // The seven-day bar shares its container with the week, month, app list, list and time
        // fragments added below.
        weekBarView = UsageDashboardFragment.newInstance(this, 2131296481, selectedTime, 7);

        final Fragment foundWeek = futt.findFragmentByTag(CategoryUsageFragment.TAG);
        final CategoryUsageFragment weekChart;
        if (foundWeek instanceof CategoryUsageFragment) {
            weekChart = (CategoryUsageFragment) foundWeek;
        } else {
            weekChart = new CategoryUsageFragment();
            weekChart.setArguments(BundleKt.bundleOf(
                new Pair(CategoryUsageFragment.ARGS_KEY, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296481, weekChart, CategoryUsageFragment.TAG);
            TransactionCommitter.commit(this, ft);
        }
        weekFragment = weekChart;

        final Fragment foundMonth = futt.findFragmentByTag(DailyUserTimeModesChartFrg.TAG);
        final DailyUserTimeModesChartFrg mChart;
        if (foundMonth instanceof DailyUserTimeModesChartFrg) {
            mChart = (DailyUserTimeModesChartFrg) foundMonth;
        } else {
            mChart = new DailyUserTimeModesChartFrg();
            // The range runs from seven days before the selected day to that day's end. With day
            // 10 selected, from is day 3 at the normalized noon and to is DateUtil.endOfDay of day
            // 10. setSelectedTime recomputes the same pair.
            final long lastMTime = DateUtil.endOfDayFor(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            mChart.setArguments(BundleKt.bundleOf(
                new Pair(DailyUserTimeModesChartFrg.ARG_START_TIME, Long.valueOf(lastWTime)),
                new Pair(DailyUserTimeModesChartFrg.ARG_END_TIME, Long.valueOf(lastMTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296481, mChart, DailyUserTimeModesChartFrg.TAG);
            TransactionCommitter.commit(this, ft);
        }
        monthFragment = mChart;

        final Fragment foundAppList = futt.findFragmentByTag(DateCardFragment.CLASS_NAME);
        final DateCardFragment appFrag;
        if (foundAppList instanceof DateCardFragment) {
            appFrag = (DateCardFragment) foundAppList;
        } else {
            appFrag = new DateCardFragment();
            appFrag.setArguments(BundleKt.bundleOf(
                new Pair(DateCardFragment.END_TIME_KEY, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296481, appFrag, DateCardFragment.CLASS_NAME);
            TransactionCommitter.commit(this, ft);
        }
        appListFragment = appFrag;

        final Fragment foundList = futt.findFragmentByTag(DashboardCardFragment.CLASS_NAME);
        final DashboardCardFragment listFrag;
        if (foundList instanceof DashboardCardFragment) {
            listFrag = (DashboardCardFragment) foundList;
        } else {
            listFrag = new DashboardCardFragment();
            listFrag.setArguments(BundleKt.bundleOf(
                new Pair(DashboardCardFragment.STATE_KEY, Long.valueOf(selectedTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296481, listFrag, DashboardCardFragment.CLASS_NAME);
            TransactionCommitter.commit(this, ft);
        }
        listFragment = listFrag;

        final Fragment foundTime = futt.findFragmentByTag(SleepUsageCardFrg.TAG);
        final SleepUsageCardFrg timeFrag;
        if (foundTime instanceof SleepUsageCardFrg) {
            timeFrag = (SleepUsageCardFrg) foundTime;
        } else {
            timeFrag = new SleepUsageCardFrg();
            // Same from/to derivation as for MonthFragment, so both fragments always cover one
            // range.
            final long lastMTime = DateUtil.endOfDayFor(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            timeFrag.setArguments(BundleKt.bundleOf(
                new Pair(SleepUsageCardFrg.startTimeKey, Long.valueOf(lastWTime)),
                new Pair(SleepUsageCardFrg.endTimeKey, Long.valueOf(lastMTime))));
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296481, timeFrag, SleepUsageCardFrg.TAG);
            TransactionCommitter.commit(this, ft);
        }
        timeFragment = timeFrag;

        // Section index 2 comes after the last cached fragment of the final container.
        DashSections.addSection(this, 2131296481, 2, 2131297729);

        // OptionalFragment (added where FeatureCheck.isSupported passes, no arguments): not identified. (HistoryCard,
        // once guessed here, is the other copy of UsageCardFragment2, the SideFragment slot's card.)

        // Five more add-if-absent fragments with tags equal to their class names. No references
        // are kept, so setSelectedTime does not update them.
        if (!(futt.findFragmentByTag(TodayUsageFragment.TAG) instanceof TodayUsageFragment)) {
            final TodayUsageFragment frag = new TodayUsageFragment();
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296481, frag, TodayUsageFragment.TAG);
            TransactionCommitter.commit(this, ft);
        }
        // dqy: not identified. (SleepUsageCardFrg, once guessed here, is the TimeFragment slot's card; a second add
        // would not see the first, which is committed later, and would stand twice without its range.)
        // gqn: not identified. (DailyCategoryUsageCard, once guessed here, is the other copy of CategoryUsageFragment,
        // the WeekFragment slot's card.)
        // ewn: not identified (DailyUserTimeModesChartFrg, once guessed here, is the MonthFragment slot's card).
        if (!(futt.findFragmentByTag(TipCard.TAG) instanceof TipCard)) {
            final TipCard frag = new TipCard();
            final FragmentTransaction ft = futt.beginTransaction();
            ft.add(2131296481, frag, TipCard.TAG);
            TransactionCommitter.commit(this, ft);
        }

        // The preference is read only here, so turning it on or off takes effect after the
        // activity is recreated. The card spans 92 days with side 3.
        if (AppUsageSettings.getAppUsageDuration() >= 92) {
            quarterLabel = AppListCard.show(this, 2131296482, selectedTime, 92, 3);
        }

        // Runs as the final step of onCreate, after every fragment and card above has been set up.
        DashNav.runWhenReady(this, this::updateEmptyView);
    }

    /** The empty view shows only while no card has been added. */
    private void updateEmptyView() {
        emptyView.setVisibility(getSupportFragmentManager().getFragments().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar menu is inflated after super, and returning true keeps the menu shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        InflateMenu(2131623952, menu);
        return true;
    }

    /**
     * Normalizes the time exactly as onCreate does, then walks the cards and fragments in roughly
     * their onCreate order. Each fragment gets the new day in its argument bundle, so a fragment
     * recreated later starts on it, and in its model, which is notified. Most updates are skipped
     * once a fragment's view is destroyed. Header, detail, side and app list are updated whenever
     * the reference is non-null.
     */
    public final void setSelectedTime(final long time) {
        final Calendar now = DateUtil.getCalendar();
        now.setTimeInMillis(time);
        now.set(Calendar.HOUR_OF_DAY, 12);
        DateUtil.clearSubHour(now);
        selectedTime = now.getTimeInMillis();

        final TextView dateView = dateText;
        if (null != dateView) {
            dateView.setText(DateUtils.formatDateRange(this, DateUtil.addDays(-6, selectedTime), selectedTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
        }
        // update summary
        final SummaryFragment sumFrag = summaryFragment;
        if (sumFrag != null && !sumFrag.isViewDestroyed()) {
            // A null argument bundle skips only the bundle write; the model is still updated.
            final Bundle args = sumFrag.getArguments();
            if (args != null) {
                args.putLong(SummaryArgs.ARG_TIME, selectedTime);
            }
            // SummaryModels.get supplies the model tied to this fragment, and its setTime carries
            // the change.
            sumFrag.model.setTime(selectedTime);
            sumFrag.model.notifyChanged();
        }
        // update header
        final HeaderFragment hdrFrag = headerFragment;
        if (hdrFrag != null) {
            final Bundle args = hdrFrag.getArguments();
            if (args != null) {
                args.putLong(SummaryArgs.ARG_TIME, selectedTime);
            }
            hdrFrag.model.setTime(selectedTime);
            hdrFrag.model.notifyChanged();
            // The subtitle is refreshed after the model time changes, so it reflects the new day.
            hdrFrag.updateSubTitle();
        }
        // update bar
        final DayUsageFragment barFrag = barFragment;
        // The model is null until the card's view is made (it then starts from its arguments).
        if (barFrag != null && !barFrag.isViewDestroyed() && barFrag.viewModel != null) {
            final Bundle args = barFrag.getArguments();
            if (args != null) {
                args.putLong(DayUsageFragment.KEY_SELECTED_DAY, selectedTime);
            }
            // The bar model is notified first, and the title is then rebuilt from model.time,
            // which equals selectedTime.
            final DayUsageFragment.DayUsageViewModel barModel = barFrag.viewModel;
            barModel.selectedDay = selectedTime;
            barModel.refresh();
            ((TextView) barFrag.cardSubTitle.get(barFrag, DayUsageFragment.fieldDescriptors[0]))
                .setText(DateUtils.formatDateRange(barFrag.requireContext(), barFrag.viewModel.selectedDay, barFrag.viewModel.selectedDay, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
        }
        // update top graph
        final AppListCard leftDayLabel = dayLeftLabel;
        if (null != leftDayLabel) {
            leftDayLabel.setDate(selectedTime);
        }
        final AppListCard rightDayLabel = dayRightLabel;
        if (null != rightDayLabel) {
            rightDayLabel.setDate(selectedTime);
        }
        final UsageDashboardFragment barDayView = dayBarView;
        if (barDayView != null && !barDayView.isViewDestroyed()) {
            final Bundle args = barDayView.getArguments();
            if (args != null) {
                args.putLong(UsageDashboardFragment.ARG_DATE, selectedTime);
            }
            // Period and mode are read and written back unchanged, so only the time differs before
            // the load. The model and the date view are null while the fragment has no view yet (it
            // then starts from its arguments); the range text is made after the time is set.
            final UsageDashboardViewModel newModelData = barDayView.viewModel;
            if (newModelData != null) {
                newModelData.time = selectedTime;
                newModelData.loadData();
            }
            final TextView titleView = barDayView.dateRangeView;
            if (titleView != null) {
                titleView.setText(barDayView.getDateRangeText());
            }
        }
        // update detail screen
        final AppUsageFragment2 detFrag = detailFragment;
        if (detFrag != null) {
            final AppUsageFragment2.UsageTimeViewModel detModel = detFrag.getUsageViewModel();
            // The model time changes even without a view. The title is touched only when mView is
            // non-null, because the delegate resolves a view.
            detModel.timeProperty.setValue(detModel, AppUsageFragment2.UsageTimeViewModel.PROPERTIES[0], selectedTime);
            detModel.refresh();
            if (detFrag.getView() != null) {
                final TextView titleView = (TextView) detFrag.titleView.getValue(detFrag, AppUsageFragment2.propertyRefs[0]);
                final long detTime = detFrag.getUsageViewModel().getTodayMillis();
                titleView.setText(DateUtils.formatDateRange(titleView.getContext(), detTime, detTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
            }
        }
        // update chart
        final ChartFragment chartFrag = chartFragment;
        // The chart is updated if it holds items or its view is alive; only a chart that is both
        // empty and viewless is skipped.
        if (chartFrag != null &&
            (chartFrag.items.size() != 0 || !chartFrag.isViewDestroyed()))
        {
            final Bundle args = chartFrag.getArguments();
            if (args != null) {
                args.putLong(ChartFragment.ARG_TIME, selectedTime);
            }
            final DashTimeModel chartModel = chartFrag.getModel();
            chartModel.setTime(selectedTime);
            chartModel.notifyChanged();
            if (chartFrag.getView() != null) {
                final TextView titleView = chartFrag.getTitleView();
                final long chartTime = chartFrag.getModel().getTime();
                titleView.setText(DateUtils.formatDateRange(titleView.getContext(), chartTime, chartTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
            }
        }
        final UsageCardFragment2 sideFrag = sideFragment;
        // The side model and subtitle are updated without an isViewDestroyed check, unlike usage just below; the
        // model is null until the card's view is made (it then starts from its arguments). The arguments, which
        // the subtitle reads, get the new day as well.
        if (sideFrag != null && sideFrag.getArguments() != null) {
            sideFrag.getArguments().putLong(UsageCardFragment2.KEY_WEEK_TIME, selectedTime);
        }
        if (sideFrag != null && sideFrag.viewModel != null) {
            final UsageCardFragment2.UsageCardViewModel sideModel = sideFrag.viewModel;
            sideModel.weekStartMillis = selectedTime;
            sideModel.refresh();
            sideFrag.updateSubtitle();
        }
        final UsageCardFragment usageFrag = usageFragment;
        if (usageFrag != null && !usageFrag.isViewDestroyed() && usageFrag.viewModel != null) {
            final Bundle args = usageFrag.getArguments();
            if (args != null) {
                args.putLong(UsageCardFragment.timeKey, selectedTime);
            }
            final UsageCardFragment.UsageViewModel usageModel = usageFrag.viewModel;
            usageModel.weekStart = selectedTime;
            usageModel.refresh();
            usageFrag.updateSubTitle();
        }

        // update top graph
        final AppListCard leftWeekLabel = weekLeftLabel;
        if (null != leftWeekLabel) {
            leftWeekLabel.setDate(selectedTime);
        }
        final AppListCard rightWeekLabel = weekRightLabel;
        if (null != rightWeekLabel) {
            rightWeekLabel.setDate(selectedTime);
        }
        final UsageDashboardFragment barWeekView = weekBarView;
        if (barWeekView != null && !barWeekView.isViewDestroyed()) {
            final Bundle args = barWeekView.getArguments();
            if (args != null) {
                args.putLong(UsageDashboardFragment.ARG_DATE, selectedTime);
            }
            final UsageDashboardViewModel newModelData = barWeekView.viewModel;
            if (newModelData != null) {
                newModelData.time = selectedTime;
                newModelData.loadData();
            }
            final TextView titleView = barWeekView.dateRangeView;
            if (titleView != null) {
                titleView.setText(barWeekView.getDateRangeText());
            }
        }
        // update week chart
        final CategoryUsageFragment weekChart = weekFragment;
        if (weekChart != null && !weekChart.isViewDestroyed()) {
            final Bundle args = weekChart.getArguments();
            if (args != null) {
                args.putLong(CategoryUsageFragment.ARGS_KEY, selectedTime);
            }
            final CategoryUsageFragment.UsageTimeViewModel model =
                (CategoryUsageFragment.UsageTimeViewModel) weekChart.viewModelLazy.getValue();
            // The week model comes from modelLazy, so the first access here creates it if no one
            // has read it yet.
            model.timeState.setValue(model, CategoryUsageFragment.UsageTimeViewModel.PROPERTIES[0], selectedTime);
            model.refresh();
            weekChart.updateSubTitle();
        }

        final DailyUserTimeModesChartFrg mChart = monthFragment;
        if (mChart != null && !mChart.isViewDestroyed()) {
            // Uses the same from/to pair as in onCreate. Selecting day 12 moves the range to day 5
            // through the end of day 12.
            final long lastMTime = DateUtil.endOfDayFor(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            final Bundle args = mChart.getArguments();
            if (args != null) {
                args.putLong(DailyUserTimeModesChartFrg.ARG_START_TIME, lastWTime);
                args.putLong(DailyUserTimeModesChartFrg.ARG_END_TIME, lastMTime);
            }
            final TimeRangeViewModel2 model =
                (TimeRangeViewModel2) mChart.modeModel.getValue();
            // notifyChanged fires only when either bound moved. Choosing the same day again leaves
            // the model quiet, but the subtitle is still refreshed.
            if (model.getM_lBeginTime() != lastWTime || model.getM_lEndTime() != lastMTime) {
                model.setM_lBeginTime(lastWTime);
                model.setM_lEndTime(lastMTime);
                model.refresh();
            }
            mChart.updateSubtitle();
        }
        // update application list
        final DateCardFragment appFrag = appListFragment;
        if (appFrag != null) {
            final DateCardFragment.EndTimeViewModel model = appFrag.getViewModel();
            model.setM_lEndTime(selectedTime);
            // lastLoadedTime is reset to Long.MIN_VALUE whenever the end time changes. Unlike the
            // other models this one is not notified here; each stat item's model is notified in
            // the loop instead.
            model.startTime = Long.MIN_VALUE;
            appFrag.updateEndDate();
            // Every entry in statItems is cast to AppStatItem, so any other type there would throw
            // ClassCastException.
            for (Object stat : appFrag.items) {
                final DashTimeModel timeModel =
                    ((AppStatItem) stat).model;
                timeModel.time = selectedTime;
                timeModel.notifyChanged();
            }
        }
        final DashboardCardFragment listFrag = listFragment;
        if (listFrag != null && !listFrag.isViewDestroyed() && listFrag.viewModel != null) {
            final DashboardCardFragment.DashboardViewModel model = listFrag.viewModel;
            model.timestamp = selectedTime;
            model.refresh();
            listFrag.updateSubTitle();
        }
        final SleepUsageCardFrg timeFrag = timeFragment;
        if (timeFrag != null && !timeFrag.isViewDestroyed()) {
            final long lastMTime = DateUtil.endOfDayFor(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            final Bundle args = timeFrag.getArguments();
            if (args != null) {
                args.putLong(SleepUsageCardFrg.startTimeKey, lastWTime);
                args.putLong(SleepUsageCardFrg.endTimeKey, lastMTime);
            }
            final TimeRangeViewModel model = timeFrag.getViewModel();
            // Same change check as for MonthFragment: no notify when the recomputed range equals
            // the model's.
            if (model.getBeginTime() != lastWTime || model.getEndTime() != lastMTime) {
                model.setBeginTime(lastWTime);
                model.setEndTime(lastMTime);
                model.refresh();
            }
            timeFrag.updateSubtitle();
        }
        // Null when the quarter preference was off at creation, which skips this card.
        final AppListCard quarter = quarterLabel;
        if (null != quarter) {
            quarter.setDate(selectedTime);
        }
    }

    /**
     * Starts from the current selection, so a new intent without EXTRA_TIME keeps the shown day.
     * The bundle-first rule matches onCreate.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNamedWnd(intent);
        long time = selectedTime;
        final Bundle extras = intent.getBundleExtra(Constants.EXTRA_BUNDLE);
        if (null != extras) {
            time = extras.getLong(EXTRA_TIME, time);
        } else {
            time = intent.getLongExtra(EXTRA_TIME, time);
        }
        setSelectedTime(time);
    }

    /**
     * Opens the window that a notification or reminder names through the launcher (its switch and
     * extras), as the other start screens do (MainWnd2.handleIntent); 8, a day of the dashboard,
     * is this window's own (onCreate and onNewIntent read its time).
     */
    private void openNamedWnd(Intent intent) {
        final int sw = intent.getIntExtra(Constants.EXTRA_WND_ID, 0);
        if (sw >= 1 && sw <= 10 && sw != 8) {
            final NavigationHandler handler = new NavigationHandler(this);
            handler.sendMessageDelayed(Message.obtain(handler, 99 + sw, intent), 55);
        }
    }

    /**
     * Read back in onCreate, where it takes precedence over the original intent's time.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_TIME, selectedTime);
    }


    /**
     * Function-guide step: step 0 belongs to the window, which shows nothing. Otherwise reason is
     * reduced by one and each child gets reason minus the summed counts of the children before it. With
     * headerFragment as the only child (count 1), pos is 0, so a reason of 3 reaches it as 2. A
     * null child ends the loop with 1; a result of 2 or 3 stops the loop and is returned.
     */
    @Override
    public final int handleStep(DeferredDialogFragment frag, int reason, boolean inclCur) {
        // The window itself has no guide step of its own (step 0).
        int ret = 1;
        final BaseDashboardFrg[] kids = {headerFragment};
        final int[] counts = {1};
        reason--;
        for (int i = 0; i < kids.length; i++) {
            if (null == kids[i]) {
                return 1;
            }
            // offset of this child among the preceding children
            int pos = 0;
            for (int k = 0; k < i; k++) {
                pos += counts[k];
            }
            ret = kids[i].handleChartAction(frag, reason - pos, inclCur);
            if (ret == 3 || ret == 2) {
                break;
            }
        }
        return ret;
    }

    /**
     * One item opens DashNav.showDatePicker seeded with selectedTime. The settings item runs, behind
     * the settings lock (PinLockedActionRunner), a task holding only a WeakReference that opens the card
     * chooser, so the unlock screen's callback does not keep a destroyed activity reachable. Other
     * items fall through to the base class.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == 2131297488) {
            DashNav.showDatePicker(
                this,
                selectedTime
            );
            return true;
        } else if (itemId == 2131297543) {
            final WeakReference <DashboardWnd> wref = new WeakReference<>(this);
            PinLockedActionRunner.run(this, new DeferredFragmentOpener(wref));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Everything below runs only when GetResumeFragmentsCalledCount() is 1, which skips both the
     * in-app message request and the widget update on later resumes.
     */
    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        if (GetResumeFragmentsCalledCount() != 1) {
            return;
        }
        final InAppMessagePolicy loc = InAppMessagePolicy.INSTANCE;
        // The request is made only when the policy allows it for this activity and its enabled
        // flag is set. A missing billing manager or client silently skips it.
        if (loc.isAllowed(this) && loc.enabled.get()) {
            final unnamed.BillingHelper billingHelper = unnamed.BillingHelper.getInstance();
            final BillingManager manager = billingHelper != null ? billingHelper.billingManager : null;
            if (null != manager) {
                final BillingClient client = manager.billingClient;
                if (null != client) {
                    try {
                        // The request carries a category set holding only the value 2.
                        client.showInAppMessages(this,
                            InAppMessageParams.newBuilder().addInAppMessageCategoryToShow(2).build(),
                            result -> { }
                        );
                    } catch (Throwable ignore) {}
                }
            }
        }
        // The widget refreshes only from the fifth launch on, by AppUsageSettings's count; earlier
        // launches leave it alone.
        if (AppUsageSettings.getAppUseCount() >= 5) {
            WidgetUpdater.update(this, WidgetUsageProvider.class);
        }
    }
}
