/*
 * Fragment that shows a usage chart for all apps or, when the "pn" argument holds a package name,
 * for one app. Its view-building method binds the views and the chart, the method taking a View
 * creates the loader callbacks and observes a view model, and loadData hides the chart behind a
 * progress view while a load runs. The page count and chart cursor are saved into a bundle and
 * read back in restoreState. When the "bt" and "et" arguments are both zero or absent the range is
 * open, and only then can the data button request more pages.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

public final class UsageChartFragment3 extends BaseFragment implements View.OnClickListener {
    /**
     * Key of the boolean put into each load bundle; built from UsageLoaderCallbacks' simple name,
     * unlike the two keys below, which use this class's full name.
     */
    public static final String KEY_STATE_TAG = UsageLoaderCallbacks.class.getSimpleName().concat(".stp");
    public static final String KEY_LAST_CHANGE;
    public static final String KEY_PAGE;
    public ChartView chartView;
    public View chartContainer;
    public View contentView;
    public TextView detailText;
    public TextView emptyText;
    public Button dataButton;
    /**
     * Set when the first load starts, so later calls to onStart skip loading while getLoader(0) still returns a
     * value.
     */
    public boolean loadRequested;
    public Long lastChangeTime;
    public UsageLoaderCallbacks loaderCallbacks;
    /**
     * Number of pages requested; starts at 1, goes back to 1 on reload and feeds the duration
     * check in updateDataButton.
     */
    public int pageIndex = 1;
    public View progressView;
    public TextView summaryText;
    public TextView titleText;
    public UsageStatsSnapshot usageState;

    static {
        String name = UsageChartFragment3.class.getName();
        KEY_LAST_CHANGE = name.concat(".lct");
        KEY_PAGE = name.concat(".page");
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131296621) {
            // Converts the chart cursor to a day key and back, giving the begin time of the
            // cursor's day that the log screens receive.
            long dayBeginTimeMillis = DateUtil.fromDayKey(DateUtil.dayKeyOf(chartView.cursorTime));
            String targetPackage = getTargetPackage();
            FragmentActivity activity = getActivity();
            // Without a target package the day log for all apps opens; otherwise the per-app
            // screen also receives the "an" argument, or null when there are no arguments.
            if (targetPackage == null) {
                UsageLogOfDayWnd.launchRemembered(activity, dayBeginTimeMillis);
            } else {
                UsageLogOfDayOfAppWnd.start(activity, targetPackage, getArguments() != null ? getArguments().getString("an") : null, dayBeginTimeMillis);
            }
        }
    }

    /**
     * Shows only the empty text, after refreshing the data button.
     */
    public final void showEmpty() {
        updateDataButton();
        contentView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        AdLoaderUtils.enableMenuDividers(menu);
        menuInflater.inflate(2131623939, menu);
        MenuItem item = menu.findItem(2131297546);
        if (item != null) {
            item.setVisible(false);
        }
        MenuItem item2 = menu.findItem(2131297484);
        if (item2 != null) {
            item2.setVisible(false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt(KEY_PAGE, pageIndex);
        ChartView view = chartView;
        // A zero cursor is not saved, so restoreState leaves lastChangeTime null in that case.
        if (view != null && view.cursorTime != 0) {
            bundle.putLong(KEY_LAST_CHANGE, view.cursorTime);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(2131493153, viewGroup, false);
        contentView = ViewFinder3.find(root, 2131296504);
        emptyText = (TextView) ViewFinder3.find(root, 2131296766);
        progressView = ViewFinder3.find(root, 2131297752);
        summaryText = (TextView) ViewFinder3.find(root, 2131296409);
        dataButton = (Button) ViewFinder3.find(root, 2131297577);
        // The empty text starts hidden; showEmpty and setChartVisible set it later.
        emptyText.setVisibility(View.GONE);
        TextView textView = emptyText;
        textView.setText(getString(2131886983, ObjectUtils.createDefault().getDisplayName()));
        ViewFinder3.find(root, 2131296621).setOnClickListener(this);
        chartContainer = ViewFinder3.find(root, 2131296619);
        chartContainer.setElevation(DisplayUtils2.dpToPx(6.0f));
        titleText = (TextView) ViewFinder3.find(root, 2131296654);
        detailText = (TextView) ViewFinder3.find(root, 2131296652);
        View viewById = ViewFinder3.find(root, 2131296656);
        viewById.setVisibility(View.GONE);
        ChartView chartView2 = (ChartView) ViewFinder3.find(root, 2131296503);
        chartView = chartView2;
        // When the smallest screen width is under 400 dp the chart switches to its hour scale.
        if (DisplayUtils2.getSmallestScreenWidthDp(getActivity()) < 400.0f) {
            chartView2.setHourScale();
        }
        chartView.listener = new PrefixCache(this, (byte) 3);
        // The data button gets its click listener only for an open range, the same condition
        // updateDataButton checks.
        if ((getArguments() != null ? getArguments().getLong("bt", 0) : 0) == 0 && (getArguments() != null ? getArguments().getLong("et", 0) : 0) == 0) {
            dataButton.setOnClickListener(new RetryClickListener(this, (byte) 1));
        }
        return root;
    }

    /** The screen a chart request comes from (LoadRequest.host): this fragment. */
    public final UsageChartFragment3 getHostFragment() {
        return this;
    }

    public final String getTargetPackage() {
        return getArguments() != null ? getArguments().getString("pn") : null;
    }

    @Override
    public final int handleStep(DeferredDialogFragment ba, int i, boolean forward) {
        boolean show = false;
        FragmentActivity activity = getActivity();
        if (i == 0) {
            show = TipHelper.showTip(activity, forward, "bc_circle_day", chartContainer, getString(2131887285), getString(2131887283), false, android.view.Gravity.CENTER, ba);
        } else if (i == 1) {
            show = TipHelper.showTip(activity, forward, "bc_hscroll", chartView, getString(2131887276), getString(2131887275), true, 81, ba);
        } else {
            return 1;
        }
        return !show ? 2 : 3;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The empty state stays until data arrives through the observer registered below.
        showEmpty();
        loaderCallbacks = new UsageLoaderCallbacks(this);
        // The fragment's EventViewModel (ViewModelProvider's default key) is observed with the view's lifecycle.
        new ViewModelProvider(this).get(EventViewModel.class).observeRefresh(getViewLifecycleOwner(), new ObserverCallback(this, (byte) 1));
        showTutorial();
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        if (bundle != null) {
            // Falls back to page 1 when no page was saved; lastChangeTime is set only if a cursor
            // was saved.
            pageIndex = bundle.getInt(KEY_PAGE, 1);
            if (bundle.containsKey(KEY_LAST_CHANGE)) {
                lastChangeTime = Long.valueOf(bundle.getLong(KEY_LAST_CHANGE));
            }
        }
        super.onViewStateRestored(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Nothing loads until the fragment is visible and the tutorial state is ready.
        if (!isVisible() || !getTutorialState().ready) {
            return;
        }
        // Loads when no request has been made yet, or when one was made but loader 0 is gone.
        if (!loadRequested || LoaderManager.getInstance(this).getLoader(0) == null) {
            loadRequested = true;
            loadData(false, true);
        }
    }

    public final void loadData(boolean restart, boolean restored) {
        Bundle bundle = new Bundle();
        // restored travels in the bundle under KEY_STATE_TAG, and the chart is hidden behind the
        // progress view before the request goes out.
        bundle.putBoolean(KEY_STATE_TAG, restored);
        setChartVisible(false);
        // restart true restarts loader 0, as the reload menu action does; otherwise it is initialised.
        if (restart) {
            LoaderManager.getInstance(this).restartLoader(0, bundle, loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).initLoader(0, bundle, loaderCallbacks);
        }
    }

    public final void setChartVisible(boolean showChart) {
        // The content is always shown and the empty text hidden; showChart only chooses between chart and
        // progress view.
        contentView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        ChartView chartView2 = chartView;
        if (showChart) {
            chartView2.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            return;
        }
        chartView2.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    public final void updateDataButton() {
        boolean needsUpdate = true;
        long endTime = 0;
        long beginTime = getArguments() != null ? getArguments().getLong("bt", 0) : 0;
        if (getArguments() != null) {
            endTime = getArguments().getLong("et", 0);
        }
        // The button is managed only for an open range; with a nonzero "bt" or "et" this method
        // never changes it.
        if (beginTime == 0 && endTime == 0) {
            ChartView chartView2 = this.chartView;
            int visible = chartView2.hasDataUntil(-chartView2.scale.scale) ? 1 : 0;
            // Wanted visible only when the chart has data up to minus one scale width, the usage
            // duration is more than pageIndex times 7 and the snapshot holds at least one day; for
            // example pageIndex 2 needs a duration of more than 14.
            boolean wantVisible = visible != 0 && PrefWnd.getAppUsageDuration(requireContext()) > this.pageIndex * 7 && this.usageState != null && this.usageState.durationByDay.size2() > 0;
            // Visibility is set only when the wanted state differs from the current one.
            if (wantVisible == (this.dataButton.getVisibility() == 0)) {
                needsUpdate = false;
            }
            if (needsUpdate) {
                this.dataButton.setVisibility(wantVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        String targetPkg = getTargetPackage();
        // Without a target package both items that the ignored state toggles below are hidden.
        if (targetPkg == null) {
            MenuItem item = menu.findItem(2131297474);
            if (item != null) {
                item.setVisible(false);
            }
            MenuItem item2 = menu.findItem(2131297535);
            if (item2 != null) {
                item2.setVisible(false);
            }
        } else {
            Context ctx = requireContext();
            // For an installed package exactly one of the two items shows, depending on whether it
            // is ignored, and the reload item's show-as-action mode is set to 0; for a package
            // that is not installed both items are hidden.
            if (AppIconHelper.isPackageInstalled(ctx.getApplicationContext().getPackageManager(), targetPkg)) {
                boolean isIgnored = IgnoredAppsManager.getInstance(ctx).isIgnored(targetPkg);
                MenuItem item3 = menu.findItem(2131297474);
                if (item3 != null) {
                    item3.setVisible(!isIgnored);
                }
                MenuItem item4 = menu.findItem(2131297535);
                if (item4 != null) {
                    item4.setVisible(isIgnored);
                }
                MenuItem findItem = menu.findItem(2131297534);
                if (findItem != null) {
                    findItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                    return;
                }
                return;
            }
            MenuItem item8 = menu.findItem(2131297474);
            if (item8 != null) {
                item8.setVisible(false);
            }
            MenuItem item9 = menu.findItem(2131297535);
            if (item9 != null) {
                item9.setVisible(false);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Without an activity no item is handled.
        if (getActivity() == null) {
            return false;
        }
        int itemId = menuItem.getItemId();
        if (itemId == 2131297534) {
            // Reload runs only when the lifecycle is at least STARTED and loader 0 exists; it
            // restarts from page 1 with the data button hidden.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && LoaderManager.getInstance(this).getLoader(0) != null) {
                pageIndex = 1;
                dataButton.setVisibility(View.GONE);
                loadData(true, true);
            }
        } else if (itemId == 2131297474) {
            String targetPackage = getTargetPackage();
            if (targetPackage != null) {
                IgnoredAppsManager.postAppTask(requireContext(), targetPackage);
            }
        } else if (itemId != 2131297535) {
            return false;
        } else {
            String targetPackage2 = getTargetPackage();
            if (targetPackage2 != null) {
                IgnoredAppsManager.postRemoveApp(requireContext(), targetPackage2);
            }
        }
        return true;
    }

    /**
     * The call that ends the page's view setup: the inlined Fragment.setHasOptionsMenu(true) (the
     * page has its own options menu), as in its twins UsageChartFragment and AppCalendarFragment.
     */
    public final void showTutorial() {
        setHasOptionsMenu(true);
    }

    /** The page's view state as onStart reads it: ready once the page's view is built. */
    public final ViewState getTutorialState() {
        return new ViewState(getView() != null);
    }

    public static final class ViewState {
        public final boolean ready;

        public ViewState(boolean ready) {
            this.ready = ready;
        }
    }
}
