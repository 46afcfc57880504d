/*
 * Shows app usage log counts as a scrollable bar chart, either for all apps or, with a "pn"
 * argument, for one package. Data loads through loader 0 with UsageLogLoaderCallbacks, which
 * report back through the UsageChartPage methods. Views are built in createView; onLazyViewCreated
 * then shows the empty state, creates the callbacks and makes the first load, and onStartInflate
 * repeats that load when needed. The options menu refreshes the loader or adds the package to, or
 * removes it from, the ignored apps, and the circle opens one day's log. The page count and the
 * selected time survive state saving.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import java.util.Random;
import kotlinx.coroutines.DelayKt;

public final class UsageLogChartFragment2 extends LazyPagerFragment implements View.OnClickListener, UsageChartPage {
    public UsageLogLoaderCallbacks loaderCallbacks;
    /**
     * Bundle key passed to the loader telling it whether to force a reload; loadUsageLog always
     * sets it.
     */
    public static final String FORCE_RELOAD_KEY = UsageLogLoaderCallbacks.class.getSimpleName() + ".stp";
    /**
     * Saved-state keys for the chart cursor time and the page count, read back in onCreate.
     */
    public static final String SELECTED_TIME_KEY = UsageLogChartFragment2.class.getName() + ".lct";
    public static final String PAGE_KEY = UsageLogChartFragment2.class.getName() + ".page";
    public View chartContainer;
    public TextView countDesc;
    public TextView countView;
    public ChartView chart;
    public TextView emptyView;
    public TextView averageView;
    public Button moreButton;
    public View progressView;
    public UsageStatsSnapshot usageData;
    public Long selectedTime;
    public View circleView;
    /**
     * Set once a load has been asked for, so onStartInflate and loadData skip a second request
     * while loader 0 still exists.
     */
    public boolean loadRequested;
    /**
     * Pages shown so far, starting at 1; a refresh resets it to 1, and updateMoreVisibility
     * compares it with the number of kept log days.
     */
    public int page = 1;

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.circle_container) {
            // The chart cursor time is converted to a day key and then back to millis, which is
            // the form the day windows are given.
            long dayKey = DateSizeUtils.getDayKeyStart(chart.cursorTime);
            final long dateKeyMs = DateSizeUtils.dayKeyToMillis(dayKey);
            final String targetPkg = getTargetPackage();
            final FragmentActivity activity = getActivity();
            // A target package opens that app's log for the day and passes the "an" argument
            // along; otherwise the all-apps day log opens.
            if (targetPkg != null) {
                UsageLogOfDayOfAppWnd.start(activity, targetPkg, getArguments() != null ? getArguments().getString("an") : null, dateKeyMs);
            } else {
                UsageLogOfDayWnd.launchRemembered(activity, dateKeyMs);
            }
        }
    }

    @Override
    public final void onLazyViewCreated(View contentView) {
        // Order matters: the empty state needs the views from createView, and the callbacks must
        // exist before loadData hands them to the LoaderManager.
        showEmptyState();
        loaderCallbacks = new UsageLogLoaderCallbacks(this);
        final EventViewModel viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        viewModel.observeRefresh(getViewLifecycleOwner(), new ObserverCallback(this, (byte) 8));
        loadData();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Page defaults to 1, and selectedTime is set only when a time was saved, so null
            // keeps meaning there is no pending highlight.
            page = savedInstanceState.getInt(PAGE_KEY, 1);
            if (savedInstanceState.containsKey(SELECTED_TIME_KEY)) {
                selectedTime = savedInstanceState.getLong(SELECTED_TIME_KEY);
            }
        }
        super.onCreate(savedInstanceState);
    }

    // Shows the "more" button only when the chart can go further back and older log days remain.
    public final void updateMoreVisibility() {
        // A fixed range, given by a nonzero "bt" or "et" argument, never changes the button;
        // createView also leaves its listener unset in that case.
        if ((getArguments() != null ? getArguments().getLong("bt", 0) : 0) == 0) {
            if ((getArguments() != null ? getArguments().getLong("et", 0) : 0) == 0) {
                final boolean canScroll = chart.hasDataUntil(-chart.scale.scale);
                // Each page spans 7 days, so page 2 is offered only if more than 7 log days are
                // kept. An empty or missing data set also hides the button.
                final boolean showMore = canScroll && PrefWnd.getAppUsageDuration(requireContext()) > page * 7
                        && usageData != null && usageData.countByDay.size2() > 0;
                final boolean moreVisible = moreButton.getVisibility() == View.VISIBLE;
                // Visibility is changed only when it differs from the wanted state.
                if (showMore != moreVisible) {
                    moreButton.setVisibility(showMore ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public final void onStartInflate() {
        super.onStartInflate();
        // Loads only once the fragment is attached and the lazy layout is inflated; a request
        // already made is not repeated while loader 0 still exists.
        if (isAdded()) {
            final LazyInflateHolder holder = getHolder();
            if (holder.inflated) {
                if (loadRequested) {
                    if (LoaderManager.getInstance(this).getLoader(0) != null) {
                        return;
                    }
                }
                loadRequested = true;
                loadUsageLog(false, true);
            }
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        final View rootView = inflater.inflate(R.layout.checky_bar_chart_frg, parent, false);
        chartContainer = ViewFinder2.findView(rootView, R.id.chart_container);
        emptyView = (TextView) ViewFinder2.findView(rootView, R.id.empty);
        progressView = ViewFinder2.findView(rootView, R.id.progress);

        averageView = (TextView) ViewFinder2.findView(rootView, R.id.average);
        moreButton = (Button) ViewFinder2.findView(rootView, R.id.more);

        emptyView.setVisibility(View.GONE);
        Random random = AppBase.random;
        emptyView.setText(getString(R.string.no_usage_log, AppConfig.getInstance().getDisplayName()));
        final View circleContainerView = ViewFinder2.findView(rootView, R.id.circle_container);
        circleContainerView.setOnClickListener(this);
        circleView = ViewFinder2.findView(rootView, R.id.circle);
        circleView.setElevation(DeviceUtils2.dpToPx(6f));
        countDesc = (TextView) ViewFinder2.findView(rootView, R.id.count_desc);
        countView = (TextView) ViewFinder2.findView(rootView, R.id.count);
        ViewFinder2.findView(rootView, R.id.count_unit).setVisibility(View.GONE);

        chart = (ChartView) ViewFinder2.findView(rootView, R.id.chart);
        // Screens whose smallest width is below 400 dp switch the chart to week scale.
        if (DeviceUtils2.getSmallestWidthDp(getContext()) < 400) {
            chart.setWeekScale();
        }
        chart.dragListener = new TaskDispatcher(2, this);
        if ((getArguments() != null ? getArguments().getLong("bt", 0) : 0) == 0) {
            if ((getArguments() != null ? getArguments().getLong("et", 0) : 0) == 0) {
                moreButton.setOnClickListener(new MoreButtonClickListener(0, this));
            }
        }

        return rootView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A detached fragment handles no item.
        if (getContext() == null) {
            return false;
        }
        final int id = item.getItemId();
        if (id == R.id.menu_refresh) {
            // Refresh acts only while the fragment is at least started and loader 0 exists. It
            // goes back to page 1, hides the button until new data rechecks it, and restarts the
            // loader.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                if (LoaderManager.getInstance(this).getLoader(0) != null) {
                    page = 1;
                    moreButton.setVisibility(View.GONE);
                    loadUsageLog(true, true);
                }
            }
        } else if (id == R.id.menu_add_to_ignored) {
            // The ignore actions need a target package; without one, the item is still reported as
            // handled.
            final String pkg = getTargetPackage();
            if (pkg != null) {
                IgnoredAppsManager.postAppTask(requireContext(), pkg);
            }
        } else if (id == R.id.menu_remove_from_ignored) {
            final String pkg = getTargetPackage();
            if (pkg != null) {
                IgnoredAppsManager.postRemoveApp(requireContext(), pkg);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuCompat.setGroupDividerEnabled(menu, true);
        inflater.inflate(R.menu.all_usage_log_frg, menu);
        // The shared menu's sort and column width items are hidden here when present.
        final MenuItem sortMenu = menu.findItem(R.id.menu_sort);
        if (sortMenu != null) {
            sortMenu.setVisible(false);
        }
        final MenuItem colWidthMenu = menu.findItem(R.id.menu_col_width);
        if (colWidthMenu != null) {
            colWidthMenu.setVisible(false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle saveTo) {
        saveTo.putInt(PAGE_KEY, page);
        // A cursor time of 0 means nothing is selected, so no time is saved and onCreate leaves
        // selectedTime null.
        if (chart != null && chart.cursorTime != 0) {
            saveTo.putLong(SELECTED_TIME_KEY, chart.cursorTime);
        }
    }

    /**
     * Ends the lazy view's setup: turns the page's options menu on (Refresh, as its twin
     * UsageChartFragment does) and makes the first load, the same guarded request onStartInflate makes.
     */
    public final void loadData() {
        setHasOptionsMenu(true);
        // Requests a load unless one was already asked for and loader 0 is still present.
        if (!loadRequested || LoaderManager.getInstance(this).getLoader(0) == null) {
            loadRequested = true;
            loadUsageLog(false, true);
        }
    }

    public final void loadUsageLog(boolean restart, boolean forceReload) {
        final Bundle args = new Bundle();
        args.putBoolean(FORCE_RELOAD_KEY, forceReload);
        // The spinner replaces the chart until the callbacks report through setLoading.
        showContent(false);
        // restartLoader drops any existing loader 0 and its data; initLoader reuses an existing
        // loader and creates one only when none exists.
        if (restart) {
            LoaderManager.getInstance(this).restartLoader(0, args, loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).initLoader(0, args, loaderCallbacks);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        final String pkg = getTargetPackage();

        // Without a target package, both ignore items are hidden and the rest of the menu stays as
        // inflated.
        if (pkg == null) {
            final MenuItem addItem = menu.findItem(R.id.menu_add_to_ignored);
            if (addItem != null) {
                addItem.setVisible(false);
            }
            final MenuItem removeItem = menu.findItem(R.id.menu_remove_from_ignored);
            if (removeItem != null) {
                removeItem.setVisible(false);
            }
            return;
        }

        final Context context = requireContext();
        SimpleArrayMap map = AppIconHelper.darkAccentCache;
        // Ignore items are shown only for an installed package, one at a time according to its
        // current ignored state, and refresh is moved to the overflow menu.
        if (AppIconHelper.isPackageInstalled(context.getApplicationContext().getPackageManager(), pkg)) {
            final boolean ignored = IgnoredAppsManager.getInstance(context).isIgnored(pkg);

            final MenuItem addItem = menu.findItem(R.id.menu_add_to_ignored);
            if (addItem != null) {
                addItem.setVisible(!ignored);
            }

            final MenuItem removeItem = menu.findItem(R.id.menu_remove_from_ignored);
            if (removeItem != null) {
                removeItem.setVisible(ignored);
            }

            final MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
            if (refreshItem != null) {
                refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        } else {
            final MenuItem addItem = menu.findItem(R.id.menu_add_to_ignored);
            if (addItem != null) {
                addItem.setVisible(false);
            }
            final MenuItem removeItem = menu.findItem(R.id.menu_remove_from_ignored);
            if (removeItem != null) {
                removeItem.setVisible(false);
            }
        }
    }

    public final void showEmptyState() {
        // Needs the views from createView, because updateMoreVisibility may read the chart and the
        // more button.
        updateMoreVisibility();
        chartContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void showContent(boolean loadCompleted) {
        chartContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // Before loading completes, the progress view stands in for the chart inside the visible
        // container.
        if (!loadCompleted) {
            chart.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            chart.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int handleStep(DeferredDialogFragment helper, int stepId, boolean force) {
        final FragmentActivity activity = getActivity();
        final boolean showing;
        // Step 0 points the tip at the day circle and step 1 at the scrollable chart. Any other
        // step returns 1 without a tip; otherwise the result is 3 when TipHelper reports the tip
        // shown and 2 when it does not.
        switch (stepId) {
            case 0: {
                showing = TipHelper.showTip(activity, force, "bc_circle_day",
                        circleView, getString(R.string.scv_usage_of_date_title), getString(R.string.scv_usage_of_date_bar_chart_desc), helper);
                break;
            }
            case 1: {
                showing = TipHelper.showTip(activity, force, "bc_hscroll",
                        chart, getString(R.string.scv_bar_chart_scroll_title), getString(R.string.scv_bar_chart_scroll_desc),
                        true, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, helper);
                break;
            }
            default: {
                return 1;
            }
        }
        return showing ? 3 : 2;
    }

    public final String getTargetPackage() {
        // Reads the "pn" argument; null takes the non-package paths in onClick and in the menus.
        return getArguments() != null ? getArguments().getString("pn") : null;
    }

    public UsageLogChartFragment2() {
    }


    // UsageChartPage (the loader callbacks' view of this page; names onto this page's own).
    /** The usage log chart is the day chart ("it" as UsageChartFragment reads it, day by default). */
    @Override
    public int getPeriod() {
        // Read from the "it" argument, and 5 when it is absent or no arguments were given.
        return getArguments() != null ? getArguments().getInt("it", 5) : 5;
    }

    @Override
    public ChartView getChart() {
        return chart;
    }

    @Override
    public TextView getNoteView() {
        // The note view the callbacks receive is the average text view.
        return averageView;
    }

    @Override
    public Long getPendingHighlight() {
        // Holds the time restored in onCreate until it is set again through setPendingHighlight.
        return selectedTime;
    }

    @Override
    public void setPendingHighlight(Long time) {
        selectedTime = time;
    }

    @Override
    public void showEmptyMessage() {
        showEmptyState();
    }

    @Override
    public void setLoading(boolean hasData) {
        // true shows the chart and hides the spinner; false shows the spinner in place of the
        // chart.
        showContent(hasData);
    }

    /** Keeps the data the "more" button checks, then rechecks the button. */
    @Override
    public void onSnapshotLoaded(UsageStatsSnapshot snapshot) {
        usageData = snapshot;
        updateMoreVisibility();
    }
}
