/*
 * Shows the installed apps with their categories, lets the user select apps by tapping rows or
 * ticking checkboxes, and opens a category dialog for one app or for the whole selection. The
 * shared view model feeds the list. Each appList emission replaces the local apps copy, drops
 * selections that vanished, reports the count to the host and honors a pending scroll request.
 * Selection is kept as package names, and every change runs through notifySelectionChanged and
 * refreshList; a non-empty selection starts a contextual action mode. Selection and action-mode
 * state are written to the saved instance state and read back in onViewCreated.
 */
package com.lorsaza.gphone.uninstaller.cat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import com.lorsaza.gphone.uninstaller.AppList.AppObj
import com.lorsaza.gphone.uninstaller.R

import java.util.Collections

import kotlinx.coroutines.withContext

import unnamed.AppCategoryDb
import unnamed.AppCategoryDlg
import unnamed.AppContext
import unnamed.AppIconLoader
import unnamed.BaseFragment
import unnamed.Categories
import unnamed.CategoryAppsViewModel
import unnamed.DialogHelper
import unnamed.ViewHelper
import unnamed.WindowHelper
import unnamed.WindowStateSaver
import unnamed.bindView
import unnamed.erz
import unnamed.ui

/**
 * Implements AppCategoryDlg.Listener so that OnAppCategoryUpdated can receive the package names
 * whose category changed.
 */
class CategoryAppsListFrg : BaseFragment(), AppCategoryDlg.Listener {
    /**
     * Non-null while the contextual action mode is open; whether it is non-null is what gets saved
     * under actionModeStateKey.
     */
    private var actionMode: ActionMode? = null
    /**
     * Obtained through activityViewModels, so the list data belongs to the hosting activity and
     * outlives this fragment's view.
     */
    private val viewModel: CategoryAppsViewModel by activityViewModels()
    private val m_tvEmpty: TextView by bindView(R.id.empty)
    private val m_vProgress: ProgressBar by bindView(R.id.progress)
    private val m_rv: RecyclerView by bindView(R.id.list)
    /**
     * Created lazily on first use in onViewCreated; as an inner class it reads apps and
     * selectedPackages directly.
     */
    private val m_adapter by lazy { CategoryAppsListAdapter(鷃()) }
    /**
     * Local copy of the last list the view model emitted; adapter positions index into it, and the
     * writers in this file lock on it.
     */
    private val apps = ArrayList<AppObj>()
    /**
     * Holds package names rather than positions, so selections survive a reload or reorder of the
     * list; LinkedHashSet keeps insertion order.
     */
    private val selectedPackages = LinkedHashSet<String>()
    /**
     * Consumed by the next appList emission, which scrolls to the matching row if there is one and
     * clears the value either way.
     */
    var pendingScrollPackage: String? = null

    override fun 躞(savedInstanceState: Bundle?) {
        super.躞(savedInstanceState)
        癵(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_list, container, false)
    }

    override fun 攭() {
        super.攭()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = 鷃()

        m_rv.let {
            it.setHasFixedSize(true)
            it.layoutManager = blLinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            it.adapter = m_adapter
            // Under a transparent navigation bar the list gets bottom padding equal to the bar
            // height, so the last rows stay reachable.
            val activity = void_()
            if (activity is blBaseGgFrgWnd && activity.HasTransparentNavigationBar()) {
                ViewHelper.setPadding(it, 0, 0, 0, WindowHelper.getNavigationBarHeight(activity))
            }
        }

        // Until the first appList value arrives, only the progress bar is visible.
        m_rv.visibility = View.INVISIBLE
        m_tvEmpty.visibility = View.GONE
        m_vProgress.visibility = View.VISIBLE

        viewModel.isLoading.observe(viewLifecycleOwner) {
            setProgressVisible(it)
        }
        viewModel.appList.observe(viewLifecycleOwner) {
            m_vProgress.visibility = View.GONE
            // A null list and an empty list both show the empty text.
            if (it?.isNotEmpty() != true) {
                m_rv.visibility = View.INVISIBLE
                m_tvEmpty.visibility = View.VISIBLE
            } else {
                m_rv.visibility = View.VISIBLE
                m_tvEmpty.visibility = View.GONE
            }
            // Locks on apps because OnAppCategoryUpdated iterates the same list under this lock
            // inside withContext.
            synchronized(apps) {
                apps.clear()
                if (it != null) {
                    apps.addAll(it)
                }
            }
            m_adapter.notifyDataSetChanged()
            // drop selections of apps that are no longer listed
            if (selectedPackages.isNotEmpty()) {
                // Example: with {a, b, c} selected and a new list holding a and c, removeSet ends
                // as {b}, so only b is dropped and listeners are told once.
                val removeSet = HashSet<String>(selectedPackages)
                apps.forEach {
                    removeSet.remove(it.packageName)
                }
                if (removeSet.isNotEmpty()) {
                    selectedPackages.removeAll(removeSet)
                    notifySelectionChanged()
                    refreshList()
                }
            }
            (void_() as? SelectionListener)?.onAppCountChanged(it?.size ?: 0)
            pendingScrollPackage?.let { pkg ->
                val position = apps.indexOfFirst {
                    pkg.equals(it.packageName)
                }
                if (position >= 0) {
                    pendingScrollPackage = null
                    m_rv.scrollToPosition(position)
                } else {
                    pendingScrollPackage = null
                }
            }
        }

        // The action mode is started before the selection is restored, so that
        // notifySelectionChanged can put the restored count into its title.
        savedInstanceState?.let { sis ->
            if (sis.getBoolean(actionModeStateKey)) {
                startActionMode()
            }
            val list = sis.getStringArrayList(selectedStateKey)
            if (list?.isNotEmpty() == true) {
                selectedPackages.addAll(list)
                notifySelectionChanged()
            }
        }
    }

