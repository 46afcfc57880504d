/*
 * Shows one app's usage log for one day as a pager of pages. Callers open it through start with a
 * package name, display name, time in milliseconds and their own component. onCreate finishes
 * immediately when no package name is given and otherwise restores the time from saved state. It
 * also tints the action bar from the app's icon, builds the pager with a spinner or tab strip, and
 * restores the last page from "ulodoa_vt". setTime is the single path for changing the day: it
 * updates the subtitle and pushes the new time into every page fragment that already exists.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.comm.PackageHelper
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager

import unnamed.ActionBarOwner
import unnamed.DateUtil
import unnamed.DetailFragment
import unnamed.Dispatcher
import unnamed.ExtraSpace
import unnamed.HostActivity
import unnamed.UiHelpers
import unnamed.InsetsHolder
import unnamed.DateFormatHelper
import kotlin.reflect.typeOf
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.OnResumeCallback
import unnamed.PrefsAccess
import unnamed.TimelineFragment
import unnamed.ActionType
import unnamed.SortableAppListWnd
import unnamed.ActivityLogFragment
import unnamed.UsageLogPagerAdapter
import unnamed.DayUsageFrg
import unnamed.ViewPagerHost
import kotlin.jvm.internal.Reflection

/**
 * Activity usage log for a specified app on given day
 */
class UsageLogOfDayOfAppWnd : HostActivity(), ViewPagerHost, ActionBarOwner, InterstitialListener, OnResumeCallback {
    /**
     * Every extra key is prefixed with this class's name, so the keys cannot clash with other
     * extras in the same Intent.
     */
    companion object {
        @JvmField
        val EXTRA_PACKAGE_NAME = UsageLogOfDayOfAppWnd::class.java.name + ".pn"
        @JvmField
        val EXTRA_APP_NAME = UsageLogOfDayOfAppWnd::class.java.name + ".an"
        @JvmField
        val EXTRA_COMPONENT = UsageLogOfDayOfAppWnd::class.java.name + ".cr"
        @JvmField
        val EXTRA_TIME = UsageLogOfDayOfAppWnd::class.java.name + ".t"

        @JvmStatic
        fun start(activity: FragmentActivity, pckName: String?, appName: String?, millis: Long) {
            val i = Intent(activity, UsageLogOfDayOfAppWnd::class.java)
            val cn = ComponentName(activity, activity.javaClass)
            i.putExtra(EXTRA_COMPONENT, cn)
            i.putExtra(EXTRA_PACKAGE_NAME, pckName)
            i.putExtra(EXTRA_APP_NAME, appName)
            i.putExtra(EXTRA_TIME, millis)
            activity.startActivity(i)
        }
    }

    fun getScreenName(): String {
        return "/UsageLog/DayOfApp"
    }

    var isTablet = false
    var callerComponent: ComponentName? = null

    override fun setActive(z: Boolean) {}

    /**
     * An interstitial is tried only when the flag is true and the caller is not AppOpts2Wnd. A
     * missing caller component is treated like any other caller.
     */
    fun maybeShowInterstitial(z: Boolean) {
        if ((callerComponent == null || AppOpts2Wnd::class.java.name != callerComponent?.className) && z) {
            InterstitialAdController.tryShow(this)
        }
    }

    fun onAdDismissed() {}

