/*
 * Shows a notification-count log as three pages in one MyViewPager. Phones move between pages with
 * an action-bar list spinner, and tablets use a visible tab strip. onCreate builds the pager,
 * adapter, strip and spinner, then restores the last page from the "ncl_vt" preference. When usage
 * access is missing, it shows a ConfirmDialog keyed "enable_opt", and onPrefChanged reacts to that
 * same key. The search menu item opens the search bar and locks navigation, swiping and tab
 * touches. onPause writes the current page back as a stored view type.
 */
package com.lorsaza.gphone.uninstaller.wnd

import unnamed.AppUsageSettings
import unnamed.ApiInsets26
import unnamed.ApiInsets30
import unnamed.ApiInsets35
import unnamed.ApiInsetsLegacy
import unnamed.KeyboardController

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager

import unnamed.ThemeUtils
import unnamed.InsetsHolder
import unnamed.ActionBarOwner
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.KeyboardOnAttachListener
import unnamed.DateSizeUtils
import unnamed.TaggedHolder
import unnamed.TaskDispatcher
import com.lorsaza.gphone.uninstaller.noty.DontTrack.NotyDontTrackAppsWnd
import unnamed.GridFragment
import unnamed.BaseFragment3
import unnamed.MessageDialogFragment
import android.content.Intent
import unnamed.ExtraSpace
import unnamed.MainWnd2
import unnamed.PrefsAccess
import unnamed.SearchBar
import unnamed.TabPagerAdapter2
import unnamed.DeferredDialogFragment
import unnamed.OnResumeCallback
import unnamed.TabPageListener
import androidx.appcompat.view.menu.MenuBuilder
import kotlin.reflect.typeOf
import unnamed.firstPageTitle
import unnamed.secondPageTitle
import unnamed.thirdPageTitle
import unnamed.ThemeAttrs
import unnamed.UsageAccessHelper
import unnamed.ViewPagerHost
import kotlin.jvm.internal.Reflection

/**
 * The onTabSelected, hasFragment, enablePaging and disablePaging overrides all act on the single
 * viewPager and pagerAdapter that onCreate sets up.
 */
class NotyCountLogWnd : MainWnd2(), ViewPagerHost, ActionBarOwner, OnResumeCallback {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Read from the tablet boolean resource in onCreate. When it is false, the tab strip is
     * hidden, the spinner is the visible control, and selectTab also moves the spinner.
     */
    var isTablet = false
    /**
     * Assigned near the end of onCreate and read by onOptionsItemSelected and
     * onPrepareOptionsMenu. Because it is lateinit, reading it before that assignment throws.
     */
    lateinit var searchHelper: TaggedHolder

    override fun getDefaultPath(): String {
        return "/NotyCountLog"
    }

    /**
     * Its lang list feeds both the tab titles and the phone spinner, so spinner entry i and page i
     * always match.
     */
    lateinit var pagerAdapter: TabPagerAdapter2
    var viewPager: MyViewPager? = null
    lateinit var tabStrip: MyPagerSlidingTabStrip

    /** The page fragment shown now (the search bar searches the notification log page). */
    val currentFragment: Fragment?
        get() = viewPager?.let { pagerAdapter.getPage(it.currentItem) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnd_count_log)
        // vt: view tree

        // vt/scroll: we will put space view at bottom if fullscreen
        if (setTransparentNavBar(ThemeUtils.resolveBoolean(R.attr.fullscreen, this, true), requireView(R.id.vt_transparent_bar), null)) {
            // The scroll view and bottom space get the extra inset handling only when the
            // transparent navigation bar is actually shown.
            val scroll = requireView<View>(R.id.vt_scroll)
            val vtSpace = requireView<View>(R.id.vt_space)
            m_oAddExtraSpaces.add(InsetsHolder(ExtraSpace(scroll, 3, false), ExtraSpace(vtSpace, 3, true)))
        }

        // Runs before the supportActionBar reads below, which depend on the toolbar with this id
        // being in place.
        SetSupportActionBar(R.id.action_bar)

