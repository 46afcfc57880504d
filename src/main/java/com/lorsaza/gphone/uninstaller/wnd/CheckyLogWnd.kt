/*
 * Activity that shows the check log as three pages titled from the checky_log_tabs string array,
 * with the action bar list used on phones and the tab strip on tablets. onCreate builds the action
 * bar, the LogPagerAdapter and the tab strip, then opens the page stored under pcl_vt, and onPause
 * writes the current page back. selectTab keeps the action bar list and the pager in step, and
 * getItemIndex asks the base class before the current page.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import kotlin.reflect.typeOf
import unnamed.ActionBarOwner
import unnamed.GridFragment
import unnamed.BaseFragment3
import unnamed.ChangeEvent
import unnamed.DeferredDialogFragment
import unnamed.ExtraSpace
import unnamed.InsetsItem
import unnamed.LogPagerAdapter
import unnamed.MainWnd2
import unnamed.PageChangeListener
import unnamed.PrefsAccess
import unnamed.ScaleInterpolator
import unnamed.ThemeAttrs
import unnamed.ViewPagerHost

class CheckyLogWnd : MainWnd2(),
        ViewPagerHost, ActionBarOwner {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pclod)

        // Whether the navigation bar may be transparent comes from the theme attribute, defaulting
        // to true; the top and pager insets are adjusted only when the call returns true.
        if (setTransparentNavBar(ThemeAttrs.getBoolean(this, R.attr.allowTransparentNavigationBar, true), requireView(R.id.pclod_main), null)) {
            InsetsItem.setup(this,
                    ExtraSpace(requireView(R.id.pclod_top), 3, false),
                    ExtraSpace(requireView(R.id.pclod_pager), 3, true))
        }

        SetSupportActionBar(R.id.action_bar)

        isTablet = resources.getBoolean(R.bool.is_tablet)

        with(supportActionBar) {
            if (this != null) {
                setDisplayHomeAsUpEnabled(true)
                navigationMode = if (!isTablet) ActionBar.NAVIGATION_MODE_LIST else ActionBar.NAVIGATION_MODE_STANDARD
            }
        }

        val ab = supportActionBar
        viewPager = findViewById(R.id.pclod_pager)
        with(viewPager) {
            // A limit of 3 keeps all three pages created while switching between them.
            offscreenPageLimit = 3
            pagerAdapter = LogPagerAdapter(
                    this@CheckyLogWnd,
                    supportFragmentManager,
                    this@CheckyLogWnd.resources.getStringArray(R.array.checky_log_tabs),
                    2)
            adapter = pagerAdapter
        }
        with(findViewById<MyPagerSlidingTabStrip>(R.id.pclod_indicator)) {
            if (!isTablet) {
                visibility = View.GONE
            }
            setViewPager(viewPager)
            setOnPageChangeListener(PageChangeListener(this@CheckyLogWnd, 4))
        }
        if (ab != null) {
            val listAdapter = ArrayAdapter(ab.themedContext,
                    R.layout.checky_log_sumary2_tab_selected, pagerAdapter.titles).apply {
                        setDropDownViewResource(R.layout.checky_log_sumary2_tab_content)
            }
            ab.setListNavigationCallbacks(listAdapter, this@CheckyLogWnd)
        }
        // Here the stored value is the page index itself; any value other than 0 or 2, including
        // the default 1, opens page 1.
        when (PrefsAccess.get("pcl_vt", 1, Int::class, typeOf<Int>()) as Int) {
            0 -> viewPager.setCurrentItem(0)
            2 -> viewPager.setCurrentItem(2)
            else -> viewPager.setCurrentItem(1)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.checky_log_option, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.pclo_export_to_csv -> {
                ExportToCsvWnd.startWithMode(this, 8)
                return true
            }
            R.id.pclo_about -> {
                ScaleInterpolator.start(this, 14)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The same mapping is used on write: any page outside 0 and 2 is saved as 1, so the value
        // read back in onCreate is always 0, 1 or 2.
        val curTab = when (viewPager.currentItem) {
            0 -> 0
            2 -> 2
            else -> 1
        }
        PrefsAccess.put(curTab, "pcl_vt")
        MyBackupAgent.notifyDataChanged(this)
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // The ad is requested only on the first onResumeFragments call of this instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            requestAd("/Ad/CheckyLog")
        }
    }

    fun selectTab(position: Int) {
        val ab = supportActionBar
        // List selection applies only on phones; an exception from it is ignored so the pager
        // still switches.
        if (!isTablet && ab != null) {
            try {
                ab.setSelectedNavigationItem(position)
            } catch (e: Exception) {
                // Ignored
            }
        }
        // Switching only when the page differs keeps a call for the page already shown from
        // switching again.
        if (position != viewPager.currentItem) {
            viewPager.switchToPage(position)
        }
    }
    private lateinit var pagerAdapter: LogPagerAdapter
    override fun getDefaultPath(): String? = "/CheckyLog"
    private lateinit var viewPager: MyViewPager
    private var isTablet = false
    override fun onAdClosed(noMoreAdsInThisRun: Boolean) {}

    /**
     * The base class answer is used unless it is 1; then the current page resolves the index with
     * backBtn reduced by one, so a backBtn of 3 reaches the fragment as 2, and any other page type
     * gives 1.
     */
    override fun getItemIndex(ba: DeferredDialogFragment, backBtn: Int, b: Boolean): Int {
        val result = super.getItemIndex(ba, backBtn, b)
        if (result != 1) {
            return result
        }
        val index = backBtn - 1
        return when (val fragment = pagerAdapter.currentFragment) {
            is BaseFragment3 -> fragment.resolveIndex(ba, index, b)
            is GridFragment -> fragment.resolveIndex(ba, index, b)
            else -> 1
        }
    }

    /**
     * Fills the popup with pal_popup and marks the apps item as checked.
     */
    override fun inflateMenu(inflater: MenuInflater, menu: ChangeEvent) {
        inflater.inflate(R.menu.pal_popup, menu)
        menu.findItem(R.id.pal_menu_apps).isChecked = true
    }

    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    override fun containsFragment(fragment: Fragment): Boolean {
        return pagerAdapter.contains(fragment)
    }
}
