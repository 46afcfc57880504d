/*
 * Shows one time mode's usage for a single day, split across four pager pages. onCreate reads the
 * mode id ("m") and day ("t") from the intent, closes at once if the mode is unknown, and turns
 * that weekday's time ranges into absolute start and end times. It then builds the pager, the tab
 * strip and the action-bar list. A page chosen from either control reaches selectPage, which keeps
 * the other control in step. The current page is saved under "utmod_vt" as a code in onPause, and
 * onCreate maps that code back to a page.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import java.util.Calendar
import unnamed.ActionBarOwner
import unnamed.CountFormatter
import unnamed.DateUtil
import unnamed.HostActivity
import unnamed.InsetsHolder
import unnamed.ExtraSpace
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.WeekdayMapper
import unnamed.PageChangeListener
import unnamed.PrefsAccess
import unnamed.ScopeHelper
import unnamed.ScreenNamed
import unnamed.TabPagerAdapter2
import unnamed.TimeRange
import unnamed.UiCoroutineLambda
import unnamed.ViewPagerHost

class UserTimeModeUsageLogOfDayWnd : HostActivity(), ViewPagerHost, ActionBarOwner, ScreenNamed, InterstitialListener, unnamed.OnMenuCallback {

    /**
     * Starts at DEFAULT_VALUE and is replaced by the intent's "m" extra, which falls back to 0L
     * when absent.
     */
    var modeId = DEFAULT_VALUE.toLong()
    var dayMillis = 0L
    /**
     * Parallel arrays: index i of startTimes and endTimes is one range. They are only assigned
     * after the mode lookup succeeds, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startTimes: LongArray
    lateinit var endTimes: LongArray

    // UI
    val viewPagerLazy = lazy(LazyThreadSafetyMode.NONE) { requireView(R.id.tabPager) as MyViewPager }
    var pagerAdapter: TabPagerAdapter2? = null
    var dualPane = false
    /**
     * Resolved on first access without synchronization, so it must first be read on the main
     * thread after setContentView.
     */
    val viewPager: MyViewPager get() = viewPagerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnd_user_time_mode_usage_log)

        if (ShowTransparentNavigationBar(requireView(R.id.wndRoot), null)) {
            val appBarSpace = ExtraSpace(requireView(R.id.appBar), 3, false)
            val pagerSpace = ExtraSpace(requireView(R.id.tabPager), 3, true)
            // add the insets holder only once
            if (m_oAddExtraSpaces.firstOrNull { it is InsetsHolder } == null) {
                m_oAddExtraSpaces.add(InsetsHolder(appBarSpace, pagerSpace))
            }
        }

        SetSupportActionBar(R.id.toolBar)
        var intent = getIntent()
        modeId = intent.getLongExtra("m", 0L)
        val mode = WeekdayMapper.find(modeId)
        // An unknown mode ends the activity before any ranges, action bar or pager are set up.
        if (mode == null) {
            finish()
            return
        }
        dayMillis = intent.getLongExtra("t", 0L)
        val cal = DateUtil.getCalendar()
        cal.setTimeInMillis(dayMillis)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a 0–6 index; for example,
        // Monday (2) becomes 1.
        val ranges = mode.getList(cal.get(Calendar.DAY_OF_WEEK) - 1) as List<TimeRange>
        val startTimes = mutableListOf<Long>()
        val endTimes = mutableListOf<Long>()
        for (tr in ranges) {
            startTimes.add(TimeRange.atTimeOfDay(tr.startTime, dayMillis, cal))
            endTimes.add(TimeRange.atTimeOfDay(tr.endTime, dayMillis, cal))
        }
        this.startTimes = startTimes.toLongArray()
        this.endTimes = endTimes.toLongArray()
        // dualPane chooses between a visible tab strip (true) and action-bar list navigation
        // (false).
        dualPane = resources.getBoolean(R.bool.dualPane)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = DateUtil.getDateFormat().format(dayMillis)
            it.subtitle = mode.name
            // 0: standard navigation, 1: list navigation
            it.navigationMode = if (dualPane) 0 else 1
        }
        val labels = arrayOf(
                getString(R.string.m_summary),
                unnamed.getCheckyLogOpt1(this),
                unnamed.getCheckyLogOpt(this),
                unnamed.getUsageLogOpt(this)
        )

        // Four pages exist, so a limit of 4 keeps every other page attached while one is shown.
        viewPager.offscreenPageLimit = 4
        pagerAdapter = TabPagerAdapter2(this, supportFragmentManager, labels, 9)
        viewPager.adapter = pagerAdapter

        val tabs = requireView(R.id.tabs) as MyPagerSlidingTabStrip
        if (!dualPane) {
            // hide tab (let action bar list icon do)
            tabs.visibility = View.GONE
        }
        tabs.setViewPager(viewPager)
        tabs.setOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectPage(position)
        })
        supportActionBar?.also {
            val adapter = ArrayAdapter<String>(it.themedContext,
                    R.layout.actionbar_list_selected, pagerAdapter!!.titles)
            adapter.setDropDownViewResource(R.layout.actionbar_list_item_dropdown)
            it.setListNavigationCallbacks(adapter, this)
        }

        // Inverse of the onPause mapping: stored codes 1, 2 and 8 select pages 3, 1 and 0, and any
        // other code selects page 2. The default 3 therefore opens page 2. For example, leaving on
        // page 3 saves 1, which restores page 3.
        var pageWhich: Int = unnamed.AppPrefs.getInstance().getInt("utmod_vt", 3)
        pageWhich =
            when (pageWhich) {
                1 -> 3
                2 -> 1
                8 -> 0
                else -> 2
            }
        viewPager.setCurrentItem(pageWhich)
        ScopeHelper.launch(this, UiCoroutineLambda(this, null, 28))
    }

    override fun onDestroy() {
        // Unregisters the interstitial listener before the activity is torn down.
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Falls back to 3 for an index outside 0–3, and 3 maps back to page 2.
        var which = 3
        when (viewPager.currentItem) {
            0 -> which = 8
            1 -> which = 2
            2 -> which = 3
            3 -> which = 1
        }
        PrefsAccess.put(which, "utmod_vt")
        MyBackupAgent.notifyDataChanged(this)
        super.onPause()
    }

    override fun getScreenName(): String {
        return "/UserTimeModeLogOfDay"
    }

    override fun onPageSelected(tab: Int) {
        selectPage(tab)
    }

    fun selectPage(tab: Int) {
        // The action-bar list only drives navigation in single-pane mode; any exception from
        // selecting its item is ignored, and the page still changes.
        if (dualPane == false) {
            try {
                supportActionBar?.also {
                    it.setSelectedNavigationItem(tab)
                }
            } catch (err: Exception) {
            }
        }
        // Changes the page only when it differs from the one already shown.
        if (tab != viewPager.currentItem) {
            viewPager.setCurrentItem(tab)
        }
    }

    fun enableSwipe() {
        viewPager.pagingEnabled = true
    }

    fun disableSwipe() {
        viewPager.pagingEnabled = false
    }

    override fun onCheckChanged(loaded: Boolean) {
        // When an interstitial reports that it has loaded, tries to show it at once.
        if (loaded) {
            InterstitialAdController.tryShow(this)
        }
    }

    override fun setActive(visible: Boolean) {
    }

    fun onRefresh() {
    }

    override fun matchesFragment(f: Fragment?): Boolean {
        // Delegates to the adapter and returns false while no adapter exists yet.
        return pagerAdapter?.containsFragment(f) ?: false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
