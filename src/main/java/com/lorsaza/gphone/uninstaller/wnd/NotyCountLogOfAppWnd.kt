/*
 * Shows a paged log for one app, whose package name and label arrive as intent extras, in a view
 * pager. The action bar is tinted from colours taken from the app's icon. On small screens the
 * pages are switched through a list spinner in the action bar and the tab strip is hidden; on
 * large screens the tabs are shown. The chosen page is saved to the "ncloa_vt" preference in
 * onPause and restored in onCreate. The dialog tagged "enable_opt" leads, through
 * onPackageSelected, to turning the notification log on.
 */
package com.lorsaza.gphone.uninstaller.wnd

import unnamed.AppUsageSettings

import android.content.ComponentName
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.comm.PackageHelper
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip
import com.lorsaza.gphone.uninstaller.widget.MyViewPager
import unnamed.ActionBarOwner
import unnamed.DateFormatHelper
import unnamed.DateSizeUtils
import unnamed.ExtraSpace
import unnamed.HostActivity
import unnamed.InsetsHolder
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.MessageDialogFragment
import unnamed.NotyLogPagerAdapter
import unnamed.OnResumeCallback
import unnamed.PackageSelectionListener
import unnamed.PrefsAccess
import unnamed.TabPageListener
import unnamed.UiHelpers
import unnamed.ViewPagerHost
import kotlin.reflect.typeOf

class NotyCountLogOfAppWnd : HostActivity(), ViewPagerHost, ActionBarOwner, OnResumeCallback, PackageSelectionListener, InterstitialListener {
    lateinit var pagerAdapter: NotyLogPagerAdapter
    @JvmField var appLabel: String? = null
    @JvmField var packageName: String? = null
    @JvmField var callerComponent: ComponentName? = null
    @JvmField var isLargeScreen: Boolean = false
    @JvmField var viewPager: MyViewPager? = null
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

        // The caller component is kept so that onCheckChanged can skip the interstitial when this
        // window was opened from AppOpts2Wnd.
        callerComponent = DateFormatHelper.getParcelableExtraCompat(intent, EXTRA_COMPONENT, ComponentName::class.java) as ComponentName?

        packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        // TextUtils.isEmpty is true for both null and "", so the activity finishes before any view
        // setup; every later packageName!! relies on this early return.
        if (TextUtils.isEmpty(packageName)) {
            finish()
            return
        }

        appLabel = intent.getStringExtra(EXTRA_APP_NAME)

        isLargeScreen = resources.getBoolean(R.bool.isLargeScreen)
        val ab = getSupportActionBar()
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle(appLabel)
            ab.setNavigationMode(if (!isLargeScreen) 1 else 0)

