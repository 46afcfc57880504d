/*
 * Abstract base for a screen that pages through views of one package, whose name and title arrive
 * as intent extras. onCreate builds the layout, styles the action bar with the package's icon and
 * cached colours, gets the pager adapter from createAdapter, and shows either the tab strip or an
 * action-bar drop-down over the same titles. The current page is saved to a preference in onPause
 * and restored in onCreate through a mapping that depends on the adapter kind. Page changes from
 * either control meet in selectPage, and navigating away may show an interstitial.
 */
package unnamed

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.content.ComponentName
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.comm.PackageHelper
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import kotlin.jvm.internal.Reflection

abstract class TabbedActivity : HostActivity(), ViewPagerHost, ActionBarOwner, InterstitialListener, OnMenuCallback {
    @JvmField
    var pagerAdapter: TabFragmentAdapter? = null
    @JvmField
    var tabsEnabled: Boolean = false
    @JvmField
    var packageName: String? = null
    @JvmField
    var appTitle: String? = null
    @JvmField
    val pager: Lazy<MyViewPager> = lazy(LazyThreadSafetyMode.NONE) { requireView<View>(2131297704) as MyViewPager }
    @JvmField
    val currentComponent: Lazy<ComponentName?> = lazy { intent.component }

    /**
     * Reads the stored view tab as an Int, with 2 passed as the default; onCreate maps that
     * default to page 1.
     */
    open fun getSavedViewTab(): Int {
        return AppPrefs.get("uloa_vt", 2) as Int
    }

    /**
     * Stores the tab, then tells MyBackupAgent that backed-up data changed.
     */
    open fun saveViewTab(tab: Int) {
        AppPrefs.put(tab, "uloa_vt")
        MyBackupAgent.notifyDataChanged(this)
    }

    fun getPager(): MyViewPager {
        return pager.value
    }

    abstract fun createAdapter(): TabFragmentAdapter

    open fun getPageCount(): Int {
        return 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131494437)
        // When the transparent navigation bar applies, one InsetsHolder is registered pairing
        // the top space with the bottom one, but only if no group is present yet, so groups never
        // stack.
        if (ShowTransparentNavigationBar(requireView<View>(2131297957), null)) {
            val topSpace = ExtraSpace(requireView<View>(2131296338), 3, false)
            val extraSpaces = arrayOf<InsetsItem>(ExtraSpace(requireView<View>(2131297704), 3, true))
            var group: InsetsHolder? = null
            for (space in m_oAddExtraSpaces) {
                if (space is InsetsHolder) {
                    group = space
                    break
                }
            }
            if (group == null) {
                m_oAddExtraSpaces.add(InsetsHolder(topSpace, *extraSpaces))
            }
        }

        SetSupportActionBar(2131297958)
        packageName = intent.getStringExtra(PACKAGE_NAME_EXTRA)
        appTitle = intent.getStringExtra(APP_NAME_EXTRA)
        tabsEnabled = resources.getBoolean(2131034133)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = appTitle
            // Mode 1 is chosen only when tabs are off and more than one page exists, which is the
            // same case in which the strip gets hidden below.
            actionBar.setNavigationMode(if (!tabsEnabled && getPageCount() > 1) 1 else 0)

