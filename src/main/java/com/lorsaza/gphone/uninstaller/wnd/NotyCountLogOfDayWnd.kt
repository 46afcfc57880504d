/*
 * Shows day, week and month log pages for one selected date in a view pager. The date comes from
 * the EXTRA_TIME intent extra, or from saved state after recreation. setDate sets the title and
 * pushes the date into the adapter and into any page fragments that already exist. The first page
 * is either restored from the "nclod_vt" preference, when EXTRA_LOAD_SAVED_PAGE is set, or taken
 * from EXTRA_START_PAGE. Menu items open DetailFragment for the date or start actionHandler, and
 * usage-access checks are forwarded to the current page's fragment.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import unnamed.ActionBarOwner
import unnamed.ActionType
import unnamed.WebMessageBridge
import unnamed.InterstitialListener
import unnamed.ListenerHost
import unnamed.OnResumeCallback
import unnamed.InsetsHolder
import unnamed.HistoryPagerAdapter
import unnamed.DayUsageFrg
import unnamed.ActivityLogFragment
import unnamed.UsageLogFrg
import unnamed.TabPageListener
import unnamed.getCheckyLogOpt
import unnamed.getCheckyLogOpt1
import unnamed.getUsageLogOpt
import kotlin.reflect.typeOf
import unnamed.BaseFragment
import unnamed.FragmentBase
import unnamed.CountFormatter
import unnamed.DateUtil
import unnamed.DeferredDialogFragment
import unnamed.DetailFragment
import unnamed.ExtraSpace
import unnamed.HostActivity
import unnamed.InsetsItem
import unnamed.InterstitialAdController
import unnamed.PrefsAccess
import unnamed.ViewPagerHost

class NotyCountLogOfDayWnd : HostActivity(), ViewPagerHost,
    ActionBarOwner, InterstitialListener, ListenerHost, OnResumeCallback {
    @JvmField var pagerAdapter: HistoryPagerAdapter? = null
    @JvmField var selectedDate: Long = 0
    @JvmField var isLargeScreen = false
    @JvmField var viewPager: MyViewPager? = null
    lateinit var actionHandler: DeferredDialogFragment
    @JvmField var restoreSavedPage = false
    @JvmField var startPage = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noty_log)

        val appbarView = requireView<View>(R.id.appbar)
        if (ShowTransparentNavigationBar(appbarView, null)) {
            m_oAddExtraSpaces.add(InsetsHolder(
                ExtraSpace(requireView(R.id.container), 3, false),
                ExtraSpace(requireView(R.id.pager), 3, true)))
        }

        SetSupportActionBar(R.id.toolbar)

        // With no extra, the date is Long.MIN_VALUE.
        selectedDate = intent.getLongExtra(EXTRA_TIME, Long.MIN_VALUE)
        restoreSavedPage = intent.getBooleanExtra(EXTRA_LOAD_SAVED_PAGE, false)
        // Without this extra the day page (index 0) is opened.
        startPage = intent.getIntExtra(EXTRA_START_PAGE, LOG_PAGE_DAY)

        // After recreation the saved date, written by onSaveInstanceState under the same key,
        // replaces the intent's date.
        savedInstanceState?.let { selectedDate = savedInstanceState.getLong(EXTRA_TIME, selectedDate) }

        isLargeScreen = resources.getBoolean(R.bool.isLargeScreen)
        val ab = getSupportActionBar()
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true)
            // Tapping the title (the shown day) opens the date picker, as the calendar item does.
            ActionType.findActionBarTitle(this)?.setOnClickListener { DetailFragment.showWithId(this, selectedDate) }
            ab.setNavigationMode(if (!isLargeScreen) 1 else 0)
        }

        // At this point pagerAdapter is still null, so only the title is set here; the new adapter
        // receives the date directly through timeMillis a few lines below.
        setDate(selectedDate)

        val ab2 = getSupportActionBar()
        val pager = findViewById<MyViewPager>(R.id.pager)
        this.viewPager = pager
        // With only three pages, a limit of 3 keeps every page alive once it has been created.
        pager.setOffscreenPageLimit(3)
        // The label order must match LOG_PAGE_DAY, LOG_PAGE_WEEK and LOG_PAGE_MONTH (0, 1, 2),
        // because page indices are used against both.
        val labels = arrayOf(getCheckyLogOpt1(this),
            getCheckyLogOpt(this),
            getUsageLogOpt(this))
        val dayAd = HistoryPagerAdapter(this,
            getSupportFragmentManager(), labels, 1)
        dayAd.time = selectedDate
        pagerAdapter = dayAd
        pager.setAdapter(dayAd)

        val tabs = findViewById<MyPagerSlidingTabStrip>(R.id.indicator)
        if (!isLargeScreen) {
            tabs.setVisibility(View.GONE)
        }
        tabs.setViewPager(pager)
        tabs.setOnPageChangeListener(TabPageListener(this))

        if (ab2 != null) {
            val spinnerAdapter = ArrayAdapter(ab2.themedContext,
                R.layout.sherlock_log_ab_spinner, pagerAdapter!!.titles)
            spinnerAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item)
            ab2.setListNavigationCallbacks(spinnerAdapter, this)
        }

        // The saved page is used only when the caller asks for it; otherwise startPage applies,
        // and onPause then leaves the preference unchanged.
        if (restoreSavedPage) {
            // Stored 3 opens week and 1 opens month; anything else, including the 2 that onPause
            // writes for the day page, opens day. The default 3 means the first use opens the week
            // page.
            val mode = PrefsAccess.getValue("nclod_vt", 3, Int::class, typeOf<Int>()) as Int
            val selPos = when (mode) {
                3 -> LOG_PAGE_WEEK
                1 -> LOG_PAGE_MONTH
                else -> LOG_PAGE_DAY
            }
            pager.setCurrentItem(selPos)
        } else {
            pager.setCurrentItem(startPage)
        }

        AdInterstitialManager.GetInstance().observeLifecycle(this)
        // WebMessageBridge's result listener (any kind but 12) shows the picked day here.
        DetailFragment.showFragment(this, WebMessageBridge(this, 17.toByte()))
        // actionHandler is lateinit and created last here, so menu handling must not run before
        // onCreate has finished.
        actionHandler = DeferredDialogFragment.attach(this, true, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        InflateMenu(R.menu.log_usage_day, menu)
        return true
    }

    override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.menu_app_config -> {
                DetailFragment.showWithId(this, selectedDate)
                return true
            }
            R.id.menu_app_opt -> {
                actionHandler.startLoad(true)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        if (restoreSavedPage) {
            // This is the inverse of the restore mapping: week is saved as 3, month as 1 and day
            // as 2.
            val mode = when (viewPager!!.getCurrentItem()) {
                LOG_PAGE_WEEK -> 3
                LOG_PAGE_MONTH -> 1
                else -> 2
            }
            PrefsAccess.put(mode, "nclod_vt")
            MyBackupAgent.notifyDataChanged(this)
        }
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // As in the app window, tracking and ad posting happen only when the resume count is 1.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/NotyCountLog/Date")
            AdInterstitialManager.Companion.postAdDisplay(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(EXTRA_TIME, selectedDate)
    }

    fun selectPage(position: Int) {
        val ab = getSupportActionBar()
        // The spinner is synced only on small screens, and errors from setting it are ignored so
        // that the pager switch still happens.
        if (!isLargeScreen && null != ab) {
            try {
                ab.setSelectedNavigationItem(position)
            } catch (e: Exception) {
                // ignored
            }
        }
        val pager = viewPager
        if (position != pager!!.getCurrentItem()) {
            pager.setCurrentItem(position)
        }
    }

    fun setDate(time: Long) {
        selectedDate = time
        val ab = getSupportActionBar()
        if (null != ab) {
            ab.setTitle(DateUtil.getDateFormat().format(selectedDate))
        }

        // Pages not yet created are skipped in the loop below; they only have the adapter's
        // timeMillis, which is updated first.
        val ad = this.pagerAdapter
        ad?.time = time
        if (ad != null) {
            val count = ad.titles.size
            for (i in 0 until count) {
                // A position with no fragment yet is skipped.
                val f = ad.getPage(i)
                if (f != null) {
                    if (f is DayUsageFrg) {
                        f.setBaseTime(time)
                    } else if (f is ActivityLogFragment) {
                        f.setTargetTime(time)
                    } else if (f is UsageLogFrg) {
                        val wf = f
                        // List fragments get the new time written into their argument bundle under
                        // "t" and are reloaded; a fragment without a bundle is skipped.
                        val args = wf.arguments ?: continue
                        args.putLong("t", time)
                        wf.refresh()
                    }
                }
            }
        }
    }

    fun getScreenName(): String {
        return "/NotyCountLog/Date"
    }

    override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    override fun enablePaging() {
        viewPager?.pagingEnabled = true
    }

    override fun disablePaging() {
        viewPager?.pagingEnabled = false
    }

    override fun matchesFragment(f: Fragment): Boolean {
        return pagerAdapter!!.containsFragment(f)
    }

    /**
     * The guide step goes to the current page when it is a FragmentBase (the hourly chart) or a
     * BaseFragment (the activity and usage logs); any other page type yields 1.
     */
    override fun handleStep(handler: DeferredDialogFragment, pid: Int, doKill: Boolean): Int {
        val f = pagerAdapter!!.currentFragment
        if (f is FragmentBase) {
            return f.handleStep(handler, pid, doKill)
        } else if (f is BaseFragment) {
            return f.handleStep(handler, pid, doKill)
        }
        return 1
    }

    override fun setActive(shown: Boolean) {
    }

    override fun onCheckChanged(checked: Boolean) {
    }

    companion object {
        @JvmField val EXTRA_TIME: String = NotyCountLogOfDayWnd::class.java.getName() + ".t"
        @JvmField val EXTRA_LOAD_SAVED_PAGE: String = NotyCountLogOfDayWnd::class.java.getName() + ".slp"
        @JvmField val EXTRA_START_PAGE: String = NotyCountLogOfDayWnd::class.java.getName() + ".spo"

        /**
         * These indices must match the order of the label array built in onCreate.
         */
        private const val LOG_PAGE_DAY = 0

        private const val LOG_PAGE_WEEK = 1

        private const val LOG_PAGE_MONTH = 2
    }
}