            // Colours are cached from the loaded icon first and then read back for the same
            // package, so the lookup below finds the entry just stored.
            PackageHelper.cacheColorsFromDrawable(this, packageName!!, UiHelpers.loadAppIcon(this, packageName!!))
            val colors = PackageHelper.getCachedColors(ab.themedContext, packageName!!)
            applyColors(colors.first as Int?, colors.second as Int?)
        }

        val ab2 = getSupportActionBar()
        val pager = getView<MyViewPager>(R.id.pager)
        this.viewPager = pager
        // Keeps up to two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2)
        val pagerAd = NotyLogPagerAdapter(this, getSupportFragmentManager(), packageName!!, appLabel)
        pagerAdapter = pagerAd
        pager.setAdapter(pagerAd)

        val tabs = getView<MyPagerSlidingTabStrip>(R.id.indicator)
        if (!isLargeScreen) {
            tabs.setVisibility(View.GONE)
        }
        tabs.setViewPager(pager)
        // Tab changes and spinner picks both end in onPageSelected, which calls selectPage, so the
        // two controls stay in step.
        tabs.setOnPageChangeListener(TabPageListener(this))

        if (ab2 != null) {
            val spinnerAdapter = ArrayAdapter(ab2.themedContext,
                R.layout.sherlock_log_ab_spinner, pagerAdapter.titles)
            spinnerAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item)
            ab2.setListNavigationCallbacks(spinnerAdapter, this)
        }

        // Stored value 3 opens the second page (index 1); the default 2 or any other value opens
        // the first.
        val initMode = PrefsAccess.getValue("ncloa_vt", 2, Int::class, typeOf<Int>()) as Int
        pager.setCurrentItem(if (initMode == 3) 1 else 0)

        if (!AppUsageSettings.isNotyLogEnabled()) {
            MessageDialogFragment.showConfirm(this, "enable_opt",
                null, getString(R.string.base_noty_log_feature_disabled,
                    getString(R.string.menu_more)), getString(android.R.string.ok),
                getString(android.R.string.cancel))
        }
    }

    override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        if (viewPager != null) {
            // This is the inverse of the mapping in onCreate: page 1 is stored as 3 and every
            // other page as 2, so the next launch reopens the same page.
            val initMode = if (viewPager!!.getCurrentItem() != 1)
                2
            else 3
            PrefsAccess.put(initMode, "ncloa_vt")
            MyBackupAgent.notifyDataChanged(this)
        }
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs only when the resume count is 1, so screen tracking and ad posting happen once per
        // activity instance and not on every return to the foreground.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/NotyCountLog/App")
            AdInterstitialManager.Companion.postAdDisplay(this)
        }
    }

    fun selectPage(position: Int) {
        val ab = getSupportActionBar()
        // The spinner is only synced on small screens, where it is the visible navigation; any
        // exception from setting it is swallowed so that the page switch below still runs.
        if (!isLargeScreen && null != ab) {
            try {
                ab.setSelectedNavigationItem(position)
            } catch (e: Exception) {
                // ignored
            }
        }
        val pager = viewPager
        // The guard skips the switch when the pager is already on this page, for example when the
        // call came from the pager's own page-change callback.
        if (position != pager!!.getCurrentItem()) {
            pager.setCurrentItem(position)
        }
    }

    fun getScreenName(): String {
        return "/NotyCountLog/App"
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
        return pagerAdapter.containsFragment(f)
    }

    override fun setActive(shown: Boolean) {
    }

    override fun onCheckChanged(checked: Boolean) {
        // For example, caller null and checked true shows the ad; caller AppOpts2Wnd and checked
        // true does not; checked false never shows it.
        val shouldShowAd = (callerComponent == null
                || AppOpts2Wnd::class.java.getName() != callerComponent!!.getClassName()) && checked
        if (shouldShowAd) {
            InterstitialAdController.tryShow(this)
        }
    }

    override fun onPackageSelected(tag: String) {
        // The tag matches the dialog shown at the end of onCreate: the notification log is turned
        // on (with usage tracking, which it needs) and the notification access is asked for.
        if ("enable_opt" == tag) {
            DateSizeUtils.runWithUnlock(this) {
                PrefWnd.setAppUsageEnabled(this, true, true)
                PrefWnd.setBooleanPref("noty_log", true)
                RuntimePermissionsWnd.launchPermissionRequest(this, 22, null, false,
                    arrayOf("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"))
            }
        }
    }

    override fun onPackageDeselected(tag: String) {
    }

    companion object {
        /**
         * Extra keys are the class name plus a suffix, so they stay distinct from other
         * activities' extras.
         */
        @JvmField val EXTRA_PACKAGE_NAME: String = NotyCountLogOfAppWnd::class.java.getName() + ".pn"
        @JvmField val EXTRA_APP_NAME: String = NotyCountLogOfAppWnd::class.java.getName() + ".an"
        @JvmField val EXTRA_COMPONENT: String = NotyCountLogOfAppWnd::class.java.getName() + ".cr"

        /** The same keys under the names the other copy (NotyCountLogOfAppWnd.java) gave them. */
        @JvmField val PACKAGE_EXTRA: String = EXTRA_PACKAGE_NAME
        @JvmField val APP_NAME_EXTRA: String = EXTRA_APP_NAME
        @JvmField val COMPONENT_EXTRA: String = EXTRA_COMPONENT
    }
}
