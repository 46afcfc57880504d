/*
 * Activity that shows the check log for a single day as a pager of two pages, a log page and a
 * summary page. onCreate reads the day and tab choice from the launching intent, lets a saved day
 * override the intent's, then builds the action bar, the DayPagerAdapter and the tab strip in that
 * order. On phones the action bar's list navigation selects pages and the tab strip is hidden; on
 * tablets the strip is shown. selectTab keeps the list and the pager in step, setDate pushes a new
 * day to the subtitle and every created page, and onPause stores the page when the restore flag is
 * set.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import kotlin.reflect.typeOf
import unnamed.ActionBarOwner
import unnamed.ActionType
import unnamed.AuthCallStep
import unnamed.GridFragment
import unnamed.BaseFragment3
import unnamed.CountFormatter
import unnamed.DayUsageFrg
import unnamed.DateUtil
import unnamed.HistoryPagerAdapter
import unnamed.InsetsHolder
import unnamed.OnResumeCallback
import unnamed.ActivityLogFragment
import unnamed.getCheckyLogOpt
import unnamed.getCheckyLogOpt1
import unnamed.DeferredDialogFragment
import unnamed.DetailFragment
import unnamed.ExtraSpace
import unnamed.HostActivity
import unnamed.InsetsItem
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.TabPageListener
import unnamed.BarPathUtils
import unnamed.PrefsAccess
import unnamed.ListenerHost
import unnamed.ViewPagerHost

class CheckyLogOfDayWnd : HostActivity(),
        ViewPagerHost, ActionBarOwner, InterstitialListener, ListenerHost, OnResumeCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pclod)

        if (ShowTransparentNavigationBar(requireView(R.id.pclod_main), null)) {
            m_oAddExtraSpaces.add(InsetsHolder(
                    ExtraSpace(requireView(R.id.pclod_top), 3, false),
                    ExtraSpace(requireView(R.id.pclod_pager), 3, true)))
        }

        SetSupportActionBar(R.id.action_bar)

        // Without the date extra the day is Long.MIN_VALUE; the restore flag and tab index default
        // to false and 0.
        selectedDate = intent.getLongExtra(EXTRA_DATE, java.lang.Long.MIN_VALUE)
        restoreLastTab = intent.getBooleanExtra(EXTRA_SHOW_SLP, false)
        tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0)
        if (savedInstanceState != null) {
            // The saved day wins over the intent's, so a day picked later through setDate survives
            // recreation.
            selectedDate = savedInstanceState.getLong(EXTRA_DATE, selectedDate)
        }

        isTablet = resources.getBoolean(R.bool.is_tablet)

        with(supportActionBar) {
            if (this != null) {
                setDisplayHomeAsUpEnabled(true)

                // Tapping the title (the shown day) opens the date picker, as the calendar item does.
                ActionType.findActionBarTitle(this@CheckyLogOfDayWnd)?.setOnClickListener {
                    DetailFragment.showWithId(this@CheckyLogOfDayWnd, selectedDate)
                }

                navigationMode = if (!isTablet) ActionBar.NAVIGATION_MODE_LIST else ActionBar.NAVIGATION_MODE_STANDARD
            }
        }

        // pagerAdapter is not initialized yet, so this call only sets selectedDate and the
        // subtitle; the adapter gets the date when it is built just below.
        setDate(selectedDate)

        val ab = supportActionBar
        viewPager = requireView(R.id.pclod_pager) as MyViewPager
        with(viewPager) {
            // A limit of 2 keeps both pages of this two-title adapter created.
            offscreenPageLimit = 2
            pagerAdapter = HistoryPagerAdapter(
                    this@CheckyLogOfDayWnd,
                    supportFragmentManager,
                    arrayOf(
                            getCheckyLogOpt1(this@CheckyLogOfDayWnd),
                            getCheckyLogOpt(this@CheckyLogOfDayWnd)),
                    0).apply {
                time = selectedDate
            }
            adapter = pagerAdapter
        }
        with(requireView(R.id.pclod_indicator) as MyPagerSlidingTabStrip) {
            // On phones page switching goes through the action bar list, so the strip is hidden
            // but still bound to the pager.
            if (!isTablet) {
                visibility = View.GONE
            }
            setViewPager(viewPager)
            setOnPageChangeListener(TabPageListener(this@CheckyLogOfDayWnd))
        }
        if (ab != null) {
            val listAdapter = ArrayAdapter(ab.themedContext,
                    R.layout.checky_log_sumary2_tab_selected, pagerAdapter.titles)
                    .apply {
                        setDropDownViewResource(R.layout.checky_log_sumary2_tab_content)
                    }
            ab.setListNavigationCallbacks(listAdapter, this)
        }
        if (restoreLastTab) {
            // The stored value is a tab key, not a page index: 2 means page 1 and anything else,
            // including the default 1, means page 0, matching the encoding written in onPause.
            val lastTab = PrefsAccess.getValue("pclod_vt", 1, Int::class, typeOf<Int>()) as Int
            viewPager.setCurrentItem(if (lastTab != 2) 0 else 1)
        } else {
            // tabIndex is used only when the last tab is not restored; start always sets the
            // restore flag, so intents from start never take this path.
            viewPager.setCurrentItem(tabIndex)
        }

        DetailFragment.showFragment(this, AuthCallStep(this, 10))
        
        AdInterstitialManager.GetInstance().register(this)
        
        DeferredDialogFragment.attach(this, true, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.checky_log_of_day_option, menu)
        return true
    }

    override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.wchod_actionbar_calendar -> {
                DetailFragment.showWithId(this, selectedDate)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        if (restoreLastTab) {
            // Page 1 is stored as 2 and page 0 as 1, so a current page of 1 writes 2 under
            // pclod_vt; only windows opened with the restore flag write it.
            val tabKey = if (viewPager.currentItem == 1) 2 else 1
            PrefsAccess.put(tabKey, "pclod_vt")
            // MyBackupAgent is told the stored data changed after the tab key is written.
            MyBackupAgent.notifyDataChanged(this)
        }

        super.onPause()
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()

        // Only when the resume count is 1 are the ad shown and the interstitial display posted, so
        // later resumes of this instance don't repeat them.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/CheckyLog/Date")
            AdInterstitialManager.Companion.postAdDisplay(this)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The day is saved under the same key the intent uses, which onCreate reads back from the
        // bundle.
        outState.putLong(EXTRA_DATE, selectedDate)
    }

    fun selectTab(position: Int) {
        val ab = supportActionBar
        // List navigation exists only on phones, so tablets skip it; a failure to select the item
        // is swallowed and the pager is still switched.
        if (!isTablet && ab != null) {
            try {
                ab.setSelectedNavigationItem(position)
            } catch (e: Exception) {
                // Ignored
            }
        }
        // Switching only when the page differs means a call for the page already shown, such as
        // one arriving through onPageSelected, does nothing further.
        if (position != viewPager.currentItem) {
            viewPager.setCurrentItem(position)
        }
    }

    /** setDate under the name the date picker's result listener (ModeDispatcher kind 7) calls. */
    fun updateDate(date: Long) = setDate(date)

    fun setDate(date: Long) {
        selectedDate = date
        supportActionBar?.setSubtitle(DateUtil.getDateFormat().format(selectedDate))

        // This guard covers the call from onCreate that runs before the adapter exists.
        if (::pagerAdapter.isInitialized) {
            with(pagerAdapter) {
                this.time = date
                // Each page's fragment that exists is given the day; a page with no fragment yet
                // is skipped, leaving only the adapter's time updated.
                for (i in 0 until titles.size) {
                    with(getPage(i)) {
                        // The activity log takes the day as its target time and the day chart as
                        // its base time; fragments of any other type are left alone.
                        if (this is ActivityLogFragment) {
                            setTargetTime(date)
                        } else if (this is DayUsageFrg) {
                            setBaseTime(date)
                        }
                    }
                }
            }
        }
    }

    override fun disablePaging() {
        // Swipe requests that arrive before onCreate has assigned the pager are ignored rather
        // than touching an uninitialized lateinit.
        if (::viewPager.isInitialized) {
            viewPager.pagingEnabled = false
        }
    }
    override fun enablePaging() {
        if (::viewPager.isInitialized) {
            viewPager.pagingEnabled = true
        }
    }
    /**
     * Day in epoch milliseconds, shown in the subtitle and passed to both pages.
     */
    var selectedDate: Long = 0
    lateinit var pagerAdapter: HistoryPagerAdapter
    lateinit var viewPager: MyViewPager
    var isTablet = false
    var restoreLastTab = false
    var tabIndex: Int = 0

    /**
     * The index comes from the current page when it is a BaseFragment3 or GridFragment; any other
     * page, or none, gives 1.
     */
    override fun handleStep(ba: DeferredDialogFragment, backBtn: Int, b: Boolean) =
        with(pagerAdapter.currentFragment) {
            when (this) {
                is BaseFragment3 -> handleStep(ba, backBtn, b)
                is GridFragment -> handleStep(ba, backBtn, b)
                else -> 1
            }
        }

    fun onAdResult(notificationOnly: Boolean) {}
    fun onAdClosed(noMoreAdsInThisRun: Boolean) {}

    override fun getTrackingPath(): String? = "/CheckyLog/Date"
    override fun setActive(z: Boolean) {}
    override fun onPageSelected(position: Int) {
        selectTab(position)
    }
    override fun matchesFragment(fragment: Fragment): Boolean {
        return pagerAdapter.containsFragment(fragment)
    }

    companion object {
        /**
         * Extra keys are prefixed with the class name so they stay distinct from other activities'
         * extras.
         */
        val EXTRA_DATE = CheckyLogOfDayWnd::class.java.name + ".t"
        val EXTRA_SHOW_SLP = CheckyLogOfDayWnd::class.java.name + ".slp"
        val EXTRA_TAB_INDEX = CheckyLogOfDayWnd::class.java.name + ".spo"

        /**
         * Opens the window for a day with last-tab restore on, so the page comes from the stored
         * preference rather than a tab index.
         */
        @JvmStatic
        fun start(activity: FragmentActivity, date: Long) {
            activity.startActivity(Intent(activity, CheckyLogOfDayWnd::class.java).apply {
                putExtra(EXTRA_DATE, date)
                putExtra(EXTRA_SHOW_SLP, true)
            })
        }
    }
}
