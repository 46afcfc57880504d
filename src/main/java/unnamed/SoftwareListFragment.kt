/*
 * Shows the app list in a grid backed by a cursor loader. From it the user can open an app's
 * options window, select several rows in an action mode, search, sort, reverse the order and
 * change the column layout. reloadList packs the sort order, reverse flag and search text into a
 * Bundle for the loader callbacks, and either starts loader 0 or restarts it. Each preference
 * change is written through PrefStore and followed by a backup-agent notification. Row removal
 * runs in a separate worker fragment, DeletePackagesTask. The pending and queued package lists and
 * the search text survive recreation through the saved state.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.GridView
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd

import java.util.ArrayList
import java.util.Locale

import kotlin.reflect.typeOf

/**
 * The class is its own click, long-click, touch and package-action listener, so the grid wiring in
 * onViewCreated points back to this instance.
 */
class SoftwareListFragment : ViewModelHolderFragment(), AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener, AdapterNotifier, PackageActionListener, View.OnTouchListener {
    /**
     * Handed to SoftwareAdapter when onViewCreated builds the adapter.
     */
    val fragmentHelper = SharedFragmentHelper(this)

    /**
     * In action mode a tap only toggles the row and refreshes the "selected/total" subtitle.
     * Otherwise it builds an app object from the cursor row and opens the options window, using
     * the row's icon view as the thumbnail.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (adapter!!.selection.isActionModeActive()) {
            adapter!!.selection.toggleSelection(position)
            adapter!!.selection.actionMode?.let { updateSubtitle(it) }
        } else {
            val thumb: ImageView = (view.tag as RowHolder).iconView
            val context: Context? = activity
            val row = adapter!!.rowData
            // Column 1 holds the package name and column 2 the app name. If either read throws,
            // loaded stays false, app stays null and no window opens.
            val cursor = adapter!!.getItem(position) as Cursor?
            var app: PseudoAppObj? = null
            if (cursor != null) {
                var loaded = true
                try {
                    row.appName = cursor.getString(2)
                    row.packageName = cursor.getString(1)
                } catch (e: Exception) {
                    loaded = false
                }
                if (loaded) {
                    app = adapter!!.getAppObj(row.packageName, row.appName)
                    // the record has not been filled in yet
                    if (app.lastUpdateTime == Long.MIN_VALUE) {
                        // The record starts from the adapter's cached row values and is marked
                        // uninstalled. A package-manager hit then sets installed to true and
                        // supplies the real first-install time; NameNotFoundException keeps it
                        // uninstalled and sets status 2.
                        val packageManager = context!!.packageManager
                        val pkgName = app.packageName
                        if (pkgName != null) {
                            app.installed = false
                            app.versionName = row.versionName
                            app.versionCode = row.versionCode
                            app.lastUpdateTime = row.lastUpdateTime
                            // Stays Long.MIN_VALUE unless the package lookup below succeeds.
                            app.firstInstallTime = Long.MIN_VALUE
                            app.codeSize = row.codeSize
                            app.dataSize = row.dataSize
                            app.status = row.status
                            try {
                                val packageInfo: PackageInfo? = packageManager.getPackageInfo(pkgName, 0)
                                if (packageInfo != null) {
                                    app.installed = true
                                    app.firstInstallTime = packageInfo.firstInstallTime
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                app.installed = false
                                app.status = 2
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
            if (app != null) {
                AppOpts2Wnd.show(activity, app, true, thumb, null, false)
            }
        }
    }

    /**
     * A long press starts selection by toggling the row and returns true to consume the event.
     * While action mode is already active it returns false, so the event is not consumed here.
     */
    override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
        return if (adapter!!.selection.isActionModeActive()) {
            false
        } else {
            adapter!!.selection.toggleSelection(position)
            adapter!!.selection.actionMode?.let { updateSubtitle(it) }
            true
        }
    }

    /**
     * Touches reach the scale detector only outside action mode. Returning isInProgress consumes
     * events only while a scale gesture is under way, so scrolling and taps still reach the grid.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!adapter!!.selection.isActionModeActive()) {
            gestureDetector.onTouchEvent(event)
        }
        return gestureDetector.isInProgress
    }

    /**
     * The adapter's err component follows the fragment lifecycle: started here, paused in
     * dispatchPause and stopped in onStop.
     */
    override fun onStartFragment() {
        super.onStartFragment()
        adapter?.err?.start()
    }

    /**
     * The host activity must implement HostListener, or this cast throws. The reference is cleared
     * again in onDestroyView.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostListener = activity as HostListener
    }

    /**
     * The stop flag is always set in the loader arguments. forceReset uses restartLoader, which
     * sort, reverse and search changes rely on. The first load and requestNavigation pass false
     * and go through initLoader with id 0.
     */
    fun reloadList(forceReset: Boolean) {
        val args = Bundle()
        args.putInt(KEY_SORT, sortOrder)
        args.putBoolean(KEY_REVERSE, reverseSort)
        args.putBoolean(KEY_STOP, true)
        args.putString(KEY_SEARCH_APP, searchQuery)
        showProgress(false, true)
        if (forceReset) {
            ViewModelProviderFactory.createViewModelProvider(this).restartLoader(args, loaderCallbacks)
        } else {
            ViewModelProviderFactory.createViewModelProvider(this).initLoader(0, args, loaderCallbacks)
        }
    }

    open override fun dispatchPause() {
        adapter?.err?.pause()
        super.dispatchPause()
    }

    override fun onDialogDismissed(tag: String?) {
    }

    /**
     * A repeat of the current sort order is ignored. A new one is stored under ua_sort, copied
     * into both the field and the adapter, and forces a reload. Example: current 1, result 3
     * stores 3 and restarts the loader.
     */
    override fun onResult(result: Int) {
        if (sortOrder == result) {
            return
        }
        val activity = activity
        PrefStore.put(result, "ua_sort")
        MyBackupAgent.notifyDataChanged(activity)

        sortOrder = result
        adapter!!.sortOrder = result
        reloadList(true)
    }

    /**
     * If a query survived recreation, the search item is expanded and refilled without being
     * submitted. A threshold of 0 on the auto-complete field lets suggestions appear before any
     * text is typed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.app_list_menu, menu)
        val searchMenuItem = menu.findItem(R.id.app_list_search)
        val searchProvider = { query: String? -> setSearchQuery(query) }
        searchMenu = MenuHelper(menu, searchMenuItem, searchProvider)
        searchMenu?.searchView?.let {
            if (searchQuery != null) {
                searchMenuItem.expandActionView()
                it.setQuery(searchQuery, false)
            }

            val searchTextView = ViewFinder.findView(it, R.id.search_src_text)
            if (searchTextView is AutoCompleteTextView) {
                searchTextView.threshold = 0
            }
            it.setOnSuggestionListener(DebouncedSuggestionListener(it))
        }
    }

    /**
     * Empty text becomes null, so "" and null count as the same filter. dirty is true for
     * null→"ab", "ab"→"a" and "ab"→null, but false for null→null or for equal strings. Before the
     * view exists nothing reloads, since onViewCreated loads with the current query anyway.
     */
    fun setSearchQuery(query: String?) {
        val previousFilter = searchQuery
        val filter = if (TextUtils.isEmpty(query)) null else query
        searchQuery = filter
        val dirty = previousFilter == null && previousFilter !== filter || previousFilter != null && previousFilter != filter
        if (view != null && dirty) {
            reloadList(true)
        }
    }

    /**
     * Each package list is written only when it is non-empty, and the search text only when it is
     * non-null. Absent keys read back as null on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (pendingPkgs != null && !pendingPkgs!!.isEmpty()) {
            outState.putStringArrayList(KEY_HA, pendingPkgs)
        }
        if (queuedPkgs != null && !queuedPkgs!!.isEmpty()) {
            outState.putStringArrayList(KEY_TBHA, queuedPkgs)
        }
        if (searchQuery != null) {
            outState.putString(KEY_SEARCH, searchQuery)
        }
        adapter?.selection?.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hostListener = null
    }

    override fun onStop() {
        adapter?.let {
            activity?.isChangingConfigurations
            it.err.stop()
        }
        super.onStop()
    }

    /**
     * Request code 102 is the one startNextQueued uses. Each return opens the next queued package.
     * Once the queue is empty, action mode ends and both lists are cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            if (!startNextQueued()) {
                if (adapter!!.selection.isActionModeActive()) {
                    adapter!!.selection.actionMode!!.finish()
                }
                queuedPkgs = null
                pendingPkgs = null
            }
        }
    }

    /**
     * Reloads only when the state is ready and loader 0 already exists. Before the first load
     * nothing happens, and reloadList(false) in onViewCreated creates the loader instead.
     */
    fun reloadIfReady() {
        if (isStateReady) {
            val provider = ViewModelProviderFactory.createViewModelProvider(this)
            val cursorLoader = provider.getLoader<Cursor>(0)
            if (cursorLoader != null) {
                reloadList(true)
            }
        }
    }

    /**
     * Order matters here. Preferences are read before the adapter is built so that its sortOrder
     * and applyViewMode see them, and loaderCallbacks is assigned just before reloadList, which
     * passes it to the loader.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hostListener = activity as HostListener
        ensureViews()
        // The view model is scoped to the activity, so any change to its data triggers
        // reloadIfReady here.
        viewModel = ViewModelProvider(requireActivity()).get(ChartController::class.java)
        viewModel.getData().observe(viewLifecycleOwner) { reloadIfReady() }
        sortOrder = PrefStore.get("ua_sort", 1, Int::class, typeOf<Int>()) as Int
        reverseSort = AppUsageSettings.isAlRvsSort()
        viewMode = AppUsageSettings.getColWidth()
        ensureViews()
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.divider_big_height), 0,
                resources.getDimensionPixelSize(R.dimen.rest_grid_view_padding_right), 0)
        gridView.setClipToPadding(true)
        gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        // Any exception from enabling fast scroll is ignored, and the grid keeps working without
        // it.
        try {
            gridView.setFastScrollEnabled(true)
        } catch (ex: Exception) {
        }
        gridView.onItemLongClickListener = this
        gridView.onItemClickListener = this
        gridView.stretchMode = GridView.STRETCH_COLUMN_WIDTH
        adapter = SoftwareAdapter(activity as CursorFactory, fragmentHelper)
        setGridAdapter(adapter)
        adapter!!.sortOrder = sortOrder
        applyViewMode()
        gestureDetector = DebouncedScaleDetector(activity, ScaleListener(this))
        gridView.setOnTouchListener(this)
        gridView.setOnScrollListener(ListScrollListener())
        // On recreation the host's count is reset to 0; requestNavigation later pushes the
        // adapter's real count.
        if (recreationState().isRecreated) {
            val host = hostListener
            if (host != null) {
                val wnd = host as AppListWnd
                wnd.appCount = 0
                wnd.updateCount(0)
            }
        }

        // The subtitle is refreshed only when the restored selection is non-empty.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString(KEY_SEARCH)
            pendingPkgs = savedInstanceState.getStringArrayList(KEY_HA)
            queuedPkgs = savedInstanceState.getStringArrayList(KEY_TBHA)
            adapter!!.selection.restoreState(savedInstanceState)
            if (adapter!!.selectedCount() != 0) {
                adapter!!.selection.actionMode?.let { updateSubtitle(it) }
            }
        }

        setTitle(getString(R.string.ua_stats_prefix, AppBase.getInstance().getDisplayName()))

        loaderCallbacks = AppListLoaderHelper(this)
        reloadList(false)
        restoreAdapterState()
    }

    override fun onRefresh() {
        reloadIfReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateVersion = 1
    }

    /**
     * The special name del_sel_apps means the current multi-selection: the first entry of
     * selectedPackages is used as the package list, and a null selection aborts. Any other
     * non-empty name becomes a one-element list. Action mode ends before DeletePackagesTask
     * starts.
     */
    override fun onPackageActionRequested(pkgName: String) {
        if (!TextUtils.isEmpty(pkgName)) {
            var actions: ArrayList<String>?
            if ("del_sel_apps" == pkgName) {
                val selected = adapter!!.selectedPackages ?: return
                actions = selected[0] as ArrayList<String>?
            } else {
                actions = ArrayList<String>(1)
                actions.add(pkgName)
            }
            if (adapter!!.selection.isActionModeActive()) {
                adapter!!.selection.actionMode!!.finish()
            }
            DeletePackagesTask.deletePackages(requireActivity(), actions)
        }
    }

    /**
     * When the state is ready, this creates loader 0 if it is missing and re-reads column width
     * and the reverse flag. A reverse change triggers its own reload only when the loader already
     * existed; a freshly created loader already got the new flag. Finally the adapter's row count
     * is pushed to the host window.
     */
    override fun requestNavigation() {
        super.requestNavigation()
        if (isStateReady) {
            val provider = ViewModelProviderFactory.createViewModelProvider(this)
            val reload = provider.getLoader<Cursor>(0) == null
            val reverse = AppUsageSettings.isAlRvsSort()
            val reverseChanged = reverse != reverseSort
            reverseSort = reverse
            if (reload) {
                reloadList(false)
            }
            val viewMode = AppUsageSettings.getColWidth()
            if (viewMode != this.viewMode) {
                this.viewMode = viewMode
                applyViewMode()
            }
            if (reverseChanged) {
                if (!reload) {
                    reloadIfReady()
                }
            }
            val count = adapter!!.count
            val host = hostListener
            if (host != null) {
                val wnd = host as AppListWnd
                wnd.appCount = count
                wnd.updateCount(count)
            }
        }
    }

    /**
     * Moves the head of queuedPkgs into pendingPkgs and opens it in the market under request 102.
     * Example: with queue [a, b], the first call opens a and pending becomes [a]; the next result
     * opens b; the third call nulls the queue and returns false.
     */
    fun startNextQueued(): Boolean {
        if (queuedPkgs == null) {
            return false
        }
        if (queuedPkgs!!.isEmpty()) {
            queuedPkgs = null
            return false
        }
        val pkg = queuedPkgs!!.removeAt(0)
        if (pendingPkgs == null) {
            pendingPkgs = ArrayList()
        }
        pendingPkgs!!.add(pkg)
        AppUtils.openInMarket(102, this, pkg)
        return true
    }

    /**
     * Only requestCode 0 is handled: it returns 3 when requestPermission returns true and 2
     * otherwise. Every other code returns 1.
     */
    override fun askPermission(dlg: DeferredDialogFragment?, requestCode: Int, allowOverlay: Boolean): Int {
        val activity = requireActivity()
        if (requestCode == 0) {
            return if (PermissionHelper.requestPermission(
                            activity, allowOverlay, "app_list_app",
                            findView(R.id.app_list_anchor), getString(R.string.ua_perm_desc),
                            getString(R.string.ad_perm_deny), dlg)
            ) {
                3
            } else {
                2
            }
        }
        return 1
    }

    /**
     * viewMode 1 and 2 map to column modes 1 and 2, and anything else maps to 0. The adapter's
     * displayMode is then column mode + 1. Example: viewMode 5 gives column 0 and display 1;
     * viewMode 2 gives column 2, display 3 and the thumbnail grid.
     */
    fun applyViewMode() {
        val mode = viewMode

        val columnMode = when (mode) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        when (columnMode) {
            0 -> adapter!!.displayMode = 1
            1 -> adapter!!.displayMode = 2
            else -> adapter!!.displayMode = 3
        }
        val thumbnailMode = columnMode == 2
        ensureViews()
        AppUtils.setupGridColumns(gridView, thumbnailMode, PaddingUtils.getSpacingDimension(activity, columnMode))
    }

    /**
     * Keeps the reverse-sort menu check mark in step with the field each time the menu is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val viewModeItem = menu.findItem(R.id.app_list_reverse_sort)
        viewModeItem?.isChecked = reverseSort
    }

    /**
     * Example subtitle: 3 selected of 120 rows gives "3/120"; with no adapter it is "0".
     * Locale.ENGLISH keeps the digits ASCII.
     */
    fun updateSubtitle(mode: SelectionMode) {
        val selectedCount = if (adapter != null) String.format(Locale.ENGLISH, "%d/%d", adapter!!.selectedCount(), adapter!!.count) else "0"
        mode.setSubtitle(selectedCount)
    }

    /**
     * Handled items return true, and unknown ids return false. A detached fragment returns false
     * before any handling. The two dialogs open only when no fragment with the same tag exists and
     * the window is valid, so repeated taps do not stack copies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val activity = activity ?: return false
        val itemId = item.itemId
        if (itemId == R.id.app_list_sort) {
            PaddingUtils.showDialogFragment(this, sortOrder,
                    R.array.uc_sort_entries, SortOptionsDialog::class.java)
        } else if (itemId == R.id.app_list_reverse_sort) {
            reverseSort = !reverseSort
            PrefStore.put(reverseSort, "al_rvs_sort")
            MyBackupAgent.notifyDataChanged(activity)
            reloadIfReady()
        } else if (itemId == R.id.app_list_del_multi) {
            val cmdHelper = adapter!!.selection
            if (!cmdHelper.isActionModeActive()) {
                cmdHelper.startActionMode()
            }
        } else if (itemId == R.id.app_list_refresh) {
            reloadIfReady()
        } else if (itemId == R.id.app_list_cfg) {
            val tag = ConfirmDialogFragment::class.java.simpleName
            val fm = fragmentManager
            if (fm == null || fm.findFragmentByTag(tag) == null) {
                if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
                    val dialog = ConfirmDialogFragment()
                    dialog.setTarget(0, this)
                    DialogUtils.show(activity, dialog, fm, tag)
                }
            }
        } else if (itemId == R.id.app_list_options) {
            val tag = AppListDialogs.OptionsDialog::class.java.simpleName
            val fm = parentFragmentManager
            if (fm.findFragmentByTag(tag) == null) {
                if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
                    val dialog = AppListDialogs.OptionsDialog()
                    dialog.setTarget(0, this)
                    DialogUtils.show(activity, dialog, fm, tag)
                }
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Preselects the target fragment's viewMode in a single-choice list. The found target is cast
     * to SoftwareListFragment, so setTarget must have been called, as onOptionsItemSelected does.
     */
    class ConfirmDialogFragment : GuardedDialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireContext()
            val targetFragment = findTargetFragment<Fragment>(true) as SoftwareListFragment
            return CrashReporter2.createThemeContext(context).setTitle(R.string.ua_app_allowed_label).setSingleChoiceItems(R.array.uc_pref_list, targetFragment.viewMode, SortChoiceListener(this)).create()
        }
    }

    /**
     * Worker fragment that removes the given package names from AppTable in doInBackground. It
     * then shows a completion toast and removes itself by tag.
     */
    class DeletePackagesTask : AsyncLoader<Void, Void, Int>() {
        var appContext: Context? = null

        /**
         * The background step uses only this application context, not the activity.
         */
        override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            appContext = activity.getApplicationContext()
        }

        override fun onPreExecute() {
            execute()
        }

        override fun onPostExecute(i: Int?) {
            val activity = requireActivity()
            ToastHelper.show(0, activity, activity.getText(R.string.ua_del_complete))
            val fm = fragmentManager!!
            val fragment = fm.findFragmentByTag(tag)
            if (fragment != null) {
                val trans = TransactionWrapper(fm)
                trans.remove(fragment)
                CommitHelper.commit(activity, trans)
            }
            if (activity is PackageDeleteListener) {
                (activity as AppOpts2Wnd).updateCount()
            }
        }

        /**
         * Returns 0 early when there is no context, no arguments, or an empty or missing "pkg"
         * list. Otherwise it deletes the matching rows, calls DeletedPackageHelper.onDeleted for
         * each name, and returns the row count reported by ContentBatchHelper.
         */
        override fun doInBackground(vararg params: Void): Int? {
            var affectedCount = 0
            var context = appContext
            if (context == null) {
                return affectedCount
            }
            var args = getArguments()
            if (args == null) {
                return affectedCount
            }
            var pkgs = args.getStringArrayList("pkg")

            if (pkgs == null || pkgs.size == 0) {
                return affectedCount
            }
            AppLog.log(context, "del pkgs=" + pkgs.toString())
            affectedCount = ContentBatchHelper.delete(context, AppTable.CONTENT_URI, null, pkgs.toTypedArray())
            AppLog.log(context, "$affectedCount pkgs deleted")
            for (i in pkgs) {
                DeletedPackageHelper.onDeleted(context, i)
            }
            return affectedCount
        }

        override fun onCancelled() {
            val activity = requireActivity()
            ToastHelper.show(0, activity, activity.getText(R.string.op_cancelled))
        }

        companion object {
            private const val TAG = "dc0\$hb"
            /**
             * The call is dropped while a worker with TAG is still attached, so only one delete
             * runs at a time.
             */
            fun deletePackages(activity: FragmentActivity, pkgs: ArrayList<String>?) {
                val fm = activity.supportFragmentManager
                if (fm.findFragmentByTag(TAG) != null) {
                    return
                }
                val worker: Fragment = DeletePackagesTask()
                val args = Bundle()
                args.putStringArrayList("pkg", pkgs)
                worker.setArguments(args)
                val trans = TransactionWrapper(fm)
                trans.add(0, worker, TAG, 1)
                CommitHelper.commit(activity, trans)
            }
        }
    }
    /**
     * Saved-state keys are prefixed with ListHostFragment's simple name and loader argument keys
     * with AppListLoaderHelper's. As a result, KEY_SEARCH and KEY_SEARCH_APP never collide.
     */
    companion object {
        val KEY_TBHA = ListHostFragment::class.java.simpleName + ".tbha"
        val KEY_HA = ListHostFragment::class.java.simpleName + ".ha"
        val KEY_SEARCH = ListHostFragment::class.java.simpleName + ".sch"

        val KEY_SORT = AppListLoaderHelper::class.java.simpleName + ".s"
        val KEY_REVERSE = AppListLoaderHelper::class.java.simpleName + ".rs"
        val KEY_STOP = AppListLoaderHelper::class.java.simpleName + ".stp"
        val KEY_SEARCH_APP = AppListLoaderHelper::class.java.simpleName + ".sch"
    }
    lateinit var viewModel: ChartController
    /**
     * Built in onViewCreated; most handlers dereference it with !!, so they assume the view has
     * been created.
     */
    var adapter: SoftwareAdapter? = null
    var sortOrder: Int = 0
    var viewMode: Int = 0
    var reverseSort: Boolean = false
    /**
     * Packages already opened in the market. queuedPkgs holds those still waiting; both are saved
     * across recreation.
     */
    var pendingPkgs: ArrayList<String>? = null
    var queuedPkgs: ArrayList<String>? = null
    lateinit var gestureDetector: DebouncedScaleDetector
    var hostListener: HostListener? = null
    var searchMenu: MenuHelper? = null
    /**
     * Null means no filter. setSearchQuery turns empty text into null.
     */
    var searchQuery: String? = null
    lateinit var loaderCallbacks: AppListLoaderHelper
}
