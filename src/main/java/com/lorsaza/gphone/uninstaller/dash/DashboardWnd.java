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

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.android.billingclient.api.hb;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashSet;

import unnamed.ActivityTask;
import unnamed.AppBar;
import unnamed.AppListFragment;
import unnamed.AppStatItem;
import unnamed.AppStatModel;
import unnamed.BackgroundFragment;
import unnamed.BarFragment;
import unnamed.BaseWnd;
import unnamed.BillingHolder;
import unnamed.Bundles;
import unnamed.ChartFragment;
import unnamed.DashListFragment;
import unnamed.DashNav;
import unnamed.DashSections;
import unnamed.DateUtil;
import unnamed.DetailFragment;
import unnamed.DispatchEvent;
import unnamed.DispatchTarget;
import unnamed.DrawerMenu;
import unnamed.ExitElementCallback;
import unnamed.FeatureCheck;
import unnamed.FragmentAddTransaction;
import unnamed.FragmentCommits;
import unnamed.HeaderFragment;
import unnamed.InAppMessagePolicy;
import unnamed.InAppMessageRequest;
import unnamed.KeyValue;
import unnamed.LaunchExtras;
import unnamed.LongDelegate;
import unnamed.MessageResultListener;
import unnamed.MonthFragment;
import unnamed.MonthModel;
import unnamed.OptionalFragment;
import unnamed.OsVersion;
import unnamed.PrefsHelper;
import unnamed.PropertyRef;
import unnamed.RangeBarFragment;
import unnamed.RangeBarModel;
import unnamed.RangeStatsCard;
import unnamed.SideFragment;
import unnamed.SummaryArgs;
import unnamed.SummaryFragment;
import unnamed.SummaryModels;
import unnamed.ThemeAttrs;
import unnamed.TimeFragment;
import unnamed.TimeRangeModel;
import unnamed.UpgradeDialog;
import unnamed.UsageFragment;
import unnamed.WeakActivityTask;
import unnamed.WeekFragment;
import unnamed.WidgetUpdater;
import unnamed.dqy;
import unnamed.dxl;
import unnamed.ewn;
import unnamed.gqn;
import unnamed.ijo;
import unnamed.nn;

public final class DashboardWnd extends BaseWnd {
    /**
     * Key read from three places: the LaunchExtras.EXTRA_ARGS bundle, a plain intent extra, and
     * the saved instance state. It is the class name plus ".t", so it never collides with other
     * classes' extras.
     */
    public static final String EXTRA_TIME = DashboardWnd.class.getName() + ".t";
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
    public SideFragment sideFragment;
    public HeaderFragment headerFragment;
    public SummaryFragment summaryFragment;
    public DetailFragment detailFragment;
    public BarFragment barFragment;
    public ChartFragment chartFragment;
    public UsageFragment usageFragment;
    public WeekFragment weekFragment;
    public MonthFragment monthFragment;
    public TimeFragment timeFragment;
    public AppListFragment appListFragment;
    public DashListFragment listFragment;

    /**
     * Cards made by RangeStatsCard.create with a day span of 1, 7 or 92 and a side of 1, 2 or 3.
     * quarterLabel stays null unless PrefsHelper.isQuarterEnabled() was true when onCreate ran.
     */
    public RangeStatsCard dayLeftLabel, dayRightLabel, weekLeftLabel, weekRightLabel, quarterLabel;
    public RangeBarFragment dayBarView, weekBarView;
    public View emptyView;

    /**
     * Path string the base class uses for this screen.
     */
    @Override
    public final String getDefaultPath() {
        return "/Dashboard";
    }

