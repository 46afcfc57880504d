/*
 * Weekly usage screen built on MainTabsActivity with a single page titled by
 * CountFormatter.weekTitle. The base class drives the pager and asks this class for the adapter,
 * the page count and the saved tab index. That index lives in preferences under ul_wl_vt with a
 * default of 2, and each save also notifies the backup agent.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.os.Bundle
import android.view.MenuInflater
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import unnamed.ClassRef
import unnamed.CountFormatter
import unnamed.MainTabsActivity
import unnamed.OptionsMenu
import unnamed.PrefsAccess
import unnamed.TabPagerAdapter
import unnamed.TabbedScreen

class UsageLogWeeklyWnd : MainTabsActivity(), TabbedScreen {
    override fun getPageCount(): Int {
        return 1
    }

    override fun createPagerAdapter(): TabPagerAdapter {
        return TabPagerAdapter(this, supportFragmentManager,
                arrayOf(CountFormatter.weekTitle(this)), 2.toByte())
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The week subtitle is added after the base class has set up the action bar.
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setSubtitleText(getString(R.string.week))
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The screen ad is requested only on the first fragment resume.
        if (GetResumeFragmentsCalledCount() == 1) {
            showScreenAd("/Ad/UsageLogWeekly")
        }
    }

    /**
     * Calls made before the base class sets viewPager do nothing.
     */
    override fun enablePaging() {
        if (null != viewPager) {
            viewPager!!.pagingEnabled = true
        }
    }

    override fun disablePaging() {
        if (null != viewPager) {
            viewPager!!.pagingEnabled = false
        }
    }

    override fun saveTabIndex(selectedPosition: Int) {
        PrefsAccess.putValue(selectedPosition, screen_key)
        MyBackupAgent.notifyDataChanged(this)
    }

    override fun loadTabIndex(): Int {
        return PrefsAccess.getValue(screen_key, 2,
                ClassRef.kotlinClass(Int::class.javaObjectType),
                ClassRef.kotlinType(Integer.TYPE)) as Int
    }

    override fun inflateMenu(inflater: MenuInflater, menu: OptionsMenu) {
        inflater.inflate(R.menu.usage_log_weekly_wnd_menu, menu)
        // Marks the week view item as the checked entry of the inflated menu.
        val item = menu.findItem(R.id.menu_week_view)
        item.isChecked = true
    }

    override fun screenPath(): String {
        return "/UsageLogWeekly"
    }

    companion object {
        private val screen_key = "ul_wl_vt"
    }
}
