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
import androidx.appcompat.view.menu.MenuBuilder
import unnamed.KotlinTypes
import unnamed.firstPageTitle
import unnamed.MainTabsActivity
import unnamed.PrefsAccess
import unnamed.TabPagerAdapter
import unnamed.OnResumeCallback

class UsageLogWeeklyWnd : MainTabsActivity(), OnResumeCallback {
    override fun getPageCount(): Int {
        return 1
    }

    override fun createPagerAdapter(): TabPagerAdapter {
        return TabPagerAdapter(this, supportFragmentManager,
                arrayOf(firstPageTitle(this)), 2)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The week subtitle is added after the base class has set up the action bar.
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.subtitle = getString(R.string.week)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The screen ad is requested only on the first fragment resume.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/UsageLogWeekly")
        }
    }

    /**
     * Calls made before the base class sets viewPager do nothing.
     */
    /** A page's on/off report (FragmentToggleCallback): nothing to keep here. */
    override fun setActive(active: Boolean) {}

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
                KotlinTypes.kotlinClass(Int::class.javaObjectType),
                KotlinTypes.kotlinType(Integer.TYPE)) as Int
    }

    override fun inflateMenu(inflater: MenuInflater, menu: MenuBuilder) {
        inflater.inflate(R.menu.usage_log_weekly_wnd_menu, menu)
        // Marks the week view item as the checked entry of the inflated menu.
        val item = menu.findItem(R.id.menu_week_view)
        item.isChecked = true
    }

    override fun getDefaultPath(): String {
        return "/UsageLogWeekly"
    }

    companion object {
        private val screen_key = "ul_wl_vt"
    }
}
