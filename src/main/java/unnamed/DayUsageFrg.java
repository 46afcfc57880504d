/*
 * Shows a usage chart for one or more time ranges held in the fragment arguments. The argument
 * keys are "it" (mode, default 2), "pn" (package, absent for all apps), "tm1" and "tm2" (arrays of
 * begin and end times) and "mtp". onCreateView inflates the chart, empty and progress views and
 * sets them up by mode. onLazyViewCreated builds the UsageLogLoader and registers a refresh
 * observer, and onStartInflate starts loader 0 once. restartLoader and setBaseTime reload through
 * loadData, which always switches to the progress state first. The chart cursor time survives
 * recreation through lastChartTimeKey, written in onSaveInstanceState and read into selectedTime
 * in onCreate.
 */
package unnamed;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfTimeRangeWnd;

import java.util.Calendar;
import java.util.Random;

/**
 * App usage chart over a day or a period of time.
 */
public class DayUsageFrg extends LazyPagerFragment implements View.OnClickListener, TimeAwareFragment {
    /**
     * Bundle key for the chart cursor time. It is written only when the cursor time is non-zero,
     * so a missing key means there is no selection to restore.
     */
    public static final String lastChartTimeKey = DayUsageFrg.class.getName() + ".lct";
    /**
     * Key of the flag that loadData puts into every loader argument bundle, always with the value
     * true.
     */
    public static final String loaderStateKey = UsageLogLoader.class.getSimpleName() + ".stp";
    /**
     * Created in onLazyViewCreated and handed to the LoaderManager by loadData, so it must exist
     * before any load starts.
     */
    public UsageLogLoader loaderCallbacks;
    public TextView emptyView;
    public View progressView, circleView;
    public TextView countDesc, countView;
    public TextView averageView;
    public ChartView chartView;
    public View chartContainer;
    /**
     * Set when onStartInflate first starts loading. Together with an existing loader 0, it stops a
     * second start.
     */
    public boolean loaderStarted;
    /**
     * Cursor time restored in onCreate from saved state. It is null when nothing was saved, and
     * setBaseTime resets it to null when moving to a new day.
     */
    public Long selectedTime;

    /**
     * Creates a chart fragment for the given time ranges.
     *
     * @param mode chart type.
     * @param pkgName package name, or null for all apps.
     * @param group flag stored with the arguments.
     * @param beginTime begin times of the ranges.
     * @param endTime end times of the ranges.
     */
    public static DayUsageFrg newInstance(int mode, String pkgName, boolean group, long[] beginTime, long[] endTime) {
        DayUsageFrg frg = new DayUsageFrg();
        Bundle args = new Bundle();
        // These keys are read back by getMode, getPackageName, getTimeStarts and setBaseTime. "pn"
        // is left out rather than stored as null, and this class never reads "mtp".
        args.putInt("it", mode);
        if (pkgName != null) {
            args.putString("pn", pkgName);
        }
        args.putLongArray("tm1", beginTime);
        args.putLongArray("tm2", endTime);
        args.putBoolean("mtp", group);
        frg.setArguments(args);
        return frg;
    }

    /**
     * Creates a chart fragment for the single day containing the given time.
     *
     * @param mode chart type.
     * @param day used to build the begin and end of the day.
     */
    public static DayUsageFrg newHourInstance(int mode, long day) {
        // Builds one-element arrays, which setBaseTime requires before it will replace the range
        // later. The package is null, so the chart covers all apps.
        long[] beginTime = new long[]{DateSizeUtils.startOfDay(day)};
        long[] endTime = new long[]{DateSizeUtils.addDays(1, day)};
        return newInstance(mode, null, false, beginTime, endTime);
    }

    @Override
    public void onClick(View view) {
        // The listener is attached only when mode is 2 and no package is set, so this branch runs
        // only for the all-apps chart of mode 2.
        if (view.getId() == R.id.circle_container) {
            // Opens the log window for a one-hour range that begins at the cursor time rounded by
            // roundUpToHalfHour, with the end computed by adding one hour on a Calendar.
            long selectedTime = DateSizeUtils.roundUpToHalfHour(chartView.cursorTime);
            Calendar cal = DateSizeUtils.getCalendar();
            cal.setTimeInMillis(selectedTime);
            cal.add(Calendar.HOUR_OF_DAY, 1);
            long time2 = cal.getTimeInMillis();
            Context context = getActivity();
            String slideExtra = UsageLogOfTimeRangeWnd.EXTRA_SLIDE;
            Intent intent = new Intent(context, UsageLogOfTimeRangeWnd.class);
            intent.putExtra(UsageLogOfTimeRangeWnd.EXTRA_BEGIN_TIME, selectedTime);
            intent.putExtra(UsageLogOfTimeRangeWnd.EXTRA_END_TIME, time2);
            intent.putExtra(UsageLogOfTimeRangeWnd.EXTRA_SLIDE, true);
            context.startActivity(intent);
        }
    }