            val pkgName = packageName
            val navIcon = UiHelpers.loadAppIcon(this, pkgName)
            PackageHelper.cacheColorsFromDrawable(this, pkgName, navIcon)
            val startSheet = PackageHelper.getCachedColors(actionBar.getThemedContext(), packageName)
            // The cached colour pair is unpacked as numbers; a non-numeric entry would throw.
            applyColors((startSheet.first as Number).toInt(), (startSheet.second as Number).toInt())
        }

        run {
            // pagerAdapter is assigned before it is attached, because later methods read it with
            // !! and fail if it is null.
            getPager().offscreenPageLimit = getPageCount()
            pagerAdapter = createAdapter()
            getPager().adapter = pagerAdapter
            val tabs = requireView<View>(2131297706) as MyPagerSlidingTabStrip
            // The strip stays bound to the pager even when hidden, so its page-change relay keeps
            // firing.
            if (!tabsEnabled || getPageCount() <= 1) {
                tabs.visibility = View.GONE
            }
            tabs.setViewPager(getPager())
            tabs.setOnPageChangeListener(PageChangeCallback(this))
        }

        val actionBar1 = supportActionBar
        if (actionBar1 != null) {
            // The drop-down reuses the adapter titles, and its selections come back through this
            // activity's navigation callbacks.
            val adapter = ArrayAdapter(
                actionBar1.getThemedContext(),
                2131493328,
                pagerAdapter!!.titles
            )
            adapter.setDropDownViewResource(2131493327)
            actionBar1.setListNavigationCallbacks(adapter, this)
        }

        // map the saved view tab to a page index
        val savedTab = getSavedViewTab()
        val viewPager = getPager()
        // For adapter kind 0, saved values 0, 5 and 3 open pages 0, 2 and 3, and anything else
        // opens page 1. Any other adapter kind always opens page 0.
        val curTab = when (pagerAdapter!!.tabType.toInt()) {
            0 -> when (savedTab) {
                0 -> 0
                5 -> 2
                3 -> 3
                else -> 1
            }
            else -> 0
        }
        viewPager.setCurrentItem(curTab)

        lifecycleScope.launch { AdHolder.postDeferred(this@TabbedActivity) }
    }

    /**
     * Unregisters from interstitial actions before the base teardown.
     */
    final override fun onDestroy() {
        InterstitialAdController.removeListener(this)

        super.onDestroy()
    }

    /**
     * Mirrors the onCreate mapping: page 2 saves 5 and is restored as 2, while page 1 saves 2 and
     * is restored as 1 through the else case. Other adapter kinds always save 2.
     */
    final override fun onPause() {
        val adapter = pagerAdapter!!
        val currentItem = getPager().currentItem
        // map the page index back to a saved view tab
        val realTab =
            when (adapter.tabType.toInt()) {
                0 -> when (currentItem) {
                    0 -> 0
                    2 -> 5
                    3 -> 3
                    else -> 2
                }
                else -> 2
            }
        saveViewTab(realTab)
        super.onPause()
    }

    /**
     * Needs pagerAdapter from onCreate; answers whether the fragment belongs to that adapter.
     */
    final override fun matchesFragment(cur: Fragment): Boolean {
        return pagerAdapter!!.containsFragment(cur)
    }

    fun onPagerIdle() {
    }

    final override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    /**
     * Handles events from both the pager and the drop-down. The action bar selection is synced
     * only when tabs are off, and any exception from that call is swallowed. The pager moves only
     * if it is not already on the position, so a change that started in the pager is not shown
     * again.
     */
    fun selectPage(position: Int) {
        val actionBar = supportActionBar; if (actionBar != null && !tabsEnabled) {
            try {
                actionBar.setSelectedNavigationItem(position)
            } catch (_: Exception) {
            }
        }
        if (position != getPager().currentItem) {
            getPager().currentItem = position
        }
    }

    /**
     * Shows an interstitial only when noBack is true and the current component is not AppOpts2Wnd;
     * a null component counts as different.
     */
    fun onNavigated(noBack: Boolean) {
        val name = AppOpts2Wnd::class.java.name
        val value = currentComponent.value
        if (!name.equals(value?.className) && noBack) {
            InterstitialAdController.tryShow(this)
        }
    }

    final override fun setActive(hasPermission: Boolean) {
    }

    /**
     * Each extra key is the class name plus a short suffix; onCreate reads the first two.
     */
    companion object {
        @JvmField
        val PACKAGE_NAME_EXTRA = TabbedActivity::class.java.name + ".pn"
        @JvmField
        val APP_NAME_EXTRA = TabbedActivity::class.java.name + ".an"
        @JvmField
        val REQUEST_EXTRA = TabbedActivity::class.java.name + ".cr"
    }
}
