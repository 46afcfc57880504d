/*
 * Shows a bar chart of usage or notification-count history, either for all apps or for one package
 * given in the arguments, with the log type from argument "it" choosing the scale: 6 week, 7
 * month, 11 notification counts, and anything else daily. createView builds the views, and
 * onLazyViewCreated then creates the UsageLoader callbacks and subscribes to refresh events from
 * an EventViewModel. onStartInflate starts loader 0 once, and loadData swaps the chart for a
 * progress view before each init or restart. Tapping the circle opens a detail window for the
 * period under the chart cursor, and the options menu toggles the package's place in a usage or a
 * notification ignore list. The cursor time is saved under chartTimeKey and read back into
 * savedChartTime on recreation.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;

public final class UsageLogChartFragment extends LazyPagerFragment implements View.OnClickListener {
    /**
     * Bundle key for the chart cursor time, built in the static block from the class name plus
     * ".lct".
     */
    public static final String chartTimeKey;
    /**
     * Key put as true into the args of every loadData call; built from UsageLoader's simple name
     * plus ".stp".
     */
    public static final String loaderArgsKey = UsageLoader.class.getSimpleName().concat(".stp");
    public ChartView chartView;
    public View chartContainer;
    public View circleView;
    public TextView countDescView;
    public TextView countView;
    public TextView emptyView;
    public TextView averageView;
    public View progressView;
    /**
     * Set once onStartInflate has started the loader; together with an existing loader 0 it
     * prevents a second start.
     */
    public boolean loaderStarted;
    /**
     * Null unless the restored state held chartTimeKey; the boxed type lets null mean no saved
     * cursor.
     */
    public Long savedChartTime;
    /**
     * Created in onLazyViewCreated and passed to every LoaderManager call in loadData, so it must
     * exist before the first load.
     */
    public UsageLoader loaderCallbacks;

    static {
        Class<UsageLogChartFragment> clazz = UsageLogChartFragment.class;
        chartTimeKey = clazz.getName().concat(".lct");
    }

    /**
     * Per-app form: "pn" holds the package and "an" the label, which is read only when opening
     * per-app detail windows.
     */
    public static UsageLogChartFragment newInstance(int logType, String pkg, String label) {
        UsageLogChartFragment instance = new UsageLogChartFragment();
        Bundle args = new Bundle();
        args.putInt("it", logType);
        args.putString("pn", pkg);
        args.putString("an", label);
        instance.setArguments(args);
        return instance;
    }

    /**
     * All-apps form: with no "pn", getPackageName returns null, which sends onClick and the menu
     * down their all-apps paths.
     */
    public static UsageLogChartFragment newInstance(int logType) {
        UsageLogChartFragment instance = new UsageLogChartFragment();
        Bundle args = new Bundle();
        args.putInt("it", logType);
        instance.setArguments(args);
        return instance;
    }

    public final int getLogType() {
        Bundle args = this.getArguments();
        // Defaults to 5 when there are no arguments or no "it"; 5 matches none of 6, 7 or 11, so
        // it behaves as the daily chart everywhere.
        return args != null ? args.getInt("it", 5) : 5;
    }

    public final String getPackageName() {
        Bundle args = this.getArguments();
        return args != null ? args.getString("pn") : null;
    }

    /**
     * Shows the progress view first, then uses loader id 0, the same id that onStartInflate and
     * the refresh item look for; restart discards the existing loader and its data, while init
     * reuses loader 0 if it already exists.
     */
    public final void loadData(boolean restart) {
        Bundle args = new Bundle();
        args.putBoolean(loaderArgsKey, true);
        this.showChart(false);
        if (restart) {
            LoaderManager.getInstance(this).restartLoader(0, args, this.loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).initLoader(0, args, this.loaderCallbacks);
        }
    }

    /** How the last reload was asked for (1: by a change of the usage data, LoaderFactory kind 1). */
    public int loadMode;

    /**
     * Reloads the chart (LoaderFactory kind 1's form of loadData): restart makes a new loader; the
     * progress view shows while loading, as loadData always does (showProgress names that).
     */
    public final void refreshChart(boolean restart, boolean showProgress) {
        loadData(restart);
    }

    /**
     * Needs the views from createView. It always shows the container and hides the empty text,
     * then shows either the chart (true) or the progress view (false).
     */
    public final void showChart(boolean show) {
        this.chartContainer.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        if (!show) {
            this.chartView.setVisibility(View.GONE);
            this.progressView.setVisibility(View.VISIBLE);
        } else {
            this.chartView.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the circle container has this listener, but other ids are ignored anyway.
        if (view.getId() != R.id.circle_container) {
            return;
        }
        FragmentActivity activity = this.getActivity();
        int logType = this.getLogType();
        // The chart cursor's time picks the period whose detail window is opened.
        long cursorTime = this.chartView.cursorTime;
        if (logType == 6) {
            long weekStart = DateSizeUtils.startOfWeek(cursorTime);
            long weekEnd = DateSizeUtils.endOfWeek(cursorTime);
            // If the cursor is at or past the point MathUtils.interpolate gives between week end
            // and start, the range moves to the week holding the moment 172800000 ms (48 hours)
            // after weekEnd; otherwise it is the cursor's own week.
            long baseTime = cursorTime >= MathUtils.interpolate(weekEnd, weekStart, 2L, weekStart) ? DateSizeUtils.startOfWeek(weekEnd + 172800000L) : weekStart;
            // Round-tripping through a day key turns baseTime into the millis DateSizeUtils uses
            // for that day, and the range then runs from it to the end of its week.
            long dayKeyStart = DateSizeUtils.dayKeyToMillis(DateSizeUtils.getDayKey(baseTime));
            long dayWeekEnd = DateSizeUtils.endOfWeek(dayKeyStart);
            String pkg = this.getPackageName();
            if (pkg == null) {
                // All apps: weekly window with week mode on, the range widened to whole days at
                // both ends, and the restore-page flag set.
                Intent intent = new Intent(activity, UsageLogOfWeekWnd.class);
                intent.putExtra(UsageLogActivity.EXTRA_WEEK_MODE, true);
                intent.putExtra(UsageLogActivity.EXTRA_BEGIN_TIME, DateSizeUtils.startOfDay(dayKeyStart));
                intent.putExtra(UsageLogActivity.EXTRA_END_TIME, DateSizeUtils.endOfDay(dayWeekEnd));
                intent.putExtra(UsageLogActivity.EXTRA_RESTORE_PAGE_FLAG, true);
                activity.startActivity(intent);
            } else {
                Bundle args = this.getArguments();
                String label = args != null ? args.getString("an") : null;
                // The per-app window opens only with a non-empty package and a known label;
                // otherwise the tap does nothing.
                if (pkg.length() != 0 && label != null) {
                    Intent intent = new Intent(activity, UsageLogOfWeekOfAppWnd.class);
                    intent.putExtra(PagedTabsActivity.EXTRA_PACKAGE_NAME, pkg);
                    intent.putExtra(PagedTabsActivity.EXTRA_ACTIVITY_NAME, label);
                    // The cursor extra carries the component of the activity that hosts this
                    // fragment.
                    intent.putExtra(PagedTabsActivity.EXTRA_CURSOR, new ComponentName(activity, activity.getClass()));
                    intent.putExtra(PagedTabsActivity.EXTRA_BEGIN_TIME, DateSizeUtils.startOfDay(dayKeyStart));
                    intent.putExtra(PagedTabsActivity.EXTRA_END_TIME, DateSizeUtils.endOfDay(dayWeekEnd));
                    intent.putExtra(PagedTabsActivity.EXTRA_RESTORE_PAGE, true);
                    activity.startActivity(intent);
                }
            }
        } else if (logType == 7) {
            // Month: the cursor's period start is rounded to its day's millis, and
            // getMonthBoundary(…, false) on that day supplies the range end.
            long dayKeyStart = DateSizeUtils.dayKeyToMillis(DateSizeUtils.getDayKey(DateSizeUtils.getPeriodStart(cursorTime)));
            long months = DateSizeUtils.getMonthBoundary(dayKeyStart, false);
            String pkg = this.getPackageName();
            if (pkg == null) {
                Intent intent = new Intent(activity, UsageLogOfMonthWnd.class);
                // Week mode false tells the window that the begin and end extras span a month
                // rather than a week.
                intent.putExtra(UsageLogActivity.EXTRA_WEEK_MODE, false);
                intent.putExtra(UsageLogActivity.EXTRA_BEGIN_TIME, DateSizeUtils.startOfDay(dayKeyStart));
                intent.putExtra(UsageLogActivity.EXTRA_END_TIME, DateSizeUtils.endOfDay(months));
                intent.putExtra(UsageLogActivity.EXTRA_RESTORE_PAGE_FLAG, true);
                activity.startActivity(intent);
            } else {
                Bundle args = this.getArguments();
                String label = args != null ? args.getString("an") : null;
                if (pkg.length() != 0 && label != null) {
                    Intent intent = new Intent(activity, UsageLogOfMonthOfAppWnd.class);
                    intent.putExtra(PagedTabsActivity.EXTRA_PACKAGE_NAME, pkg);
                    intent.putExtra(PagedTabsActivity.EXTRA_ACTIVITY_NAME, label);
                    intent.putExtra(PagedTabsActivity.EXTRA_CURSOR, new ComponentName(activity, activity.getClass()));
                    intent.putExtra(PagedTabsActivity.EXTRA_BEGIN_TIME, DateSizeUtils.startOfDay(dayKeyStart));
                    intent.putExtra(PagedTabsActivity.EXTRA_END_TIME, DateSizeUtils.endOfDay(months));
                    intent.putExtra(PagedTabsActivity.EXTRA_RESTORE_PAGE, true);
                    activity.startActivity(intent);
                }
            }
        } else if (logType == 11) {
            long dayKeyStart = DateSizeUtils.dayKeyToMillis(DateSizeUtils.getDayKeyStart(cursorTime));
            // The notification-count type opens one daily window, whether or not a package is set.
            Intent intent = new Intent(activity, NotyCountLogOfDayWnd.class);
            intent.putExtra(NotyCountLogOfDayWnd.EXTRA_TIME, dayKeyStart);
            intent.putExtra(NotyCountLogOfDayWnd.EXTRA_LOAD_SAVED_PAGE, true);
            activity.startActivity(intent);
        } else {
            // Every other type, the default 5 included, opens a daily window for the cursor's day.
            long dayKeyStart = DateSizeUtils.dayKeyToMillis(DateSizeUtils.getDayKeyStart(cursorTime));
            String pkg = this.getPackageName();
            if (pkg != null) {
                Bundle args = this.getArguments();
                String label = args != null ? args.getString("an") : null;
                // Unlike the week and month branches, this one opens the per-app window even when
                // the label is null.
                UsageLogOfDayOfAppWnd.start(activity, pkg, label, dayKeyStart);
            } else {
                UsageLogOfDayWnd.launchRemembered(activity, dayKeyStart);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read only when present, because onSaveInstanceState skips the key while the cursor is 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(chartTimeKey)) {
            this.savedChartTime = savedInstanceState.getLong(chartTimeKey);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPause() {
        // Pause, resume and stop only run the base class. None of them reloads here.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onLazyViewCreated(View view) {
        // Hides the chart container and shows the empty-text view until loadData switches to the
        // progress view.
        this.showLoading();
        this.loaderCallbacks = new UsageLoader(this);
        // The ViewModel is scoped to this fragment, and the observer is tied to the view
        // lifecycle, so it stops with the view.
        EventViewModel viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        LoaderFactory observer = new LoaderFactory(5, this);
        viewModel.observeRefresh(this.getViewLifecycleOwner(), observer);
        // Without this, the fragment's options-menu callbacks would not run.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        String pkg = this.getPackageName();
        // Without a package, both usage ignore items are hidden; the notification items are left
        // as inflated.
        if (pkg == null) {
            MenuItem removeItem = menu.findItem(R.id.menu_add_to_ignored);
            if (removeItem != null) {
                removeItem.setVisible(false);
            }
            MenuItem addItem = menu.findItem(R.id.menu_remove_from_ignored);
            if (addItem != null) {
                addItem.setVisible(false);
            }
        } else {
            Context context = this.getContext();
            // The ignore items appear only for an installed package; for any other package both
            // usage items are hidden.
            if (AppIconHelper.isPackageInstalled(context.getApplicationContext().getPackageManager(), pkg)) {
                boolean isIgnored = false;
                MenuItem removeItem;
                MenuItem addItem;
                // The notification-count chart hides the usage ignore items and shows one of the
                // notification pair, read from NotyIgnoredAppsStore.
                if (this.getLogType() == 11) {
                    removeItem = menu.findItem(R.id.menu_add_to_ignored);
                    if (removeItem != null) {
                        removeItem.setVisible(false);
                    }
                    addItem = menu.findItem(R.id.menu_remove_from_ignored);
                    if (addItem != null) {
                        addItem.setVisible(false);
                    }
                    NotyIgnoredAppsStore store = NotyIgnoredAppsStore.getInstance(context);
                    isIgnored = store.isIgnored(pkg);
                    // Exactly one of the pair shows: the add item if the package is not yet
                    // ignored, otherwise the remove item.
                    addItem = menu.findItem(R.id.menu_noty_add_to_ignored);
                    if (addItem != null) {
                        addItem.setVisible(!isIgnored);
                    }
                    removeItem = menu.findItem(R.id.menu_noty_remove_from_ignored);
                    if (removeItem != null) {
                        removeItem.setVisible(isIgnored);
                    }
                } else {
                    isIgnored = IgnoredAppsManager.getInstance(context).isIgnored(pkg);
                    // Here removeItem holds the add item, shown only while the package is not
                    // ignored; addItem holds the remove item, shown only while it is.
                    removeItem = menu.findItem(R.id.menu_add_to_ignored);
                    if (removeItem != null) {
                        removeItem.setVisible(!isIgnored);
                    }
                    addItem = menu.findItem(R.id.menu_remove_from_ignored);
                    if (addItem != null) {
                        addItem.setVisible(isIgnored);
                    }
                }
            } else {
                MenuItem removeItem = menu.findItem(R.id.menu_add_to_ignored);
                if (removeItem != null) {
                    removeItem.setVisible(false);
                }
                MenuItem addItem = menu.findItem(R.id.menu_remove_from_ignored);
                if (addItem != null) {
                    addItem.setVisible(false);
                }
            }
            // With any package, installed or not, refresh moves into the overflow menu.
            MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
            if (refreshItem != null) {
                refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuCompat.setGroupDividerEnabled(menu, true);
        // The menu file is shared with other screens; sort and column width are hidden here, and
        // each lookup is null-checked in case an id is absent.
        inflater.inflate(R.menu.all_usage_log_frg, menu);
        MenuItem sortItem = menu.findItem(R.id.menu_sort);
        if (sortItem != null) {
            sortItem.setVisible(false);
        }
        MenuItem widthItem = menu.findItem(R.id.menu_col_width);
        if (widthItem != null) {
            widthItem.setVisible(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        String pkg;
        if (this.getView() == null) {
            // With no view, the item is left for other handlers.
            return false;
        }
        int id = menuItem.getItemId();
        boolean handled = true;
        if (id == R.id.menu_refresh) {
            // Reloads only when started and loader 0 exists; otherwise nothing happens, but
            // handled stays true, so the item is still consumed.
            if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                    && LoaderManager.getInstance(this).getLoader(0) != null) {
                this.loadData(true);
                return true;
            }
        } else if (id == R.id.menu_add_to_ignored) {
            pkg = this.getPackageName();
            if (pkg != null) {
                // Posts the package to the usage ignore list; a null package is skipped, but the
                // item still counts as handled.
                IgnoredAppsManager.postAppTask(this.getContext(), pkg);
            }
        } else if (id == R.id.menu_remove_from_ignored) {
            pkg = this.getPackageName();
            if (pkg != null) {
                IgnoredAppsManager.postRemoveApp(this.getContext(), pkg);
            }
        } else if (id == R.id.menu_noty_add_to_ignored) {
            pkg = this.getPackageName();
            if (pkg != null) {
                Context context = this.getContext();
                // Runs through DateSizeUtils.runWithUnlock; the task gets 0 for the notification
                // add item and 1 for the remove item below.
                DateSizeUtils.runWithUnlock(context, new AppActionTask(context, 0, pkg));
            }
        } else if (id == R.id.menu_noty_remove_from_ignored) {
            pkg = this.getPackageName();
            if (pkg != null) {
                Context context = this.getContext();
                DateSizeUtils.runWithUnlock(context, new AppActionTask(context, 1, pkg));
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.checky_bar_chart_frg, container, false);
        int logType = this.getLogType();
        this.chartContainer = ViewUtils.findView(view, R.id.chart_container);
        this.emptyView = (TextView) ViewUtils.findView(view, R.id.empty);
        this.progressView = ViewUtils.findView(view, R.id.progress);
        this.averageView = (TextView) ViewUtils.findView(view, R.id.average);
        // The empty text differs only by log type: notification wording for 11, usage wording for
        // all others, each formatted with the default scope's display name.
        this.emptyView.setVisibility(View.GONE);
        if (logType == 11) {
            this.emptyView.setText(this.getString(R.string.no_notification_log, CoroutineUtils.defaultScope().getDisplayName()));
        } else {
            this.emptyView.setText(this.getString(R.string.no_usage_log, CoroutineUtils.defaultScope().getDisplayName()));
        }
        View chartPin = ViewUtils.findView(view, R.id.circle_container);
        chartPin.setOnClickListener(this);
        this.circleView = ViewUtils.findView(view, R.id.circle);
        // Six dp are converted to pixels for the circle's elevation.
        this.circleView.setElevation(DeviceUtils2.dpToPx(6.0F));
        this.countDescView = (TextView) ViewUtils.findView(view, R.id.count_desc);
        this.countView = (TextView) ViewUtils.findView(view, R.id.count);
        // The count unit is shown only for notification counts.
        if (logType != 11) {
            View unit = ViewUtils.findView(view, R.id.count_unit);
            unit.setVisibility(View.GONE);
        }
        this.chartView = (ChartView) ViewUtils.findView(view, R.id.chart);
        this.chartView.showCursor = false;
        // The type is read again; it is the same value as above.
        logType = this.getLogType();
        // Weekly and monthly types get their own scales; all others keep the chart's default
        // scale.
        if (logType == 6) {
            this.chartView.setWeekScale();
        } else if (logType == 7) {
            this.chartView.setMonthScale();
        }
        // The chart is reversed for every type except notification counts.
        if (logType != 11) {
            this.chartView.isReversed = true;
        }
        this.chartView.listener = new ModeDispatcher(19, this);
        return view;
    }

    @Override
    public final void onStartInflate() {
        super.onStartInflate();
        // Acts only once the fragment is added and its holder has inflated the view. The first
        // such call starts loader 0 without restart; later calls return while loader 0 exists, and
        // start it again if it has gone.
        if (this.isAdded() && this.getHolder().inflated) {
            if (this.loaderStarted && LoaderManager.getInstance(this).getLoader(0) != null) {
                return;
            }
            this.loaderStarted = true;
            this.loadData(false);
        }
    }

    @Override
    public final int handleStep(DeferredDialogFragment helper, int pass, boolean showAnimation) {
        FragmentActivity activity = this.getActivity();
        boolean handled = false;
        if (pass == 0) {
            View circleView = this.circleView;
            String title = this.getString(R.string.scv_usage_of_date_title);
            String body = this.getString(R.string.scv_usage_of_date_bar_chart_desc);
            handled = TipHelper.showTip(activity, showAnimation, "bc_circle_day", circleView, title, body, false, android.view.Gravity.CENTER, helper);
        } else if (pass == 1) {
            View chartView = this.chartView;
            String title = this.getString(R.string.scv_bar_chart_scroll_title);
            String body = this.getString(R.string.scv_bar_chart_scroll_desc);
            handled = TipHelper.showTip(activity, showAnimation, "bc_hscroll", chartView, title, body, true, 81, helper);
        } else {
            return 1;
        }
        return handled ? 3 : 2;
    }

    public final void showLoading() {
        this.chartContainer.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is written before the chart exists or while its cursor is 0, so onCreate then
        // leaves savedChartTime null.
        if (this.chartView != null && this.chartView.cursorTime != 0L) {
            outState.putLong(chartTimeKey, this.chartView.cursorTime);
        }
    }
}