    @Override
    public void onLazyViewCreated(@NonNull View view) {
        // Starts in the empty state. showChart later swaps the empty view for the chart container.
        showEmptyState();
        loaderCallbacks = new UsageLogLoader(this);
        // Refresh events are observed with the view lifecycle owner, so the observation ends when
        // the view is destroyed.
        new ViewModelProvider(this).get(EventViewModel.class).observeRefresh(
                getViewLifecycleOwner(), new LoaderFactory(0, this));
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // containsKey is checked before reading because getLong returns 0 for a missing key. Since
        // 0 is never saved, a saved value is always a real cursor time.
        if (bundle != null) {
            if (bundle.containsKey(lastChartTimeKey)) {
                selectedTime = bundle.getLong(lastChartTimeKey);
            }
        }
        super.onCreate(bundle);
    }

    public String getPackageName() {
        Bundle args = getArguments();
        return args != null ? args.getString("pn") : null;
    }

    @Override
    public void onStartInflate() {
        super.onStartInflate();

        // Loads only while attached and while the holder is enabled. If loader 0 has been
        // discarded, the flag alone does not block a new load.
        if (!isAdded() || !getHolder().inflated) {
            return;
        }
        if (loaderStarted && LoaderManager.getInstance(this).getLoader(0) != null) {
            return;
        }
        loaderStarted = true;
        loadData(false);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.checky_bar_chart_frg, container, false);
        // Mode 10 uses the notification empty text and mode 20 the checky text. Every other mode
        // uses the usage text and hides the count unit.
        int mode = getMode();
        chartContainer = ViewFinder2.find(view, R.id.chart_container);
        emptyView = (TextView) ViewFinder2.find(view, R.id.empty);
        progressView = ViewFinder2.find(view, R.id.progress);
        averageView = (TextView) ViewFinder2.find(view, R.id.average);
        emptyView.setVisibility(View.GONE);
        View circleContainer = ViewFinder2.find(view, R.id.circle_container);
        circleView = ViewFinder2.find(view, R.id.circle);
        // Elevation of 6dp, converted to pixels for the current screen density.
        circleView.setElevation(DeviceUtils2.dpToPx(6.0f));
        countDesc = (TextView) ViewFinder2.find(view, R.id.count_desc);
        countView = (TextView) ViewFinder2.find(view, R.id.count);

        if (mode == 10) {
            Random random = AppBase.random;
            emptyView.setText(getString(R.string.no_notification_log, CoroutineUtils.defaultScope().getDisplayName()));
        } else if (mode != 20) {
            Random random = AppBase.random;
            emptyView.setText(getString(R.string.no_usage_log, CoroutineUtils.defaultScope().getDisplayName()));
            ViewFinder2.find(view, R.id.count_unit).setVisibility(View.GONE);
            if (mode == 2 && getPackageName() == null) {
                circleContainer.setOnClickListener(this);
            }
        } else {
            Random random = AppBase.random;
            emptyView.setText(getString(R.string.no_checky_log, CoroutineUtils.defaultScope().getDisplayName()));
        }
        chartView = (ChartView) ViewFinder2.find(view, R.id.chart);
        // The cursor starts hidden, and drags on the chart go to a ChartCursorCallback built with
        // 1 and this fragment.
        chartView.showCursor = false;
        if (mode == 2 || mode == 3) {
            // Modes 2 and 3 draw the chart reversed.
            chartView.isReversed = true;
        }
        chartView.setCustomScale(true);
        chartView.listener = new ChartCursorCallback(1, this);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning false when detached leaves the item to other handlers.
        if (getActivity() == null) {
            return false;
        }

