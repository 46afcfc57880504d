/*
 * Shows one day's usage log as pages in a view pager. The day is held in time, and updateTime
 * pushes it to every page fragment. onCreate reads the day, the tab choices and the transition
 * flag from the intent, with time overridden by saved state. It then builds a UsageLogPagerAdapter
 * and links it to a tab strip in dual-pane layouts, or to an action bar list spinner otherwise.
 * Page changes from either control go through selectPage, which keeps the two in step; with
 * rememberTab set, the page is stored as a view type on pause and mapped back to a page on the
 * next launch.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.ActionBar
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import unnamed.ActionBarOwner
import unnamed.ActionType
import unnamed.BaseFragment
import unnamed.FragmentBase
import unnamed.InsetsHolder
import unnamed.InterstitialListener
import unnamed.ListenerHost
import unnamed.OnResumeCallback
import unnamed.TimeAwareFragment
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import unnamed.AppUsageSettings
import unnamed.DatePickerBase
import unnamed.DateUtil
import unnamed.DeferredDialogFragment
import unnamed.DetailFragment
import unnamed.ExtraSpace
import unnamed.HostActivity
import unnamed.InterstitialAdController
import unnamed.PrefsAccess
import unnamed.SortableAppListWnd
import unnamed.TimelineFragment
import unnamed.UsageLogPagerAdapter
import unnamed.ViewPagerHost
import kotlin.reflect.typeOf
import unnamed.PageChangeListener

class UsageLogOfDayWnd : HostActivity(), ViewPagerHost, ActionBarOwner,
        InterstitialListener, OnResumeCallback, ListenerHost {
    /**
     * Page requested through EXTRA_POSITION, or Integer.MIN_VALUE when none is given; saved state
     * always writes Integer.MIN_VALUE for it, so after recreation it holds that value instead of
     * the launch value.
     */
    @JvmField
    var initialPage = Integer.MIN_VALUE
    /**
     * Wall-clock millis at which a shared-element enter transition began, or 0 when there is none;
     * a nonzero value makes onCreate postpone the enter transition and tells the ad handler that a
     * show is pending.
     */
    @JvmField
    var transitionStartTime: Long = 0

    var adapter: UsageLogPagerAdapter? = null
    var viewPager: MyViewPager? = null
    var adHandler: DeferredDialogFragment? = null
    /**
     * Read from R.bool.is_dual_pane; true shows the tab strip with standard navigation, false
     * hides the strip and navigates through an action bar list.
     */
    var isDualPane = false

    /**
     * Day shown, in epoch millis; Long.MIN_VALUE when the intent carries no time.
     */
    var time: Long = 0
    /**
     * When true, the start page comes from the stored view type and the page is stored again on
     * pause; otherwise tabIndex picks the start page.
     */
    var rememberTab = false
    var tabIndex = 0

    /**
     * Interface callbacks that this screen ignores.
     */
    fun onSwitchChanged(z: Boolean) {}

    override fun onCheckChanged(z: Boolean) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        val withTransition = intent.getBooleanExtra(EXTRA_TRANSITION, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usage_log_day_wnd)
        // Extra inset space is added to the tab strip and the pager only when the navigation bar
        // is shown transparent.
        if (ShowTransparentNavigationBar(requireView(R.id.usageLogDayWndRoot), null)) {
            m_oAddExtraSpaces.add(InsetsHolder(
                    ExtraSpace(requireView(R.id.usageLogDayWndTabs), 3, false),
                    ExtraSpace(requireView(R.id.usageLogTabPager), 3, true)))
        }
        SetSupportActionBar(R.id.usageLogDayWndToolbar)

        // A transition is timed only on the first creation; a recreated activity gets 0, so it
        // never postpones its enter transition a second time.
        transitionStartTime =
                if (withTransition && !IsReCreated()) System.currentTimeMillis() else 0
        if (0L != transitionStartTime) {
            postponeEnterTransition()
        }

        val intent = intent
        // Intent values are read first, then saved state overrides time and initialPage, so a day
        // changed through updateTime survives recreation. A missing tab index falls back to page
        // 3.
        time = intent.getLongExtra(EXTRA_TIME, Long.MIN_VALUE)
        rememberTab = intent.getBooleanExtra(EXTRA_REMEMBER_TAB, false)
        tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 3)
        initialPage = intent.getIntExtra(EXTRA_POSITION, Integer.MIN_VALUE)
        if (savedInstanceState != null) {
            time = savedInstanceState.getLong(EXTRA_TIME, time)
            initialPage = savedInstanceState.getInt(EXTRA_POSITION, initialPage)
        }
        isDualPane = resources.getBoolean(R.bool.is_dual_pane)

        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            // Tapping the title (the shown day) opens the date picker, as the set-date item does.
            val backButton = ActionType.findActionBarTitle(this)
            if (null != backButton) {
                backButton.setOnClickListener { DetailFragment.showWithId(this, time) }
            }

            // Single-pane layouts switch pages through an action bar list; dual-pane layouts use
            // the visible tab strip instead.
            if (!isDualPane) {
                actionBar.navigationMode = ActionBar.NAVIGATION_MODE_LIST
            } else {
                actionBar.navigationMode = ActionBar.NAVIGATION_MODE_STANDARD
            }
        }

        // The adapter does not exist yet, so this first call only sets the action bar title; later
        // calls also push the day into the page fragments.
        updateTime(time)

        val tabActionBar = supportActionBar
        val viewPager: MyViewPager = (requireView(R.id.usageLogTabPager) as MyViewPager)
                .also { viewPager = it }.also {
                    // Keeps the fragments of pages within five of the current one alive, so
                    // updateTime can find them by tag.
                    it.offscreenPageLimit = 5
                }
        // The adapter starts with this day and is kept in the adapter field for updateTime,
        // onDialogResult and handlesFragment.
        val uLPA = UsageLogPagerAdapter(this, supportFragmentManager, time)
                .also { adapter = it }
        viewPager.adapter = uLPA
        val tabStrip = requireView(R.id.pagerSlidingTabStrip) as MyPagerSlidingTabStrip
        if (!isDualPane) {
            tabStrip.visibility = View.GONE
        }
        // The strip is bound to the pager even when hidden, so page changes still reach the
        // PageChangeListener set next.
        tabStrip.setViewPager(viewPager)
        tabStrip.setOnPageChangeListener(DayPageChangeListener(this))
        if (null != tabActionBar) {
            // The spinner lists the adapter's own titles, so a list position and a pager page
            // index mean the same page, which selectPage relies on.
            val dataAdapter = ArrayAdapter(tabActionBar.getThemedContext(), R.layout.tab_spinner_selected,
                    uLPA.titles)
            dataAdapter.setDropDownViewResource(R.layout.tab_spinner_dropdown)
            tabActionBar.setListNavigationCallbacks(dataAdapter, this)
        }
        if (rememberTab) {
            // Reads the stored view type with default 3, which maps to page 3. Example: a stored 6
            // gives page 1, and onPause maps page 1 back to 6, so the pair round-trips.
            val viewType = PrefsAccess.getValue("ulod_vt", 3, Int::class, typeOf<Int>()) as Int
            // stored view type -> page index
            val page = when (viewType) {
                1 -> 4
                2 -> 2
                4 -> 0
                6 -> 1
                else -> 3
            }
            viewPager.currentItem = page
        } else {
            viewPager.currentItem = tabIndex
        }
        // The picked day (0 = none) becomes the shown day.
        DetailFragment.showFragment(this) { _, result ->
            val picked = result.getLong("t", 0L)
            if (picked != 0L) updateTime(picked)
        }

        // The ad handler learns whether an enter transition is pending. It is created only here,
        // and onOptionsItemSelected and onPostCreate assume it is non-null.
        val pendingShow = transitionStartTime != 0L
        adHandler = DeferredDialogFragment.attach(this, false, pendingShow)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        InflateMenu(R.menu.usage_log_day_wnd_menu, menu)
        return true
    }

    public override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Shows DetailFragment for the current day.
        if (id == R.id.menu_day_details) {
            DetailFragment.showWithId(this, time)
            return true
        }
        // The set-date item starts the ad handler with true, whereas the preload in onPostCreate
        // passes false.
        if (id == R.id.menu_set_date) {
            adHandler!!.startLoad(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Inverse of the mapping in onCreate; page 3 and any page above 4 store 3. The value is
        // written before super.onPause, then the backup agent is notified of the change.
        if (rememberTab) {
            // page index -> stored view type
            val viewType = when (viewPager!!.currentItem) {
                0 -> 4
                1 -> 6
                2 -> 2
                4 -> 1
                else -> 3
            }
            PrefsAccess.put(viewType, "ulod_vt")
            MyBackupAgent.notifyDataChanged(this)
        }

        super.onPause()
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Starts a load through the ad handler only once the app use count has reached three;
        // onCreate has already created the handler by now.
        if (PrefWnd.getAppUseCount() >= 3) {
            adHandler!!.startLoad(false)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The count equals 1 only on this instance's first fragment resume, so the banner and
        // interstitial are requested once rather than on every return to the screen.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/UsageLog/Day")
            AdInterstitialManager.Companion.postAdDisplay(this)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current day. The position is written as Integer.MIN_VALUE, so a recreated
        // activity reads back that value rather than the launch request.
        outState.putLong(EXTRA_TIME, time)
        outState.putInt(EXTRA_POSITION, Integer.MIN_VALUE)
    }

    /**
     * Keeps the action bar list and the pager on the same page. Errors from selectNavigationItem
     * are swallowed, and the pager switches only when it is on a different page, so a change that
     * came from the pager does not switch it again.
     */
    fun selectPage(position: Int) {
        val actionBar = supportActionBar
        if (!isDualPane && null != actionBar) {
            try {
                actionBar.setSelectedNavigationItem(position)
            } catch (e: Exception) {
            }
        }
        val viewPager = viewPager
        if (position != viewPager!!.currentItem) {
            viewPager.setCurrentItem(position)
        }
    }

    /**
     * Page fragments use these to turn swiping on and off; calls made before onCreate sets
     * viewPager do nothing.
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

    /**
     * Forwards any page selection to selectPage so both navigation controls stay in step.
     */
    override fun onPageSelected(selectedPosition: Int) {
        selectPage(selectedPosition)
    }

    /**
     * Passes a guide step to the pager's current fragment (the two fragment bases of its pages,
     * with the guide hook); any other fragment yields 1.
     */
    override fun handleStep(ba: DeferredDialogFragment, what: Int, commit: Boolean): Int {
        val fragment = adapter!!.currentFragment
        if (fragment is BaseFragment) {
            return fragment.handleStep(ba, what, commit)
        } else if (fragment is FragmentBase) {
            return fragment.handleStep(ba, what, commit)
        }
        return 1
    }

    /**
     * Answers whether the fragment belongs to this pager's adapter; throws if called before
     * onCreate builds the adapter.
     */
    override fun matchesFragment(fragment: Fragment): Boolean {
        return adapter!!.containsFragment(fragment)
    }

    override fun setActive(z: Boolean) {}

    /**
     * Stores the new day, shows it as the action bar title, and pushes it into the adapter and
     * into every page fragment already in the fragment manager.
     */
    fun updateTime(newTime: Long) {
        time = newTime
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.title = DateUtil.getDateFormat().format(time)
        }

        val adapter = adapter
        if (null != adapter) {
            val timeValue = time
            adapter.timeMillis = timeValue

            val count = adapter.titles.size
            for (i in 0 until count) {
                // Pages that have not been created yet are skipped.
                val fragment = adapter.getPage(i) ?: continue
                // Each fragment kind takes the day its own way. Date pickers get KEY_DATE in their
                // arguments and are restored only if already loaded, with loaded cleared first.
                // Time-aware and timeline fragments get a setter. Sortable lists get "t" and
                // reload if started.
                if (fragment is DatePickerBase) {
                    val datePicker = fragment
                    val args = datePicker.arguments
                    if (null != args) {
                        args.putLong(DatePickerBase.KEY_DATE, timeValue)
                        if (datePicker.loaded) {
                            datePicker.loaded = false
                            datePicker.restoreSavedDate()
                        }
                    }
                } else if (fragment is TimeAwareFragment) {
                    fragment.setDayTime(timeValue)
                } else if (fragment is TimelineFragment) {
                    fragment.setTimeMillis(timeValue)
                } else if (fragment is SortableAppListWnd) {
                    val customSortAppListFrg = fragment
                    val args = customSortAppListFrg.arguments
                    if (null != args) {
                        args.putLong("t", timeValue)
                        customSortAppListFrg.reloadIfStarted()
                    }
                } else if (fragment is UsageLogCategoryViewFrg) {
                    val usageLogFrg = fragment
                    val args = usageLogFrg.arguments
                    if (null != args) {
                        // A single day is passed as a range whose begin and end are the same
                        // value; the view refreshes only when its current state reports that it
                        // needs one.
                        args.putLong("bt", timeValue)
                        args.putLong("et", timeValue)
                        // refreshIfNeeded itself refreshes only a started view that has a loader.
                        usageLogFrg.refreshIfNeeded()
                    }
                }
            }
        }
    }

    override fun getTrackingPath(): String {
        return "/UsageLog/Day"
    }

    /**
     * Extra keys are prefixed with the class name, so they cannot clash with extras of other
     * activities.
     */
    companion object {
        @JvmField
        val EXTRA_REMEMBER_TAB = "${UsageLogOfDayWnd::class.java.name}.slp"
        @JvmField
        val EXTRA_TAB_INDEX = "${UsageLogOfDayWnd::class.java.name}.spo"
        @JvmField
        val EXTRA_TRANSITION = "${UsageLogOfDayWnd::class.java.name}.set"

        @JvmField
        val EXTRA_POSITION = "${UsageLogOfDayWnd::class.java.name}.isci"
        @JvmField
        val EXTRA_TIME = "${UsageLogOfDayWnd::class.java.name}.t"
        /** EXTRA_REMEMBER_TAB / EXTRA_TAB_INDEX under the names CardOne uses. */
        @JvmField
        val EXTRA_FLAG = EXTRA_REMEMBER_TAB
        @JvmField
        val EXTRA_PAGE = EXTRA_TAB_INDEX

        /**
         * Intent carrying only the day; onCreate then defaults to page 3 with rememberTab off.
         */
        @JvmStatic
        fun createIntent(context: Context, time: Long): Intent {
            val intent = Intent(context, UsageLogOfDayWnd::class.java)
            intent.putExtra(EXTRA_TIME, time)
            return intent
        }

        /**
         * Opens on page 1 with tab memory off and passes reqPosition as EXTRA_POSITION. A
         * shared-element scene transition is used only when transitionView is non-null and
         * R.bool.expand_app_list is false; only then is EXTRA_TRANSITION set, so onCreate
         * postpones its enter transition just in that case.
         */
        @JvmStatic
        fun launchWithTransition(activity: FragmentActivity, time: Long, reqPosition: Int,
                                 transitionView: View?) {
            val intent = createIntent(activity, time)
            intent.putExtra(EXTRA_REMEMBER_TAB, false)
            intent.putExtra(EXTRA_TAB_INDEX, 1)
            intent.putExtra(EXTRA_POSITION, reqPosition)
            if (null != transitionView && !activity.resources.getBoolean(R.bool.expand_app_list)) {
                intent.putExtra(EXTRA_TRANSITION, true)
                val transitionName = activity.getString(
                        R.string.transition_usage_log_content, 1)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        transitionView, transitionName)
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }

        /**
         * Opens on the remembered tab: onCreate maps the stored view type to a page, and onPause
         * stores the page back.
         */
        @JvmStatic
        fun launchRemembered(context: Context, time: Long) {
            val intent = createIntent(context, time)
            intent.putExtra(EXTRA_REMEMBER_TAB, true)
            context.startActivity(intent)
        }
    }
}