        // a phone, tablet and suitable width
        isTablet = resources.getBoolean(R.bool.tablet)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            // list navigation on phones, standard navigation on tablets
            actionBar.setNavigationMode(if (!isTablet) 1 else 0)
        }
        val actionBar2 = supportActionBar

        // vt/viewpager
        val pager = findViewById<MyViewPager>(R.id.viewpager)
        viewPager = pager
        // With only three pages, a limit of 3 keeps every page fragment alive while the user
        // switches tabs.
        pager.offscreenPageLimit = 3
        // The order of the three titles fixes page indices 0 to 2, which the stored view type
        // mapping and selectTab rely on.
        pagerAdapter = TabPagerAdapter2(this, supportFragmentManager,
                arrayOf(firstPageTitle(this), secondPageTitle(this), thirdPageTitle(this)), 6).apply {
            pager.adapter = this
        }
        tabStrip = findViewById(R.id.tabs)
        // On phones the strip is only hidden, not dropped. It is still bound to the pager below,
        // so the same page-change listener is installed on both form factors.
        if (!isTablet) {
            tabStrip.visibility = View.GONE
        }
        tabStrip.setViewPager(pager)
        tabStrip.setOnPageChangeListener(TabPageListener(this))

        // toolbar spinner
        if (actionBar2 != null) {
            // This activity is passed as the navigation callback, so spinner selections come back
            // to it. The entries are the same titles the pager shows.
            val adapter = ArrayAdapter(actionBar2.themedContext, R.layout.my_spinner_item, pagerAdapter.titles)
            adapter.setDropDownViewResource(R.layout.my_spinner_dropdown_item)
            actionBar2.setListNavigationCallbacks(adapter, this)
        }

        // handle saved tab index: stored view type -> page
        val vt = PrefsAccess.getValue("ncl_vt", 2, Int::class, typeOf<Int>()) as Int
        // Maps the stored view type to a page. 2, which is also the default when nothing is
        // stored, gives page 0. 1 gives page 2. Anything else, such as the 3 that onPause writes
        // for page 1, gives page 1.
        pager.currentItem = when (vt) {
            1 -> 2
            2 -> 0
            else -> 1
        }

        // create search helper
        searchHelper = TaggedHolder(this, TaskDispatcher(18, this))

        // check app ops
        if (!AppUsageSettings.isAppUsageV2Enabled()) {
            // The dialog is only offered while usage access is missing. Its key "enable_opt" is
            // the one onPrefChanged checks.
            val msg = getString(R.string.enable_opts, getString(R.string.enable_opt))
            val yes = getString(android.R.string.ok)
            val no = getString(android.R.string.cancel)
            MessageDialogFragment.showConfirm(this, "enable_opt", null, msg, yes, no)
        }
    }

    /**
     * Only the "enable_opt" key is acted on, and it runs the task through
     * UsageAccessHelper.runWithAccess. All other keys are ignored.
     */
    override fun onDialogButtonClicked(key: String) {
        if ("enable_opt" == key) {
            // Turns the App/Device usage option on (PrefWnd asks for usage access as needed).
            DateSizeUtils.runWithUnlock(this) { PrefWnd.setAppUsageEnabled(this, true, true) }
        } else {
            super.onDialogButtonClicked(key)
        }
    }

    override fun onDialogDismissed(key: String) {}

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The ad path is requested only when the resume count is exactly 1, not on every later
        // resume.
        val count = GetResumeFragmentsCalledCount()
        if (count == 1) {
            showAd("/Ad/NotyCountLog")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_count_log, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Makes the search container visible and focuses its SearchView. If the view is
            // attached and takes focus, the keyboard is shown through an insets class chosen by
            // SDK level: 35 and up, 30 and up, 26 and up, or legacy.
            R.id.menu_search -> {
                // show the search bar and bring up the keyboard
                val searchBar = searchHelper.holder as SearchBar
                searchBar.panel.visibility = View.VISIBLE
                val view: View = searchBar.searchView
                view.requestFocus()
                val wnd = searchBar.window
                if (view.isAttachedToWindow) {
                    if (view.requestFocus()) {
                        val window: Window = wnd.window
                        val keyboard = KeyboardController(view)
                        val sdk = Build.VERSION.SDK_INT
                        (if (sdk >= 35) ApiInsets35(window, keyboard)
                        else if (sdk >= 30) ApiInsets30(window, keyboard)
                        else if (sdk >= 26) ApiInsets26(window, keyboard)
                        else ApiInsetsLegacy(window, keyboard)).showIme()
                    }
                } else {
                    // When the view is not attached yet, showing the keyboard is left to a
                    // listener that waits for attachment.
                    view.addOnAttachStateChangeListener(KeyboardOnAttachListener(view, view, wnd))
                }
                searchBar.matchIndex = Int.MIN_VALUE

                // disable paging feature and tab strip touch
                val helper = searchBar.presenter.target as TaggedHolder
                (helper.extra as OnBackPressedCallback).isEnabled = true
                // After enabling the helper's back-press callback, navigation, pager swiping and
                // tab-strip touches are all switched off while the search bar is open.
                val owner = (helper.value as TaskDispatcher).target as NotyCountLogWnd
                owner.setDrawerEnabled(false)
                owner.viewPager!!.pagingEnabled = false
                owner.tabStrip.setTouchEnabled(false)
                return true
            }
            R.id.menu_share -> {
                ExportToCsvWnd.startWithMode(this, 32)
                return true
            }
            R.id.menu_noty_dont_track_app -> {
                DateSizeUtils.runWithUnlock(this) { startActivity(Intent(this, NotyDontTrackAppsWnd::class.java)) }
                return true
            }
            R.id.menu_about -> {
                AboutWnd.show(this, 15, -1)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Don't-track is enabled only while usage access is granted.
        val itemDontTrack = menu.findItem(R.id.menu_noty_dont_track_app)
        if (itemDontTrack != null) {
            itemDontTrack.isEnabled = AppUsageSettings.isAppUsageV2Enabled()
        }
        val itemSearch = menu.findItem(R.id.menu_search)
        if (itemSearch != null) {
            // Search is enabled only while the search bar is hidden and the adapter's vt equals 1.
            // Once the bar is open, the item stays disabled.
            val spHidden = (searchHelper.holder as SearchBar).panel.visibility != View.VISIBLE
            // page 1, the timeline (ActivityLogFragment) that the search bar searches
            val yes = viewPager!!.currentItem == 1
            itemSearch.isEnabled = spHidden && yes
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Inverse of the onCreate mapping: page 0 becomes 2, page 2 becomes 1, page 1 becomes 3.
     * Reopening therefore lands on the same page, and the backup agent is told the stored data
     * changed.
     */
    override fun onPause() {
        // handle saved tab index: page -> stored view type
        val vt = when (viewPager!!.currentItem) {
            0 -> 2
            2 -> 1
            else -> 3
        }

        PrefsAccess.put(vt, "ncl_vt")

        MyBackupAgent.notifyDataChanged(this)

        super.onPause()
    }

    /**
     * Keeps the spinner and pager in step. The spinner is set only on phones, and any exception it
     * throws is swallowed. selectPage runs only when the page actually differs.
     */
    fun selectTab(it_: Int) {
        val actionBar = supportActionBar
        if (!isTablet && actionBar != null) {
            try {
                actionBar.setSelectedNavigationItem(it_)
            } catch (ex: Exception) {
            }

        }
        if (it_ != viewPager!!.currentItem) {
            viewPager!!.setCurrentItem(it_)
        }
    }

    override fun setActive(visible: Boolean) {}

    override fun onPageSelected(it_: Int) {
        selectTab(it_)
    }

    override fun matchesFragment(fragment: Fragment): Boolean {
        return pagerAdapter.containsFragment(fragment)
    }

    /**
     * When the base class resolves to 1, the request is forwarded to the current page fragment
     * with the child index reduced by one. Example: base result 1 with childTabIndex 3 asks a
     * BaseFragment3 page for index 2. A current fragment of any other type yields 1.
     */
    override fun handleStep(fragment: DeferredDialogFragment, childTabIndex: Int, isTabsCreation: Boolean): Int {
        // translate child tabs into linear tabs index
        val absIndex = super.handleStep(fragment, childTabIndex, isTabsCreation)
        if (absIndex != 1) {
            return absIndex
        }
        val index = childTabIndex - 1
        val child = pagerAdapter.currentFragment
        return when (child) {
            is BaseFragment3 -> child.handleStep(fragment, index, isTabsCreation)
            is GridFragment -> child.handleStep(fragment, index, isTabsCreation)
            else -> 1
        }
    }

    override fun inflateMenu(inflater: MenuInflater, menu: MenuBuilder) {
        inflater.inflate(2131623972, menu)
        // Marks one fixed drawer item as checked after inflating the drawer menu.
        menu.findItem(2131297526).isChecked = true
    }

    /**
     * Both paging toggles are null-safe, so calls that arrive before onCreate sets viewPager do
     * nothing.
     */
    override fun enablePaging() {
        viewPager?.pagingEnabled = true
    }

    override fun disablePaging() {
        viewPager?.pagingEnabled = false
    }
}