        int itemId = item.getItemId();
        if (itemId == R.id.menu_refresh) {
            restartLoader();
            return true;
        } else if (itemId == R.id.menu_add_to_ignored) {
            String packageName = getPackageName();
            if (packageName != null) {
                IgnoredAppsManager.postAppTask(getContext(), packageName);
            }
            return true;
        } else if (itemId == R.id.menu_remove_from_ignored) {
            String packageName = getPackageName();
            if (packageName != null) {
                IgnoredAppsManager.postRemoveApp(getContext(), packageName);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        MenuCompat.setGroupDividerEnabled(menu, true);
        inflater.inflate(R.menu.all_activity_log_frg, menu);
        // The shared menu resource contains filter and overuse items, and this chart hides both.
        MenuItem item = menu.findItem(R.id.menu_filter_group);
        if (item != null) {
            item.setVisible(false);
        }
        item = menu.findItem(R.id.menu_highlight_overuse);
        if (item != null) {
            item.setVisible(false);
        }
    }

    public void loadData(boolean restart) {
        // Every load passes a fresh bundle carrying the loaderStateKey flag, together with
        // loaderCallbacks. A restart uses the first LoaderManager call, and otherwise the second
        // call is made with id 0.
        Bundle ext = new Bundle();
        ext.putBoolean(loaderStateKey, true);
        // Hides the chart and shows the progress view while data loads.
        showChart(false);
        if (restart) {
            LoaderManager.getInstance(this).restartLoader(0, ext, loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).initLoader(0, ext, loaderCallbacks);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Only a non-zero cursor time is saved, so onCreate leaves selectedTime null when no
        // cursor was set.
        if (chartView != null) {
            if (chartView.cursorTime != 0) {
                bundle.putLong(lastChartTimeKey, chartView.cursorTime);
            }
        }
    }

    public void restartLoader() {
        // Reloads only when the fragment is at least STARTED and loader 0 already exists. Before
        // the first load, onStartInflate does the starting instead.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && LoaderManager.getInstance(this).getLoader(0) != null) {
            loadData(true);
        }
    }

    public int getMode() {
        Bundle args = getArguments();
        // Falls back to mode 2 when there are no arguments or no "it" entry.
        return args != null ? args.getInt("it", 2) : 2;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        if (getActivity() == null) {
            return;
        }

        String packageName = getPackageName();
        // Without a package, both ignore items are hidden and refresh keeps its declared
        // placement.
        if (packageName == null) {
            MenuItem item = menu.findItem(R.id.menu_add_to_ignored);
            if (item != null) {
                item.setVisible(false);
            }
            item = menu.findItem(R.id.menu_remove_from_ignored);
            if (item != null) {
                item.setVisible(false);
            }
            return;
        }

        Context context = getContext();
        // For an installed package, exactly one of add and remove is visible, depending on whether
        // AppExclusions already contains it. For a package that is not installed, both are hidden.
        if (AppIconHelper.isPackageInstalled(context.getApplicationContext().getPackageManager(),
                packageName)) {
            boolean found = IgnoredAppsManager.getInstance(context).isIgnored(packageName);
            MenuItem item = menu.findItem(R.id.menu_add_to_ignored);
            if (item != null) {
                item.setVisible(!found);
            }
            item = menu.findItem(R.id.menu_remove_from_ignored);
            if (item != null) {
                item.setVisible(found);
            }
        } else {
            MenuItem item = menu.findItem(R.id.menu_add_to_ignored);
            if (item != null) {
                item.setVisible(false);
            }
            item = menu.findItem(R.id.menu_remove_from_ignored);
            if (item != null) {
                item.setVisible(false);
            }
        }
        // Moves refresh into the overflow menu, but only when a package is set.
        MenuItem menuRefresh = menu.findItem(R.id.menu_refresh);
        if (menuRefresh != null) {
            menuRefresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public void showEmptyState() {
        // Depends on the views from onCreateView, since chartContainer and emptyView are used
        // without a null check.
        chartContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public long[] getTimeStarts() {
        Bundle args = getArguments();
        long[] timeStarts = args != null ? args.getLongArray("tm1") : null;
        // Falls back to {0}, so callers always get at least one element. For example, a fragment
        // with no arguments yields an array of length 1.
        return ((timeStarts != null) ? timeStarts : new long[]{0});
    }

    /** The day window's day handoff (UsageLogOfDayWnd.updateTime). */
    @Override
    public void setDayTime(long dayTime) {
        setBaseTime(dayTime);
    }

    public void setBaseTime(long baseTime) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Only a single range is replaced, so fragments created with several ranges keep them. A
        // missing array counts as length 1 through the {0} fallback.
        long[] timeStarts = getTimeStarts();
        Bundle args2 = getArguments();
        long[] timeEnds = args2 != null ? args2.getLongArray("tm2") : null;
        if (timeEnds == null) {
            timeEnds = new long[]{0};
        }
        if (timeStarts.length != 1 || timeEnds.length != 1) {
            return;
        }
        // The new range runs from the start of the day containing baseTime to addDays(1,
        // baseTime).
        args.putLongArray("tm1", new long[]{DateSizeUtils.startOfDay(baseTime)});
        args.putLongArray("tm2", new long[]{DateSizeUtils.addDays(1, baseTime)});
        // When the holder is enabled, the old cursor is cleared so the new day shows no stale
        // selection, and the data reloads. Otherwise the new range waits in the arguments for the
        // next load.
        if (getHolder().inflated) {
            selectedTime = null;
            if (chartView != null) {
                chartView.cursorTime = 0;
            }
            restartLoader();
        }
    }

    public void showChart(boolean show) {
        // The container is always shown. The show flag picks between the chart (true, data ready)
        // and the progress view (false, loading).
        chartContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (show) {
            chartView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        } else {
            chartView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int handleStep(DeferredDialogFragment helper, int position, boolean force) {
        FragmentActivity activity = getActivity();
        boolean shown;
        if (position == 0) {
            shown = TipHelper.showTip(activity, force, "bc_circle_hour", circleView,
                    getString(R.string.scv_usage_of_hour_title),
                    getString(R.string.scv_usage_of_hour_desc), false, Gravity.CENTER, helper);
        } else {
            if (position != 1) {
                return 1;
            }
            shown = TipHelper.showTip(activity, force, "bc_hscroll", chartView,
                    getString(R.string.scv_bar_chart_scroll_title),
                    getString(R.string.scv_bar_chart_scroll_desc), true,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, helper);
        }
        if (shown) {
            return 3;
        }
        return 2;
    }
}
