/*
 * Hosts a pager of tabs for one app package over a time range, all read from intent extras.
 * onCreate sets up the toolbar with a date-range subtitle and colors taken from the app's icon,
 * then builds a TabsPagerAdapter. Depending on a boolean resource, pages are switched either by a
 * tab strip or by an action-bar drop-down. The first page comes from an extra, or from a stored
 * preference when restoring is requested, and onPause writes the current page back to that
 * preference. An interstitial ad may be offered on checks and is released in onDestroy.
 */
package unnamed

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.content.ComponentName
import android.os.Bundle
import android.view.View
import android.text.format.DateUtils
import android.widget.ArrayAdapter
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.comm.PackageHelper
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager

abstract class PagedTabsActivity : HostActivity(), ViewPagerHost, ActionBarOwner, OnResumeCallback,
    InterstitialListener, OnMenuCallback {

    val pager: MyViewPager by lazy(LazyThreadSafetyMode.NONE) { requireView(R.id.pager) as MyViewPager }
    private var initialPage = 0
    private var restoreLastPage = false
    private var pagerAdapter: TabsPagerAdapter? = null
    private var packageName: String? = null
    /**
     * Long.MIN_VALUE is the default when the intent has no time; it is passed on unchanged to the
     * subtitle formatting and the adapter.
     */
    private var beginTime = Long.MIN_VALUE
    private var endTime = Long.MIN_VALUE
    private var activityName: String? = null
    private val componentHolder: Lazy<ComponentName?> = lazy { intent.component }
    private var tabsVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stats_napbar_ctl)
        // Extra insets are registered only when ShowTransparentNavigationBar returns true; the
        // scrollable layout and the root frame layout are wrapped in ExtraSpace and grouped in one
        // InsetsHolder.
        if (ShowTransparentNavigationBar(requireView(2131297957), null)) {
            val scrollableLayout = requireView<View>(R.id.scrollable_layout)
            val edgeInsetsLeft = ExtraSpace(scrollableLayout, 3, false)
            val bottomBar = requireView<View>(R.id.root_frame_layout)
            val scrollableLayouts = arrayOf(ExtraSpace(bottomBar, 3, true))
            // An InsetsHolder is added only if m_oAddExtraSpaces holds none yet, so at most one is
            // kept there.
            val mixedInsets = m_oAddExtraSpaces.filterIsInstance<InsetsHolder>().firstOrNull()
            if (mixedInsets == null) {
                m_oAddExtraSpaces.add(InsetsHolder(edgeInsetsLeft, *scrollableLayouts))
            }
        }
        SetSupportActionBar(R.id.toolbar_holder)
        val intent = intent
        packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        activityName = intent.getStringExtra(EXTRA_ACTIVITY_NAME)
        beginTime = intent.getLongExtra(EXTRA_BEGIN_TIME, Long.MIN_VALUE)
        endTime = intent.getLongExtra(EXTRA_END_TIME, Long.MIN_VALUE)
        restoreLastPage = intent.getBooleanExtra(EXTRA_RESTORE_PAGE, false)
        initialPage = intent.getIntExtra(EXTRA_SELECTED_PAGE, 0)
        // When this resource is false, the tab strip is hidden and the action bar uses list
        // navigation instead.
        tabsVisible = resources.getBoolean(R.bool.shouldShowTabsInActionBar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            subtitle = DateUtils.formatDateRange(
                this@PagedTabsActivity, beginTime, endTime,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            )
            title = intent.getStringExtra(EXTRA_ACTIVITY_NAME)
            setNavigationMode(if (!tabsVisible) ActionBar.NAVIGATION_MODE_LIST else ActionBar.NAVIGATION_MODE_STANDARD)
            val name = packageName
            val pkg = packageName
            // The icon's colors are cached first and then read back, so the themed context gets
            // the pair: first tints the bar, second the navigation.
            val icon = UiHelpers.loadAppIcon(this@PagedTabsActivity, name)
            PackageHelper.cacheColorsFromDrawable(this@PagedTabsActivity, pkg, icon)
            val themedBar = themedContext
            val colors = PackageHelper.getCachedColors(themedBar, packageName)
            val barColor = colors.first
            val navColor = colors.second
            applyColors(barColor as Int?, navColor as Int?)
        }
        pager.offscreenPageLimit = 4
        pagerAdapter = TabsPagerAdapter(this, supportFragmentManager, packageName, activityName, beginTime, endTime)
        pager.setAdapter(pagerAdapter)
        val tabs = requireView(R.id.tabs) as MyPagerSlidingTabStrip
        // The strip takes no space when tabs are not shown.
        if (!tabsVisible) tabs.visibility = View.GONE
        tabs.setViewPager(pager)
        tabs.setOnPageChangeListener(PageChangeCallback(this))
        // The drop-down lists the adapter's upperLabels, with this activity as the navigation
        // callback; pagerAdapter was assigned just above.
        supportActionBar?.let { ab ->
            val actionBarAdapter = ArrayAdapter(ab.themedContext, R.layout.gm_make_toggle, pagerAdapter!!.upperLabels)
            actionBarAdapter.setDropDownViewResource(R.layout.layout_search_list_item)
            ab.setListNavigationCallbacks(actionBarAdapter, this)
        }
        // Stored values map to pages, e.g. a stored 5 opens page 2; unknown values open page 0.
        val targetPage = if (restoreLastPage) {
            when (AppPrefs.get("ulowoa_vt", 2) as Int) {
                2 -> 0
                3 -> 3
                5 -> 2
                7 -> 1
                else -> 0
            }
        } else initialPage
        pager.currentItem = targetPage

        // The startup task is launched only after the pager has its adapter and starting page.
        lifecycleScope.launch { AdHolder.postDeferred(this@PagedTabsActivity) }
    }

    /**
     * The ad helper is released before the base class tears the activity down.
     */
    final override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    final override fun onPause() {
        // The inverse of the onCreate mapping is stored, e.g. page 1 stores 7, and the backup
        // agent is then told that data changed.
        if (restoreLastPage) {
            val pagePref = when (pager.currentItem) {
                0 -> 2
                1 -> 7
                2 -> 5
                3 -> 3
                else -> 2
            }
            AppPrefs.put(pagePref, "ulowoa_vt")
            MyBackupAgent.notifyDataChanged(this)
        }
        super.onPause()
    }

    fun onAdDismissed() {}

    override fun enablePaging() {
        pager.pagingEnabled = true
    }

    override fun disablePaging() {
        pager.pagingEnabled = false
    }

    fun goToPage(page: Int) {
        val ab = supportActionBar
        // The action-bar selection is kept in step only in list mode, that is, when tabs are
        // hidden.
        if (ab != null && !tabsVisible) {
            try {
                ab.setSelectedNavigationItem(page)
            } catch (e: Exception) {
                // selection failures are ignored
            }
        }
        // Switching happens only for a different page, so a call for the current page only updates
        // the action bar.
        if (page != pager.currentItem) {
            pager.currentItem = page
        }
    }

    override fun onPageSelected(index: Int) {
        goToPage(index)
    }

    fun onTabsVisibilityChanged(visible: Boolean) {}

    override fun setActive(z: Boolean) {}

    override fun onCheckChanged(isChecked: Boolean) {
        // An interstitial is tried only when the check turns on and componentHolder's class name
        // is not AppOpts2Wnd; a null value counts as different.
        if (AppOpts2Wnd::class.java.name != componentHolder.value?.className) {
            if (isChecked) {
                InterstitialAdController.tryShow(this)
            }
        }
    }

    /**
     * Requires pagerAdapter, which is set in onCreate; called earlier, the !! throws.
     */
    override fun matchesFragment(fragment: Fragment): Boolean =
        pagerAdapter!!.containsFragment(fragment)

    companion object {
        // Extra keys are prefixed with the class name so they stay apart from other extras in the
        // same intent.
        @JvmField
        val EXTRA_RESTORE_PAGE = PagedTabsActivity::class.java.name + ".slp"
        @JvmField
        val EXTRA_SELECTED_PAGE = PagedTabsActivity::class.java.name + ".spo"
        @JvmField
        val EXTRA_PACKAGE_NAME = PagedTabsActivity::class.java.name + ".pn"
        @JvmField
        val EXTRA_ACTIVITY_NAME = PagedTabsActivity::class.java.name + ".an"
        @JvmField
        val EXTRA_BEGIN_TIME = PagedTabsActivity::class.java.name + ".bt"
        @JvmField
        val EXTRA_END_TIME = PagedTabsActivity::class.java.name + ".et"
        @JvmField
        val EXTRA_CURSOR = PagedTabsActivity::class.java.name + ".cr"
    }
}
