/*
 * Shows the usage log for user time modes on a single "activities" page, in one of three
 * presentation types: 0 grid, 1 usage, 2 list. onCreate sets the toolbar title from the current
 * type and hides the tab strip in favour of action-bar list navigation. On first creation only, it
 * passes a mode id from the intent bundle to usageViewModel, then attaches observers to both view
 * models. Menu items call setUsageMode, which saves the new type under "utm_pt", refreshes the
 * title and menu, and resets usageViewModel. Every type except grid may first be stopped by a
 * purchase prompt.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.fragment.app.dhl
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import unnamed.ActionBarOwner
import unnamed.AppUsageSettings
import unnamed.Constants
import unnamed.DayStatsViewModel
import unnamed.InsetsHolder
import unnamed.InsetsItem
import unnamed.MainWnd2
import unnamed.ModeStore
import unnamed.PageChangeListener
import unnamed.PrefsAccess
import unnamed.PurchaseChecker
import unnamed.StateViewModel
import unnamed.TabPagerAdapter
import unnamed.ThemeAttrs
import unnamed.ToolbarMenu
import unnamed.UsageObserver
import unnamed.ViewPagerHost

class UserTimeModeUsageLogWnd : MainWnd2(), ViewPagerHost, ActionBarOwner {
    // UI
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Both view models are scoped to this activity through viewModels(), so they keep their state
     * across configuration recreation.
     */
    val usageViewModel: DayStatsViewModel by viewModels()
    val statsViewModel: StateViewModel by viewModels()
    val viewPagerLazy = lazy(LazyThreadSafetyMode.NONE) { requireView(R.id.tabPager) as MyViewPager }
    val viewPager: MyViewPager get() = viewPagerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnd_user_time_mode_usage_log)

        // Reads the theme's is_light_theme attribute, falling back to true when it cannot be
        // resolved.
        val isLightTheme = ThemeAttrs.getBoolean(this, R.attr.is_light_theme, true)
        if (setTransparentNavBar(isLightTheme, requireView(R.id.wndRoot), null)) {
            val snk2 = InsetsItem(requireView(R.id.appBar), 3, false)
            val s1 = InsetsItem(requireView(R.id.tabPager), 3, true)
            // add the insets holder only once
            if (m_oAddExtraSpaces.firstOrNull { it is InsetsHolder } == null) {
                m_oAddExtraSpaces.add(InsetsHolder(snk2, s1))
            }
        }

        SetSupportActionBar(R.id.toolBar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.also {
                // Title follows the presentation type: 1 gives the usage title, 2 the list title,
                // and anything else, including grid, the plain mode title.
                it.setTitle(when (AppUsageSettings.getUtmPt()) {
                    1 -> R.string.ut_mod_vt_usage
                    2 -> R.string.ut_mod_vt_list
                    else -> R.string.ut_mod
                })
            }
        }

        // The pager holds one page, so only one neighbour ever needs keeping.
        viewPager.offscreenPageLimit = 1
        pagerAdapter = TabPagerAdapter(this, supportFragmentManager,
                arrayOf(getString(R.string.activities))
        )
        viewPager.adapter = pagerAdapter

        val tabs = requireView(R.id.tabs) as MyPagerSlidingTabStrip
        // hide tab (let action bar list icon do)
        tabs.visibility = View.GONE
        tabs.setViewPager(viewPager)
        tabs.setOnPageChangeListener(PageChangeListener(this@UserTimeModeUsageLogWnd))
        supportActionBar?.also {
            val adapter = ArrayAdapter<String>(it.themedContext,
                    R.layout.actionbar_list_selected, pagerAdapter!!.upperLabels)
            adapter.setDropDownViewResource(R.layout.actionbar_list_item_dropdown)
            it.setListNavigationCallbacks(adapter, this)
        }

        PrefsAccess.get<Int>("utm_vt", 1)
        // Always opens the only page, 0.
        viewPager.setCurrentItem(0)
        // Skipped on recreation, so the view model's current selection is not replaced by the
        // intent extra again.
        if (IsReCreated() == false) {
            val b = intent.getBundleExtra(Constants.bundleExtraKey)
            if (b != null) {
                var smv = b.getLong("tmid", 0)
                // A zero id is ignored. An id with no matching mode is turned into 0, so update
                // receives either a known id or 0.
                if (smv != 0L) {
                    if (ModeStore.findMode(smv) == null) {
                        smv = 0L
                    }
                    usageViewModel.selectedTime.update(smv, true)
                }
            }
        }
        // The two UsageObserver instances are told apart by their second argument, 0 or 1.
        statsViewModel.stateLive.observe(this, UsageObserver(this, 0))
        statsViewModel.observe(this, UsageObserver(this, 1))
        usageViewModel.selectedFlow.observe(this) { }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Returning true makes the inflated presentation-type menu show.
        menuInflater.inflate(R.menu.timemode_usage_type, menu)
        return true
    }

    override fun inflateMenu(inflater: MenuInflater, menu: ToolbarMenu) {
        inflater.inflate(R.menu.main_drawer, menu)
        // Marks the entry for this screen as the checked one in the drawer menu.
        menu.findItem(R.id.mi_utm_log).setChecked(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.getItemId()) {
            // The three presentation items map to types 0, 1 and 2.
            R.id.mi_usg_pt_grid-> {
                setUsageMode(0)
            }
            R.id.mi_usg_pt_usage-> {
                setUsageMode(1)
            }
            R.id.mi_usg_pt_list-> {
                setUsageMode(2)
            }
            R.id.mi_mg_utm -> {
                val intent = Intent(this, ManageUserTimeModeWnd::class.java)
                intent.putExtra("e", false)
                startActivity(intent)
            }
            R.id.mi_ff -> {
                usageViewModel.reset()
            }
            else -> {
                // Unhandled items go to the superclass; every handled branch falls through to
                // return true.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Checks the menu item for the stored type, with grid as the default.
        val type = when (AppUsageSettings.getUtmPt()) {
            1 -> R.id.mi_usg_pt_usage
            2 -> R.id.mi_usg_pt_list
            else -> R.id.mi_usg_pt_grid
        }
        menu.findItem(type)?.also {
            it.setChecked(true)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    fun setUsageMode(type: Int) {
        // Choosing the type already in use does nothing.
        if (AppUsageSettings.getUtmPt() == type) {
            return
        }
        // Grid is always allowed. For usage or list, if canPromptFor is true and no purchase is
        // pending, the purchase dialog opens and the method returns without saving the type.
        if (type != 0) {
            if (PurchaseChecker.canPromptFor(this)
                    && PurchaseChecker.isPurchasePending.get() == false) {
                AppUsageSettings.showPurchaseDialog(this)
                return
            }
        }
        // Saved before the title and menu refresh below, which read the type back through
        // AppUsageSettings.getUtmPt().
        PrefsAccess.putInt(type, "utm_pt")
        MyBackupAgent.notifyDataChanged(this)
        supportActionBar?.also {
            it.setTitle(when (AppUsageSettings.getUtmPt()) {
                1 -> R.string.ut_mod_vt_usage
                2 -> R.string.ut_mod_vt_list
                else -> R.string.ut_mod
            })
        }
        // Invalidation makes onPrepareOptionsMenu run again, so the newly stored type gets the
        // check mark.
        this.invalidateOptionsMenu()
        usageViewModel.weekStart = AppUsageSettings.getUtmPt()
        // Clears the load state and resets the model before setting selectedFlow to true, so the
        // new type starts from empty state.
        usageViewModel.loadState.value = null
        usageViewModel.reset()
        usageViewModel.selectedFlow.value = true
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The ad request runs only on the first onResumeFragments call for this activity instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/UserTimeModeLog")
        }
    }

    override fun onPause() {
        // The stored page code is fixed at 1 because the pager holds a single page.
        val which = 1
        when(viewPager.currentItem) {}
        PrefsAccess.putInt(which, "utm_vt")
        MyBackupAgent.notifyDataChanged(this)
        super.onPause()
    }

    override fun onTextChanged(newText: String) {}

    override fun onCustomAction(action: String) {
        // Only the "show_purchase_dlg" action is handled; it opens the license window.
        if ("show_purchase_dlg" == action) {
            LicWnd.launch(this)
        }
    }

    override val defaultPath: String
        get() = "/UserTimeModeLog"

    override fun onTabSelected(tab: Int) {
        // Any exception from selecting the action-bar list item is ignored, so the page change
        // below still happens.
        try {
            supportActionBar?.also {
                it.setSelectedNavigationItem(tab)
            }
        } catch (err: Exception) {
        }
        if (tab != viewPager.currentItem) {
            viewPager.setCurrentPage(tab)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun shouldShowFragment(f: dhl?): Boolean {
        // Delegates to the adapter and returns false while no adapter exists yet.
        return pagerAdapter?.canShow(f) ?: false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
