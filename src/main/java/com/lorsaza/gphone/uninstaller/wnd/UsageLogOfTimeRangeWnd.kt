/*
 * Shows usage between a begin and an end time as a two-page pager, reusing the day screen's
 * layout. onCreate reads the range and the tab choices from the intent, with the range overridden
 * by saved state. It titles the action bar through updateTime and builds a DetailPagerAdapter
 * holding the same range. As on the day screen, a tab strip drives paging in dual-pane layouts and
 * an action bar list does so in single-pane ones, with selectPage keeping both in step. With
 * rememberTab set, the page is stored as a view type on pause and read back on the next start.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import unnamed.ActionBarOwner
import unnamed.AdListener
import unnamed.ClassRef
import unnamed.CountFormatter
import unnamed.DateUtil
import unnamed.DetailPagerAdapter
import unnamed.ExtraSpace
import unnamed.GestureListener
import unnamed.HostActivity
import unnamed.InsetsItem
import unnamed.InterstitialAdController
import unnamed.PageChangeListener
import unnamed.PrefsAccess
import unnamed.ViewPagerHost

class UsageLogOfTimeRangeWnd : HostActivity(), ViewPagerHost, ActionBarOwner, AdListener, GestureListener {
    var adapter: DetailPagerAdapter? = null
    var viewPager: MyViewPager? = null
    var isDualPane = false

    /**
     * Range bounds in epoch millis, Long.MIN_VALUE when absent from the intent; updateTime treats
     * endTime as exclusive when it counts days.
     */
    var beginTime: Long = 0
    var endTime: Long = 0
    var rememberTab = false
    var tabIndex = 0

    /**
     * Interface callbacks that this screen ignores.
     */
    override fun onSwitchChanged(z: Boolean) {}

    override fun onCheckChanged(z: Boolean) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usage_log_day_wnd)
        if (ShowTransparentNavigationBar(requireView(R.id.usageLogDayWndRoot), null)) {
            ExtraSpace.addExtraSpace(this,
                    InsetsItem(requireView(R.id.usageLogDayWndTabs), 3, false),
                    InsetsItem(requireView(R.id.usageLogTabPager), 3, true))
        }
        SetSupportActionBar(R.id.usageLogDayWndToolbar)

        beginTime = intent.getLongExtra(EXTRA_BEGIN_TIME, Long.MIN_VALUE)
        endTime = intent.getLongExtra(EXTRA_END_TIME, Long.MIN_VALUE)
        rememberTab = intent.getBooleanExtra(EXTRA_REMEMBER_TAB, false)
        // A missing tab index opens page 0.
        tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0)
        // Saved bounds override the intent, so a range set through updateTime survives recreation.
        if (savedInstanceState != null) {
            beginTime = savedInstanceState.getLong(EXTRA_BEGIN_TIME, beginTime)
            endTime = savedInstanceState.getLong(EXTRA_END_TIME, endTime)
        }
        isDualPane = resources.getBoolean(R.bool.is_dual_pane)

        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setHomeAsUpEnabled(true)
            // Single-pane layouts switch pages through an action bar list; dual-pane layouts use
            // the tab strip.
            if (!isDualPane) {
                actionBar.setNavMode(ActionBar.NAVIGATION_MODE_LIST)
            } else {
                actionBar.setNavMode(ActionBar.NAVIGATION_MODE_STANDARD)
            }
        }

        // The adapter is still null here, so this call sets only the title and subtitle; the
        // adapter is given the range directly once it is built.
        updateTime(beginTime, endTime)

        val tabActionBar = supportActionBar
        val viewPager: MyViewPager = (requireView(R.id.usageLogTabPager) as MyViewPager)
                .also { viewPager = it }.also {
                    // With two pages, a limit of 2 keeps both pages alive.
                    it.offscreenPageLimit = 2
                }
        val supportFragmentManager = this.supportFragmentManager
        val beginTimeValue = beginTime
        val endTimeValue = endTime
        val tabTitles = arrayOf(
                CountFormatter.dayTitle(this),
                CountFormatter.rangeTitle(this)
        )
        val dPA = DetailPagerAdapter(this, supportFragmentManager, tabTitles)
        dPA.startTime = beginTimeValue
        dPA.endTime = endTimeValue
        adapter = dPA
        viewPager.adapter = dPA
        val tabStrip = requireView(R.id.pagerSlidingTabStrip) as MyPagerSlidingTabStrip
        if (!isDualPane) {
            tabStrip.visibility = View.GONE
        }
        tabStrip.setViewPager(viewPager)
        tabStrip.setOnPageChangeListener(PageChangeListener(this, 18.toByte()))

        if (null != tabActionBar) {
            // The spinner lists the adapter's titles, so list positions match pager pages for
            // selectPage.
            val dataAdapter = ArrayAdapter(tabActionBar.getThemedContext(),
                    R.layout.tab_spinner_selected, dPA.titles)
            dataAdapter.setDropDownViewResource(R.layout.tab_spinner_dropdown)
            tabActionBar.setListNavigation(dataAdapter, this)
        }
        if (rememberTab) {
            // Only a stored view type of 1 opens page 1; the default 3 and every other value open
            // page 0.
            val viewType = PrefsAccess.getValue("ulotr_vt", 3,
                    ClassRef.kotlinClass(Int::class.javaObjectType),
                    ClassRef.kotlinType(Integer.TYPE)) as Int
            viewPager.currentItem = if (viewType != 1) 0 else 1
        } else {
            viewPager.currentItem = tabIndex
        }
        AdInterstitialManager.GetInstance().observeLifecycle(this)
    }

    public override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        if (rememberTab) {
            // Page 1 stores 1 and any other page stores 3, matching the read in onCreate; the
            // backup agent is then notified.
            val viewType = if (viewPager!!.currentItem != 1) 3 else 1
            PrefsAccess.putValue(viewType, "ulotr_vt")
            MyBackupAgent.notifyDataChanged(this)
        }

        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Ads are requested only on this instance's first fragment resume.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/UsageLog/TimeRange")
            AdInterstitialManager.showIfReady(this)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(EXTRA_BEGIN_TIME, beginTime)
        outState.putLong(EXTRA_END_TIME, endTime)
    }

    /**
     * Same syncing as the day screen: list selection errors are swallowed, and the pager moves
     * only when it is on another page, so a change from the strip does not switch it twice.
     */
    fun selectPage(position: Int) {
        val actionBar = supportActionBar
        if (!isDualPane && null != actionBar) {
            try {
                actionBar.selectNavigationItem(position)
            } catch (e: Exception) {
            }
        }
        if (position != viewPager!!.currentItem) {
            viewPager!!.switchToPage(position)
        }
    }

    /**
     * Calls made before onCreate sets viewPager do nothing.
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

    override fun onPageSelected(selectedPosition: Int) {
        selectPage(selectedPosition)
    }

    /**
     * Throws if called before onCreate builds the adapter.
     */
    override fun handlesFragment(fragment: Fragment): Boolean {
        return adapter!!.ownsFragment(fragment)
    }

    /**
     * Stores the range, titles the action bar, and hands the range to the adapter once the adapter
     * exists.
     */
    fun updateTime(beginTime: Long, endTime: Long) {
        this.beginTime = beginTime
        this.endTime = endTime
        val actionBar = supportActionBar
        if (null != actionBar) {
            // When both bounds are whole hours in epoch millis, each is cut to hour precision by
            // clearSubHour and formatted with formatRange; otherwise formatDateRange formats the
            // exact values. Example: 3_600_000 and 7_200_000 are whole hours, 3_600_500 is not.
            val title = if (0L == beginTime % DateUtils.HOUR_IN_MILLIS &&
                    0L == endTime % DateUtils.HOUR_IN_MILLIS) {
                val c = DateUtil.newCalendar()
                c.timeInMillis = beginTime
                DateUtil.clearSubHour(c)
                val b = c.timeInMillis
                c.timeInMillis = endTime
                DateUtil.clearSubHour(c)
                DateUtil.formatRange(this, b, c.timeInMillis, false)
            } else {
                DateUtil.formatDateRange(this, beginTime, endTime, false)
            }
            actionBar.setTitleText(title)

            // endTime - 1 makes the end exclusive. A range from one midnight to the next gives the
            // same day key at both ends and clears the subtitle; the date-span subtitle is set only
            // when the range touches more than one day.
            val min = DateUtil.dayKey(beginTime)
            val max = DateUtil.dayKey(endTime - 1)
            if (min != max) {
                val subTitle = DateUtils.formatDateRange(this, beginTime, endTime - 1, 65560)
                actionBar.setSubtitleText(subTitle)
            } else {
                actionBar.subtitle = null
            }
        }

        val adapter = adapter
        if (null != adapter) {
            // Only the adapter's fields are set; unlike the day screen, this method updates no
            // page fragment directly.
            adapter.startTime = beginTime
            adapter.endTime = endTime
        }
    }

    override fun screenName(): String {
        return "/UsageLog/TimeRange"
    }

    /**
     * The .slp and .spo suffixes match the day screen's, but the class-name prefix keeps the keys
     * distinct.
     */
    companion object {
        val EXTRA_REMEMBER_TAB = "${UsageLogOfTimeRangeWnd::class.java.name}.slp"
        val EXTRA_TAB_INDEX = "${UsageLogOfTimeRangeWnd::class.java.name}.spo"
        val EXTRA_BEGIN_TIME = "${UsageLogOfTimeRangeWnd::class.java.name}.bt"
        val EXTRA_END_TIME = "${UsageLogOfTimeRangeWnd::class.java.name}.et"
    }
}