    /**
     * Inflates the drawer menu and marks this screen's entry as checked.
     */
    @Override
    public final void inflateMenu(MenuInflater inflater, DrawerMenu menu) {
        inflater.inflate(2131623972, menu);
        menu.findItem(2131297487).setChecked(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Transition setup runs before super.onCreate and only on OS versions that have
        // transitions. With the overlay turned off, shared elements draw inside their own view
        // hierarchy rather than in the window overlay.
        if (OsVersion.HAS_TRANSITIONS) {
            setExitSharedElementCallback(new ExitElementCallback());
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
            final Intent intentExts = getIntent();
            final Bundle extras = intentExts.getBundleExtra(LaunchExtras.EXTRA_ARGS);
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
        final Calendar now = DateUtil.newCalendar();
        now.setTimeInMillis(time);
        now.set(Calendar.HOUR_OF_DAY, 12);
        DateUtil.normalize(now);
        selectedTime = now.getTimeInMillis();
        // The layout must be set before requireView lookups, which would otherwise find no views.
        setContentView(2131493281);
        final int windowBgColor = ThemeAttrs.getColor(this, 2130968586, true);
        // System bars are colored from a theme attribute color and applied to two views from the
        // layout.
        setupSystemBars(windowBgColor, requireView(2131297957), requireView(2131296645));

        // Toolbar becomes the action bar; the home button shows as up only if the base class
        // returns a bar.
        SetSupportActionBar(2131297958);
        final AppBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.showHomeAsUp(true);
        }
        dateText = (TextView) requireView(2131298041);
        emptyView = requireView(2131296483);
        // addDays(-6) with the selected day as end gives seven dates inclusive: selecting day 10
        // shows day 4 to day 10.
        final TextView dateView = dateText;
        if (null != dateView) {
            // shows the 7-day range ending at the selected day
            dateView.setText(DateUtils.formatDateRange(this, DateUtil.addDays(-6, selectedTime), selectedTime, 65560));
        }

        // Fragments survive activity recreation inside the FragmentManager, so every block below
        // looks up its tag first. Adding unconditionally would stack a second copy on each
        // rotation. Each block commits its own transaction through FragmentCommits.commit.
        final FragmentManager futt = getSupportFragmentManager();
        // Added once under its tag with no reference kept, so setSelectedTime never reaches it.
        if (!(futt.findFragmentByTag("ijo") instanceof ijo)) {
            final ijo frag = new ijo();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296478, frag, "ijo", 1);
            FragmentCommits.commit(this, ft);
        }

        // Same add-if-absent pattern, and like the one above it keeps no field.
        if (!(futt.findFragmentByTag(BackgroundFragment.TAG) instanceof BackgroundFragment)) {
            final BackgroundFragment frag = new BackgroundFragment();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296478, frag, BackgroundFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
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
            hdrFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(SummaryArgs.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            // Header, summary, detail and bar go into the first container. Separate commits to one
            // container append views in commit order, so on a fresh start the code order here is
            // the on-screen order.
            ft.addOp(2131296478, hdrFrag, HeaderFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        headerFragment = hdrFrag;

        final Fragment foundSummary = futt.findFragmentByTag(SummaryFragment.TAG);
        final SummaryFragment sumFrag;
        if (foundSummary instanceof SummaryFragment) {
            sumFrag = (SummaryFragment) foundSummary;
        } else {
            sumFrag = new SummaryFragment();
            sumFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(SummaryArgs.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296478, sumFrag, SummaryFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        summaryFragment = sumFrag;

        final Fragment foundDetail = futt.findFragmentByTag(DetailFragment.TAG);
        final DetailFragment detFrag;
        if (foundDetail instanceof DetailFragment) {
            detFrag = (DetailFragment) foundDetail;
        } else {
            detFrag = new DetailFragment();
            detFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(DetailFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296478, detFrag, DetailFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        detailFragment = detFrag;

        final Fragment foundBar = futt.findFragmentByTag(BarFragment.TAG);
        final BarFragment barFrag;
        if (foundBar instanceof BarFragment) {
            barFrag = (BarFragment) foundBar;
        } else {
            barFrag = new BarFragment();
            barFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(BarFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296478, barFrag, BarFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        barFragment = barFrag;

        // After the first container's four fragments, a section with index 0 is added. The two day
        // cards (span 1, sides 1 and 2) are created under the view id passed as its last argument.
        // The one-day bar goes into the container that ChartFragment also uses.
        DashSections.addSection(this, 2131296478, 0, 2131297578);
        dayLeftLabel = RangeStatsCard.create(this, 2131297578, selectedTime, 1, 1);
        dayRightLabel = RangeStatsCard.create(this, 2131297578, selectedTime, 1, 2);
        dayBarView = RangeBarFragment.create(this, 2131296479, selectedTime, 1);

        final Fragment foundChart = futt.findFragmentByTag(ChartFragment.TAG);
        final ChartFragment chartFrag;
        if (foundChart instanceof ChartFragment) {
            chartFrag = (ChartFragment) foundChart;
        } else {
            chartFrag = new ChartFragment();
            chartFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(ChartFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            // The chart goes into the second container, right after dayBarView.
            ft.addOp(2131296479, chartFrag, ChartFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        chartFragment = chartFrag;

        final Fragment foundSide = futt.findFragmentByTag(SideFragment.TAG);
        final SideFragment sideFrag;
        if (foundSide instanceof SideFragment) {
            sideFrag = (SideFragment) foundSide;
        } else {
            sideFrag = new SideFragment();
            sideFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(SideFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            // Side and usage fragments go into the third container id, followed by a section with
            // index 1 and the seven-day cards.
            ft.addOp(2131296480, sideFrag, SideFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        sideFragment = sideFrag;

        final Fragment foundUsage = futt.findFragmentByTag(UsageFragment.TAG);
        final UsageFragment usageFrag;
        if (foundUsage instanceof UsageFragment) {
            usageFrag = (UsageFragment) foundUsage;
        } else {
            usageFrag = new UsageFragment();
            usageFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(UsageFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296480, usageFrag, UsageFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        usageFragment = usageFrag;

        DashSections.addSection(this, 2131296480, 1, 2131297579);
        weekLeftLabel = RangeStatsCard.create(this, 2131297579, selectedTime, 7, 1);
        weekRightLabel = RangeStatsCard.create(this, 2131297579, selectedTime, 7, 2);
        // The seven-day bar shares its container with the week, month, app list, list and time
        // fragments added below.
        weekBarView = RangeBarFragment.create(this, 2131296481, selectedTime, 7);

        final Fragment foundWeek = futt.findFragmentByTag(WeekFragment.TAG);
        final WeekFragment weekChart;
        if (foundWeek instanceof WeekFragment) {
            weekChart = (WeekFragment) foundWeek;
        } else {
            weekChart = new WeekFragment();
            weekChart.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(WeekFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, weekChart, WeekFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        weekFragment = weekChart;

        final Fragment foundMonth = futt.findFragmentByTag(MonthFragment.TAG);
        final MonthFragment mChart;
        if (foundMonth instanceof MonthFragment) {
            mChart = (MonthFragment) foundMonth;
        } else {
            mChart = new MonthFragment();
            // The range runs from seven days before the selected day to that day's end. With day
            // 10 selected, from is day 3 at the normalized noon and to is DateUtil.endOfDay of day
            // 10. setSelectedTime recomputes the same pair.
            final long lastMTime = DateUtil.endOfDay(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            mChart.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(MonthFragment.ARG_FROM_TIME, Long.valueOf(lastWTime)),
                new KeyValue(MonthFragment.ARG_TO_TIME, Long.valueOf(lastMTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, mChart, MonthFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        monthFragment = mChart;

        final Fragment foundAppList = futt.findFragmentByTag(AppListFragment.TAG);
        final AppListFragment appFrag;
        if (foundAppList instanceof AppListFragment) {
            appFrag = (AppListFragment) foundAppList;
        } else {
            appFrag = new AppListFragment();
            appFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(AppListFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, appFrag, AppListFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        appListFragment = appFrag;

        final Fragment foundList = futt.findFragmentByTag(DashListFragment.TAG);
        final DashListFragment listFrag;
        if (foundList instanceof DashListFragment) {
            listFrag = (DashListFragment) foundList;
        } else {
            listFrag = new DashListFragment();
            listFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(DashListFragment.ARG_TIME, Long.valueOf(selectedTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, listFrag, DashListFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        listFragment = listFrag;

        final Fragment foundTime = futt.findFragmentByTag(TimeFragment.TAG);
        final TimeFragment timeFrag;
        if (foundTime instanceof TimeFragment) {
            timeFrag = (TimeFragment) foundTime;
        } else {
            timeFrag = new TimeFragment();
            // Same from/to derivation as for MonthFragment, so both fragments always cover one
            // range.
            final long lastMTime = DateUtil.endOfDay(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            timeFrag.setArguments(Bundles.of(new KeyValue[] {
                new KeyValue(TimeFragment.ARG_FROM_TIME, Long.valueOf(lastWTime)),
                new KeyValue(TimeFragment.ARG_TO_TIME, Long.valueOf(lastMTime))}));
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, timeFrag, TimeFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }
        timeFragment = timeFrag;

        // Section index 2 comes after the last cached fragment of the final container.
        DashSections.addSection(this, 2131296481, 2, 2131297729);

        // Added only where FeatureCheck.isSupported passes. It is not cached, so date changes are
        // not pushed to it.
        if (FeatureCheck.isSupported(this) && !(futt.findFragmentByTag(OptionalFragment.TAG) instanceof OptionalFragment)) {
            final OptionalFragment frag = new OptionalFragment();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, frag, OptionalFragment.TAG, 1);
            FragmentCommits.commit(this, ft);
        }

        // Five more add-if-absent fragments with tags equal to their class names. No references
        // are kept, so setSelectedTime does not update them.
        if (!(futt.findFragmentByTag("nn") instanceof nn)) {
            final nn frag = new nn();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, frag, "nn", 1);
            FragmentCommits.commit(this, ft);
        }
        if (!(futt.findFragmentByTag("dqy") instanceof dqy)) {
            final dqy frag = new dqy();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, frag, "dqy", 1);
            FragmentCommits.commit(this, ft);
        }
        if (!(futt.findFragmentByTag("gqn") instanceof gqn)) {
            final gqn frag = new gqn();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, frag, "gqn", 1);
            FragmentCommits.commit(this, ft);
        }
        if (!(futt.findFragmentByTag("ewn") instanceof ewn)) {
            final ewn frag = new ewn();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, frag, "ewn", 1);
            FragmentCommits.commit(this, ft);
        }
        if (!(futt.findFragmentByTag("dxl") instanceof dxl)) {
            final dxl frag = new dxl();
            final FragmentAddTransaction ft = new FragmentAddTransaction(futt);
            ft.addOp(2131296481, frag, "dxl", 1);
            FragmentCommits.commit(this, ft);
        }

        // The preference is read only here, so turning it on or off takes effect after the
        // activity is recreated. The card spans 92 days with side 3.
        if (PrefsHelper.isQuarterEnabled()) {
            quarterLabel = RangeStatsCard.create(this, 2131296482, selectedTime, 92, 3);
        }

        // Runs as the final step of onCreate, after every fragment and card above has been set up.
        DashNav.runWhenReady(this, new ActivityTask(this, (byte) 11));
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
        final Calendar now = DateUtil.newCalendar();
        now.setTimeInMillis(time);
        now.set(Calendar.HOUR_OF_DAY, 12);
        DateUtil.normalize(now);
        selectedTime = now.getTimeInMillis();

        final TextView dateView = dateText;
        if (null != dateView) {
            dateView.setText(DateUtils.formatDateRange(this, DateUtil.addDays(-6, selectedTime), selectedTime, 65560));
        }
        // update summary
        final SummaryFragment sumFrag = summaryFragment;
        if (sumFrag != null && !sumFrag.isViewDestroyed()) {
            // A null argument bundle skips only the bundle write; the model is still updated.
            final Bundle args = sumFrag.mArguments;
            if (args != null) {
                args.putLong(SummaryArgs.ARG_TIME, selectedTime);
            }
            // SummaryModels.get supplies the model tied to this fragment, and its setTime carries
            // the change.
            SummaryModels.get(sumFrag).setTime(selectedTime);
        }
        // update header
        final HeaderFragment hdrFrag = headerFragment;
        if (hdrFrag != null) {
            final Bundle args = hdrFrag.mArguments;
            if (args != null) {
                args.putLong(SummaryArgs.ARG_TIME, selectedTime);
            }
            SummaryModels.get(hdrFrag).setTime(selectedTime);
            // The subtitle is refreshed after the model time changes, so it reflects the new day.
            hdrFrag.updateSubTitle();
        }
        // update bar
        final BarFragment barFrag = barFragment;
        if (barFrag != null && !barFrag.isViewDestroyed()) {
            final Bundle args = barFrag.mArguments;
            if (args != null) {
                args.putLong(BarFragment.ARG_TIME, selectedTime);
            }
            // The bar model is notified first, and the title is then rebuilt from model.time,
            // which equals selectedTime.
            final BarFragment.BarViewModel barModel = barFrag.model;
            barModel.time = selectedTime;
            barModel.notifyChanged();
            ((TextView) barFrag.titleViewDelegate.getValue(barFrag, BarFragment.$$delegatedProperties[0]))
                .setText(DateUtils.formatDateRange(barFrag.requireContext(), barFrag.model.time, barFrag.model.time, 65560));
        }
        // update top graph
        final RangeStatsCard leftDayLabel = dayLeftLabel;
        if (null != leftDayLabel) {
            leftDayLabel.setTime(selectedTime);
        }
        final RangeStatsCard rightDayLabel = dayRightLabel;
        if (null != rightDayLabel) {
            rightDayLabel.setTime(selectedTime);
        }
        final RangeBarFragment barDayView = dayBarView;
        if (barDayView != null && !barDayView.isViewDestroyed()) {
            final Bundle args = barDayView.mArguments;
            if (args != null) {
                args.putLong(RangeBarFragment.ARG_TIME, selectedTime);
            }
            // Days and style are read and written back unchanged, so only the time differs before
            // notifyChanged.
            final RangeBarModel newModelData = barDayView.model;
            final int days = newModelData.days;
            final int style = newModelData.style;
            newModelData.time = selectedTime;
            newModelData.days = days;
            newModelData.style = style;
            newModelData.notifyChanged();
            // titleView may be null while the fragment has no view; getTitle is called after the
            // time is set, so the title names the new range.
            final TextView titleView = barDayView.titleView;
            if (titleView != null) {
                titleView.setText(barDayView.getTitle());
            }
        }
        // update detail screen
        final DetailFragment detFrag = detailFragment;
        if (detFrag != null) {
            final DetailFragment.DetailViewModel detModel = detFrag.getModel();
            // The model time changes even without a view. The title is touched only when mView is
            // non-null, because the delegate resolves a view.
            detModel.timeDelegate.setValue(detModel, DetailFragment.DetailViewModel.$$delegatedProperties[0], selectedTime);
            detModel.notifyChanged();
            if (detFrag.mView != null) {
                final TextView titleView = (TextView) detFrag.titleViewDelegate.getValue(detFrag, DetailFragment.$$delegatedProperties[0]);
                final long detTime = detFrag.getModel().getTime();
                titleView.setText(DateUtils.formatDateRange(titleView.getContext(), detTime, detTime, 65560));
            }
        }
        // update chart
        final ChartFragment chartFrag = chartFragment;
        // The chart is updated if it holds items or its view is alive; only a chart that is both
        // empty and viewless is skipped.
        if (chartFrag != null &&
            (chartFrag.items.size() != 0 || !chartFrag.isViewDestroyed()))
        {
            final Bundle args = chartFrag.mArguments;
            if (args != null) {
                args.putLong(ChartFragment.ARG_TIME, selectedTime);
            }
            final ChartFragment.ChartViewModel chartModel = chartFrag.getModel();
            chartModel.timeDelegate.setValue(chartModel, ChartFragment.ChartViewModel.$$delegatedProperties[0], selectedTime);
            chartModel.notifyChanged();
            if (chartFrag.mView != null) {
                final TextView titleView = (TextView) chartFrag.titleViewDelegate.getValue(chartFrag, ChartFragment.$$delegatedProperties[0]);
                final long chartTime = chartFrag.getModel().getTime();
                titleView.setText(DateUtils.formatDateRange(titleView.getContext(), chartTime, chartTime, 65560));
            }
        }
        final SideFragment sideFrag = sideFragment;
        if (sideFrag != null) {
            // The side model and subtitle are updated without an isViewDestroyed check, unlike
            // usage just below.
            final SideFragment.SideViewModel sideModel = sideFrag.model;
            sideModel.time = selectedTime;
            sideModel.notifyChanged();
            sideFrag.updateSubTitle();
        }
        final UsageFragment usageFrag = usageFragment;
        if (usageFrag != null && !usageFrag.isViewDestroyed()) {
            final Bundle args = usageFrag.mArguments;
            if (args != null) {
                args.putLong(UsageFragment.ARG_TIME, selectedTime);
            }
            final UsageFragment.UsageViewModel usageModel = usageFrag.model;
            usageModel.time = selectedTime;
            usageModel.notifyChanged();
            usageFrag.updateSubTitle();
        }

        // update top graph
        final RangeStatsCard leftWeekLabel = weekLeftLabel;
        if (null != leftWeekLabel) {
            leftWeekLabel.setTime(selectedTime);
        }
        final RangeStatsCard rightWeekLabel = weekRightLabel;
        if (null != rightWeekLabel) {
            rightWeekLabel.setTime(selectedTime);
        }
        final RangeBarFragment barWeekView = weekBarView;
        if (barWeekView != null && !barWeekView.isViewDestroyed()) {
            final Bundle args = barWeekView.mArguments;
            if (args != null) {
                args.putLong(RangeBarFragment.ARG_TIME, selectedTime);
            }
            final RangeBarModel newModelData = barWeekView.model;
            final int days = newModelData.days;
            final int style = newModelData.style;
            newModelData.time = selectedTime;
            newModelData.days = days;
            newModelData.style = style;
            newModelData.notifyChanged();
            final TextView titleView = barWeekView.titleView;
            if (titleView != null) {
                titleView.setText(barWeekView.getTitle());
            }
        }
        // update week chart
        final WeekFragment weekChart = weekFragment;
        if (weekChart != null && !weekChart.isViewDestroyed()) {
            final Bundle args = weekChart.mArguments;
            if (args != null) {
                args.putLong(WeekFragment.ARG_TIME, selectedTime);
            }
            final WeekFragment.UsageTimeViewModel model =
                (WeekFragment.UsageTimeViewModel) weekChart.modelLazy.getValue();
            // The week model comes from modelLazy, so the first access here creates it if no one
            // has read it yet.
            model.timeDelegate.setValue(model, WeekFragment.UsageTimeViewModel.$$delegatedProperties[0], selectedTime);
            model.notifyChanged();
            weekChart.updateSubTitle();
        }

        final MonthFragment mChart = monthFragment;
        if (mChart != null && !mChart.isViewDestroyed()) {
            // Uses the same from/to pair as in onCreate. Selecting day 12 moves the range to day 5
            // through the end of day 12.
            final long lastMTime = DateUtil.endOfDay(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            final Bundle args = mChart.mArguments;
            if (args != null) {
                args.putLong(MonthFragment.ARG_FROM_TIME, lastWTime);
                args.putLong(MonthFragment.ARG_TO_TIME, lastMTime);
            }
            final MonthModel model =
                (MonthModel) mChart.modelLazy.getValue();
            // notifyChanged fires only when either bound moved. Choosing the same day again leaves
            // the model quiet, but the subtitle is still refreshed.
            if (model.getFromTime() != lastWTime || model.getToTime() != lastMTime) {
                final LongDelegate fromDelegate = model.fromTimeDelegate;
                final PropertyRef[] props = MonthModel.$$delegatedProperties;
                fromDelegate.setValue(model, props[0], lastWTime);
                model.toTimeDelegate.setValue(model, props[1], lastMTime);
                model.notifyChanged();
            }
            mChart.updateSubTitle();
        }
        // update application list
        final AppListFragment appFrag = appListFragment;
        if (appFrag != null) {
            final AppListFragment.EndTimeViewModel model = appFrag.getEndTimeModel();
            model.timeDelegate.setValue(model, AppListFragment.EndTimeViewModel.$$delegatedProperties[0], selectedTime);
            // lastLoadedTime is reset to Long.MIN_VALUE whenever the end time changes. Unlike the
            // other models this one is not notified here; each stat item's model is notified in
            // the loop instead.
            model.lastLoadedTime = Long.MIN_VALUE;
            appFrag.updateSubTitle();
            // Every entry in statItems is cast to AppStatItem, so any other type there would throw
            // ClassCastException.
            for (Object stat : appFrag.statItems) {
                final AppStatModel model1 =
                    ((AppStatItem) stat).model;
                model1.time = selectedTime;
                model1.notifyChanged();
            }
        }
        final DashListFragment listFrag = listFragment;
        if (listFrag != null && !listFrag.isViewDestroyed()) {
            final DashListFragment.DashboardViewModel model = listFrag.model;
            model.time = selectedTime;
            model.notifyChanged();
            listFrag.updateSubTitle();
        }
        final TimeFragment timeFrag = timeFragment;
        if (timeFrag != null && !timeFrag.isViewDestroyed()) {
            final long lastMTime = DateUtil.endOfDay(selectedTime);
            final long lastWTime = DateUtil.addDays(-7, selectedTime);
            final Bundle args = timeFrag.mArguments;
            if (args != null) {
                args.putLong(TimeFragment.ARG_FROM_TIME, lastWTime);
                args.putLong(TimeFragment.ARG_TO_TIME, lastMTime);
            }
            final TimeRangeModel model = timeFrag.getModel();
            // Same change check as for MonthFragment: no notify when the recomputed range equals
            // the model's.
            if (model.getFromTime() != lastWTime || model.getToTime() != lastMTime) {
                final LongDelegate fromDelegate = model.fromTimeDelegate;
                final PropertyRef[] props = TimeRangeModel.$$delegatedProperties;
                fromDelegate.setValue(model, props[0], lastWTime);
                model.toTimeDelegate.setValue(model, props[1], lastMTime);
                model.notifyChanged();
            }
            timeFrag.updateSubTitle();
        }
        // Null when the quarter preference was off at creation, which skips this card.
        final RangeStatsCard quarter = quarterLabel;
        if (null != quarter) {
            quarter.setTime(selectedTime);
        }
    }

    /**
     * Starts from the current selection, so a new intent without EXTRA_TIME keeps the shown day.
     * The bundle-first rule matches onCreate.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long time = selectedTime;
        final Bundle extras = intent.getBundleExtra(LaunchExtras.EXTRA_ARGS);
        if (null != extras) {
            time = extras.getLong(EXTRA_TIME, time);
        } else {
            time = intent.getLongExtra(EXTRA_TIME, time);
        }
        setSelectedTime(time);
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
     * Anything super returns other than 1 goes straight back. Otherwise reason is reduced by one
     * and each child gets reason minus the summed counts of the children before it. With
     * headerFragment as the only child (count 1), pos is 0, so a reason of 3 reaches it as 2. A
     * null child ends the loop with 1; a result of 2 or 3 stops the loop and is returned.
     */
    @Override
    public final int dispatchToChildren(DispatchEvent frag, int reason, boolean inclCur) {
        int ret = super.dispatchToChildren(frag, reason, inclCur);
        if (ret != 1) {
            return ret;
        }
        final DispatchTarget[] kids = {headerFragment};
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
            ret = kids[i].dispatch(frag, reason - pos, inclCur);
            if (ret == 3 || ret == 2) {
                break;
            }
        }
        return ret;
    }

    /**
     * One item opens DashNav.showDatePicker seeded with selectedTime. Another shows UpgradeDialog
     * with a task holding only a WeakReference, so the dialog's callback does not keep a destroyed
     * activity reachable. Other items fall through to the base class.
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
            UpgradeDialog.show(this, new WeakActivityTask(wref, (byte) 1));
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
            final BillingManager manager =
                BillingHolder.getInstance().billingManager;
            if (null != manager) {
                final hb client = manager.billingClient;
                if (null != client) {
                    try {
                        // The request carries a category set holding only the value 2.
                        final HashSet<Integer> categories = new HashSet<>();
                        categories.add(2);
                        client.鱮(this,
                            new InAppMessageRequest(categories),
                            new MessageResultListener((byte) 18)
                        );
                    } catch (Throwable ignore) {}
                }
            }
        }
        // The widget refreshes only from the fifth launch on, by PrefsHelper's count; earlier
        // launches leave it alone.
        if (PrefsHelper.getLaunchCount() >= 5) {
            WidgetUpdater.update(this, WidgetUsageProvider.class);
        }
    }
}
