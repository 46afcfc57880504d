/*
 * Shows a grid of app usage rows with sticky headers, sorted and styled according to fragment
 * arguments, preferences and saved state. The companion factories fill the arguments bundle.
 * onActivityCreated then resolves sortMode and columnWidth, builds the grid and a fresh adapter,
 * and creates the loader callbacks. Loads start from requestNavigation, the refresh paths or
 * onResult, and all go through loadData, which sends sortMode to loader 0. A new sort choice
 * arrives through onResult and rebuilds the adapter before a restart. SortDialogFrg picks the
 * column style. Touches feed a scale detector, and clicks open details for the tapped app.
 */
package unnamed

import android.app.Dialog
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView
import java.util.GregorianCalendar
import kotlin.reflect.typeOf

class SortableAppListWnd: ViewModelHolderFragment(), AdapterView.OnItemClickListener, IntCallback,
    View.OnTouchListener {
    /**
     * SORT_KEY and CW_KEY name the saved-state entries. SORT_ARG and SORT_TYPE_ARG are loader
     * bundle keys built from CursorLoaderCallbacks3's simple name, so the loader side must read
     * the same strings.
     */
    companion object {
        @JvmField
        val SORT_KEY =
            SortableAppListWnd::class.java.simpleName + ".sort"
        @JvmField
        val CW_KEY =
            SortableAppListWnd::class.java.simpleName + ".cw"
        @JvmField
        val SORT_ARG: String = CursorLoaderCallbacks3::class.java.simpleName + ".s"
        @JvmField
        val SORT_TYPE_ARG: String = CursorLoaderCallbacks3::class.java.simpleName + ".stp"

        @JvmStatic
        fun newInstanceForSort(sortType: Int, timeStamp: Long): SortableAppListWnd {
            val wnd = SortableAppListWnd()
            val bd = Bundle()
            bd.putInt("it", sortType)
            bd.putLong("t", timeStamp)
            bd.putBoolean("so2p", false)
            bd.putInt("iso", 1)
            bd.putBoolean("hso", true)
            wnd.arguments = bd
            return wnd
        }

        @JvmStatic
        fun newInstanceForRange(beginTimes: LongArray, endTimes: LongArray): SortableAppListWnd {
            val wnd = SortableAppListWnd()
            val bd = Bundle()
            bd.putInt("it", 6)
            bd.putLongArray("bt", beginTimes)
            bd.putLongArray("et", endTimes)
            bd.putBoolean("so2p", false)
            bd.putInt("iso", 1)
            bd.putBoolean("hso", true)
            wnd.arguments = bd
            return wnd
        }
    }

    /**
     * A style selector rather than a pixel width: applySortMode maps it to 0, 1 or 2. It is also
     * the checked row in SortDialogFrg.
     */
    var columnWidth = 0
    /**
     * Set by requestNavigation so that repeated navigation does not init loader 0 again once it
     * exists.
     */
    var loadRequested = false
    var sortMode = 0
    var scaleDetector: DebouncedScaleDetector? = null
    @JvmField
    var adapter: UsageCursorAdapter? = null
    var loaderCallbacks: CursorLoaderCallbacks3? = null

    /**
     * Precedence is preferences, then saved state, then the "iso" argument. The argument applies
     * only when there is no saved state. Example: prefs give 3, "iso" is 1 and there is no saved
     * state, so sortMode is 1. If saved state holds 4, sortMode is 4 even though "iso" is present.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val arg = arguments
        val sortType = getSortType()
        // Sort type 10 uses its own "ncl_" keys, defaulting to sort 1 and width 2. Every other
        // type reads the shared PrefsWnd settings.
        if (sortType == 10) {
            sortMode = PrefsAccess.getValue("ncl_sort", 1, Int::class, typeOf<Int>()) as Int
            columnWidth = PrefsAccess.getValue("ncl_col_w", 2, Int::class, typeOf<Int>()) as Int
        } else {
            sortMode = AppUsageSettings.ulSortOrder
            columnWidth = AppUsageSettings.ulColWidth
        }
        if (savedInstanceState != null) {
            sortMode = savedInstanceState.getInt(SORT_KEY, sortMode)
            columnWidth = savedInstanceState.getInt(CW_KEY, columnWidth)
        } else if (arg != null) {
            if (arg.containsKey("iso")) {
                sortMode = arg.getInt("iso")
            }
        }
        ensureGrid()

        val gv = gridView
        val paddingLeft = resources.getDimensionPixelSize(2131166415)
        val paddingRight = resources.getDimensionPixelSize(2131166418)
        gv.setPadding(paddingLeft, 0, paddingRight, 0)
        gv.clipToPadding = true
        gv.scrollBarStyle = View.SCROLLBARS_OUTSIDE_INSET
        (gv as StickyGridView).setHeadersIgnorePadding(true)
        // Any failure to turn on fast scroll is swallowed, so the grid still works without it.
        try {
            gv.isFastScrollEnabled = true
        } catch (ignore: Exception) {
        }
        gv.onItemClickListener = this
        gv.stretchMode = GridView.STRETCH_COLUMN_WIDTH
        gv.requestFocus()

        // Must come before the cursor-state restore below, which dereferences adapter with !!.
        initAdapter()

        // onTouch dereferences scaleDetector with !!, so the detector is created before the touch
        // listener is registered.
        scaleDetector = DebouncedScaleDetector(activity, ScaleListener(this, 3.toByte()))
        gv.setOnTouchListener(this)
        gv.setOnScrollListener(ScrollListenerAdapter(4))
        if (savedInstanceState != null) {
            adapter!!.selection.restoreState(savedInstanceState)
        }

        setEmptyText(if (sortType == 10) {
            getString(
                2131886978,
                ObjectUtils.createDefault().displayName
            )
        } else {
            getString(
                2131886983,
                ObjectUtils.createDefault().displayName
            )
        })

        // loadData passes this object to LoaderSupport, so it has to exist before any load is
        // requested.
        loaderCallbacks = CursorLoaderCallbacks3()
        loaderCallbacks!!.host = this

        ViewModelProvider(this)[EventViewModel::class.java].observeRefresh(viewLifecycleOwner,
            StateObserver(this, 8.toByte()))
        bindViewModel()
        // the page's own options (sort order, refresh, column width), as its twin AppGridFragment shows them
        setHasOptionsMenu(true)
    }

    /**
     * Builds a new adapter on every call, including from onResult, and replaces the attached one.
     * The final sortOrder is sortMode. A header is set only when both "bt" and "et" exist and the
     * type is not 6; it is formatted from the first begin and end times as a date range without
     * the year.
     */
    fun initAdapter() {
        val ctx = activity as HostActivity?
        val ca = UsageCursorAdapter(ctx, null)
        ca.layoutKind = 1
        ca.item = AppInfo()
        ca.calendar = GregorianCalendar()
        adapter = ca
        setAdapter(ca)

        ca.layoutKind = sortMode

        val arguments = arguments
        val bt = arguments?.getLongArray("bt")
        val et = arguments?.getLongArray("et")
        // A missing "it" counts as 6 here, unlike getSortType's default of 1, so no header is
        // built.
        val sortType = arguments?.getInt("it", 6) ?: 6
        if (bt != null && et != null && sortType != 6) {
            val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
            val dr = DateUtils.formatDateRange(ctx, bt[0], et[0], flags)
            ca.headerText = dr
        }
        applySortMode()
    }

    override fun createGridView(): GridView {
        return TouchInterceptLayout(activity)
    }

    /**
     * Returns 1 when there are no arguments or no "it".
     */
    fun getSortType(): Int {
        return arguments?.getInt("it", 1) ?: 1
    }

    /**
     * Any nonzero resultCode returns 1. For 0, the result is 3 when ConfirmDialogHelper.confirm
     * accepts and 2 otherwise.
     */
    override fun handleStep(dlg: DeferredDialogFragment, resultCode: Int, data: Boolean): Int {
        val ctx = requireActivity()
        if (resultCode == 0) {
            if (TipHelper.showTip(ctx, data, "app_list_app", findViewById(2131297373),
                    getString(2131887274), getString(2131887273), false, android.view.Gravity.CENTER, dlg
            )) {
                return 3
            }
            return 2
        }
        return 1
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131623939, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuFilter = menu.findItem(R.id.menu_sort_order)
        val arg = arguments
        // The sort-order item is hidden when "hso" is true. A missing value or missing arguments
        // leave it visible.
        menuFilter?.setVisible(!(arg?.getBoolean("hso", false) ?: false))
        menuFilter?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        menu.findItem(R.id.menu_datepicker)?.setVisible(false)
        menu.findItem(R.id.menu_save)?.setVisible(false)
    }

    /**
     * Returns false when detached from the activity. For menu_better the dialog is shown only when
     * no fragment with its tag exists, which stops duplicates from repeated taps. The item still
     * counts as handled when the dialog is skipped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (activity != null) {
            val id = item.itemId
            if (id == R.id.menu_sort_order) {
                PaddingUtils.showPickerDialog(this, sortMode, 2130903051, SortChoiceDialogFrg::class.java)
                return true
            }
            if (id == R.id.menu_refresh) {
                reloadIfStarted()
                return true
            }
            if (id == R.id.menu_better) {
                val tag = SortDialogFrg::class.java.simpleName
                val fm = fragmentManager
                if (fm != null && fm.findFragmentByTag(tag) == null) {
                    val ctx = activity
                    if (!blBaseGgFrgWnd.IsWndInvalid(ctx)) {
                        val dlg = SortDialogFrg()
                        dlg.setTargetFragment(this, 0)
                        AppUtils.showDialogSafely(ctx, dlg, fm, tag)
                        return true
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Maps columnWidth 0 or anything unknown to groupMode 1, 1 to groupMode 2, and 2 to groupMode
     * 3. Only 2 is wide. Example: a stored 5 gives mode 0, groupMode 1 and narrow columns.
     */
    fun applySortMode() {
        val columns = columnWidth

        // column width setting: 1 and 2 are the wider styles, anything else the default one
        val mode = when (columns) {
            1 -> 1
            2 -> 2
            else -> 0
        }

        val ca = adapter!!
        if (mode == 0) {
            ca.viewMode = 1
        } else if (mode == 1) {
            ca.viewMode = 2
        } else {
            ca.viewMode = 3
        }

        val wide_mode = mode == 2
        ensureGrid()
        val gv = gridView
        InstallerHelper.setupGridColumns(gv, wide_mode, PaddingUtils.getSpacingDimension(activity, mode))
    }

    /**
     * Does nothing when the choice is unchanged. Prefs are written (to "ncl_sort" for type 10,
     * otherwise "ul_sort") and a backup is requested only when "so2p" is true or absent. sortMode
     * must be set before initAdapter and loadData, because both read it.
     */
    override fun onResult(result: Int) {
        if (sortMode == result) {
            return
        }
        val arg = arguments
        val included = arg?.getBoolean("so2p", true) ?: true
        if (included) {
            if (getSortType() == 10) {
                val ctx = activity
                PrefsAccess.put(result, "ncl_sort")
                MyBackupAgent.notifyDataChanged(ctx)
            } else {
                val ctx = activity
                PrefsAccess.put(result, "ul_sort")
                MyBackupAgent.notifyDataChanged(ctx)
            }
        }
        sortMode = result
        initAdapter()
        loadData(true)
    }

    /**
     * Redraws the rows once a load is in (CursorLoaderCallbacks3's last step): the adapter's stats and
     * value/display mode are set before the cursor swap, which does not notify when the cursor is the same.
     */
    fun refreshView() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Reloads only when the view is at least STARTED and loader 0 already exists. Otherwise
     * nothing happens.
     */
    fun reloadIfStarted() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            && androidx.loader.app.LoaderManager.getInstance(this).getLoader<Any>(0) != null) {
            loadData(true)
        }
    }

    /**
     * restart true discards loader 0's current data. false reuses an existing loader 0 with its
     * results.
     */
    fun loadData(restart: Boolean) {
        val choice = sortMode

        val bundle = Bundle()
        bundle.putInt(SORT_ARG, choice)
        bundle.putBoolean(SORT_TYPE_ARG, true)
        setGridShown(false, true)
        if (restart) {
            androidx.loader.app.LoaderManager.getInstance(this).restartLoader(0, bundle, loaderCallbacks!!)
        } else {
            androidx.loader.app.LoaderManager.getInstance(this).initLoader(0, bundle, loaderCallbacks!!)
        }
    }

    /**
     * Stops when the view is not ready for loading, or when a load was already requested and
     * loader 0 exists. Otherwise it inits the loader rather than restarting it.
     */
    override fun requestNavigation() {
        super.requestNavigation()
        if (!isReadyForLoad) {
            return
        }
        if (loadRequested && androidx.loader.app.LoaderManager.getInstance(this).getLoader<Any>(0) != null) {
            return
        }
        loadRequested = true
        loadData(false)
    }

    /**
     * The adapter's shared item is overwritten from the clicked row's cursor. getOrCreateAppObj
     * returns an entry keyed by versionName and packageName. lastUpdateTime equal to
     * Long.MIN_VALUE marks an entry that has not been filled yet. After filling, it holds
     * pkgInfo.cacheSize, so the entry is filled again only if that value is itself Long.MIN_VALUE.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val viewHolder = view.tag as? ItemViewHolder5
        if (viewHolder != null) {
            val imageView = viewHolder.iconView
            val adapter = adapter!!
            val ctx = activity
            val pkgInfo = adapter.item
            var appInfo: PseudoAppObj? = null
            val cursor = adapter.getItem(position) as Cursor?
            if (cursor != null) {
                AppCursor.populate(cursor, pkgInfo)
                appInfo = adapter.getPseudoApp(pkgInfo.versionName, pkgInfo.packageName)
                // first use of this entry: fill in the details from the cursor and the package manager
                if (appInfo.lastUpdateTime == Long.MIN_VALUE) {
                    val pm = ctx!!.packageManager
                    val pkg = appInfo.packageName
                    if (pkg != null) {
                        appInfo.installed = false
                        appInfo.category = -1
                        appInfo.rank = Int.MIN_VALUE
                        appInfo.lastUpdateTime = pkgInfo.cacheSize
                        appInfo.installTime = Long.MIN_VALUE
                        appInfo.versionName = pkgInfo.label
                        appInfo.size = pkgInfo.updateTime
                        appInfo.installState = pkgInfo.state
                        // If the package is found, the entry is marked installed and gets a
                        // category and install time. NameNotFoundException sets installState to 2.
                        // Any other exception keeps the defaults set above: not installed,
                        // category -1.
                        try {
                            val info = pm.getPackageInfo(pkg, 0)
                            if (info != null) {
                                appInfo.installed = true
                                appInfo.category =
                                    AppCategory.getCategory(info.applicationInfo)
                                appInfo.installTime = info.firstInstallTime
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            appInfo.installed = false
                            appInfo.installState = 2
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
            // appInfo stays null when the adapter returns no cursor, so nothing opens. The last
            // flag is true only for sort type 10.
            if (appInfo != null) {
                val isHour = getSortType() == 10
                AppOpts2Wnd.startAppOpts(activity, appInfo, false, imageView, null, isHour)
            }
        }
    }

    /**
     * Releases the adapter's tracker, whereas dispatchPause only pauses it and dispatchResume
     * resumes it.
     */
    override fun onPause() {
        val adapter = adapter
        if (adapter != null) {
            val activity = activity
            activity?.isChangingConfigurations
            adapter.iconLoader.release()
        }
        super.onPause()
    }

    override fun onRefresh() {
        reloadIfStarted()
    }

    /**
     * These values are read back in onActivityCreated, where saved state overrides preferences and
     * "iso".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SORT_KEY, sortMode)
        outState.putInt(CW_KEY, columnWidth)
        val adapter = adapter
        if (adapter != null) {
            adapter.selection.saveState(outState)
        }
    }

    /**
     * The tracker is paused before super and resumed after super in dispatchResume.
     */
    override fun dispatchPause() {
        val adapter = adapter
        if (adapter != null) {
            adapter.iconLoader.pause()
        }
        super.dispatchPause()
    }

    override fun dispatchResume() {
        super.dispatchResume()
        val adapter = adapter
        if (adapter != null) {
            adapter.iconLoader.resume()
        }
    }

    /**
     * Returns true only while a scale gesture is in progress, so ordinary scrolls and clicks still
     * reach the grid.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector!!.onTouchEvent(event)
        return scaleDetector!!.isInProgress
    }

    /**
     * The dialog target must be a SortableAppListWnd, or the cast throws. Its current columnWidth
     * becomes the checked choice.
     */
    class SortDialogFrg: BaseDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val ctx = requireContext()
            val wnd = targetFragment

            val selected = (wnd as SortableAppListWnd).columnWidth
            return CrashReporter2.createThemeContext(ctx)
                .setTitle(2131886818)
                .setSingleChoiceItems(2130903047, selected,
                    ActionButtonListener(this))
                .create()
        }
    }
}