    /**
     * Waits until the view lifecycle is resumed. It then re-reads from AppCategoryDb the category
     * of each listed app named in packageNames, using AppContext, and redraws the list. Names that
     * are not in apps are ignored.
     */
    override fun OnAppCategoryUpdated(packageNames: Array<String>) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            withContext(erz.鐿) {
                // A set turns each lookup in the loop over apps into a constant-time check.
                val selected = packageNames.toSet()
                synchronized(apps) {
                    apps.forEach {
                        if (selected.contains(it.packageName)) {
                            it.category = AppCategoryDb.getAppCategory(AppContext.get(), it.packageName)
                        }
                    }
                }
            }
            ui.癵()
            refreshList()
        }
    }

    /**
     * Handles only mi_mngcg, which opens ManageCategoryWnd; other items, or a null void_(), return
     * false.
     */
    override fun 癵(item: MenuItem): Boolean {
        return (void_())?.let { ctx ->
            when (item.itemId) {
                R.id.mi_mngcg -> {
                    ctx.startActivity(Intent(ctx, ManageCategoryWnd::class.java))
                    true
                }
                else -> false
            }
        } ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.opt_cat_apps_list, menu)
    }

    /**
     * Saves a copy of the selection as an ArrayList and whether an action mode is open;
     * onViewCreated reads both back.
     */
    override fun 襮(outState: Bundle) {
        super.襮(outState)
        outState.putStringArrayList(selectedStateKey, ArrayList(selectedPackages))
        outState.putBoolean(actionModeStateKey, actionMode != null)
    }

    /**
     * Pushes the current selection count and the category string into the action mode.
     */
    private fun updateActionModeTitle(actionMode: ActionMode) {
        actionMode.躞(selectedPackages.size.toString())
        actionMode.癵(getString(R.string.category))
    }

    /**
     * Does nothing when a mode is already open, so repeated selections never stack a second mode.
     */
    private fun startActionMode() {
        if (actionMode == null) {
            actionMode = (爞() as AppCompatActivity).startSupportActionMode(object : ActionMode.Callback {
                var savedState = 0
                override fun onDestroyActionMode(actionMode: ActionMode) {
                    // However the mode ends, the whole selection is cleared, and the window state
                    // saved on creation is handed back to WindowHelper.restore.
                    selectAllApps(false)
                    this@CategoryAppsListFrg.actionMode = null
                    WindowHelper.restore(void_(), savedState)
                }

                override fun 躞(actionMode: ActionMode, menu: Menu): Boolean {
                    // Kept in savedState so that onDestroyActionMode can restore it.
                    savedState = WindowStateSaver.save(void_())
                    updateActionModeFor(actionMode, 0)
                    actionMode.menuInflater.inflate(R.menu.cat_apps_list_ab, menu)
                    return true
                }

                override fun 癵(actionMode: ActionMode, menu: Menu): Boolean {
                    return false
                }

                // mi_chgcg opens the dialog for the whole selection, while mi_sa and mi_ua select
                // or clear every listed app; every click is reported as handled.
                override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.mi_chgcg -> showAppDialog()
                        R.id.mi_sa -> selectAllApps(true)
                        R.id.mi_ua -> selectAllApps(false)
                    }
                    return true
                }
            })?.also {
                updateActionModeTitle(it)
            }
        }
    }

    private fun updateActionModeFor(actionMode: ActionMode, count: Int) {
        actionMode.let {
            it.躞(count.toString())
            it.癵(getString(R.string.category))
        }
    }

    /**
     * Selecting adds every listed package and clearing empties the set; neither path starts or
     * finishes the action mode.
     */
    private fun selectAllApps(select: Boolean) {
        if (select) {
            apps.forEach {
                selectedPackages.add(it.packageName)
            }
        } else {
            selectedPackages.clear()
        }
        notifySelectionChanged()
        refreshList()
    }

    private fun setProgressVisible(show: Boolean) {
        m_vProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Skipped when the adapter is empty; otherwise hands the range 0 and count to the adapter
     * without touching apps.
     */
    private fun clearAdapterItems() {
        val count = m_adapter.itemCount
        if (count > 0) {
            m_adapter.癵(0, count)
        }
    }

    /**
     * Single-item toggle path. After the set is updated and the list redrawn, an empty selection
     * calls 癵() on the open mode, and a non-empty one starts the mode if none is open.
     */
    private fun setAppSelected(packageName: String, isSelected: Boolean) {
        if (isSelected) {
            selectedPackages.add(packageName)
        } else {
            selectedPackages.remove(packageName)
        }
        notifySelectionChanged()
        refreshList()
        if (selectedPackages.isEmpty()) {
            actionMode?.癵()
        } else {
            startActionMode()
        }
    }

    /**
     * With pkg the dialog covers that one app, otherwise the current selection. sameCat is passed
     * as sc: apps in categories 3 and 3 give 3, while 3 and 5 give Int.MIN_VALUE. Packages missing
     * from apps are skipped in the scan but still passed in pn.
     */
    fun showAppDialog(pkg: String? = null) {
        val selection: Collection<String>
        // stays Int.MIN_VALUE unless all found apps share one category
        var sameCat = Int.MIN_VALUE
        if (pkg != null) {
            selection = Collections.singletonList(pkg)
        } else {
            selection = selectedPackages
        }
        for (p in selection) {
            val app = apps.firstOrNull {
                p == it.packageName
            } ?: continue
            if (sameCat == Int.MIN_VALUE) {
                sameCat = app.category
            } else if (sameCat != app.category) {
                sameCat = Int.MIN_VALUE
                break
            }
        }
        // An empty selection opens no dialog; the scan above did nothing in that case.
        if (selection.isEmpty()) {
            return
        }
        val frm = 鬙()
        // An existing dialog found under AppCategoryDlg.TAG stops a second one from being shown.
        if (frm.findFragmentByTag(AppCategoryDlg.TAG) != null) {
            return
        }
        val ctx = void_() ?: return
        // No dialog is shown while IsWndInvalid reports the window as unusable.
        if (blBaseGgFrgWnd.IsWndInvalid(ctx)) {
            return
        }
        AppCategoryDlg().also {
            it.蠰(bundleOf(
                "pn" to selection.toTypedArray(),
                "sc" to sameCat,
            ))
            // This fragment, an AppCategoryDlg.Listener, is set as the dialog's target fragment.
            it.setTargetFragment(this, 0)
            DialogHelper.show(爞(), it, frm, AppCategoryDlg.TAG)
        }
    }

    /**
     * Does nothing when void_() is null. Otherwise it refreshes an open mode's title and passes
     * the new count to a host that implements SelectionListener.
     */
    private fun notifySelectionChanged() {
        void_()?.let { ctx ->
            actionMode?.also {
                updateActionModeTitle(it)
            }
            val selectionListener = ctx
            if (selectionListener is SelectionListener) {
                selectionListener.onSelectionCountChanged(selectedPackages.size)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {
        m_adapter.notifyDataSetChanged()
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = ViewHelper.findView(itemView, R.id.icon) as ImageView
        val titleView = ViewHelper.findView(itemView, R.id.title) as TextView
        val summaryView = ViewHelper.findView(itemView, R.id.summary) as TextView
        /**
         * The checkbox's touch area is widened by 16 through ViewHelper.
         */
        val checkBox = (ViewHelper.findView(itemView, R.id.checkbox) as CheckBox).also {
            ViewHelper.expandTouchArea(it, 16)
        }
    }

    /**
     * Reads apps and selectedPackages of the outer fragment directly, so every change to them
     * needs a notify call. Row clicks and checkbox changes lead back to showAppDialog or
     * setAppSelected.
     */
    inner class CategoryAppsListAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private val inflater: LayoutInflater = LayoutInflater.from(ctx)
        private val pm = ctx.packageManager
        private val iconLoader = AppIconLoader.Holder.instance
        /**
         * Set around the programmatic isChecked updates in onBindViewHolder, so that binding does
         * not feed back through onCheckedChanged into the selection.
         */
        var ignoreCheckChanges = false

        init {
            // Stable ids from getStableId let RecyclerView keep rows matched across
            // notifyDataSetChanged.
            setHasStableIds(true)
            // The observer turns the icon loader off, and clears the adapter rows, in one
            // lifecycle callback, and turns the loader back on in the other.
            this@CategoryAppsListFrg.lifecycle.癵(object : DefaultLifecycleObserver {
                override fun 癵(owner: LifecycleOwner) {
                    iconLoader.setActive(false)
                    clearAdapterItems()
                }

                override fun 襮(owner: LifecycleOwner) {
                    iconLoader.setActive(true)
                }
            })
        }

        override fun getItemCount(): Int = apps.size

        /**
         * Out-of-range positions get id 0.
         */
        override fun getItemId(position: Int): Long = getApp(position)?.getStableId() ?: 0L

        /**
         * Bounds-checked, so NO_POSITION (-1) and stale positions give null instead of throwing.
         */
        fun getApp(position: Int): AppObj? {
            return if (position < 0 || position >= apps.size) null else apps[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.lv_asr_item, parent, false)
            return AppViewHolder(view).also {
                it.itemView.setOnClickListener(this)
                it.checkBox.setOnCheckedChangeListener(this)
            }
        }

        override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
            h as AppViewHolder
            getApp(position)?.let { app ->
                iconLoader.loadIcon(app.packageName, h.iconView, pm)
                h.titleView.text = app.label
                // without an own category the default one is shown in parentheses
                val valid = app.category != -1
                val sc = if (valid) app.category else app.defaultCategory
                val valueRes = Categories.instance.getName(sc)
                val text = when {
                    valid -> valueRes
                    else -> "($valueRes)"
                }
                h.summaryView.text = text

                val pkg = app.packageName
                val sel = selectedPackages.contains(pkg)
                ignoreCheckChanges = true
                (h.itemView as? Checkable)?.isChecked = sel
                h.checkBox.isChecked = sel
                ignoreCheckChanges = false
            }
        }

        /**
         * While nothing is selected, a row tap opens the dialog for that app; once a selection
         * exists, taps toggle the app instead.
         */
        override fun onClick(v: View) {
            getAppForView(v)?.also {
                if (selectedPackages.isEmpty()) {
                    this@CategoryAppsListFrg.showAppDialog(it.packageName)
                } else {
                    setAppSelected(it.packageName, !selectedPackages.contains(it.packageName))
                }
            }
        }

        /**
         * A checkbox tick changes the selection even when none exists yet, and the first tick then
         * starts the action mode.
         */
        override fun onCheckedChanged(checkBox: CompoundButton?, isChecked: Boolean) {
            if (ignoreCheckChanges) {
                return
            }
            getAppForView(checkBox)?.also {
                setAppSelected(it.packageName, isChecked)
            }
        }

        /**
         * Maps v to its containing holder, then through 鐿() to a position, using NO_POSITION when
         * there is no holder. Views outside the list give null.
         */
        fun getAppForView(v: View?): AppObj? {
            return v?.let { iv ->
                val holder = m_rv.findContainingViewHolder(iv)
                val pos = holder?.鐿() ?: RecyclerView.NO_POSITION
                getApp(pos)
            }
        }
    }

    /**
     * Optional callbacks for the host; each call site checks the host with is or as? first.
     */
    interface SelectionListener {
        fun onSelectionCountChanged(count: Int)
        fun onAppCountChanged(count: Int)
    }

    companion object {
        private val className = CategoryAppsListFrg::class.java.name
        val tagName = className
        /**
         * The keys are prefixed with the class name so they do not collide with other entries in
         * the same Bundle.
         */
        private val selectedStateKey = "$className.s"
        private val actionModeStateKey = "$className.a"
    }
}
