/*
 * Shows a tabbed usage log for one fixed time range. launchUsageLog packs the range, week mode,
 * start page and transition flag into intent extras, and onCreate reads them back. onCreate builds
 * a seven-page pager, then wires the tab strip and the action-bar list navigation to the same
 * pages through the adapter's titles. The first page comes either from the start-page extra or
 * from a stored preference, and onPause writes the current page back under that preference key.
 * The help controller is created last in onCreate, and the menu and onPostCreate dereference it
 * afterwards.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import kotlin.reflect.typeOf

/**
 * Implements several host and listener interfaces so the pages, the tab strip and the help
 * controller can call back into this activity.
 */
abstract class UsageLogActivity : HostActivity(), ViewPagerHost, ActionBarOwner,
    ListenerHost, OnResumeCallback, InterstitialListener {
    /**
     * Help dialog controller assigned at the end of onCreate; onOptionsItemSelected and
     * onPostCreate use it with !!, so they assume onCreate got past its early finish.
     */
    @JvmField var controller: DeferredDialogFragment? = null
    /**
     * Wall-clock time when a postponed shared-element enter transition began; 0 means no
     * transition was requested or the activity was recreated.
     */
    @JvmField var transitionStartTime: Long = 0
    @JvmField var pagerAdapter: UsageTabsAdapter? = null
    /**
     * Long.MIN_VALUE in either bound marks a missing extra and makes onCreate finish at once.
     */
    @JvmField var beginTime: Long = 0
    @JvmField var endTime: Long = 0
    @JvmField var viewPager: MyViewPager? = null
    /**
     * Page index used when the position is not restored from preferences; the intent default is 5.
     */
    @JvmField var startPage = 0
    /**
     * When true, the page is read from and saved to the "ulow_vt" preference instead of coming
     * from startPage.
     */
    @JvmField var restorePosition = false
    @JvmField var tabsHidden = false
    @JvmField var weekMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ulog_wnd)
        val mustSupport = ShowTransparentNavigationBar(requireView(R.id.main_content), null)
        if (mustSupport) {
            val rootContainer = requireView<View>(R.id.root_container)
            val pagerView = requireView<View>(R.id.pager)
            m_oAddExtraSpaces.add(InsetsHolder(ExtraSpace(rootContainer, 3, false),
                ExtraSpace(pagerView, 3, true)))
        }
        SetSupportActionBar(R.id.toolbar)
        // A recreated activity gets 0 here, so only a fresh start with the transition extra
        // postpones the enter transition; the nonzero time is later passed to BarPathUtils.create.
        transitionStartTime = if (intent.getBooleanExtra(EXTRA_SHARED_TRANSITION, false) &&
            !IsReCreated()) {
            System.currentTimeMillis()
        } else {
            0
        }
        if (transitionStartTime != 0L) {
            postponeEnterTransition()
        }
        weekMode = intent.getBooleanExtra(
            EXTRA_WEEK_MODE,
            true
        )
        beginTime = intent.getLongExtra(
            EXTRA_BEGIN_TIME,
            Long.MIN_VALUE
        )
        endTime = intent.getLongExtra(
            EXTRA_END_TIME,
            Long.MIN_VALUE
        )
        // Finishing here skips all view setup, so pagerAdapter, viewPager and controller stay null
        // for the rest of this instance.
        if (beginTime == Long.MIN_VALUE || endTime == Long.MIN_VALUE) {
            finish()
            return
        }
        restorePosition = intent.getBooleanExtra(
            EXTRA_RESTORE_PAGE_FLAG,
            false
        )
        startPage = intent.getIntExtra(
            EXTRA_START_PAGE,
            5
        )
        tabsHidden = resources.getBoolean(R.bool.ulog_hide_tabs)
        val bar = supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
            // Title is the range as abbreviated month and day without the year, e.g. a week shown
            // as a short "month day – day" span.
            bar.setTitle(
                DateUtils.formatDateRange(
                    this,
                    beginTime, endTime, DateUtils.FORMAT_ABBREV_MONTH or
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            )
            // Mode 1 is the action bar's list navigation, which shows the page spinner; mode 0 is
            // standard navigation with no spinner.
            bar.setNavigationMode(if (tabsHidden) 0 else 1)
        }
        viewPager = requireView(R.id.pager) as MyViewPager
        // An offscreen limit equal to the page count keeps every page's fragment alive while the
        // user switches pages.
        viewPager!!.offscreenPageLimit = TAB_COUNT
        pagerAdapter = UsageTabsAdapter(this, supportFragmentManager, weekMode,
            beginTime, endTime)
        viewPager!!.setAdapter(pagerAdapter)
        val tabsStrip = requireView(R.id.tabs) as MyPagerSlidingTabStrip
        if (!tabsHidden) {
            tabsStrip.visibility = View.GONE
        }
        tabsStrip.setViewPager(viewPager)
        tabsStrip.setOnPageChangeListener(
            PageChangeCallback(this))
        if (bar != null) {
            // The spinner uses the adapter's titles list, so a spinner position is the same number
            // as a pager index; selections come back to this activity as the navigation callback.
            val tabsAdapter = ArrayAdapter(bar.themedContext,
                R.layout.toolbar_spinner_asd,
                pagerAdapter!!.titles)
            tabsAdapter.setDropDownViewResource(R.layout.toolbar_spinner_asdi)
            bar.setListNavigationCallbacks(tabsAdapter, this)
        }
        if (restorePosition) {
            // Stored codes map to pages: 4→0, 6→1, 2→2, 7→3, 5→4, 1→6, and any other code→5. The
            // default code 2 opens page 2.
            val pos = PrefsAccess.getValue(
                "ulow_vt",
                2,
                Int::class,
                typeOf<Int>()
            ) as Int
            viewPager!!.setCurrentItem(
                when (pos) {
                    1 -> 6
                    2 -> 2
                    4 -> 0
                    5 -> 4
                    6 -> 1
                    7 -> 3
                    else -> 5
                }
            )
        } else {
            viewPager!!.setCurrentItem(startPage)
        }
        // The transition flag tells the controller whether the enter transition was postponed.
        controller = DeferredDialogFragment.attach(
            this, false,
            transitionStartTime != 0L
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        InflateMenu(R.menu.ulog, menu)
        // The shared menu's sort item is hidden on this screen.
        val sortMenu = menu.findItem(R.id.menu_sort)
        sortMenu?.isVisible = false
        return true
    }

    override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_help) {
            // Explicit help request passes true; the automatic display in onPostCreate passes
            // false.
            controller!!.startLoad(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        if (restorePosition) {
            val pos: Int
            // Inverse of the mapping in onCreate, so every page round-trips. For example, page 5
            // is saved as 3, and onCreate's else branch turns 3 back into page 5.
            pos = when (viewPager!!.currentItem) {
                0 -> 4
                1 -> 6
                2 -> 2
                3 -> 7
                4 -> 5
                6 -> 1
                else -> 3
            }
            AppPrefs.put(
                pos,
                "ulow_vt"
            )
            // The preference change is reported to the backup agent so the saved page is included
            // in backups.
            MyBackupAgent.notifyDataChanged(this)
        }
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Display help
        val lastSampleRun = AppUsageSettings.appUseCount
        // Help appears automatically only once the app-use count has reached 3.
        if (lastSampleRun >= 3) {
            controller!!.startLoad(false)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Only the first fragment resume of this instance records the screen and may show an
        // interstitial ad.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/UsageLog/Week") // track first time
            AdInterstitialManager.Companion.postAdDisplay(this)
        }
    }

    override fun onCheckChanged(ascSort: Boolean) {}
    /**
     * The null check lets pages call this before the pager exists or after an early finish.
     */
    override fun enablePaging() {
        if (viewPager != null) {
            viewPager!!.pagingEnabled = true
        }
    }

    override fun disablePaging() {
        if (viewPager != null) {
            viewPager!!.pagingEnabled = false
        }
    }

    fun onLoadingChanged(isLoading: Boolean) {}
    /**
     * Page type comes from the current page fragment. A value of 1 is returned when that fragment
     * is neither fragment type.
     */
    override fun handleStep(cb: DeferredDialogFragment, hashedId: Int,
                                      ascSort: Boolean): Int {
        val fragment = pagerAdapter!!.currentFragment
        return if (fragment is BaseFragment3) {
            fragment.handleStep(cb, hashedId, ascSort)
        } else if (fragment is GridFragment) {
            fragment.handleStep(cb, hashedId, ascSort)
        } else {
            1
        }
    }

    override fun getTrackingPath(): String = "/UsageLog/Week"

    override fun matchesFragment(fragment: Fragment?): Boolean {
        // Only the adapter's primary, visible fragment is allowed to show.
        return fragment != null && pagerAdapter!!.currentFragment === fragment
    }

    override fun setActive(z: Boolean) {}

    override fun onPageSelected(pageId: Int) {
        selectPage(pageId)
    }

    /**
     * Keeps the spinner and the pager on the same page. Exceptions from setting the spinner item
     * are swallowed. The pager moves only when it is not already on pageId, so repeated calls for
     * the current page do nothing.
     */
    fun selectPage(pageId: Int) {
        val bar = supportActionBar
        if (!tabsHidden && bar != null) {
            try {
                bar.setSelectedNavigationItem(pageId)
            } catch (e: Exception) {
            }
        }
        if (pageId != viewPager!!.currentItem) {
            viewPager!!.currentItem = pageId
        }
    }

    companion object {
        /**
         * Extra keys are prefixed with the class name so they cannot clash with other extras in
         * the same intent.
         */
        @JvmField
        val EXTRA_RESTORE_PAGE_FLAG = UsageLogActivity::class.java.name +
            ".slp"
        @JvmField
        val EXTRA_START_PAGE = UsageLogActivity::class.java.name +
            ".spo"
        @JvmField
        val EXTRA_BEGIN_TIME = UsageLogActivity::class.java.name +
            ".bt"
        @JvmField
        val EXTRA_END_TIME = UsageLogActivity::class.java.name +
            ".et"
        @JvmField
        val EXTRA_WEEK_MODE = UsageLogActivity::class.java.name +
            ".wm"
        @JvmField
        val EXTRA_SHARED_TRANSITION = UsageLogActivity::class.java.name +
            ".set"
        /**
         * Drives both the offscreen page limit and the shared-element transition name.
         */
        private const val TAB_COUNT = 7
        /**
         * Begin and end are widened to the start and end of their days. The restore flag is always
         * false here, so an activity launched this way opens at startPage.
         */
        @JvmStatic
        fun launchUsageLog(activity: FragmentActivity,
                                    weekMode: Boolean,
                                    cls: Class<*>,
                                    begin: Long, end: Long,
                                    sharedElement: View?,
                                    startPage: Int) {
            val intent = Intent(activity, cls)
            intent.putExtra(
                EXTRA_WEEK_MODE,
                weekMode
            )
            intent.putExtra(
                EXTRA_BEGIN_TIME,
                DateSizeUtils.startOfDay(begin)
            )
            intent.putExtra(
                EXTRA_END_TIME,
                DateSizeUtils.endOfDay(end)
            )
            intent.putExtra(
                EXTRA_RESTORE_PAGE_FLAG,
                false
            )
            intent.putExtra(
                EXTRA_START_PAGE, startPage
            )
            // Without a shared view, or when the resource disables it, the plain start omits the
            // transition extra, so the new activity's transitionStartTime stays 0.
            if (sharedElement == null || activity.resources.getBoolean(
                    R.bool.hide_shared_transition)) {
                activity.startActivity(intent)
            } else {
                intent.putExtra(
                    EXTRA_SHARED_TRANSITION, true
                )
                val options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    androidx.core.util.Pair(sharedElement, activity.getString(
                        R.string.obj_usage_log, TAB_COUNT))
                )
                activity.startActivity(intent, options.toBundle())
            }
        }
    }
}
