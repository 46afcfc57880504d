/*
 * Shows category usage in four pages of a view pager. Pages are picked with a tab strip in wide
 * layouts and with action-bar list navigation otherwise. onCreate sets up the inset handling, the
 * toolbar title for the stored period (PrefsWnd.culPt), the adapter and both kinds of navigation.
 * It then reopens the last page from "cul_vt" and subscribes to the two view models. The period
 * menu items go through setCulPt, which persists "cul_pt", retitles the window, re-checks the menu
 * and refreshes the usage model. onPause writes the current page back to "cul_vt", converting it
 * into the stored numbering.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import java.lang.ref.WeakReference
import kotlin.reflect.typeOf
import unnamed.ActionBarOwner
import unnamed.ActionMenu
import unnamed.ActivityRunnable
import unnamed.AppWidgetIdsProvider
import unnamed.Closeable2
import unnamed.CountFormatter
import unnamed.DecorViewAdjuster
import unnamed.DialogLauncher
import unnamed.HiddenCategoriesDialog
import unnamed.InsetsHolder
import unnamed.InsetsItem
import unnamed.MainWnd2
import unnamed.ObserverAction
import unnamed.ObserverWrapper
import unnamed.PageChangeHandler
import unnamed.PlainAction
import unnamed.PrefsAccess
import unnamed.ProChecker
import unnamed.ReferenceAction
import unnamed.StateViewModel
import unnamed.ThemeAttrs
import unnamed.UpperCaseTabAdapter
import unnamed.UsageLogModel
import unnamed.ViewPagerHost
import unnamed.WndCallback

class CategoryUsageLogWnd: MainWnd2(), ViewPagerHost, ActionBarOwner {
    /**
     * The lookup is deferred until viewPager is first read, which must happen after
     * setContentView. The !! throws if the layout has no R.id.pager.
     */
    val pagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        findViewById<MyViewPager>(R.id.pager)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is registered before super.onCreate, so results posted under the
        // HiddenCategoriesDialog class name reach WndCallback.
        supportFragmentManager.setFragmentResultListener(HiddenCategoriesDialog::class.java.name, this@CategoryUsageLogWnd, WndCallback(this, 6))

        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_wnd)
        // Inset adjusters are considered only when setTransparentNavBar reports true.
        if (setTransparentNavBar(ThemeAttrs.getBoolean(this, R.attr.a0_navbar_dark, true), requireView(R.id.flupgrade_container), null)) {
            val decorViewAdjuster = DecorViewAdjuster(requireView(R.id.pager), 3, false)
            val innerAdjusters = arrayOf<InsetsItem>(DecorViewAdjuster(requireView(2131297704), 3, true))
            // the inset adjusters are registered only once
            var holder: InsetsHolder? = null
            // Takes the first InsetsHolder already in m_oAddExtraSpaces. If one exists, the newly
            // built adjusters are dropped.
            for (adjuster in m_oAddExtraSpaces) {
                if (adjuster is InsetsHolder) {
                    holder = adjuster
                    break
                }
            }
            if (holder == null) {
                m_oAddExtraSpaces.add(InsetsHolder(decorViewAdjuster, *innerAdjusters))
            }
        }
        SetSupportActionBar(R.id.toolbar)
        // isWideLayout must be read before the navigation mode and the strip visibility are
        // decided below.
        isWideLayout = resources.getBoolean(R.bool.isWideLayout)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            // Narrow layouts use ActionBar list navigation (1) and wide layouts use standard
            // navigation (0).
            actionBar.setNavigationMode(if (!isWideLayout) 1 else 0)
            val titleBar = supportActionBar
            if (titleBar != null) {
                // A culPt of 1 shows last week, 2 shows the last two weeks, and any other value
                // shows the current week.
                titleBar.setTitle(when (PrefsWnd.culPt) {
                    1 -> R.string.last_week
                    2 -> R.string.last_2week
                    else -> R.string.current_week
                })
            }
        }

        // A limit of 4 with four pages keeps every page alive while the user switches between
        // them.
        viewPager.offscreenPageLimit = 4
        pagerAdapter = UpperCaseTabAdapter(this, supportFragmentManager,
            arrayOf(getString(R.string.last_24h),
                getString(R.string.daily_app_usage_heatmap),
                CountFormatter.getTabTitle(this),
                getString(R.string.manage_apps)), 1)
        viewPager.adapter = pagerAdapter
        val strip = requireView(R.id.pager_strip) as MyPagerSlidingTabStrip
        // The strip is hidden in narrow layouts but is still bound to the pager, so page changes
        // keep reaching PageChangeHandler.
        if (!isWideLayout) {
            strip.visibility = View.GONE
        }
        strip.setViewPager(viewPager)
        strip.setOnPageChangeListener(PageChangeHandler(this, 2))

        val listActionBar = supportActionBar
        if (listActionBar != null) {
            // The spinner entries come from the adapter's upperLabels, so list positions match
            // pager positions, and selections come back through this activity.
            val adptr = ArrayAdapter<String>(listActionBar.themedContext, R.layout.small_spinner_item,
                pagerAdapter.upperLabels)
            adptr.setDropDownViewResource(R.layout.small_spinner_dropdown_item)
            listActionBar.setListNavigationCallbacks(adptr, this)
        }

        // the stored view type and the page index use different orders
        val viewType = PrefsAccess.get("cul_vt", 0, Int::class, typeOf<Int>()) as Int
        // For example, a stored 1 opens page 2, a stored 2 opens page 1, a stored 3 opens page 3,
        // and any other value opens page 0.
        viewPager.currentItem = when (viewType) {
            1 -> 2
            2 -> 1
            3 -> 3
            else -> 0
        }
        stateViewModel.value.events.observe(this, ObserverAction(this, 0))
        stateViewModel.value.observeResult(this, ObserverAction(this, 1))
        usageLogViewModel.value.resultSink.observe(this, ObserverWrapper(PlainAction(23), 4))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cul_wnd_opt, menu)
        return true
    }

    /**
     * Only the purchase dialog tag leads anywhere, and that is the licence window.
     */
    override fun onDialogButtonClicked(dialogTag: String) {
        if ("show_purchase_dlg" == dialogTag) {
            LicWnd.launch(this)
        }
    }

    override fun onDialogDismissed(dialogTag: String) {
    }

    /**
     * The three period items delegate to setCulPt, which may refuse the change and show the
     * purchase dialog instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_current_week -> {
                setCulPt(0)
                return true
            }
            R.id.menu_last_week -> {
                setCulPt(1)
                return true
            }
            R.id.menu_last_2week -> {
                setCulPt(2)
                return true
            }
            R.id.menu_rename -> {
                DialogLauncher.launch(this, ActivityRunnable(this, 2))
                return true
            }
            R.id.menu_refresh -> {
                usageLogViewModel.value.refresh()
                // After the usage model is refreshed, the heatmap model is also refreshed with
                // refreshMode 1, but only when the current fragment is Closeable2.
                val fragment = pagerAdapter.currentFragment
                if (fragment is Closeable2) {
                    val heatmapModel = (fragment.heatmapLazy.value as DailyUsageHeatmapFrg).heatmapViewModel
                    heatmapModel.refreshMode = 1
                    heatmapModel.refresh()
                }
            }
            R.id.menu_manage_apps -> {
                // The action receives only a weak reference, so it does not keep this activity
                // reachable.
                val weakThis = WeakReference<CategoryUsageLogWnd>(this@CategoryUsageLogWnd)
                DialogLauncher.launch(this@CategoryUsageLogWnd, ReferenceAction(weakThis, 9))
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onPause() {
        // This is the inverse of the mapping in onCreate. Page 1 is saved as 2 and page 2 as 1,
        // and an unexpected index is saved as 1.
        val pageNum = when(viewPager.currentItem) {
            0 -> 0
            1 -> 2
            2 -> 1
            3 -> 3
            else -> 1
        }
        PrefsAccess.set(pageNum, "cul_vt")
        // The backup agent is told after the pref write so the new value is included.
        MyBackupAgent.notifyDataChanged(this)
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Checks the menu item that matches the current period, using the same mapping as the
        // title.
        var item = menu.findItem(when (PrefsWnd.culPt) {
            1 -> R.id.menu_last_week
            2 -> R.id.menu_last_2week
            else -> R.id.menu_current_week
        })
        item?.isChecked = true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Everything below runs only on the first call; later resumes return here.
        if (GetResumeFragmentsCalledCount() != 1) {
            return
        }

        showAd("/Ad/CategoryLog")

        // Category widgets are refreshed only once appUseCount has reached 8.
        if (PrefsWnd.appUseCount >= 8) {
            // update the category widgets
            AppWidgetIdsProvider.updateWidgets(this, WidgetCategoryProvider::class.java)
        }
    }

    /**
     * Takes a period value despite its name. An unchanged value does nothing. A non-zero period is
     * blocked when ProChecker says a purchase is possible and the promo flag is false; for
     * example, choosing 1 from 0 then shows the purchase dialog and leaves "cul_pt" at 0.
     */
    fun setCulPt(pageNum: Int) {
        if (PrefsWnd.culPt == pageNum) {
            return
        }
        if (pageNum != 0 && ProChecker.isPurchasable(this) && ProChecker.promoFlag.get() == false) {
            PrefsWnd.showPurchaseDialog(this)
            return
        }

        PrefsAccess.set(pageNum, "cul_pt")
        MyBackupAgent.notifyDataChanged(this)

        val actionBar = supportActionBar
        if (actionBar != null) {
            // The title is re-read from PrefsWnd.culPt after the write, using the same mapping as
            // onCreate.
            actionBar.setTitle(when (PrefsWnd.culPt) {
                1 -> R.string.last_week
                2 -> R.string.last_2week
                else -> R.string.current_week
            })
        }
        invalidateOptionsMenu()

        // The usage model reloads only after the title and menu reflect the new period.
        usageLogViewModel.value.refreshFor(this)
    }

    override fun getDefaultPath(): String {
        return "/CategoryLog"
    }

    val viewPager: MyViewPager
        get() = pagerLazy.value

    override fun onDrawerStateChanged(open: Boolean) {}

    /**
     * Forwards to selectPage, which keeps the list navigation and the pager on the same page.
     */
    override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    lateinit var pagerAdapter: UpperCaseTabAdapter
    var isWideLayout = false

    /**
     * Returns false until onCreate has assigned pagerAdapter.
     */
    override fun isFragmentActive(fragment: Fragment): Boolean {
        if (::pagerAdapter.isInitialized) {
            return pagerAdapter.containsFragment(fragment)
        }
        return false
    }

    fun selectPage(position: Int) {
        if (!isWideLayout) {
            // Only narrow layouts use list navigation, and exceptions from setting the selection
            // are swallowed.
            try {
                val actionBar = supportActionBar
                actionBar?.setSelectedNavigationItem(position)
            } catch (ignored: Exception) {}
        }

        // The pager is switched only when it is not already on the requested page.
        if (position != viewPager.currentItem) {
            viewPager.switchToPage(position)
        }
    }

    /**
     * Both models are lazy holders, and every use reads them through value.
     */
    val usageLogViewModel = viewModels<UsageLogModel>()

    val stateViewModel = viewModels<StateViewModel>()

    override fun inflateMenu(inflater: MenuInflater, menu: ActionMenu) {
        inflater.inflate(R.menu.search_appwnd_action_menu, menu)
        // The sort-time item is checked each time this menu is inflated.
        menu.findItem(R.id.menu_sort_time_type).isChecked = true
    }
}
