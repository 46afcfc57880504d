/*
 * Shows a single-page monthly usage summary on the tabbed base activity. The base activity calls
 * back into these overrides for the pager adapter, page count and stored tab index. The tab is
 * kept under the "ul_ml_vt" preference with default 2, and every save also notifies the backup
 * agent. The ad path is requested only when the fragment resume count is 1.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.os.Bundle
import android.view.MenuInflater

import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R

import androidx.appcompat.view.menu.MenuBuilder
import unnamed.KotlinTypes
import unnamed.AppPrefs
import unnamed.MainTabsActivity
import unnamed.PrefsAccess
import unnamed.TabPagerAdapter
import unnamed.OnResumeCallback
import unnamed.firstPageTitle

class UsageLogMonthlyWnd : MainTabsActivity(), OnResumeCallback {
    override fun getDefaultPath(): String {
        return "/UsageLogMonthly"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.day_of_month_summary_label))
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        val count = GetResumeFragmentsCalledCount()
        if (count == 1) {
            showAd("/Ad/UsageLogMonthly")
        }
    }

    override fun saveTabIndex(vt: Int) {
        PrefsAccess.put(vt, "ul_ml_vt")
        MyBackupAgent.notifyDataChanged(this)
    }

    /**
     * Returns the raw stored value with no page mapping applied.
     */
    override fun loadTabIndex(): Int {
        return AppPrefs.read("ul_ml_vt", 2, KotlinTypes.kotlinClass(Int::class.javaObjectType), KotlinTypes.kotlinType(Int::class.javaPrimitiveType)) as Int
    }

    /**
     * A single title here and getPageCount returning 1 agree, so the pager always has exactly one
     * page.
     */
    override fun createPagerAdapter(): TabPagerAdapter {
        return TabPagerAdapter(this, supportFragmentManager, arrayOf(firstPageTitle(this)), 1)
    }

    override fun inflateMenu(inflater: MenuInflater, menu: MenuBuilder) {
        inflater.inflate(2131623972, menu)
        menu.findItem(2131297554).isChecked = true
    }

    /** A page's on/off report (FragmentToggleCallback): nothing to keep here. */
    override fun setActive(active: Boolean) {}

    override fun enablePaging() {
        viewPager?.pagingEnabled = true
    }

    override fun disablePaging() {
        viewPager?.pagingEnabled = false
    }

    override fun getPageCount(): Int {
        return 1
    }
}
