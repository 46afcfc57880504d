/*
 * Shows one usage chart, for all apps or for a single package, over a day, week, month or
 * notification-count period chosen by the "it" argument. The arguments from newInstance or
 * newAppInstance drive everything: getPeriod picks the chart scale, empty text and detail window,
 * and getPackageName switches between all-apps and per-app menus and windows. Data loads through
 * loader 0 with mPresenter as callbacks, started once from onStartInflate and restarted from the redo
 * item. The chart cursor survives recreation, and tapping the detail view turns it into a time
 * range for the matching log window.
 */
package unnamed;

import androidx.loader.app.LoaderManager;

import androidx.lifecycle.ViewModelProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.Lifecycle;

public final class UsageChartFragment extends LazyPagerFragment implements View.OnClickListener, UsageChartPage {
    /**
     * Bundle key for the chart cursor; written only when the cursor is nonzero, and read back into
     * mTime in onCreate.
     */
    public final static String CHART_TIME_KEY = UsageChartFragment.class.getName() + ".lct";
    public View mCard;
    public View mError;
    public ChartView mListView;
    public TextView mNote;
    public TextView mMessage;
    /**
     * Cursor restored from saved state; stays null when no cursor was saved.
     */
    public Long mTime;
    public View mLoading;
    public TextView mPkg;
    public TextView mAppName;
    /**
     * Set once the first load is issued, so onStartInflate does not start the loader again on every start
     * while loader 0 still exists.
     */
    public boolean mLoadRequested;
    /**
     * Loader callbacks, created in onViewCreated, which the fragment lifecycle runs before onStart
     * can call loadData.
     */
    public UsageLogLoaderCallbacks mPresenter;
    /**
     * Key put as true into every loader argument bundle that loadData builds.
     */
    public static final String STATE_KEY = UsageLogLoaderCallbacks.class.getSimpleName() + ".stp";

    /**
     * No "pn" argument is set, so getPackageName returns null and the fragment runs in all-apps
     * mode.
     */
    public static UsageChartFragment newInstance(int period) {
        final UsageChartFragment fr = new UsageChartFragment();
        Bundle args = new Bundle();
        args.putInt("it", period);
        fr.setArguments(args);
        return fr;
    }

    /**
     * Adds "pn" and "an"; the per-app week and month windows open only when both are present and
     * pkg is non-empty.
     */
    public static UsageChartFragment newAppInstance(String pkg, int period, String an) {
        final UsageChartFragment fr = new UsageChartFragment();
        Bundle args = new Bundle();
        args.putInt("it", period);
        args.putString("pn", pkg);
        args.putString("an", an);
        fr.setArguments(args);
        return fr;
    }

    @Override
    public View createView(LayoutInflater li, ViewGroup container) {
        final View layout = li.inflate(R.layout.uu_chart_fragment, container, false);
        int period = getPeriod();
        mLoading = ViewFinder3.findView(layout, R.id.progress);
        mMessage = (TextView) ViewFinder3.findView(layout, R.id.message);
        mError = ViewFinder3.findView(layout, R.id.error);
        mPkg = (TextView) ViewFinder3.findView(layout, R.id.pv_pkg);
        mMessage.setVisibility(View.GONE);
        // Period 11 gets the notification empty-data string and every other period the chart one;
        // the view stays hidden until showEmptyMessage runs.
        mMessage.setText(period == 11 ? getString(R.string.no_noty_data, ObjectUtils.createDefault().getDisplayName()) : getString(R.string.no_chart_data, ObjectUtils.createDefault().getDisplayName()));

        ViewFinder3.findView(layout, R.id.detail).setOnClickListener(this);
        mCard = ViewFinder3.findView(layout, R.id.card);
        // Lifts the card by 6 dp converted to pixels.
        mCard.setElevation(DisplayUtils2.dpToPx(6.0F));
        mNote = (TextView) ViewFinder3.findOptionalView(layout, R.id.note);
        mAppName = (TextView) ViewFinder3.findOptionalView(layout, R.id.pv_name);
        // The package-name row only appears for the notification period.
        if (period != 11) {
            ViewFinder3.findView(layout, R.id.pv_pkg_name).setVisibility(View.GONE);
        }

        mListView = (ChartView) ViewFinder3.findOptionalView(layout, R.id.list);
        mListView.showCursor = false;
        final int period2 = getPeriod();
        // Only periods 6 and 7 change the chart scale; day (5) and any other value keep the
        // chart's default.
        if (period2 == 6) {
            mListView.setWeekScale();
        } else if (period2 == 7) {
            mListView.setMonthScale();
        }
        // Every period except the notification count draws reversed.
        if (period2 != 11) {
            mListView.isReversed = true;
        }
        mListView.listener = new DelegatingHolder2(this, (byte) 26);
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A zero cursor counts as unset and is not saved, so after a restore mTime stays null.
        if (mListView != null && mListView.cursorTime != 0) {
            outState.putLong(CHART_TIME_KEY, mListView.cursorTime);
        }
    }