    var pagerAdapter: UsageLogPagerAdapter? = null
    var viewPager: MyViewPager? = null
    var appPackageName: String? = null
    /**
     * Starts as the intent's EXTRA_TIME, or Long.MIN_VALUE when that is absent. Saved state
     * overrides it, setTime keeps it current, and onSaveInstanceState stores it under the same
     * key.
     */
    @JvmField // no generated setter: setTime(millis) below is the setter callers use (same JVM signature)
    var time = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnd_usage_of_day_of_app)

        // vt: view tree
        // vt/scroll: we will put space view at bottom if fullscreen
        if (ShowTransparentNavigationBar(requireView(R.id.vt_transparent_bar), null)) {
            val scroll = requireView<View>(R.id.vt_scroll)
            val vtSpace = requireView<View>(R.id.viewpager)
            m_oAddExtraSpaces.add(InsetsHolder(ExtraSpace(scroll, 3, false), ExtraSpace(vtSpace, 3, true)))
        }
        SetSupportActionBar(R.id.action_bar)
        callerComponent = DateFormatHelper.getParcelableExtraCompat(intent, EXTRA_COMPONENT, ComponentName::class.java) as ComponentName?

        appPackageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        // An empty or null package name finishes the activity and skips the rest of onCreate,
        // leaving pagerAdapter and viewPager null.
        if (TextUtils.isEmpty(appPackageName)) {
            finish()
            return
        }
        time = intent.getLongExtra(EXTRA_TIME, Long.MIN_VALUE)
        // Saved state wins over the intent, so a recreated window keeps the day last chosen
        // through setTime.
        if (savedInstanceState != null) {
            time = savedInstanceState.getLong(EXTRA_TIME, time)
        }

        // a phone, tablet and suitable width
        isTablet = resources.getBoolean(R.bool.tablet)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)

            // Tapping the title opens the date picker on the shown day, as the calendar item does.
            val titleView = ActionType.findActionBarTitle(this)
            if (titleView != null) {
                titleView.setOnClickListener { DetailFragment.showWithId(this, time) }
            }

            actionBar.setTitle(intent.getStringExtra(EXTRA_APP_NAME))
            // list navigation on phones, standard navigation on tablets
            actionBar.setNavigationMode(if (!isTablet) 1 else 0)

            // custom colors
            val pckName = appPackageName
            // Colors from the app's icon are cached first, then read back from the cache to tint
            // the action bar.
            PackageHelper.cacheColorsFromDrawable(this, pckName, UiHelpers.loadAppIcon(this, pckName))
            val packageColors = PackageHelper.getCachedColors(actionBar.themedContext, appPackageName)
            applyColors(packageColors.first as Int?, packageColors.second as Int?)
        }

        // set timestamp title
        setTime(time)

        val actionBar2 = supportActionBar

        // viewpager
        val pager = requireView(R.id.viewpager) as MyViewPager
        viewPager = pager
        // Keeps up to two pages on each side of the current one alive.
        pager.offscreenPageLimit = 2
        // The adapter receives time directly because the setTime call above ran while pagerAdapter
        // was still null. That call only set the subtitle.
        pagerAdapter = UsageLogPagerAdapter(this, supportFragmentManager, appPackageName, time).apply {
            pager.adapter = this
        }
        val tabStrip = requireView(R.id.tabs) as MyPagerSlidingTabStrip
        if (!isTablet) {
            tabStrip.visibility = View.GONE
        }
        tabStrip.setViewPager(pager)
        tabStrip.setOnPageChangeListener(DayOfAppPageChangeListener(this))

        // toolbar spinner
        if (actionBar2 != null) {
            val adapter = ArrayAdapter(actionBar2.themedContext, R.layout.my_spinner_item, pagerAdapter!!.upperLabels)
            adapter.setDropDownViewResource(R.layout.my_spinner_dropdown_item)
            actionBar2.setListNavigationCallbacks(adapter, this)
        }

        // handle saved tab index: stored view type -> page
        val vt = PrefsAccess.getValue("ulodoa_vt", 2, Int::class, typeOf<Int>()) as Int
        // A stored 3 gives page 1; anything else, including the default 2, gives page 0. onPause
        // writes 3 for page 1 and 2 for every other page.
        pager.currentItem = when (vt) {
            3 -> 1
            else -> 0
        }

        // The picked day (0 = none) becomes the shown day.
        DetailFragment.showFragment(this) { _, result ->
            val picked = result.getLong("t", 0L)
            if (picked != 0L) setTime(picked)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        InflateMenu(R.menu.menu_usage_log_of_day_of_app, menu)
        // The delete item from the menu resource is always hidden in this window.
        val delItem = menu.findItem(R.id.menu_delete)
        if (delItem != null) {
            delItem.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            2131297488 -> {
                // Passes the current day's time to DetailFragment.showWithId.
                DetailFragment.showWithId(this, time)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // handle saved tab index: page -> stored view type
        val vt = when (viewPager!!.currentItem) {
            // Page 1 is stored as 3 and every other page as 2, matching the mapping read back in
            // onCreate.
            1 -> 3
            else -> 2
        }

        PrefsAccess.put(vt, "ulodoa_vt")

        MyBackupAgent.notifyDataChanged(this)

        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Only on the first fragment resume is the banner loaded and
        // AdInterstitialManager.postAdDisplay called.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/UsageLog/DayOfApp")

            AdInterstitialManager.Companion.postAdDisplay(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(EXTRA_TIME, time)
    }

    override fun onDestroy() {
        // Unregisters from InterstitialAdController before destruction, so its callbacks no longer
        // reach this window.
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    /**
     * Same spinner and pager sync as the other tab windows: the spinner is set only on phones, its
     * exceptions are swallowed, and the pager moves only when the page differs.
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

    /**
     * Changing the day updates the subtitle through DateUtil, then the adapter's timeMillis, then
     * each page whose fragment is found by its tag. Pages with no tag or no fragment yet are
     * skipped.
     */
    fun setTime(millis: Long) {
        time = millis
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setSubtitle(DateUtil.getDateFormat().format(time))
        }
        // pass the new time to every page fragment that already exists
        val pa = pagerAdapter ?: return
        val t = time
        pa.timeMillis = t
        val count = pa.titles.size
        for (i in 0 until count) {
            val f = pa.getPage(i) ?: continue
            when (f) {
                is TimelineFragment -> {
                    val args = f.arguments
                    if (args != null) {
                        args.putLong(TimelineFragment.KEY_TIME_MILLIS, t)
                        // A TimelineFragment that has not loaded yet only gets the new argument,
                        // and no reload is forced. A loaded one has its flag cleared before reload
                        // runs.
                        if (f.loadRequested) {
                            f.loadRequested = false
                            f.reload()
                        }
                    }
                }
                is DayUsageFrg -> f.setBaseTime(t)
                is ActivityLogFragment -> f.setTargetTime(t)
                is SortableAppListWnd -> {
                    // SortableAppListWnd pages get the time under argument "t" and always reload,
                    // unlike TimelineFragment.
                    val args = f.arguments
                    if (args != null) {
                        args.putLong("t", t)
                        f.reloadIfStarted()
                    }
                }
            }
        }
    }

    override fun onPageSelected(it_: Int) {
        selectTab(it_)
    }

    /**
     * Throws if called after onCreate finished early without creating the adapter.
     */
    override fun matchesFragment(fragment: Fragment): Boolean {
        return pagerAdapter!!.containsFragment(fragment)
    }

    override fun enablePaging() {
        viewPager?.pagingEnabled = true
    }

    override fun disablePaging() {
        viewPager?.pagingEnabled = false
    }
}
