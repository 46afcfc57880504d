/*
 * Hosts a tabbed screen whose pages come from the TabPagerAdapter built by createPagerAdapter.
 * Tablet-like layouts switch pages with a tab strip, and other layouts use an action-bar list
 * spinner. onCreate builds the adapter, which also rewrites the shared TabPagerAdapter.tabTypes and
 * wsPosition, then restores the last tab by looking up its saved id in tabTypes. onPause maps the
 * current page back to an id and stores it under the ul_vt preference. Page selection funnels
 * through selectPage, and action events reach the current page fragment only when the base class
 * returns 1.
 */
package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd

import java.util.Random
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd

abstract class MainTabsActivity : MainWnd2(), ActionBarOwner {
    /**
     * Set from R.bool.is_tablet_like in onCreate. When true, the tab strip is shown, list
     * navigation is not enabled and selectPage leaves the action-bar selection alone.
     */
    @JvmField
    var isTablet: Boolean = false
    lateinit var viewPager: MyViewPager
    lateinit var pagerAdapter: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnd_main_tabs)
        val currentThemeResId = ThemeUtils.resolveBoolean(R.attr.actionBarTheme, this, true)
        // Insets are applied to the app bar and the pager only when setTransparentNavBar returns
        // true. The two targets differ only in their last ExtraSpace argument.
        if (setTransparentNavBar(currentThemeResId, requireView(2131297957), null)) {
            val appBarLayout: View = requireView(R.id.app_bar_layout)
            val cResId = ExtraSpace(appBarLayout, 3, false)
            val pagerElement: View = requireView(R.id.view_pager)
            m_oAddExtraSpaces.add(InsetsHolder(cResId, ExtraSpace(pagerElement, 3, true)))
        }
        SetSupportActionBar(R.id.toolbar)
        isTablet = resources.getBoolean(R.bool.is_tablet_like)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            // List navigation (mode 1) is used only on non-tablet layouts with more than one page,
            // which matches the case where the tab strip is hidden below.
            val navigationMode = if (isTablet || getPageCount() <= 1) 0 else 1
            actionBar.setNavigationMode(navigationMode)
        }
        val actionBar2 = getSupportActionBar()
        viewPager = requireView(R.id.view_pager) as MyViewPager
        // The offscreen limit equals the page count, so pages stay created once loaded instead of
        // being rebuilt while swiping.
        viewPager.setOffscreenPageLimit(getPageCount())
        // Must run before the tab-id lookup below, because createPagerAdapter rewrites
        // TabPagerAdapter.tabTypes for this activity.
        pagerAdapter = createPagerAdapter()
        viewPager.setAdapter(pagerAdapter)
        val tabsStrip = requireView(R.id.tabs) as MyPagerSlidingTabStrip
        // The strip is hidden on phones and with a single page, but it is still bound to the pager
        // and given its page-change listener.
        if (!isTablet || getPageCount() <= 1) {
            tabsStrip.setVisibility(View.GONE)
        }
        tabsStrip.setViewPager(viewPager)
        tabsStrip.setOnPageChangeListener(PageChangeCallback(this))
        if (actionBar2 != null) {
            // The spinner uses the same titles array as the adapter, so spinner position n names
            // page n.
            val spinnerAdapter = ArrayAdapter(actionBar2.getThemedContext(), R.layout.rlayout_spinner_dark, pagerAdapter.titles)
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropbox)
            actionBar2.setListNavigationCallbacks(spinnerAdapter, this)
        }
        // The preference holds a tab id, not a position. With tabTypes [0, 100, 2, 5, 3, 1], a saved
        // id 3 restores page 4. An id not found in tabTypes, or a non-zero kind, leaves page
        // 0.
        val tabId = loadTabIndex()
        val pager: ViewPager = viewPager

        var targetPage = 0
        if (pagerAdapter.kind == 0) {
            val ids = TabPagerAdapter.tabTypes
            for (index in ids.indices) {
                if (ids[index] == tabId) {
                    targetPage = index
                    break
                }
            }
        }
        pager.setCurrentItem(targetPage)
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.tabs_main, menu)
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Each handled item returns true to consume the event, and any other id falls through to
        // the base class.
        when (itemId) {
            R.id.mi_csv -> {
                ExportToCsvWnd.startWithMode(this, 2)
                return true
            }
            R.id.mi_ctr_usage_dont_track -> {
                // The usage "don't track" list opens once the app lock (if any) is passed.
                DateSizeUtils.runWithUnlock(this, Runnable {
                    startActivity(android.content.Intent(this, com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd::class.java))
                })
                return true
            }
            R.id.mi_about -> {
                AboutWnd.show(this, 12, -1)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    final override fun onPause() {
        val adapter = pagerAdapter
        val currentItem = viewPager.currentItem
        // With a non-zero kind the stored id is always 2. Otherwise a position outside
        // tabTypes falls back to id 3.
        var currentTabId = 2
        if (adapter.kind == 0) {
            val selectedId = if (currentItem >= 0) {
                val ids = TabPagerAdapter.tabTypes
                if (currentItem < ids.size) ids[currentItem] else 3
            } else {
                3
            }
            // the win set tab (id 100) is saved as tab 3
            currentTabId = if (selectedId == 100) 3 else selectedId
        }
        // Saved before super.onPause, so the id is stored every time the screen leaves the
        // foreground.
        saveTabIndex(currentTabId)
        super.onPause()
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val mi = menu.findItem(R.id.mi_ctr_usage_dont_track)
        if (mi != null) {
            // Re-evaluated each time the menu is prepared, so the item follows the current
            // usage-tracking setting.
            mi.setEnabled(AppUsageSettings.isAppUsageV2Enabled())
        }
        return super.onPrepareOptionsMenu(menu)
    }

    open fun createPagerAdapter(): TabPagerAdapter {
        val fm = getSupportFragmentManager()
        // wsPosition is shared on TabPagerAdapter and starts at Int.MIN_VALUE. The first call
        // picks a random slot 1..4 when winset is enabled. Later calls keep that slot, unless the
        // feature has since been turned off, which pins it to -1.
        if (TabPagerAdapter.cachedId == Int.MIN_VALUE) {
            val random: Random = AppBase.random
            if (FeatureChecks.isWinSetEnabled(this)) {
                TabPagerAdapter.cachedId = random.nextInt(4) + 1
            } else {
                TabPagerAdapter.cachedId = -1
            }
        } else if (!FeatureChecks.isWinSetEnabled(this)) {
            TabPagerAdapter.cachedId = -1
        }

        val ltCmn = resources.getStringArray(R.array.ltools_categories)[0]
        val main = TabTitles.getMainTitle(this)
        val lt = TabTitles.getLtoolsTitle(this)
        val usage = TabTitles.getUsageTitle(this)
        val settings = resources.getString(R.string.settings)

        val titlesWithoutWs: Array<String>
        // Each branch puts the winset title and its id 100 at the same index, so titles and tabTypes
        // stay aligned. Slots 1, 2 and 3 use that index, and the else branch uses index 4, always
        // before the main tab at the end.
        if (TabPagerAdapter.cachedId != -1) {
            val ws = getString(R.string.winset)
            when (TabPagerAdapter.cachedId) {
                1 -> {
                    titlesWithoutWs = arrayOf(ltCmn, ws, lt, settings, usage, main)
                    TabPagerAdapter.tabTypes = intArrayOf(0, 100, 2, 5, 3, 1)
                }
                2 -> {
                    titlesWithoutWs = arrayOf(ltCmn, lt, ws, settings, usage, main)
                    TabPagerAdapter.tabTypes = intArrayOf(0, 2, 100, 5, 3, 1)
                }
                3 -> {
                    titlesWithoutWs = arrayOf(ltCmn, lt, settings, ws, usage, main)
                    TabPagerAdapter.tabTypes = intArrayOf(0, 2, 5, 100, 3, 1)
                }
                else -> {
                    titlesWithoutWs = arrayOf(ltCmn, lt, settings, usage, ws, main)
                    TabPagerAdapter.tabTypes = intArrayOf(0, 2, 5, 3, 100, 1)
                }
            }
        } else {
            // With winset off there are five titles and ids, with no id 100 present.
            titlesWithoutWs = arrayOf(ltCmn, lt, settings, usage, main)
            TabPagerAdapter.tabTypes = intArrayOf(0, 2, 5, 3, 1)
        }
        return TabPagerAdapter(this, fm, titlesWithoutWs, 0)
    }

    /**
     * Stores the tab id under ul_vt, then asks MyBackupAgent for a backup so the stored choice is
     * included.
     */
    open fun saveTabIndex(index: Int) {
        AppPrefs.put(index, "ul_vt")
        MyBackupAgent.notifyDataChanged(this)
    }

    /**
     * Keeps the phone spinner and the pager on the same page. On tablets, or without an action
     * bar, the spinner is not touched, and any exception from setting it is swallowed. The pager
     * is moved only when the page differs from the current one.
     */
    fun selectPage(page: Int) {
        val currentActionBar = getSupportActionBar()
        if (!isTablet && currentActionBar != null) {
            try {
                currentActionBar.setSelectedNavigationItem(page)
            } catch (e: Exception) {
            }
        }
        if (page != viewPager.getCurrentItem()) {
            viewPager.currentItem = page
        }
    }

    /**
     * Drives the offscreen limit, the navigation mode and the strip's visibility. Subclasses that
     * change the tab set override it.
     */
    open fun getPageCount(): Int {
        return 6
    }

    fun onRefreshStateChanged(state: Boolean) {
    }

    /**
     * Defaults to id 3 when nothing is stored, the same fallback onPause uses for an out-of-range
     * page.
     */
    open fun loadTabIndex(): Int {
        return AppPrefs.read(
            "ul_vt",
            3,
            KotlinTypes.kotlinClass(Int::class.javaObjectType),
            KotlinTypes.kotlinType(Int::class.javaPrimitiveType)
        ) as Int
    }

    /**
     * A result other than 1 from the base class is returned as is. For 1, the current fragment
     * gets the event with the index lowered by one. Pages of the
     * BaseFragment families get it as handleStep; any other page leaves the result at 1.
     */
    final override fun handleStep(event: DeferredDialogFragment, index: Int, flag: Boolean): Int {
        val result = super.handleStep(event, index, flag)
        if (result != 1) {
            return result
        }
        val fragmentIndex = index - 1
        val fragment = pagerAdapter.currentFragment
        if (fragment is BaseFragment) {
            return fragment.handleStep(event, fragmentIndex, flag)
        }
        if (fragment is GridFragment) {
            return fragment.handleStep(event, fragmentIndex, flag)
        }
        if (fragment is BaseFragment3) {
            return fragment.handleStep(event, fragmentIndex, flag)
        }
        if (fragment is FragmentBase) {
            return fragment.handleStep(event, fragmentIndex, flag)
        }
        return 1
    }

    final override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    /**
     * Delegates to the adapter, so only fragments the adapter knows about are accepted.
     */
    final override fun matchesFragment(fragment: Fragment): Boolean {
        return pagerAdapter.containsFragment(fragment)
    }
}
