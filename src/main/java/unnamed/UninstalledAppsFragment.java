/*
 * Shows a grid of entries from an uninstall log, loaded through loader 0. The loader's arguments
 * carry the sort type, the reverse flag and the search query, and every sort, search, refresh or
 * preference change ends in reload. Taps open an entry's details window, long presses and the
 * selection action mode pick rows, and confirmed deletions run in the headless DeleteAppsTask
 * fragment. Queued package names go one at a time to UsageDb.openMarketPage under request code
 * 102, and each result opens the next. The search query, both package lists and the selection
 * survive recreation through the saved-state bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import kotlinx.coroutines.DelayKt;

public class UninstalledAppsFragment extends PagedLazyFragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, FragmentCallbacks, PackageSelectionListener, View.OnTouchListener {
    public boolean reverseSort;
    public int sortType;
    public String searchQuery;
    public AppListLoaderHelper loaderCallbacks;
    public ActionBarOwner host;
    /**
     * Package names still waiting to be opened; openNextQueued takes them from the front, and null
     * means no batch is running.
     */
    public ArrayList queuedPackages;
    /**
     * Package names already taken from the queue and opened, kept so they survive recreation.
     */
    public ArrayList pendingPkgNames;
    /**
     * Column-width preference last applied to the grid; onResume compares it with the stored value
     * to notice a change.
     */
    public int columnMode;
    public UninstalledAppsAdapter adapter;
    public TimedScaleDetector scaleDetector;
    public CategoryViewModel viewModel;
    public PurchaseState searchHelper;
    public final AdapterCallbacks adapterCallbacks = new AdapterCallbacks(this);
    /**
     * Keys for the saved-state bundle; the class names serve only as prefixes.
     */
    public static final String STATE_REMOVED_ITEMS = AppObjListLoader.class.getSimpleName().concat(".tbha");
    public static final String STATE_PENDING = AppObjListLoader.class.getSimpleName().concat(".ha");
    public static final String STATE_SEARCH_QUERY = AppObjListLoader.class.getSimpleName().concat(".sch");
    /**
     * Keys for the loader arguments that reload builds for loader 0.
     */
    public static final String STATE_SORT_TYPE = ListLoaderCallbacks.class.getSimpleName().concat(".s");
    public static final String STATE_REVERSE_SORT = ListLoaderCallbacks.class.getSimpleName().concat(".rs");
    public static final String STATE_SAVED = ListLoaderCallbacks.class.getSimpleName().concat(".stp");
    public static final String STATE_SEARCH = ListLoaderCallbacks.class.getSimpleName().concat(".sch");

    /**
     * Turns an empty query into null and reloads only when the view exists and the query really
     * changed. For example, null to "ab" reloads, while "" after null stores null and does
     * nothing.
     */
    public static void setSearchQuery(final UninstalledAppsFragment fragment, final String searchQuery) {
        final String prev = fragment.searchQuery;
        fragment.searchQuery = TextUtils.isEmpty(searchQuery) ? null : searchQuery;
        if (fragment.getView() != null && ((prev == null && prev != fragment.searchQuery) || (prev != null && !prev.equals(fragment.searchQuery)))) {
            fragment.reload(true);
        }
    }

    /**
     * A repeat of the current sort type does nothing. A new one is stored under "ua_sort",
     * announced to the backup agent, copied to the adapter, and the loader restarts with it.
     */
    @Override
    public final void onCategoryChanged(final int newSortType) {
        if (sortType == newSortType) {
            return;
        }
        final FragmentActivity activity = getActivity();
        final PrefStore prefs = AppPrefs.getInstance();
        final PrefsEditor edit = new PrefsEditor(prefs);
        edit.putInt(newSortType, "ua_sort");
        edit.apply();
        MyBackupAgent.notifyDataChanged(activity);
        sortType = newSortType;
        adapter.sortType = newSortType;
        reload(true);
    }

    /**
     * An empty result is ignored. "del_sel_apps" deletes the current selection, taken from the
     * first element of getSelectedNames, and gives up when that is null; any other result is one
     * package name. Selection mode is closed before DeleteAppsTask starts.
     */
    @Override
    public final void onDialogResult(final String result) {
        if (!TextUtils.isEmpty(result)) {
            ArrayList list;
            if ("del_sel_apps".equals(result)) {
                final ArrayList selectedNames = adapter.getSelectedNames();
                if (selectedNames == null) {
                    return;
                }
                list = (ArrayList) selectedNames.get(0);
            }
            else {
                list = new ArrayList(1);
                list.add(result);
            }
            if (adapter.selection.isSelectionMode()) {
                adapter.selection.actionMode.finish();
            }
            DeleteAppsTask.startDeletion(this.getActivity(), list);
        }
    }

    @Override
    public final void onDialogCancel(final String result) {
    }

    /**
     * The confirm dialog's answers as MessageDialogFragment reports them to a PackageSelectionListener:
     * yes = the result (the package name or "del_sel_apps"), back / cancel = the cancel.
     */
    @Override
    public final void onPackageSelected(final String result) {
        onDialogResult(result);
    }

    @Override
    public final void onPackageDeselected(final String result) {
        onDialogCancel(result);
    }

    /**
     * Only request code 102, used by openNextQueued, is handled. Each return opens the next queued
     * package; when none is left, selection mode ends and both package lists are cleared.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 102) {
            return;
        }
        if (!this.openNextQueued()) {
            if (adapter.selection.isSelectionMode()) {
                adapter.selection.actionMode.finish();
            }
            queuedPackages = null;
            pendingPkgNames = null;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        pendingPosition = 1;
    }

    /**
     * The sort type, reverse flag and column mode are read from preferences before the adapter is
     * built, so the first view mode and the first load use them. The category observer is tied to
     * the view lifecycle, so it stops with the view.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        ensureGrid();
        final FragmentActivity activity = requireActivity();
        (viewModel = new ViewModelProvider(activity).get(CategoryViewModel.class)).getCategoriesData().observe(getViewLifecycleOwner(), new LoaderFactory(4, this));
        sortType = AppPrefs.getInstance().getInt("ua_sort", 1);
        reverseSort = AppPrefs.getInstance().getBoolean("al_rvs_sort", false);
        columnMode = PrefWnd.getColumnWidth();
        ensureGrid();

        final GridView gridView = this.gridView;
        gridView.setPadding(getResources().getDimensionPixelSize(R.dimen.wnd_l_keyline1), 0, getResources().getDimensionPixelSize(R.dimen.wnd_r_keyline1), 0);
        gridView.setClipToPadding(true);
        gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        try {
            // Fast scrolling is optional, and a failure to enable it is ignored.
            gridView.setFastScrollEnabled(true);
        }
        catch (Exception ex) {}
        gridView.setOnItemLongClickListener(this);
        gridView.setOnItemClickListener(this);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        this.setListAdapter(adapter = new UninstalledAppsAdapter((AppCompatActivity) this.getActivity(), adapterCallbacks));
        adapter.sortType = sortType;
        this.updateViewMode();
        this.scaleDetector = new TimedScaleDetector(this.getActivity(), new ScaleListener(this, 2));
        gridView.setOnTouchListener(this);
        gridView.setOnScrollListener(new ScrollListenerAdapter(2));
        // The host's count starts at 0 here; onResume later shows the adapter's row count.
        if (this.getHolder().isFragmentHandled() && this.host != null) {
            final AppListWnd appListWnd = (AppListWnd) this.host;
            appListWnd.selectedCount = 0;
            appListWnd.showCount(0);
        }
        // A restored bundle brings back the query, both package lists and the selection. The
        // action mode title is refreshed only when something is selected.
        if (bundle != null) {
            this.searchQuery = bundle.getString(STATE_SEARCH_QUERY);
            this.pendingPkgNames = bundle.getStringArrayList(STATE_PENDING);
            this.queuedPackages = bundle.getStringArrayList(STATE_REMOVED_ITEMS);
            adapter.selection.restoreState(bundle);
            if (adapter.getSelectedCount() != 0) {
                refreshActionMode();
            }
        }
        this.setEmptyText(this.getString(R.string.no_uninstall_log, CoroutineUtils.defaultScope().getDisplayName()));
        // The loader callbacks must exist before reload, which hands them to the LoaderManager.
        // reload(false) keeps a loader that survived recreation instead of starting over.
        loaderCallbacks = new AppListLoaderHelper((Object) this);
        reload(false);
        this.checkEmptyState();
    }

    @Override
    public final void onStop() {
        // The icon loader is stopped here and paused in onPause; onResume resumes it and
        // onDestroyView releases it.
        if (adapter != null) {
            final Activity activity = this.getActivity();
            if (activity != null) {
                activity.isChangingConfigurations();
            }
            adapter.iconLoader.stop();
        }
        super.onStop();
    }

    @Override
    public final void onPause() {
        if (adapter != null) {
            adapter.iconLoader.pause();
        }
        super.onPause();
    }

    /**
     * Empty lists and a null query are left out of the bundle, so onViewCreated reads null for
     * them, the same as the unset fields.
     */
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        if (pendingPkgNames != null && !pendingPkgNames.isEmpty()) {
            bundle.putStringArrayList(STATE_PENDING, pendingPkgNames);
        }
        if (queuedPackages != null && !queuedPackages.isEmpty()) {
            bundle.putStringArrayList(STATE_REMOVED_ITEMS, queuedPackages);
        }
        if (searchQuery != null) {
            bundle.putString(STATE_SEARCH_QUERY, searchQuery);
        }
        if (adapter != null) {
            adapter.selection.saveState(bundle);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement ActionBarOwner, and later code also casts it to
        // AppListWnd. host stays null between onDetach and the next attach.
        this.host = (ActionBarOwner) activity;
    }

    /**
     * Packs the sort type, the reverse flag, a fixed true flag and the query into loader
     * arguments, then hides the list until data arrives. With restart, loader 0 is thrown away and
     * rerun with these arguments. Otherwise initLoader keeps an existing loader 0 with its earlier
     * arguments and creates one only when none exists.
     */
    public final void reload(final boolean restart) {
        final Bundle arguments = new Bundle();
        arguments.putInt(STATE_SORT_TYPE, sortType);
        arguments.putBoolean(STATE_REVERSE_SORT, reverseSort);
        arguments.putBoolean(STATE_SAVED, true);
        arguments.putString(STATE_SEARCH, searchQuery);
        this.setListShown(false, true);
        if (restart) {
            LoaderManager.getInstance(this).restartLoader(0, arguments, loaderCallbacks);
            return;
        }
        LoaderManager.getInstance(this).initLoader(0, arguments, loaderCallbacks);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads again the icons that onPause held back.
        if (adapter != null) {
            adapter.iconLoader.resume();
        }
        if (!this.isAdded()) {
            return;
        }
        // init is 1 when this call has just started loader 0, so a reverse-flag change found below
        // does not restart it a second time.
        int init;
        if (LoaderManager.getInstance(this).getLoader(0) != null) {
            init = 0;
        }
        else {
            this.reload(false);
            init = 1;
        }
        // A column-width preference changed while the fragment was away is applied here.
        final int columnWidth = PrefWnd.getColumnWidth();
        if (columnWidth != columnMode) {
            columnMode = columnWidth;
            this.updateViewMode();
        }
        final boolean reverse = AppPrefs.getInstance().getBoolean("al_rvs_sort", false);
        if (reverse != reverseSort) {
            reverseSort = reverse;
            boolean reloadNow = true;
            if (init != 0) {
                reloadNow = false;
            }
            if (reloadNow) {
                this.refresh();
            }
        }
        // The host shows the adapter's current row count.
        final int count = adapter.getCount();
        if (host != null) {
            final AppListWnd appListWnd = (AppListWnd) this.host;
            appListWnd.selectedCount = count;
            appListWnd.showCount(count);
        }
    }

    /**
     * Maps the column mode to a view mode and an adapter layout. Mode 1 gives view mode 1 and
     * adapter mode 2; mode 2 gives view mode 2, adapter mode 3 and the enlarge flag; any other
     * value gives view mode 0 and adapter mode 1. The grid's column count comes from AppIconCache
     * for that view mode.
     */
    public final void updateViewMode() {
        final int columnMode = this.columnMode;
        int viewMode;
        if (columnMode != 1) {
            if (columnMode != 2) {
                viewMode = 0;
            }
            else {
                viewMode = 2;
            }
        }
        else {
            viewMode = 1;
        }
        if (viewMode == 0) {
            adapter.viewMode = 1;
        }
        else if (viewMode == 1) {
            adapter.viewMode = 2;
        }
        else {
            adapter.viewMode = 3;
        }
        boolean enlarge = false;
        if (viewMode == 2) {
            enlarge = true;
        }
        this.ensureGrid();
        UsageDb.setGridColumns(this.gridView, enlarge, AppIconCache.getColumnCount(this.getActivity(), viewMode));
    }

    // Moves the next queued package to the pending list and opens it; false once the queue is done.
    public final boolean openNextQueued() {
        // A null queue means no batch is running. An emptied queue is set back to null, so the
        // next call also reports the batch done.
        if (queuedPackages == null) {
            return false;
        }
        if (queuedPackages.isEmpty()) {
            queuedPackages = null;
            return false;
        }
        final String pkgName = (String) queuedPackages.remove(0);
        if (pendingPkgNames == null) {
            pendingPkgNames = new ArrayList();
        }
        pendingPkgNames.add(pkgName);
        // Request code 102 brings the result back to onActivityResult, which calls here again for
        // the next name.
        UsageDb.openMarketPage(102, this, pkgName);
        return true;
    }

    /**
     * With no activity, nothing is handled. Each known item returns true, and unknown ids return
     * false so other handlers can see them.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (this.getActivity() == null) {
            return false;
        }
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_sort) {
            PaddingUtils.showPickerDialog(this, sortType, R.array.uninstalled_app_sort_opts, SortOptionsDialog.class);
        }
        else if (itemId == R.id.menu_reverse_sort) {
            // The toggled flag is stored under the key that onViewCreated and onResume read, then
            // the loader restarts with it.
            reverseSort ^= true;
            final FragmentActivity activity = this.getActivity();
            PrefWnd.setBooleanPref("al_rvs_sort", reverseSort);
            MyBackupAgent.notifyDataChanged(activity);
            this.refresh();
        }
        else if (itemId == R.id.menu_sel_apps) {
            final SelectionActionMode selectionState = adapter.selection;
            // Starting selection mode is skipped when it is already active.
            if (!selectionState.isSelectionMode()) {
                selectionState.startSelection();
            }
        }
        else if (itemId == R.id.menu_refresh) {
            this.refresh();
        }
        else if (itemId == R.id.menu_col_width) {
            final String simpleName = ColumnWidthDialogFragment.class.getSimpleName();
            final FragmentManager fragmentManager = this.getFragmentManager();
            // Each dialog is shown only when no fragment with its tag exists, so repeated taps do
            // not stack dialogs. The column dialog gets this fragment as its target so it can read
            // columnMode.
            if (fragmentManager == null || fragmentManager.findFragmentByTag(simpleName) == null) {
                final FragmentActivity activity = this.getActivity();
                if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
                    final ColumnWidthDialogFragment columnWidthDialogFragment = new ColumnWidthDialogFragment();
                    columnWidthDialogFragment.setTargetFragment(this, 0);
                    AppUtils.showDialogSafely(activity, columnWidthDialogFragment, fragmentManager, simpleName);
                }
            }
        }
        else {
            if (itemId != R.id.menu_searchable) {
                return false;
            }
            final String simpleName = AppListBaseFrg.SearchableDialog.class.getSimpleName();
            final FragmentManager childFragmentManager = this.getChildFragmentManager();
            if (childFragmentManager.findFragmentByTag(simpleName) == null) {
                final FragmentActivity activity = this.getActivity();
                if (!WindowCompanion.isWndInvalid(activity)) {
                    final AppListBaseFrg.SearchableDialog searchableDialog = new AppListBaseFrg.SearchableDialog();
                    AppUtils.showDialogSafely(activity, searchableDialog, childFragmentManager, simpleName);
                }
            }
        }
        return true;
    }

    /**
     * A query kept across recreation reopens the search field and refills it without submitting
     * it. searchHelper holds the search view together with its query listener.
     */
    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.uninstalled_apps_frg, menu);
        final MenuItem item = menu.findItem(R.id.menu_search);
        final TaskDispatcher queryListener = new TaskDispatcher(23, this);
        final SearchView searchView = (searchHelper = new PurchaseState(menu, item, queryListener)).searchView;
        if (searchView != null) {
            if (searchQuery != null) {
                item.expandActionView();
                searchView.setQuery(searchQuery, false);
            }
            final View viewById = ViewFinder2.findView(searchView, R.id.search_src_text);
            AutoCompleteTextView autoCompleteTextView;
            if (viewById instanceof AutoCompleteTextView) {
                autoCompleteTextView = (AutoCompleteTextView) viewById;
            }
            else {
                autoCompleteTextView = null;
            }
            if (autoCompleteTextView != null) {
                autoCompleteTextView.setThreshold(0);
            }
            // Suggestion clicks go to a listener bound to this search view.
            searchView.setOnSuggestionListener(new SuggestionClickListener(searchView));
        }
    }

    /** refresh() under the name the refresh observer (LoaderFactory kind 4) calls. */
    public final void refreshAppList() {
        refresh();
    }

    /**
     * Does nothing before the fragment is added or before loader 0 exists; in that case onResume
     * starts the loader.
     */
    public final void refresh() {
        if (this.isAdded() && LoaderManager.getInstance(this).getLoader(0) != null) {
            this.reload(true);
        }
    }

    /**
     * In selection mode the long press is left unhandled. Otherwise it toggles the pressed row and
     * updates the action mode title.
     */
    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
        if (adapter.selection.isSelectionMode()) {
            return false;
        }
        adapter.selection.toggleSelection(position);
        this.refreshActionMode();
        return true;
    }

    @Override
    public final void onRefresh() {
        this.refresh();
    }

    /**
     * Only an active action mode gets a new title.
     */
    public final void refreshActionMode() {
        final ActionMode actionMode = adapter.selection.actionMode;
        if (actionMode != null) {
            setActionModeTitle(actionMode);
        }
    }

    /**
     * In selection mode a tap toggles the row. Otherwise the row is read into the adapter's shared
     * rowData, which each tap overwrites, and getPseudoApp returns the entry for that package and
     * cache key.
     */
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        if (adapter.selection.isSelectionMode()) {
            adapter.selection.toggleSelection(position);
            this.refreshActionMode();
            return;
        }
        final ImageView imageView = ((UninstalledAppsAdapter.ItemViewHolder) view.getTag()).icon;
        final UninstalledAppsAdapter adapter = this.adapter;
        final Context context = this.getActivity();
        final AppInfo rowData = adapter.rowData;
        final Cursor cursor = (Cursor) adapter.getItem(position);
        PseudoAppObj app = null;
        boolean rowRead = false;
        // A null cursor or a read failure leaves rowRead false, so nothing opens.
        if (cursor != null) {
            try {
                // Column 2 holds the cache key and column 1 the package name; the tapped row's own
                // version, version code, time, type, category and user category follow.
                rowData.cacheKey = cursor.getString(2);
                rowData.packageName = cursor.getString(1);
                rowData.versionName = cursor.getString(3);
                rowData.size = cursor.getLong(4);
                rowData.timestamp = cursor.getLong(5);
                rowData.installType = cursor.getInt(6);
                rowData.category = cursor.getInt(9);
                rowData.rank = cursor.getInt(10);
                rowRead = true;
            }
            catch (Exception ex) {
                // an unreadable row opens nothing
            }
        }
        if (rowRead) {
            app = adapter.getPseudoApp(rowData.packageName, rowData.cacheKey);
            // a fresh entry takes its data from the row and its install state from the package manager
            if (app.lastUpdateTime == Long.MIN_VALUE) {
                final PackageManager packageManager = context.getPackageManager();
                final String packageName = app.packageName;
                if (packageName != null) {
                    // installed starts false and installTime at Long.MIN_VALUE; a package the
                    // package manager finds sets both from its PackageInfo.
                    app.installed = false;
                    app.category = rowData.category;
                    app.rank = rowData.rank;
                    app.lastUpdateTime = rowData.timestamp;
                    app.installTime = Long.MIN_VALUE;
                    app.versionName = rowData.versionName;
                    app.size = rowData.size;
                    app.installState = rowData.installType;
                    try {
                        final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            app.installed = true;
                            app.installTime = packageInfo.firstInstallTime;
                        }
                    }
                    catch (PackageManager.NameNotFoundException ex) {
                        app.installed = false;
                        app.installState = 2;
                    }
                    catch (Exception ex) {
                    }
                }
            }
        }
        if (app != null) {
            // The row's icon view goes along for the window transition.
            AppOpts2Wnd.startWithTransition(this.getActivity(), app, true, imageView, null, false);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        // The checkable reverse-sort item mirrors the current flag each time the menu is prepared.
        final MenuItem item = menu.findItem(R.id.menu_reverse_sort);
        if (item != null) {
            item.setChecked(reverseSort);
        }
    }

    /**
     * Touches feed the scale detector only outside selection mode. Returning true while a scale is
     * in progress keeps the grid from handling those events, such as scrolling during a pinch.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (!adapter.selection.isSelectionMode()) {
            this.scaleDetector.onTouchEvent(motionEvent);
        }
        return this.scaleDetector.isInProgress();
    }

    /**
     * The title is the selected count over the row count: 3 selected of 40 rows gives "3/40". With
     * no adapter it is "0".
     */
    public final void setActionModeTitle(final ActionMode actionMode) {
        String title;
        if (adapter != null) {
            title = adapter.getSelectedCount() + "/" + adapter.getCount();
        }
        else {
            title = "0";
        }
        actionMode.setTitle(title);
    }

    /**
     * Only step 0 shows a tip, anchored on the view found with id icon. It returns 3 when
     * TipHelper reports the tip shown and 2 otherwise, and any other step returns 1.
     */
    @Override
    public final int handleStep(final DeferredDialogFragment baseGgFrgActivityHelper, final int step, final boolean forward) {
        final FragmentActivity requireActivity = this.requireActivity();
        if (step != 0) {
            return 1;
        }
        return (TipHelper.showTip(requireActivity, forward, "app_list_app", this.findViewById(R.id.icon), this.getString(R.string.scv_app_item_title), this.getString(R.string.scv_app_item_desc), baseGgFrgActivityHelper)) ? 3 : 2;
    }

    @Override
    public final void onDetach() {
        // Clearing host makes onResume and onViewCreated skip updating the count.
        this.host = null;
        super.onDetach();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Releases the icon loader along with the grid.
            adapter.iconLoader.release();
        }
    }

    /**
     * A single-choice dialog for the column width. It needs a target fragment of the outer class,
     * as onOptionsItemSelected sets, because it reads columnMode for the checked item.
     */
    public static class ColumnWidthDialogFragment extends BaseDialogFrg
    {
        @Override
        public final Dialog onCreateDialog(final Bundle bundle) {
            final Context requireContext = this.requireContext();
            final UninstalledAppsFragment fragment = (UninstalledAppsFragment) this.getTargetFragment();
            return DialogBuilders.createDialogBuilder(requireContext).setTitle(R.string.menu_col_width).setSingleChoiceItems(R.array.col_width_opts, fragment.columnMode, new ColumnChoiceListener(this)).create();
        }
    }

    /**
     * A headless fragment that deletes log entries for a list of package names in background work,
     * then removes itself.
     */
    public static class DeleteAppsTask extends AsyncLoader<Void, Void, Integer> {
        public Context appContext;

        /**
         * A new request is dropped while a deletion is already registered under the fixed tag. The
         * fragment is added with container id 0, so it has no view, and the commit allows state
         * loss.
         */
        public static void startDeletion(final FragmentActivity fragmentActivity, final ArrayList list) {
            final FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag("aet$gyz") != null) {
                return;
            }
            final Fragment fragment = new DeleteAppsTask();
            final Bundle arguments = new Bundle();
            arguments.putStringArrayList("pkg", list);
            fragment.setArguments(arguments);
            final FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(0, fragment, "aet$gyz");
            AppUtils2.commitAllowingStateLoss(fragmentActivity, beginTransaction);
        }

        @Override
        public final void onAttach(final Activity activity) {
            super.onAttach(activity);
            // The application context is kept for doInBackground instead of the activity.
            this.appContext = activity.getApplicationContext();
        }

        @Override
        public final void onPreExecute() {
            final FragmentActivity activity = this.getActivity();
            ToastHelper.show(Toast.LENGTH_SHORT, activity, activity.getText(R.string.bl_waiting));
        }

        @Override
        public final void start() {
            this.execute(new Void[0]);
        }

        /**
         * Returns 0 when the context, the arguments or the package list is missing or empty.
         * Otherwise it bulk-deletes with the package names as selection arguments, drops each
         * package's cached icon, and returns the deleted row count.
         */
        @Override
        public final Object doInBackground(final Object[] array) {
            final Void[] array2 = (Void[]) array;
            final Integer value = 0;
            if (this.appContext == null) {
                return value;
            }
            final Bundle arguments = this.getArguments();
            if (arguments == null) {
                return value;
            }
            final ArrayList<String> stringArrayList = arguments.getStringArrayList("pkg");
            if (stringArrayList == null || stringArrayList.size() == 0) {
                return value;
            }
            Diagnostics2.logEvent(this.appContext, "del pkgs=" + stringArrayList.toString());
            final int rows = ContentBatchHelper.delete(this.appContext, UninstallerContract.BULK_DELETE_URI, null, stringArrayList.toArray(new String[0]));
            Diagnostics2.logEvent(this.appContext, rows + " pkgs deleted");
            for (final String s : stringArrayList) {
                AppIconCache.remove(this.appContext, s);
            }
            return rows;
        }

        /**
         * Announces completion and removes this fragment by its own tag, so a later startDeletion
         * is no longer blocked. When the host is AppOpts2Wnd, it asks it to schedule its delayed
         * task.
         */
        @Override
        public final void onPostExecute(final Object result) {
            final Integer deletedCount = (Integer) result;
            final FragmentActivity activity = this.getActivity();
            ToastHelper.show(Toast.LENGTH_SHORT, activity, activity.getText(R.string.data_deleted));
            final FragmentManager fragMgr = this.getFragmentManager();
            final Fragment fragmentByTag = fragMgr.findFragmentByTag(this.getTag());
            if (fragmentByTag != null) {
                final FragmentTransaction beginTransaction = fragMgr.beginTransaction();
                beginTransaction.remove(fragmentByTag);
                AppUtils2.commitAllowingStateLoss(activity, beginTransaction);
            }
            if (activity instanceof AppOpts2Wnd) {
                ((AppOpts2Wnd) activity).scheduleDelayedTask();
            }
        }
    }
}
