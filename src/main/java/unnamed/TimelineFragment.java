/*
 * Shows an app-usage timeline as a one-column grid, configured by the argument Bundle that one of
 * four factory methods fills: a fixed time, a begin/end range, one package, or the default day
 * view. The arguments are the shared mutable state: menu handlers, updateOptions and setTimeMillis
 * write into them, and reload and loadData read them through loader 0 and ListLoaderCallbacks.
 * When no time or range is given, reaching the end of the list shows a "more" button that raises
 * weekCount and loads again. Call order matters: onCreateView creates moreButton,
 * onActivityCreated builds the adapter and wires listeners, and onStart and onPause
 * resume and pause the adapter caches.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import androidx.loader.app.LoaderManager;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.Lifecycle;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Reflection;

public final class TimelineFragment extends ViewModelHolderFragment implements AdapterView.OnItemClickListener,
        ScrollCallback, EntryListener {
    /**
     * Created in onActivityCreated, so it is null before then; callbacks that can run earlier or
     * later check it first.
     */
    public AppEventTimelineAdapter adapter;
    /**
     * Number of weeks asked for. reload sets it to 1, ClickHandler adds one, and it is saved under
     * KEY_PAGE. updateButtonVisibility compares weekCount * 7 with the usage duration, so at
     * weekCount 2 the button needs a duration of more than 14.
     */
    public int weekCount = 1;
    /**
     * Snapshot of the three stored timeline settings, taken only for the all-apps view in
     * onActivityCreated and onPause; onStart compares against it to notice changes
     * made while the fragment was paused.
     */
    public boolean screenUsage, notyUsage, appUsage;
    /**
     * Key in the loader state Bundle that carries the before flag from loadData.
     */
    public static final String STATE_KEY_SUFFIX = ListLoaderCallbacks.class.getSimpleName() + ".stp";
    public ListLoaderCallbacks loaderCallbacks;

    /**
     * Every key is prefixed with the class name, which keeps it apart from other keys stored in
     * the same arguments or saved-state Bundle.
     */
    public static final String KEY_FULL = TimelineFragment.class.getName() + ".ful";
    public static final String KEY_PACKAGE_NAME = TimelineFragment.class.getName() + ".pn";
    public static final String KEY_TIME_MILLIS = TimelineFragment.class.getName() + ".tm";
    public static final String KEY_BEGIN_TIME = TimelineFragment.class.getName() + ".btm";
    public static final String KEY_END_TIME = TimelineFragment.class.getName() + ".etm";
    public static final String KEY_USAGE_ALLOWED = TimelineFragment.class.getName() + ".uap";
    public static final String KEY_SCREEN_USAGE = TimelineFragment.class.getName() + ".scr";
    public static final String KEY_NOTY_USAGE = TimelineFragment.class.getName() + ".noty";
    public static final String KEY_DATA_REQUESTED = TimelineFragment.class.getName() + ".dta";
    public static final String KEY_PAGE = TimelineFragment.class.getName() + ".page";

    /**
     * Comes from the layout inflated in onCreateView; updateButtonVisibility and reload use it
     * unchecked, so both need the view to exist.
     */
    public Button moreButton;
    /**
     * Set by requestNavigation so that later navigation requests do not start another load while
     * loader 0 still exists.
     */
    public boolean loadRequested;

    /**
     * Fixed-time view. A nonzero time turns off week paging in onActivityCreated, and full is
     * stored as given; only 0 counts as full elsewhere.
     */
    public static TimelineFragment newInstanceForTime(long timeMillis, int full, boolean appUsageAllowed,
                                                      boolean scrUsageAllowed, boolean notyAllowed) {
        final TimelineFragment fragment = new TimelineFragment();
        final Bundle args = new Bundle();
        args.putLong(KEY_TIME_MILLIS, timeMillis);
        args.putInt(KEY_FULL, full);
        args.putBoolean(KEY_USAGE_ALLOWED, appUsageAllowed);
        args.putBoolean(KEY_SCREEN_USAGE, scrUsageAllowed);
        args.putBoolean(KEY_NOTY_USAGE, notyAllowed);
        args.putBoolean(KEY_DATA_REQUESTED, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Range view. full is always 0, so with no package isAllApps is true; either array being
     * present turns off week paging.
     */
    public static TimelineFragment newInstanceForRange(long[] begin, long[] end, boolean appUsageAllowed,
                                                      boolean scrUsageAllowed, boolean notyAllowed) {
        final TimelineFragment fragment = new TimelineFragment();
        final Bundle args = new Bundle();
        args.putLongArray(KEY_BEGIN_TIME, begin);
        args.putLongArray(KEY_END_TIME, end);
        args.putInt(KEY_FULL, 0);
        args.putBoolean(KEY_USAGE_ALLOWED, appUsageAllowed);
        args.putBoolean(KEY_SCREEN_USAGE, scrUsageAllowed);
        args.putBoolean(KEY_NOTY_USAGE, notyAllowed);
        args.putBoolean(KEY_DATA_REQUESTED, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Single-package view. Screen usage is forced off, and a package name makes isAllApps false
     * whatever full is.
     */
    public static TimelineFragment newInstanceForPackage(String pkg, int full, boolean usageAllowed,
                                                         boolean notyAllowed) {
        final TimelineFragment fragment = new TimelineFragment();
        final Bundle args = new Bundle();
        args.putString(KEY_PACKAGE_NAME, pkg);
        args.putInt(KEY_FULL, full);
        args.putBoolean(KEY_USAGE_ALLOWED, usageAllowed);
        args.putBoolean(KEY_SCREEN_USAGE, false);
        args.putBoolean(KEY_NOTY_USAGE, notyAllowed);
        args.putBoolean(KEY_DATA_REQUESTED, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Day view with no time, range or package, so week paging and the more button are enabled.
     */
    public static TimelineFragment newInstanceForDay(int full, boolean usageAllowed, boolean scrUsageAllowed,
                                                     boolean notyAllowed) {
        final TimelineFragment fragment = new TimelineFragment();
        final Bundle args = new Bundle();
        args.putInt(KEY_FULL, full);
        args.putBoolean(KEY_USAGE_ALLOWED, usageAllowed);
        args.putBoolean(KEY_SCREEN_USAGE, scrUsageAllowed);
        args.putBoolean(KEY_NOTY_USAGE, notyAllowed);
        args.putBoolean(KEY_DATA_REQUESTED, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the fragment only weakly, so the listener stored on the grid does not keep a discarded
     * fragment reachable.
     */
    private static class ScrollTracker implements AbsListView.OnScrollListener {
        private WeakReference<TimelineFragment> mFragment;

        ScrollTracker(TimelineFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            final TimelineFragment fragment = mFragment.get();
            if (fragment == null) {
                return;
            }
            // Passes the index just past the last visible row. For example, first 10 and 5 visible
            // out of 15 gives 15 >= 15, which counts as the end.
            fragment.updateButtonVisibility(firstVisibleItem + visibleItemCount, totalItemCount);
        }
    }

    /**
     * Listener for the more button; it also holds the fragment weakly and stops if the fragment
     * has already been collected.
     */
    private static class ClickHandler implements View.OnClickListener {
        private WeakReference<TimelineFragment> mFragment;

        ClickHandler(TimelineFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            final TimelineFragment fragment = mFragment.get();
            if (fragment == null) {
                return;
            }
            fragment.weekCount++;
            // Loads with the larger weekCount through restartLoader; reload also restarts
            // the loader and resets weekCount to 1.
            fragment.loadData(true, false);
        }
    }

    /**
     * Returns 1 when app usage is off or catId is not 0, 3 when TipHelper reports that it
     * showed its tip, and 2 otherwise.
     */
    @Override
    public int handleStep(DeferredDialogFragment deferredDialogFragment, int catId,
                                 boolean prompt) {
        FragmentActivity activity = requireActivity();
        if (!isAppUsageAllowed()) {
            return 1;
        }
        if (catId != 0) {
            return 1;
        }
        if (TipHelper.showTip(activity, prompt, "timeline_app", findViewById(2131297373),
                getString(R.string.allow_collect_app_usage_data), getString(
                R.string.allow_collect_app_usage_data_detail), false, android.view.Gravity.CENTER, deferredDialogFragment)) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.timeline_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final Context context = getContext();
        if (context != null) {
            // Full means KEY_FULL equals 0. A missing arguments Bundle or a missing key, which
            // reads as -1, counts as not full.
            final boolean full = getArguments() != null
                ? getArguments().getInt(KEY_FULL, -1) == 0 : false;
            final String pkgName = getPackageName();
            // Ignore and remove-ignored are offered only in the full view of one installed
            // package, and only one of them shows at a time, depending on whether the package is
            // ignored.
            if (pkgName != null && full) {
                if (PackageHelper.isPackageInstalled(context.getApplicationContext().getPackageManager(), pkgName)) {
                    final boolean ignored = IgnoredAppsManager.getInstance(context).isIgnored(pkgName);
                    final MenuItem ignore = menu.findItem(R.id.ignore);
                    if (ignore != null) {
                        ignore.setVisible(!ignored);
                    }
                    final MenuItem remove = menu.findItem(R.id.remove_ignored);
                    if (remove != null) {
                        remove.setVisible(ignored);
                    }
                } else {
                    final MenuItem ignore = menu.findItem(R.id.ignore);
                    if (ignore != null) {
                        ignore.setVisible(false);
                    }
                    final MenuItem remove = menu.findItem(R.id.remove_ignored);
                    if (remove != null) {
                        remove.setVisible(false);
                    }
                }
                final MenuItem refresh = menu.findItem(R.id.refresh);
                if (refresh != null) {
                    // 0 is MenuItem.SHOW_AS_ACTION_NEVER, so refresh moves into the overflow menu
                    // in this view.
                    refresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                }
            } else {
                final MenuItem ignore = menu.findItem(R.id.ignore);
                if (ignore != null) {
                    ignore.setVisible(false);
                }
                final MenuItem remove = menu.findItem(R.id.remove_ignored);
                if (remove != null) {
                    remove.setVisible(false);
                }
            }
            final MenuItem share = menu.findItem(R.id.share);
            if (share != null) {
                share.setVisible(full);
            }
            // In the all-apps view the checkmarks mirror the stored settings. The app_usage item
            // is always hidden here, but its checked state still decides whether show_hidden_data
            // is shown.
            if (isAllApps()) {
                final MenuItem appUsage = menu.findItem(R.id.app_usage);
                if (appUsage != null) {
                    appUsage.setChecked(PrefWnd.isAppUsageTimelineEnabled());
                    appUsage.setVisible(false);
                }
                final MenuItem data = menu.findItem(R.id.show_hidden_data);
                if (data != null) {
                    data.setChecked(isDataRequested());
                    // For example, with the app usage timeline off, app_usage is unchecked and the
                    // show-hidden-data item is hidden.
                    if (appUsage != null && appUsage.isChecked() == false) {
                        data.setVisible(false);
                    }
                }
                final MenuItem scr = menu.findItem(R.id.scr_usage);
                if (scr != null) {
                    scr.setChecked(PrefWnd.isScrUsageTimelineEnabled());
                }
                final MenuItem noty = menu.findItem(R.id.noty_usage);
                if (noty != null) {
                    noty.setChecked(PrefWnd.isNotyUsageTimelineEnabled());
                }
            } else {
                // Outside it the checkmarks mirror this page's own options, which the toggles flip.
                menu.findItem(R.id.app_usage).setChecked(isAppUsageAllowed());
                menu.findItem(R.id.show_hidden_data).setChecked(isDataRequested());
                menu.findItem(R.id.scr_usage).setChecked(isScrUsageAllowed());
                menu.findItem(R.id.noty_usage).setChecked(isNotyUsageAllowed());
                // The overuse highlight option exists only in the all-apps view.
                final MenuItem highlight = menu.findItem(R.id.highlight_overuse_time);
                if (highlight != null) {
                    highlight.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onEntryChanged(int which, int newMin, String tag) {
        if ("tag_highlight_overuse_time_dlg".equals(tag)) {
            final Context context = requireContext();
            // which is multiplied by 60 and added to newMin, so 1 and 30 store 90. The rows are
            // then recomputed and redrawn so the new threshold shows at once.
            AppPrefs.put(which * 60 + newMin, "highlight_usage_time_timeline");
            MyBackupAgent.notifyDataChanged(context);
            ensureGrid();
            gridView.invalidateViews();
        }
    }

    /**
     * Checkable menu items do not toggle themselves, so each toggle reads the opposite of
     * isChecked. It stores the preference, except show_hidden_data, which lives only in the
     * arguments, and passes the other current flags unchanged to updateOptions.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getActivity() == null) {
            return false;
        }
        final int id = item.getItemId();
        if (id == R.id.app_usage) {
            final boolean enable = !item.isChecked();
            final FragmentActivity fragment = getActivity();
            if (fragment != null) {
                AppPrefs.put(enable, "app_usage_timeline");
                MyBackupAgent.notifyDataChanged(fragment);
                updateOptions(fragment, enable, isScrUsageAllowed(), isNotyUsageAllowed(),
                        isDataRequested());
                return true;
            }
        } else if (id == R.id.scr_usage) {
            final boolean enable = !item.isChecked();
            final FragmentActivity fragment = getActivity();
            if (fragment != null) {
                AppPrefs.put(enable, "scr_usage_timeline");
                MyBackupAgent.notifyDataChanged(fragment);
                updateOptions(fragment, isAppUsageAllowed(), enable, isNotyUsageAllowed(),
                        isDataRequested());
                return true;
            }
        } else if (id == R.id.noty_usage) {
            final boolean enable = !item.isChecked();
            final FragmentActivity fragment = getActivity();
            if (fragment != null) {
                AppPrefs.put(enable, "noty_usage_timeline");
                MyBackupAgent.notifyDataChanged(fragment);
                updateOptions(fragment, isAppUsageAllowed(), isScrUsageAllowed(), enable,
                        isDataRequested());
                return true;
            }
        } else if (id == R.id.show_hidden_data) {
            final boolean enable = !item.isChecked();
            final FragmentActivity fragment = getActivity();
            if (fragment != null) {
                updateOptions(fragment, isAppUsageAllowed(), isScrUsageAllowed(), isNotyUsageAllowed(),
                        enable);
                return true;
            }
        } else if (id == R.id.refresh) {
            reload();
            return true;
        } else if (id == R.id.ignore) {
            final String pkg = getPackageName();
            if (pkg != null) {
                IgnoredAppsManager.postAppTask(requireContext(), pkg);
                // Offers Remove ignored in its place (onPrepareOptionsMenu reads the new state).
                requireActivity().invalidateOptionsMenu();
            }
            return true;
        } else if (id == R.id.remove_ignored) {
            final String pkg = getPackageName();
            if (pkg != null) {
                // remove_ignored falls through to the final return true, as do the toggle branches
                // when no activity is attached.
                IgnoredAppsManager.postRemoveApp(requireContext(), pkg);
                requireActivity().invalidateOptionsMenu();
            }
        } else if (id == R.id.share) {
            // The share task gets only a weak reference, so a slow task does not keep the fragment
            // alive.
            final WeakReference<TimelineFragment> weakFragment = new WeakReference<>(this);
            PinLockedActionRunner.run(requireContext(), () -> {
                if (weakFragment.get() != null) {
                    weakFragment.get().shareRows();
                }
            });
            return true;
        } else if (id == R.id.highlight_overuse_time) {
            // The overuse-time picker, as ActivityLogFragment's item opens it; onEntryChanged takes its result.
            PinLockedActionRunner.run(requireContext(), new WeakTaskRunnable(new WeakReference<>(this), 0));
            return true;
        } else {
            return false;
        }
        return true;
    }

    public void updateButtonVisibility(int lastVisibleItem, int totalItems) {
        // The button shows only when the end of the list is visible, the stored usage duration
        // reaches past the weeks loaded, and the adapter has rows.
        boolean visible = lastVisibleItem >= totalItems
                && PrefWnd.getAppUsageDuration(requireContext()) > weekCount * 7
                && adapter.getCount() > 0;
        moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public GridView createGridView() {
        // onActivityCreated casts this view to StickyGridHeadersGridView, so any view returned
        // here must be compatible with that cast.
        return new TouchInterceptLayout(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The grid from super is inserted at index 0 of the timeline layout. The layout's own
        // children, including the more button, come after it and are drawn over it.
        final View layout = inflater.inflate(R.layout.fragment_timeline, container, false);
        moreButton = (Button) ViewUtils.findView((ViewGroup) layout, R.id.more);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) layout).addView(view, 0, params);
        return layout;
    }

    public String getPackageName() {
        return getArguments() != null ? getArguments().getString(KEY_PACKAGE_NAME) : null;
    }

    /**
     * Without arguments, hidden data counts as not requested and each of the allowed flags below
     * counts as true.
     */
    public boolean isDataRequested() {
        return getArguments() != null ? getArguments().getBoolean(KEY_DATA_REQUESTED, false)
                : false;
    }

    public boolean isAppUsageAllowed() {
        return getArguments() != null ? getArguments().getBoolean(KEY_USAGE_ALLOWED, true) : true;
    }

    public boolean isScrUsageAllowed() {
        return getArguments() != null ? getArguments().getBoolean(KEY_SCREEN_USAGE, true) : true;
    }

    public boolean isNotyUsageAllowed() {
        return getArguments() != null ? getArguments().getBoolean(KEY_NOTY_USAGE, true) : true;
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Does nothing unless the fragment is at least started and loader 0 already exists. Changes
     * already written to the arguments are then picked up by the next load instead.
     */
    public void reload() {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        if (LoaderManager.getInstance(this).getLoader(0) == null) {
            return;
        }
        weekCount = 1;
        moreButton.setVisibility(View.GONE);
        // Restarting the loader, rather than reusing it, makes the new arguments take effect;
        // paging starts again at one week with the button hidden.
        loadData(true, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requireContext();
        // Takes the settings snapshot here so onStart can later tell whether anything
        // changed.
        if (isAllApps()) {
            appUsage = PrefWnd.isAppUsageTimelineEnabled();
            screenUsage = PrefWnd.isScrUsageTimelineEnabled();
            notyUsage = PrefWnd.isNotyUsageTimelineEnabled();
        }
        ensureGrid();

        final GridView view = gridView;

        view.setPadding(0, 0, 0, 0);
        view.setClipToPadding(true);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ((StickyGridView) view).setHeadersIgnorePadding(true);

        try {
            view.setFastScrollEnabled(true);
        } catch (Exception e) {
            // fast scrolling is optional
        }
        view.setOnItemClickListener(this);
        view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        view.setNumColumns(1);
        view.requestFocus();

        // The adapter switch flag is true only for the screen-only combination: app usage off,
        // screen usage on and notifications off.
        final boolean commSwitcher = !isAppUsageAllowed() && isScrUsageAllowed() &&
                !isNotyUsageAllowed();
        adapter = new AppEventTimelineAdapter((AppCompatActivity) getActivity(), commSwitcher);
        final int full = getArguments() != null ? getArguments().getInt(KEY_FULL, -1) : -1;
        // Age colouring, like the share item, applies only to the full view (KEY_FULL 0).
        adapter.colorizeByAge = full == 0;
        adapter.showHidden = isDataRequested();
        setAdapter(adapter);

        // Paging by week is only offered when no fixed time or range was given
        if ((getArguments() == null ? 0 : getArguments().getLong(KEY_TIME_MILLIS, 0)) == 0 &&
                (getArguments() == null ? null : getArguments().getLongArray(KEY_BEGIN_TIME)) == null &&
                (getArguments() == null ? null : getArguments().getLongArray(KEY_END_TIME)) == null) {
            view.setOnScrollListener(new ScrollTracker(this));
            moreButton.setOnClickListener(new ClickHandler(this));
        }
        // Restored after the adapter exists, because its state saver restores into it.
        if (savedInstanceState != null) {
            weekCount = savedInstanceState.getInt(KEY_PAGE, 1);
            adapter.selection.restoreState(savedInstanceState);
        }
        setActionBarTitle(getString(R.string.screen_usage, ObjectUtils.createDefault().getDisplayName()));

        // loadData passes these callbacks to the loader manager, so they must be assigned before
        // any load starts.
        loaderCallbacks = new ListLoaderCallbacks(this);
        // The state view model under its default key (the same EventViewModel instance a default
        // lookup on this store returns).
        new ViewModelProvider(this).get(EventViewModel.class)
                .observeRefresh(getViewLifecycleOwner(), new StateObserver(this, (byte) 2));
        bindViewModel();
        // the page's own options (Refresh, Share, the filters), as its twin ActivityLogFragment shows them
        setHasOptionsMenu(true);
    }

    /**
     * Shares the rows the page lists as plain text through the chooser: each day's date, then each
     * row's time, title and subtitle as the row shows them (rows shown as spacers are left out): a
     * notification's row its text, which, as SubtitleTextLoader does, is read off the main thread.
     */
    public final void shareRows() {
        final Context context = getContext();
        final Cursor cursor = adapter == null ? null : adapter.getCursor();
        if (context == null || cursor == null) {
            return;
        }
        final List<AppInfo> rows = new ArrayList<>();
        final List<String> lines = new ArrayList<>(); // each row's line up to its subtitle
        String day = null;
        for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
            final AppInfo row = new AppInfo();
            EventQueries.readEventRow(cursor, row);
            final String title = adapter.getAppLabel(context, row);
            if (title == null) {
                continue;
            }
            String line = "";
            if (!adapter.headerDateFormat.format(row.dataSize).equals(day)) {
                day = adapter.headerDateFormat.format(row.dataSize);
                line = day + '\n';
            }
            rows.add(row);
            lines.add(line + adapter.dateFormat.format(row.dataSize) + "  " + title);
        }
        final AppEventTimelineAdapter listed = adapter;
        final GridView grid = gridView;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            final StringBuilder text = new StringBuilder(256);
            for (int i = 0; i < rows.size(); i++) {
                final AppInfo row = rows.get(i);
                String subtitle = row.appFlags == 200 ? DynamiteLoaderUtil.buildHistoryText(row.dataSize, row.versionName) : null;
                if (subtitle == null) {
                    subtitle = listed.getSubtitle(context, row);
                }
                text.append(lines.get(i)).append(subtitle == null ? "" : "  " + subtitle).append('\n');
            }
            grid.post(() -> {
                if (isAdded()) {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tab_timeline));
                    intent.putExtra(Intent.EXTRA_TEXT, text.toString());
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, getString(R.string.msg_share_to)));
                }
            });
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the caches that onPause paused.
        if (adapter != null) {
            adapter.iconLoader.resume();
            adapter.loadCache.resume();
        }
        if (isAllApps()) {
            final FragmentActivity fragment = requireActivity();
            final boolean newUsage = PrefWnd.isAppUsageTimelineEnabled();
            final boolean scrUsage = PrefWnd.isScrUsageTimelineEnabled();
            final boolean notyUsage = PrefWnd.isNotyUsageTimelineEnabled();
            // If any stored setting changed while the fragment was paused, the snapshot is updated
            // and updateOptions reloads with the new values.
            if (newUsage != this.appUsage || scrUsage != this.screenUsage || notyUsage != this.notyUsage) {
                this.appUsage = newUsage;
                this.screenUsage = scrUsage;
                this.notyUsage = notyUsage;
                updateOptions(fragment, newUsage, scrUsage, notyUsage, isDataRequested());
                // reload does nothing while onStart runs, so the loader is restarted here.
                if (LoaderManager.getInstance(this).getLoader(0) != null) {
                    weekCount = 1;
                    moreButton.setVisibility(View.GONE);
                    loadData(true, true);
                }
            }
        }
    }

    /**
     * Makes sure the timeline grid exists, so the rows can be redrawn with the current settings
     * (ActivityLogFragment's twin calls ensureGrid at the same places).
     */
    public final void refreshData() {
        ensureGrid();
    }

    /** After the loader callbacks and the refresh observer are set up: loads now if this page is the visible one. */
    public final void observeState() {
        bindViewModel();
    }

    @Override
    public void onScrolled(int firstVisibleItem, int lastVisibleItem) {

    }

    @Override
    public void requestNavigation() {
        super.requestNavigation();
        // Loads only once: when a load was already requested and loader 0 still exists, nothing
        // more is done here.
        if (!getStateHolder().isFragmentTracked()) {
            return;
        }
        final boolean reuseLoader = loadRequested && LoaderManager.getInstance(this).getLoader(0) != null;
        if (reuseLoader) {
            return;
        }
        loadRequested = true;
        loadData(false, true);
    }

    /**
     * Without arguments the time is not stored and nothing reloads.
     */
    public void setTimeMillis(long timeMillis) {
        if (getArguments() != null) {
            getArguments().putLong(KEY_TIME_MILLIS, timeMillis);
            reload();
        }
    }

    /**
     * create true restarts loader 0 and discards its data. False calls initLoader, which keeps an
     * existing loader. before is passed on to the callbacks under STATE_KEY_SUFFIX.
     */
    public void loadData(boolean create, boolean before) {
        Bundle state = new Bundle();
        state.putBoolean(STATE_KEY_SUFFIX, before);
        setGridShown(false, true);
        if (create) {
            LoaderManager.getInstance(this).restartLoader(0, state, loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).initLoader(0, state, loaderCallbacks);
        }
    }

    /**
     * Stores the timeline options in the arguments and reloads the list.
     *
     * @param appUsageAllowed is app usage time line allowed or not
     * @param scrUsageAllowed is screen time line allowed or not
     * @param notyAllowed     is notification time line allowed or not
     * @param dataRequested   is all data requested to show or not
     */
    public void updateOptions(FragmentActivity fragment, boolean appUsageAllowed, boolean scrUsageAllowed,
            boolean notyAllowed, boolean dataRequested) {
        // At least one timeline has to stay enabled
        if (!appUsageAllowed && !scrUsageAllowed && !notyAllowed) {
            AppPrefs.put(Boolean.TRUE, "app_usage_timeline");
            MyBackupAgent.notifyDataChanged(fragment);
            appUsageAllowed = true;
        }
        // Hidden data depends on the app usage timeline; for example, app usage off with
        // dataRequested true stores false.
        if (!appUsageAllowed && dataRequested) {
            dataRequested = false;
        }
        // Rebuilding the menu makes onPrepareOptionsMenu show the new checkmarks.
        fragment.invalidateOptionsMenu();

        // Without arguments nothing is stored and no reload happens; the adapter flag is updated
        // before reload so the new rows use it.
        if (getArguments() != null) {
            getArguments().putBoolean(KEY_USAGE_ALLOWED, appUsageAllowed);
            getArguments().putBoolean(KEY_SCREEN_USAGE, scrUsageAllowed);
            getArguments().putBoolean(KEY_NOTY_USAGE, notyAllowed);
            getArguments().putBoolean(KEY_DATA_REQUESTED, dataRequested);
            if (adapter != null) {
                adapter.showHidden = dataRequested;
            }
            reload();
        }
    }

    /**
     * Takes the snapshot at pause, so onStart reacts only to changes made while the
     * fragment was paused. The adapter caches are paused before super runs.
     */
    @Override
    public void onPause() {
        if (isAllApps()) {
            requireContext();
            appUsage = PrefWnd.isAppUsageTimelineEnabled();
            screenUsage = PrefWnd.isScrUsageTimelineEnabled();
            notyUsage = PrefWnd.isNotyUsageTimelineEnabled();
        }
        if (adapter != null) {
            adapter.loadCache.pause();
            adapter.iconLoader.pause();
        }
        super.onPause();
    }

    public boolean isAllApps() {
        // True only for a view without a package whose KEY_FULL is 0, which includes every range
        // instance.
        return getPackageName() == null && (getArguments() != null ? getArguments().getInt(KEY_FULL, -1) : -1) == 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the page count so onActivityCreated can restore the same number of weeks.
        outState.putInt(KEY_PAGE, weekCount);
        if (adapter != null) {
            adapter.selection.saveState(outState);
        }
    }

    /**
     * Releases the adapter caches that onStart resumes; the adapter itself stays
     * referenced.
     */
    @Override
    public void onDestroyView() {
        if (adapter != null) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.isChangingConfigurations();
            }
            adapter.loadCache.release();
            adapter.iconLoader.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view2, int position, long id) {
        final Object tag = view2.getTag();
        // Rows without a ViewHolder tag, or whose holder has no package name, are ignored.
        if (!(tag instanceof ViewHolder)) {
            return;
        }
        final ViewHolder holder = (ViewHolder) tag;
        if (holder.packageName != null) {
            // The last argument is true only for rows whose rowId is 200.
            AppOpts2Wnd.launchByPackage(getActivity(), holder.packageName, holder.appLabel, holder.iconView,
                holder.rowId == 200);
        }
    }

    /** Shows the title in the host window's action bar (when it has one). */
    /** The time picker's entry removal (EntryListener): nothing is removed on this page. */
    @Override
    public void onEntryRemoved(int entryId, int value) {
    }

    /** The load is done: the list replaces the progress view (ListLoaderCallbacks). */
    public final void onLoadComplete() {
        setGridShown(true, isResumed());
    }

    /** The full timeline (KEY_FULL 0), as onPrepareOptionsMenu tests it. */
    public final boolean isFullView() {
        return getArguments() != null && getArguments().getInt(KEY_FULL, -1) == 0;
    }

    /** Shows the list (shown true) or the progress view, animated or not (= setGridShown). */
    public final void setLoading(boolean shown, boolean animate) {
        setGridShown(shown, animate);
    }

    /** Moves the list to the row at position. */
    public final void scrollTo(int position) {
        if (gridView != null) {
            gridView.setSelection(position);
        }
    }

    /** Redraws the rows after new data. */
    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The list's empty text (as its twin ActivityLogFragment sets one at the same step); the window keeps its title. */
    public final void setActionBarTitle(String title) {
        setEmptyText(title);
    }
}