    // Periods: 5 day, 6 week, 7 month, 11 notification count.
    public int getPeriod() {
        // Falls back to the day period (5) when arguments are absent or lack "it".
        return getArguments() != null ? getArguments().getInt("it", 5) : 5;
    }

    /**
     * reset=true goes through restartLoader, false through initLoader with id 0, the same id that
     * onStartInflate and the redo item check for.
     */
    public void loadData(boolean reset) {
        Bundle args = new Bundle();
        args.putBoolean(STATE_KEY, true);
        // Before loading, the progress view is shown and the chart is hidden.
        setLoading(false);
        if (reset) {
            LoaderManager.getInstance(this).restartLoader(0, args, mPresenter);
        } else {
            LoaderManager.getInstance(this).initLoader(0, args, mPresenter);
        }
    }

    /**
     * Always shows progress and hides the message; hasData only picks the chart or the error view,
     * so false hides the chart and shows mError.
     */
    public void setLoading(boolean hasData) {
        mLoading.setVisibility(View.VISIBLE);
        mMessage.setVisibility(View.GONE);
        if (hasData) {
            mListView.setVisibility(View.VISIBLE);
            mError.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides progress and shows the period's empty-data text; the chart and error views keep
     * whatever state they had.
     */
    public void showEmptyMessage() {
        mLoading.setVisibility(View.GONE);
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLazyViewCreated(View container) {
        // Starts in the empty-message state until data arrives.
        showEmptyMessage();
        mPresenter = new UsageLogLoaderCallbacks(this);
        // The fragment's own EventViewModel (ViewModelProvider's default key), so this fragment gets
        // the same instance as any other default lookup on this store.
        EventViewModel stateViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        stateViewModel.observeRefresh(getViewLifecycleOwner(), new ObserverCallback(this, (byte) 6));
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle state) {
        if (state != null && state.containsKey(CHART_TIME_KEY)) {
            mTime = state.getLong(CHART_TIME_KEY);
        }
        super.onCreate(state);
    }

    /** The page was shown (lazy-page hook, as UsageLogChartFragment's): the first load once its view exists. */
    @Override
    public void onStartInflate() {
        super.onStartInflate();
        // No load happens while the fragment is detached or its view is not inflated yet; the next
        // showing of the page tries again.
        if (isAdded() && getHolder().inflated) {
            // Loads again when loader 0 is missing, even if a load was already requested.
            if (!mLoadRequested || LoaderManager.getInstance(this).getLoader(0) == null) {
                mLoadRequested = true;
                loadData(false);
            }
        }
    }

    /**
     * Only the superclass's work; onResume and onStop do the same.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
        AdLoaderUtils.enableMenuDividers(menu);
        mi.inflate(R.menu.uu_chart, menu);
        // Remove and manage are never offered from this screen.
        MenuItem removalItem = menu.findItem(R.id.remove);
        if (removalItem != null) {
            removalItem.setVisible(false);
        }
        MenuItem manaItem = menu.findItem(R.id.manage);
        if (manaItem != null) {
            manaItem.setVisible(false);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Null means all-apps mode: both ignore items are hidden, and the notification items keep
        // the visibility the inflated menu gives them.
        String pkg = getPackageName();
        if (pkg == null) {
            final MenuItem ignoreItem = menu.findItem(R.id.ignore);
            if (ignoreItem != null) {
                ignoreItem.setVisible(false);
            }
            final MenuItem gmailItem = menu.findItem(R.id.remove_ignored_item);
            if (gmailItem != null) {
                gmailItem.setVisible(false);
            }
        } else {
            Context context = getContext();
            // The ignore and notification actions are offered only for packages that are still
            // installed.
            boolean emailInstalled = PackageHelper.isPackageInstalled(context.getApplicationContext().getPackageManager(), pkg);
            if (emailInstalled) {
                // In notification mode exactly one of manage_noty and remove_noty_app is visible,
                // chosen by whether NameChecker lists the package, and the ignore pair is hidden.
                if (getPeriod() == 11) {
                    final MenuItem ignoreItem = menu.findItem(R.id.ignore);
                    if (ignoreItem != null) {
                        ignoreItem.setVisible(false);
                    }
                    final MenuItem gmailItem = menu.findItem(R.id.remove_ignored_item);
                    if (gmailItem != null) {
                        gmailItem.setVisible(false);
                    }
                    boolean contained = NotyIgnoredAppsStore.getInstance(context).isIgnored(pkg);
                    final MenuItem notyItem = menu.findItem(R.id.manage_noty);
                    if (notyItem != null) {
                        notyItem.setVisible(!contained);
                    }
                    final MenuItem removeNotyItem = menu.findItem(R.id.remove_noty_app);
                    if (removeNotyItem != null) {
                        removeNotyItem.setVisible(contained);
                    }
                } else {
                    // For other periods exactly one of ignore and remove_ignored_item shows,
                    // depending on whether the package is already ignored.
                    boolean contained = IgnoredAppsManager.getInstance(context).isIgnored(pkg);
                    final MenuItem ignoreItem = menu.findItem(R.id.ignore);
                    if (ignoreItem != null) {
                        ignoreItem.setVisible(!contained);
                    }
                    final MenuItem removeIgnoredItem = menu.findItem(R.id.remove_ignored_item);
                    if (removeIgnoredItem != null) {
                        removeIgnoredItem.setVisible(contained);
                    }
                }
            } else {
                MenuItem ignoreItem = menu.findItem(R.id.ignore);
                if (ignoreItem != null) {
                    ignoreItem.setVisible(false);
                }
                MenuItem removeIgnoredItem = menu.findItem(R.id.remove_ignored_item);
                if (removeIgnoredItem != null) {
                    removeIgnoredItem.setVisible(false);
                }
            }
            // Whenever a package is set, redo is moved to the overflow.
            MenuItem redoItem = menu.findItem(R.id.redo);
            if (redoItem != null) {
                redoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without an activity no item is handled.
        if (getActivity() == null) {
            return false;
        }

        int id = item.getItemId();
        if (id == R.id.redo) {
            // Reloads only when the fragment is started and loader 0 exists.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                    && LoaderManager.getInstance(this).getLoader(0) != null) {
                loadData(true);
                return true;
            }
        } else if (id == R.id.ignore) {
            final String pkg = getPackageName();
            if (pkg != null) {
                IgnoredAppsManager.postAppTask(getContext(), pkg);
                return true;
            }
        } else if (id == R.id.remove_ignored_item) {
            final String pkg = getPackageName();
            if (pkg != null) {
                IgnoredAppsManager.postRemoveApp(getContext(), pkg);
                return true;
            }
        } else if (id == R.id.manage_noty) {
            final String pkg = getPackageName();
            if (pkg != null) {
                Context context = getContext();
                PinLockedActionRunner.run(context, new TaggedRunnable(context, pkg, (byte) 6));
                return true;
            }
        } else if (id == R.id.remove_noty_app) {
            final String pkg = getPackageName();
            if (pkg != null) {
                Context context = getContext();
                PinLockedActionRunner.run(context, new TaskRunnable2(context, pkg, (byte) 0));
            }
        } else {
            // Unknown items are left to other handlers.
            return false;
        }
        // Every recognized item ends here, so it counts as handled even when its check failed,
        // such as a null package or an unstarted fragment.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.detail) {
            FragmentActivity act = requireActivity();
            final int period = getPeriod();
            // The chart cursor sets the time the detail window opens on.
            long time = mListView.cursorTime;
            if (period == 6) {
                final long wb = DateUtil.startOfWeek(time);
                final long we = DateUtil.endOfWeek(time);
                long mb;
                final long midTime = MathUtils.computeSpan(we, wb, 2L, wb);
                // A cursor at or past midTime opens the week that starts after we; an earlier
                // cursor keeps the week starting at wb.
                if (time >= midTime) {
                    // Two days past the end of the week.
                    mb = DateUtil.startOfWeek(we + 172800000L);
                } else {
                    mb = wb;
                }
                // mb passes through a day key first, and the week end is then taken from that same
                // day value.
                final long monthBegin = DateUtil.fromDayKey(DateUtil.dayKey(mb));
                final long monthEnd = DateUtil.endOfWeek(monthBegin);
                final String pkg = getPackageName();
                // All-apps mode always launches; the per-app window below needs a non-empty
                // package and an "an" argument, and otherwise the tap opens nothing.
                if (pkg == null) {
                    final int weekPage = UsageLogOfWeekWnd.modeId;
                    Intent it = new Intent(act, UsageLogOfWeekWnd.class);
                    it.putExtra(UsageLogActivity.EXTRA_WEEK_MODE, true);
                    it.putExtra(UsageLogActivity.EXTRA_BEGIN_TIME, DateUtil.startOfDay(monthBegin));
                    it.putExtra(UsageLogActivity.EXTRA_END_TIME, DateUtil.endOfDayFor(monthEnd));
                    it.putExtra(UsageLogActivity.EXTRA_RESTORE_PAGE_FLAG, true);
                    act.startActivity(it);
                } else {
                    final String an;
                    if (getArguments() != null) {
                        an = getArguments().getString("an");
                    } else {
                        an = null;
                    }
                    if (pkg.length() != 0 && an != null) {
                        Intent it = new Intent(act, UsageLogOfWeekOfAppWnd.class);
                        it.putExtra(PagedTabsActivity.EXTRA_PACKAGE_NAME, pkg);
                        it.putExtra(PagedTabsActivity.EXTRA_ACTIVITY_NAME, an);
                        // The current activity's component is passed along with the range.
                        it.putExtra(PagedTabsActivity.EXTRA_CURSOR, new ComponentName(act, act.getClass()));
                        it.putExtra(PagedTabsActivity.EXTRA_BEGIN_TIME, DateUtil.startOfDay(monthBegin));
                        it.putExtra(PagedTabsActivity.EXTRA_END_TIME, DateUtil.endOfDayFor(monthEnd));
                        it.putExtra(PagedTabsActivity.EXTRA_RESTORE_PAGE, true);
                        act.startActivity(it);
                    }
                }
            } else if (period == 7) {
                // Range begins at the cursor's month start, passed through a day key, and ends at
                // monthBoundary of that begin.
                final long beginTime = DateUtil.fromDayKey(DateUtil.dayKey(DateUtil.monthStartFor(time)));
                final long endTime = DateUtil.monthBoundary(beginTime, false);
                String pkg = getPackageName();
                if (pkg != null) {
                    final String an;
                    if (getArguments() != null) {
                        an = getArguments().getString("an");
                    } else {
                        an = null;
                    }
                    if (pkg.length() != 0 && an != null) {
                        Intent it = new Intent(act, UsageLogOfMonthOfAppWnd.class);
                        it.putExtra(PagedTabsActivity.EXTRA_PACKAGE_NAME, pkg);
                        it.putExtra(PagedTabsActivity.EXTRA_ACTIVITY_NAME, an);
                        it.putExtra(PagedTabsActivity.EXTRA_CURSOR, new ComponentName(act, act.getClass()));
                        it.putExtra(PagedTabsActivity.EXTRA_BEGIN_TIME, DateUtil.startOfDay(beginTime));
                        it.putExtra(PagedTabsActivity.EXTRA_END_TIME, DateUtil.endOfDayFor(endTime));
                        it.putExtra(PagedTabsActivity.EXTRA_RESTORE_PAGE, true);
                        act.startActivity(it);
                    }
                } else {
                    final int monthPage = UsageLogOfMonthWnd.modeId;
                    Intent it = new Intent(act, UsageLogOfMonthWnd.class);
                    it.putExtra(UsageLogActivity.EXTRA_WEEK_MODE, false);
                    it.putExtra(UsageLogActivity.EXTRA_BEGIN_TIME, DateUtil.startOfDay(beginTime));
                    it.putExtra(UsageLogActivity.EXTRA_END_TIME, DateUtil.endOfDayFor(endTime));
                    it.putExtra(UsageLogActivity.EXTRA_RESTORE_PAGE_FLAG, true);
                    act.startActivity(it);
                }
            } else if (period == 11) {
                // Notification mode ignores the package and opens the day that holds the cursor.
                long time2 = DateUtil.fromDayKey(DateUtil.dayKeyOf(time));
                final String pgNoty = NotyCountLogOfDayWnd.EXTRA_LOAD_SAVED_PAGE;
                Intent it = new Intent(act, NotyCountLogOfDayWnd.class);
                it.putExtra(NotyCountLogOfDayWnd.EXTRA_TIME, time2);
                it.putExtra(pgNoty, true);
                act.startActivity(it);
            } else {
                // The day period and any unlisted value end up here; unlike the week and month app
                // windows, an may be null.
                final long beginTime = DateUtil.fromDayKey(DateUtil.dayKeyOf(time));
                String pkg = getPackageName();
                if (pkg != null) {
                    String an = null;
                    if (getArguments() != null) {
                        an = getArguments().getString("an");
                    }
                    UsageLogOfDayOfAppWnd.start(act, pkg, an, beginTime);
                } else {
                    UsageLogOfDayWnd.launchRemembered(act, beginTime);
                }
            }
        }
    }

    /**
     * Returns null for instances from newInstance or without arguments; callers read null as
     * all-apps mode.
     */
    public String getPackageName() {
        return getArguments() != null ? getArguments().getString("pn") : null;
    }

    @Override
    public int handleStep(DeferredDialogFragment dialog, int step, boolean notifyShown) {
        boolean success = false;
        FragmentActivity act = requireActivity();
        // Step 0 circles the card and step 1 shows the scroll hint on the chart; any other step
        // returns 1 without showing anything.
        switch (step) {
            case 0: {
                String ttId = "bc_circle_day";
                success = TipHelper.showTip(act, notifyShown, ttId, mCard, getString(R.string.tut_detail_usage), getString(R.string.tut_detail_usage_desc), false, Gravity.CENTER, dialog);
                break;
            }
            case 1: {
                String ttId = "bc_hscroll";
                success = TipHelper.showTip(act, notifyShown, ttId, mListView, getString(R.string.tt_navigate), getString(R.string.tt_navigate_desc), true, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dialog);
                break;
            }
            default:
                return 1;
        }
        // Returns 3 when the helper reports success, otherwise 2.
        if (success) {
            return 3;
        }
        return 2;
    }
    // The names the chart's selection listener (DelegatingHolder2 kind 26) reads. MY READING of the
    // two card texts: the title line (date, scope) is pv_name, the detail text (the chart's label at
    // the cursor) is pv_pkg.

    /** The chart. */
    public ChartView getChart() {
        return mListView;
    }

    /** The period type of this page (getPeriod). */
    public int periodType() {
        return getPeriod();
    }

    /** The selected app's package, or null in all-apps mode (getPackageName). */
    public String selectedApp() {
        return getPackageName();
    }

    public TextView getTitleView() {
        return mAppName;
    }

    public TextView getDetailView() {
        return mPkg;
    }

    /** The cursor restored from saved state, shown once by the listener and then cleared. */
    public Long getPendingHighlight() {
        return mTime;
    }

    public void setPendingHighlight(Long time) {
        mTime = time;
    }

    // UsageChartPage (the loader callbacks' view of this page).
    @Override
    public String getTargetPackage() {
        return getPackageName();
    }

    @Override
    public TextView getNoteView() {
        return mNote;
    }

    /** This page keeps no snapshot of its own: the chart layers hold it. */
    @Override
    public void onSnapshotLoaded(UsageStatsSnapshot snapshot) {
    }
}
