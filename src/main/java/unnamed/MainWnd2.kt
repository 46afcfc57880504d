/*
 * Sets up the app's main windows. On creation it wires the drawer controller, a NavigationHandler,
 * license state and an event observer. On each resume it walks an ordered chain of one-off
 * prompts: usage-access permission, battery-optimization exemption, then alert suggestions. The
 * local uiShown flag lets each step run only if no earlier step has already put up a dialog.
 * Intents carrying Constants.EXTRA_WND_ID become delayed handler messages, and the companion
 * launch builds such intents. uiHandler must be created before handleIntent runs, and delayedTask
 * is shared between onCreate and onStop so the pending task is cancelled when the window stops.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd
import com.lorsaza.gphone.uninstaller.bg.BgRecv
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.reflect.typeOf

abstract class MainWnd2 : DrawerBaseWnd(), ListenerHost, DialogHost, InterstitialListener {
    lateinit var drawerController: DeferredDialogFragment
    var uiHandler: NavigationHandler? = null
    var drawerAdFragment: RecommendPanelFragment? = null
    var delayedTask: Runnable? = null

    /**
     * Order matters: SetTopWnd and the status bar color are applied before super.onCreate.
     * uiHandler is created before handleIntent, which dereferences it with !!.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        SetTopWnd(true)
        DisplayUtils2.applyStatusBarColor(this, 0)
        super.onCreate(savedInstanceState)
        WindowUtils.applyWindowFlags(this)
        @Suppress("LeakingThis")
        uiHandler = NavigationHandler(this)

        LicWnd.refreshLicenseState(this, null)

        // signing hash check
        if (PackageManagerHelper.isAvailable() &&
            DeviceUtils.md5Hex(PackageManagerHelper.getSignature(this)).hashCode() != -1935103107
        ) {
            // When the signature hash differs from the expected value, a LayoutPostRunnable is
            // scheduled to run after 2654 ms. Keeping it in delayedTask lets onStop cancel it if
            // the window stops first.
            val task = Runnable {
                delayedTask = null
                finish()
            }
            delayedTask = task
            uiHandler!!.postDelayed(task, 2654L)
        }

        // Runs only on a fresh start, so a recreated activity does not replay the intent's window
        // request.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        // drawerController is lateinit. The function guide item and hideDrawerHint both rely on it
        // being assigned here.
        drawerController = DeferredDialogFragment.attach(this, false, false)
        val eventHub = AppUpdateViewModel.getInstance(this)
        // The hub is marked active, and its events are observed with this activity as lifecycle
        // owner, so the observer stops receiving events with the activity.
        eventHub.updateType = 1
        // Any non-null value of the allowed update types refreshes the options menu.
        eventHub.allowedUpdateTypes.observe(this) { types: Any? ->
            if (types != null) supportInvalidateOptionsMenu()
        }

        // ReviewPrompter receives the subclass's default path, which is "/UsageLogDaily" unless
        // overridden.
        ReviewPrompter.prompt(this, getDefaultPath())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        androidx.core.view.MenuCompat.setGroupDividerEnabled(menu, true)
        menuInflater.inflate(R.menu.main, menu)

        // The purchase and license-info items never show together. Neither shows for subscribers;
        // otherwise purchase shows when unlicensed and license info shows when licensed.
        val lic = LicenseState.INSTANCE
        val purchaseMi = menu.findItem(R.id.menu_purchase)
        if (null != purchaseMi) {
            purchaseMi.isVisible = !lic.isSubscribed(this) && !lic.licensed.get()
        }
        val licMi = menu.findItem(R.id.menu_licensed_info)
        if (null != licMi) {
            licMi.isVisible = !lic.isSubscribed(this) && lic.licensed.get()
        }

        return true
    }

    public final override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        // Settings are committed in the background only when the start window itself is finishing.
        // A configuration change (isFinishing false) or the closing of a secondary window skips
        // the commit.
        if (isFinishing && isCurrentStartWnd) {
            val sett = ObjectUtils.createDefault()
            ScheduleWorkersCoroutine.launch(sett, 8)
        }
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_preferences -> {
                DateSizeUtils.runWithUnlock(this, MenuTask(this, 4))
                return true
            }

            // The function guide (BaseWnd2's menu_func_guide): the window's tips again through the
            // drawer controller; hideDrawerHint calls the same method with false. The pages' own
            // Refresh (menu_refresh) reloads them.
            R.id.menu_func_guide -> {
                drawerController.startLoad(true)
                return true
            }

            R.id.menu_about -> {
                AboutWnd.show(this, 10, -1)
                return true
            }

            R.id.menu_purchase, R.id.menu_licensed_info -> {
                LicWnd.launch(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    public final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val sett = ObjectUtils.createDefault()
        sett.loadSession()
        // The WindowStarter fragment is added only after the minimum session count, with analytics
        // off and start state 1. The tag lookup prevents a second copy when onPostCreate runs
        // again.
        if (sett.sessionCount >= getCachedMax()) {
            if (!ObjectUtils.createDefault().isAnalyticsEnabled &&
                1 == StartupPromptDialog.needsPrompt(
                    this,
                    false
                )
            ) {
                val fm = supportFragmentManager
                val tag = StartupPromptDialog.TAG
                if (fm.findFragmentByTag(tag) !is StartupPromptDialog) {
                    val gdpr = StartupPromptDialog()
                    val fragTrans = fm.beginTransaction()
                    fragTrans.add(gdpr, tag)
                    AppUtils2.commitSafely(this, fragTrans)
                }
            }
        }
    }

    /**
     * Prompts are chained by priority and uiShown allows at most one per resume. Example:
     * permission granted, optimization already ignored, app use count 7, on the start window: the
     * high-usage dialog shows, and the most-used one waits for a later resume.
     */
    public override fun onResumeFragments() {
        super.onResumeFragments()
        var uiShown = false
        // Usage access is checked on API 26 and above, or on any API whenever the V2 usage mode is
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ||
            AppUsageSettings.isAppUsageV2Enabled()
        ) {
            if (!UsageAccessHelper.hasUsageStatsPermission(this)) {
                // Shown whenever the settings screen can be opened. Otherwise it is shown only
                // once, because the flag below is written before the dialog appears.
                if (UsageAccessHelper.isUsageAccessSettingsAvailable(this) ||
                    !AppUsageSettings.isReqUsagePmsDlgShown()
                ) {
                    AppPrefs.put(true, "req_usage_pms_dlg_show")
                    MyBackupAgent.notifyDataChanged(this)
                    val title = getString(R.string.no_permission_title)
                    val msg = getString(R.string.no_stats_permission)
                    val postiveBtn = getString(R.string.perm_act_usage_sett)
                    val negativeBtn = getString(android.R.string.cancel)
                    val permDlg = PermissionDialog()
                    permDlg.setCancelable(false)
                    ConfirmDialogs.show(
                        this, "no_usage_permission",
                        title, msg, postiveBtn, negativeBtn, null, permDlg
                    )
                    uiShown = true
                }
            } else {
                // With permission granted, the activity database is initialised when V2 is on but
                // the checker is not yet enabled. markChecked then records the check either way.
                if (AppUsageSettings.isAppUsageV2Enabled() &&
                    !UsageDb.isActDbInitialized(this)
                ) {
                    BgRecv.initActivityDb(this, -1)
                }
                UsageDb.markActDbInitialized(this)
            }
        }

        // Runs only if no permission dialog went up. An existing "lm" fragment also counts as
        // shown, so lower-priority prompts keep waiting while that dialog is open.
        if (!uiShown && AppUsageSettings.isAppUsageV2Enabled()) {
            var dozeDlgShown = false
            if (!PowerUtils.isIgnoringBatteryOptimizations(this) &&
                (DozeWhitelistDialog.needsWhitelist ||
                        !NestedScrollHelper.isDontAskAgain("RequestAddToDozeWhiteListDlgFrg"))
            ) {
                val fm = supportFragmentManager
                if (fm.findFragmentByTag("lm") == null) {
                    if (!WindowUtil.IsWndInvalid(this)) {
                        AppUtils.showDialogSafely(this, DozeWhitelistDialog(), fm, "lm")
                        dozeDlgShown = true
                    }
                } else {
                    dozeDlgShown = true
                }
            }
            uiShown = dozeDlgShown
        }

        val isStartWnd = isCurrentStartWnd
        if (isStartWnd) {
            // Each suggestion is offered once: its hint flag defaults to true and is cleared
            // before the dialog shows. 7 and 5 are the minimum app use counts for the two
            // suggestions.
            if (!uiShown &&
                AppUtils3.needsUsageAccessPrompt(this) &&
                AppUsageSettings.appUseCount >= 7 &&
                !AppUsageSettings.canShowHighUsage(this)
            ) {
                val showHint = AppPrefs.get("atoho", true) as Boolean
                if (showHint) {
                    AppPrefs.put(false, "atoho")
                    val title = getString(2131887123)
                    val msg = getString(2131886568)
                    val postiveBtn = getString(2131886349)
                    val negativeBtn = getString(2131886290)
                    ConfirmDialogs.show(this, "dlg_atohua", title, msg, postiveBtn, negativeBtn, null, PermissionDialog())
                    uiShown = true
                }
            }
            if (!uiShown &&
                AppUsageSettings.appUseCount >= 5 &&
                !AppUsageSettings.isMuaNotyEnabled()
            ) {
                val showHint = AppPrefs.get("atomo", true) as Boolean
                if (showHint) {
                    AppPrefs.put(false, "atomo")
                    val title = getString(2131887151)
                    val msg = getString(2131886936)
                    val postiveBtn = getString(2131886349)
                    val negativeBtn = getString(2131886290)
                    ConfirmDialogs.show(this, "dlg_atomua", title, msg, postiveBtn, negativeBtn, null, PermissionDialog())
                    uiShown = true
                }
            }
        }

        val lic = LicenseState.INSTANCE
        val hasPurchased = lic.hasPurchased(this)
        val licEnabled = lic.licensed
        // License refresh and ad preload happen only for purchasers. licensed is read again after
        // the refresh, so the preload check sees any value the refresh has already set.
        if (hasPurchased) {
            if (licEnabled.get()) {
                LicWnd.refreshLicenseState(this, null)
            }
            // Refreshing the banner after the licence refresh: a window that may no longer show
            // ads hides its ad containers.
            if (licEnabled.get() && null != GetAdManager() && !AdManager2.canShowAds(this)) {
                AdManager2.hideAds(this)
            }
        }

        // The drawer hint is hidden only when no dialog went up. The state machine starts only
        // when the onResumeFragments call count equals 2.
        if (!uiShown) {
            hideDrawerHint()
            if (GetResumeFragmentsCalledCount() == 2) {
                ReviewPrompter.requestReview(this)
            }
        }

        // A title equal to either form of the app name is replaced by the display name; any other
        // title set by a subclass stays.
        val title = title
        val sett = ObjectUtils.createDefault()
        if (null != title &&
            (title == sett.appName || title == sett.getAppName(true))
        ) {
            setTitle(sett.displayName)
        }

        // The interstitial is posted only on the first resume of a window that is not the start
        // window.
        if (GetResumeFragmentsCalledCount() == 1 && !isStartWnd) {
            AdInterstitialManager.Companion.postAdDisplay(this)
        }
    }

    public final override fun onStart() {
        super.onStart()
        // Runs only before the first resume of the start window, in V2 mode, on devices whose
        // lowercased brand is not "google". A background heartbeat ratio at or below 0.5 skips the
        // task-killer prompt; a NaN ratio fails that comparison and proceeds.
        if (GetResumeCalledCount() == 0 && isCurrentStartWnd) {
            if (AppUsageSettings.isAppUsageV2Enabled() &&
                "google" != Build.BRAND.lowercase(Locale.US)
            ) {
                val pkgName = ObjectUtils.createDefault().packageName
                val pkgRatio = TaggedHolder3.getHeartBeatRatio(this, "$pkgName:bg")
                if (!(pkgRatio[0] <= 0.5)) {
                    val store = PrefixedStore.of("DontAskAgainDlgs")
                    // lastChecked is 0 when never recorded, and the reset below skips that case.
                    // 691200000 ms equals 8 × 24 × 3600 × 1000.
                    val lastChecked = store
                        .getLong("RequestAddToSysTaskKillerWhitelistDlgFrg2_lct")
                    // ask again once eight days have passed
                    if (lastChecked != 0L && lastChecked + 691200000L < System.currentTimeMillis()) {
                        NestedScrollHelper.setDontAskAgain("RequestAddToSysTaskKillerWhitelistDlgFrg2", false)
                    }
                    if (!NestedScrollHelper.isDontAskAgain("RequestAddToSysTaskKillerWhitelistDlgFrg2")) {
                        val fm = supportFragmentManager
                        // The "uf" tag check keeps the dialog from stacking, and invalid windows
                        // are skipped.
                        if (fm.findFragmentByTag("uf") == null && !WindowUtil.IsWndInvalid(this)) {
                            AppUtils.showDialogSafely(this, SysTaskKillerWhitelistDialog(), fm, "uf")
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses override this to give ReviewPrompter their own path.
     */
    open fun getDefaultPath(): String {
        return "/UsageLogDaily"
    }

    /**
     * onDestroy removes this activity from InterstitialAdController's listeners, so this callback
     * stops after destruction.
     */
    fun onAppVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            InterstitialAdController.tryShow(this)
        }
    }

    /**
     * Cancels the LayoutPostRunnable posted in onCreate so it cannot run after the window stops.
     * Since onCreate does not run on a restart, the cancelled task is not posted again.
     */
    public final override fun onStop() {
        val handler = uiHandler
        if (null != handler) {
            val task = delayedTask
            if (null != task) {
                handler.removeCallbacks(task)
                delayedTask = null
            }
        }
        super.onStop()
    }

    /**
     * Compares this instance's runtime class name with the class picked by
     * AppUsageSettings.defaultWnd. Values outside 0..8 mean no window is the start window. Example: a
     * default of 1 makes only UsageLogDailyWnd return true, not its subclasses.
     */
    val isCurrentStartWnd: Boolean
        get() {
            val name = javaClass.name
            val current: Class<*>
            val startHomeDefault = AppUsageSettings.defaultWnd
            current = when (startHomeDefault) {
                0 -> DashboardWnd::class.java
                1 -> UsageLogDailyWnd::class.java
                2 -> UserTimeModeUsageLogWnd::class.java
                3 -> CategoryUsageLogWnd::class.java
                4 -> CheckyLogWnd::class.java
                5 -> InstallLogWnd::class.java
                6 -> NotyCountLogWnd::class.java
                7 -> BatteryUsageLogWnd::class.java
                8 -> AppListWnd::class.java
                else -> return false
            }
            return name == current.name
        }

    /**
     * Starts any postponed enter transition before pausing, so it cannot stay postponed.
     */
    public override fun onPause() {
        startPostponedEnterTransition()
        super.onPause()
    }

    fun onStartupHint() {}

    /**
     * Only step 0 is handled. It anchors the "side_menu" hint to the toolbar's navigation button
     * and returns 3 when the hint shows, 2 when it cannot. Every other step returns 1.
     */
    override fun handleStep(
        ba: DeferredDialogFragment,
        step: Int,
        addNext: Boolean
    ): Int {
        when (step) {
            0 -> {
                var successful = false
                val toolbar = GetMainToolbar()
                if (null != toolbar) {
                    val text = getString(R.string.hint_open_drawer_1)
                    val desc = getString(R.string.hint_open_drawer_2)
                    if (!WindowUtil.IsWndInvalid(this)) {
                        // The navigation button is found by its content description. When none is
                        // set, a temporary description is assigned and cleared afterwards, leaving
                        // the toolbar as it was.
                        val empty = TextUtils.isEmpty(toolbar.navigationContentDescription)
                        val defViewDesc: CharSequence = if (!empty) {
                            toolbar.navigationContentDescription!!
                        } else {
                            "navigationIcon"
                        }
                        toolbar.navigationContentDescription = defViewDesc
                        val views = ArrayList<View>()
                        // find all views that has the mentioned description
                        toolbar.findViewsWithText(views, defViewDesc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
                        var defView: View? = null
                        if (views.size > 0) defView = views[0]
                        if (empty) {
                            toolbar.navigationContentDescription = null
                        }
                        if (null != defView) {
                            successful = TipHelper.showTip(
                                this, addNext, "side_menu",
                                defView, text, desc, false,
                                Gravity.CENTER, ba
                            )
                        }
                    }
                }
                if (successful) return 3
                return 2
            }
        }
        return 1
    }

    /**
     * Each tag is the one given when the matching dialog was shown, and the positive button routes
     * to the related action or screen.
     */
    override fun onDialogButtonClicked(tag: String) {
        if ("no_usage_permission" == tag) {
            UsageAccessHelper.openUsageAccessSettings(65029, this)
            return
        }
        if ("dlg_atohua" == tag) {
            DateSizeUtils.runWithUnlock(this, MenuTask(this, 5))
            return
        }
        if ("dlg_atomua" == tag) {
            DateSizeUtils.runWithUnlock(this, MenuTask(this, 6))
            return
        }
        if ("show_purchase_dlg" == tag) {
            LicWnd.launch(this)
        }
    }

    override fun onDialogDismissed(tag: String) {}

    /**
     * Does nothing when no ad manager exists.
     */
    fun showAd(reason: String) {
        val adMgr = GetAdManager() as? AdManager2
        if (null != adMgr) {
            adMgr.showAds(this, reason)
        }
    }

    final override fun OnGetRequestCodeForStartInAppUpdateActivity(): Int {
        return 401
    }

    /**
     * Below 3 app uses the call is skipped.
     */
    fun hideDrawerHint() {
        if (AppUsageSettings.appUseCount >= 3) {
            drawerController.startLoad(false)
        }
    }

    /**
     * The drawer ad view is visible only while the drawer is open; OnLeftDrawerClosed sets it to
     * GONE again.
     */
    override fun OnLeftDrawerOpened(view: View) {
        super.OnLeftDrawerOpened(view)
        val adFrag = drawerAdFragment
        if (null != adFrag) {
            val adv = adFrag.rootView
            if (null != adv) {
                adv.visibility = View.VISIBLE
            }
        }
    }

    override fun OnLeftDrawerClosed(view: View) {
        super.OnLeftDrawerClosed(view)
        val adFrag = drawerAdFragment
        if (null != adFrag) {
            val adv = adFrag.rootView
            if (null != adv) {
                adv.visibility = View.GONE
            }
        }
    }

    /**
     * Sets up the action bar, then applies one status bar color to both the drawer layout and the
     * status bar background view. It also rebuilds the drawer header and adds the drawer ad once
     * app use reaches 10.
     */
    final override fun SetSupportActionBar(toolbarResId: Int) {
        SetSupportActionBar(toolbarResId, false, 0)
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(AppIconCache.getHomeIcon(actionBar.themedContext))
            actionBar.setHomeButtonEnabled(true)
            actionBar.show()
        }
        // When the theme boolean is false the color is 0, which is fully transparent.
        val statusColor = if (ThemeUtils.resolveBoolean(2130968586, this, true)) {
            AppIconCache.getIconColor(this)
        } else {
            0
        }
        val drawerLayout = getDrawerLayout()
        if (null != drawerLayout) {
            drawerLayout.setStatusBarBackgroundColor(statusColor)
        }
        val statusBarBg = extraViewLazy.value as View?
        if (null != statusBarBg) {
            statusBarBg.setBackgroundColor(statusColor)
        }
        // -8355712 is used when the theme does not define the color.
        val headerBgColor = ThemeUtils.resolveColor(this, 2130968927, -8355712)
        val headerText = ObjectUtils.createDefault().displayName
        val group = menuContainer
        if (null != group) {
            // Old header views are removed first, so repeated calls do not stack headers. With no
            // display name the header stays empty but still gets its background color.
            group.removeAllViews()
            if (null != headerText) {
                val useLargeHeader = com.google.android.material.resources.MaterialAttributes.resolveBoolean(
                    theme, R.attr.isMaterial3Theme, false
                )
                layoutInflater.inflate(if (useLargeHeader) 2131492919 else 2131492918, group, true)
                (ViewUtils.requireView(group, 2131296372) as TextView).text = headerText
            }
            group.setBackgroundColor(headerBgColor)
            // Elevation is added only when the header color is not fully transparent.
            if (Color.alpha(headerBgColor) > 0) {
                group.elevation = DisplayUtils2.dpToPx(1.0f)
            }
            // Up to API 28 the header height is set to the action bar height, plus the status bar
            // height when the status bar is translucent.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val layoutParams = group.layoutParams
                layoutParams.height = AutoEmailUtils.getActionBarHeight(this)
                if (DisplayUtils2.isTranslucentStatus(this)) {
                    layoutParams.height = DisplayUtils2.getStatusBarHeight(this) + layoutParams.height
                }
                group.layoutParams = layoutParams
            }
            group.visibility = View.VISIBLE
            group.requestLayout()
        }
        // The ad fragment replaces whatever the container holds. drawerAdFragment is kept so the
        // drawer open and close callbacks can toggle its view.
        if (resources.getBoolean(2131034132) && AdManager2.canShowAds(this)) {
            if (AppUsageSettings.appUseCount >= 10) {
                val adContainer = secondaryLazy.value as View
                adContainer.visibility = View.VISIBLE
                val containerId = adContainer.id
                val adFrag = RecommendPanelFragment()
                val args = Bundle()
                args.putString("src", "DrawerAd")
                args.putString("app", "AppUsage")
                args.putInt("bgi", 0)
                args.putInt("bgc", 6381921)
                adFrag.arguments = args
                val fm = supportFragmentManager
                val fragTrans = fm.beginTransaction()
                fragTrans.replace(containerId, adFrag, null)
                AppUtils2.commitSafely(this, fragTrans)
                drawerAdFragment = adFrag
            }
        }
    }

    /**
     * Maps window ids 1..10 to message codes 100..109 (code = id + 99); 0 and other ids send
     * nothing. Example: id 4 sends message 103, with the intent as obj, to uiHandler 55 ms later.
     */
    fun handleIntent(intent: Intent?) {
        if (null != intent) {
            val startMode = intent.getIntExtra(
                Constants.EXTRA_WND_ID, 0
            )
            if (0 != startMode) {
                var msg: Message? = null
                when (startMode) {
                    1 -> msg = Message.obtain(uiHandler, 100, intent)
                    2 -> msg = Message.obtain(uiHandler, 101, intent)
                    3 -> msg = Message.obtain(uiHandler, 102, intent)
                    4 -> msg = Message.obtain(uiHandler, 103, intent)
                    5 -> msg = Message.obtain(uiHandler, 104, intent)
                    6 -> msg = Message.obtain(uiHandler, 105, intent)
                    7 -> msg = Message.obtain(uiHandler, 106, intent)
                    8 -> msg = Message.obtain(uiHandler, 107, intent)
                    9 -> msg = Message.obtain(uiHandler, 108, intent)
                    10 -> msg = Message.obtain(uiHandler, 109, intent)
                }
                if (null != msg) {
                    // uiHandler must already be set; onCreate assigns it before its own call here,
                    // and onNewIntent only runs after onCreate.
                    uiHandler!!.sendMessageDelayed(msg, 55)
                }
            }
        }
    }

    final override fun CreateAdManager(): AdManager {
        return AdManager2()
    }

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP is always set, so activities above an existing instance of cls
         * are cleared, and clearTask also clears the whole task. An executeExt of 0 adds no window
         * id, so handleIntent ignores it.
         */
        @JvmStatic
        fun launch(
                context: Context,
                cls: Class<*>?,
                executeExt: Int,
                clearTask: Boolean,
                ext: Bundle?
        ) {
            val intent = Intent(context, cls)
            if (executeExt != 0) {
                intent.putExtra(Constants.EXTRA_WND_ID, executeExt)
            }
            if (null != ext) {
                intent.putExtra(Constants.EXTRA_BUNDLE, ext)
            }
            var flag = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (clearTask) {
                flag = flag or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            intent.flags = flag
            context.startActivity(intent)
        }
    }
}
