/*
 * Shared base for the app's top-level windows. It sets up the action bar, the drawer header and an
 * optional recommendation panel in the drawer, and builds the options menu from the licence state.
 * It also routes a numeric switch extra from launching intents to the UiHandler as delayed
 * messages. On each fragment resume it opens at most one new prompt (usage access,
 * battery-optimisation exemption, reminder or most-used-app offer) by passing a started flag
 * through the checks, and only when none opened does it start the function guide and the review
 * request. Several checks apply only when the running class is the default window chosen in
 * preferences, as isMainWndSelected decides.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseWnd2 extends BaseWnd implements ListenerHost, PackageSelectionListener, InterstitialListener {
    /**
     * Set only when SetSupportActionBar adds the drawer panel; the drawer open and close callbacks
     * show or hide its root view.
     */
    public RecommendPanelFragment drawerAdFragment;
    public UiHandler handler;
    public DeferredDialogFragment funcGuide;
    /**
     * Posted in onCreate when the signature check fails, and removed and cleared in onStop, so it
     * only runs if the window is not stopped within the delay.
     */
    public PriorityRunnable finishTask;

    /**
     * Starts targetClass with the switch code in KEY_SW, which handleIntent reads back. A switchTo
     * of 0 or a null extra adds no extra, so for example startWnd(ctx, X, 3, false, null) starts X
     * with switch 3 and only CLEAR_TOP set.
     */
    public static void startWnd(Context context, Class targetClass, int switchTo, boolean clearTask, Bundle extra) {
        Intent intent = new Intent(context, targetClass);
        if (switchTo != 0) {
            intent.putExtra(MainWndBase.KEY_SW, switchTo);
        }
        if (null != extra) {
            intent.putExtra(MainWndBase.KEY_SW_ED, extra);
        }
        // CLEAR_TOP is always set; clearTask adds CLEAR_TASK on top of it, with the NEW_TASK it only works with
        // (and that a start from a receiver or the application needs).
        int flags = clearTask ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override
    public final AdManager CreateAdManager() {
        return new AdManager2();
    }

    @Override
    public final int OnGetRequestCodeForStartInAppUpdateActivity() {
        return 401;
    }

    /**
     * Both null checks are needed because the panel exists only when the drawer-ad conditions
     * held, and its view may not be created yet.
     */
    @Override
    public void OnLeftDrawerClosed(View drawerView) {
        super.OnLeftDrawerClosed(drawerView);
        if (null != drawerAdFragment && null != drawerAdFragment.rootView) {
            drawerAdFragment.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnLeftDrawerOpened(View drawerView) {
        super.OnLeftDrawerOpened(drawerView);
        if (null != drawerAdFragment && null != drawerAdFragment.rootView) {
            drawerAdFragment.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the action bar with the home indicator, then colours the status bar and rebuilds the
     * drawer header, and may attach the drawer panel; repeated calls rebuild the header rather
     * than stacking titles.
     */
    @Override
    public final void SetSupportActionBar(int titleStringId) {
        SetSupportActionBar(titleStringId, false, 0);
        ActionBar bar = getSupportActionBar();
        if (null != bar) {
            bar.setHomeAsUpIndicator(AppIconCache.getHomeIcon(bar.getThemedContext()));
            bar.setHomeButtonEnabled(true);
            bar.show();
        }

        // The colour stays 0, which is fully transparent, unless the theme attribute resolves to
        // true, in which case the icon colour is used for both the drawer and the header view.
        int statusBarColor = 0;
        final boolean materialTheme = ThemeUtils.resolveBoolean(R.attr.MyIsMaterialTheme, this, true);
        if (materialTheme) {
            statusBarColor = AppIconCache.getIconColor(this);
        }
        final DrawerLayout drawer = getDrawerLayout();
        if (null != drawer) {
            drawer.setStatusBarBackgroundColor(statusBarColor);
        }

        final View statusBar = (View) headerViewLazy.getValue();
        if (null != statusBar) {
            statusBar.setBackgroundColor(statusBarColor);
        }

        // 0xFF808080 is passed as the fallback colour for the attribute lookup.
        final int headerBgColor = ThemeUtils.resolveColor(BaseWnd2.this, R.attr.colorPrimaryContainer, 0xFF808080);

        String title = CoroutineUtils.getApp().getDisplayName();
        final ViewGroup headerGroup = drawerHeader;
        if (null != headerGroup) {
            // Clearing first keeps repeated calls from inflating a second title view.
            headerGroup.removeAllViews();
            // A null title leaves the header empty, but it is still coloured and made visible.
            if (null != title) {
                final LayoutInflater inflater = getLayoutInflater();
                final int headerRes = (Boolean) useM3Style.getValue()
                        ? R.layout.apdw_m3_drawer_header_title : R.layout.apdw_drawer_header_title;
                inflater.inflate(headerRes, headerGroup, true);
                ((TextView) ViewUtils.findView(headerGroup, R.id.apdw_header_title)).setText(title);
            }
            headerGroup.setBackgroundColor(headerBgColor);
            // Elevation is only given to a header that is not fully transparent; a colour of
            // 0x00000000 has alpha 0 and gets none.
            if (Color.alpha(headerBgColor) > 0) {
                headerGroup.setElevation(DeviceUtils2.dpToPx(1F));
            }
            // On API 28 and lower the header height is set by hand: the action bar height, plus
            // the notch height when there is a notch.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                final ViewGroup.LayoutParams headerParam = headerGroup.getLayoutParams();
                headerParam.height = AutoEmailUtils.getActionBarHeight(this);
                if (RotationUtils.hasNotch(this)) {
                    headerParam.height += RotationUtils.getNotchHeight(this);
                }
                headerGroup.setLayoutParams(headerParam);
            }
            headerGroup.setVisibility(View.VISIBLE);
            headerGroup.requestLayout();
        }
        // The panel needs the resource flag, permission to show ads and at least 10 app uses; a
        // count of 9 shows nothing.
        if (getResources().getBoolean(R.bool.show_house_ad_on_drawer) && AdManager2.canShowAds(this)
                && 10 <= PrefWnd.getAppUseCount()) {
            final ViewGroup houseAd = (ViewGroup) extraLazy.getValue();
            houseAd.setVisibility(View.VISIBLE);
            final int holderId = houseAd.getId();
            final RecommendPanelFragment newGf = new RecommendPanelFragment();
            final Bundle args = new Bundle();
            args.putString("src", "DrawerAd");
            args.putString("app", "AppUsage");
            args.putInt("bgi", 0);
            args.putInt("bgc", 0x616161);
            newGf.setArguments(args);
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            final String gft = null;
            // replace swaps out any earlier panel in the same holder instead of adding a second
            // one; the tag is null.
            ft.replace(holderId, newGf, gft);
            AppUtils2.commitSafely(this, ft);
            drawerAdFragment = newGf;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The top-window flag and status bar colour are applied before super.onCreate, and the
        // handler is created before handleIntent, which posts to it.
        SetTopWnd(true);
        DisplayUtils2.applyStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);
        AppUtils2.onWndCreated(this);
        handler = new UiHandler(this);
        LicWnd.refreshLicenseState(this, null);
        // verify the app signature
        if (PackageManagerHelper.isSupported()) {
            final String digest = DeviceUtils.md5Hex(PackageManagerHelper.getSignature(this));
            final int hash = digest.hashCode();
            // If the hash of the digest differs from the fixed value, finishTask is queued to run
            // 2654 ms later unless onStop removes it first.
            if (hash != -1935103107) {
                finishTask = new PriorityRunnable(7, this);
                handler.postDelayed(finishTask, 2654);
            }
        }
        // Only a fresh start handles the launch intent, so a recreated window does not replay its
        // switch; later intents arrive through onNewIntent.
        if (null == savedInstanceState) {
            handleIntent(getIntent());
        }
        funcGuide = DeferredDialogFragment.attach(this, false, false);
        final BaseWnd2 which = BaseWnd2.this;
        final AppUpdateViewModel mvm = AppUpdateViewModel.getInstance(which);
        // The update type is set before the observer is registered.
        mvm.updateType = 1;
        // Any non-null value of the allowed update types refreshes the options menu.
        mvm.allowedUpdateTypes.observe(which, new Observer<Object>() {
            @Override
            public void onChanged(Object types) {
                if (types != null) {
                    supportInvalidateOptionsMenu();
                }
            }
        });
        ReviewPrompter.prompt(this, getScreenName());
    }

    /**
     * The purchase item shows only when the app is not purchased and no promo was requested; the
     * licence item shows only when not purchased and a promo was requested. So at most one of them
     * is visible: unpaid with a promo shows only the licence item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuCompat.setGroupDividerEnabled(menu, true);
        getMenuInflater().inflate(R.menu.base_top_wnd, menu);

        final LicenseState licenseState = LicenseState.INSTANCE;
        final MenuItem purchaseMnu = menu.findItem(R.id.menu_purchase);
        if (null != purchaseMnu) {
            final boolean paid = licenseState.isPurchased(this);
            final boolean promoRequested = licenseState.promoRequested.get();
            final boolean shouldShow = (!paid && !promoRequested);
            purchaseMnu.setVisible(shouldShow);
        }

        final MenuItem getLicMnu = menu.findItem(R.id.menu_view_lic);
        if (null != getLicMnu) {
            final boolean paid = licenseState.isPurchased(this);
            final boolean shouldShow = (!paid && licenseState.promoRequested.get());
            getLicMnu.setVisible(shouldShow);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        InterstitialAdController.removeListener(this);
        // The scheduled workers are launched with code 8 only when the default window itself is
        // finishing, not when other windows close.
        if (isFinishing() && isMainWndSelected()) {
            final AppBase app = CoroutineUtils.getApp();
            ScheduleWorkersCoroutine.launch(app, 8);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Settings goes through runWithUnlock with MenuTask 4; the purchase and licence items both
     * open LicWnd; unknown ids fall to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menu_settings) {
            DateSizeUtils.runWithUnlock(this, new MenuTask(this, 4));
            return true;
        } else if (id == R.id.menu_func_guide) {
            funcGuide.startLoad(true);
            return true;
        } else if (id == R.id.menu_help) {
            AboutWnd.show(this, 10, -1);
            return true;
        } else if (id == R.id.menu_purchase || id == R.id.menu_view_lic) {
            LicWnd.launch(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // A postponed enter transition is started before pausing so it is not left waiting.
        startPostponedEnterTransition();
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final AppBase app = CoroutineUtils.getApp();
        app.loadSession();
        // Nothing is prompted while the cached maximum exceeds the session count; for example, a
        // maximum of 5 and a count of 3 return here.
        if (ImageUtils.getCachedMax() > app.sessionCount) {
            return;
        }
        // Debug builds never show the startup prompt.
        if (!AppBase.isDebug) {
            final int prompt = StartupPromptDialog.needsPrompt(this, false);
            if (1 == prompt) {
                final FragmentManager fm = getSupportFragmentManager();
                boolean add = fm.findFragmentByTag(StartupPromptDialog.TAG) instanceof StartupPromptDialog;
                // A dialog already attached under the tag stops a second one from being added.
                if (add) return;
                StartupPromptDialog fs = new StartupPromptDialog();
                final FragmentTransaction ft = fm.beginTransaction();
                ft.add(0, fs, StartupPromptDialog.TAG);
                AppUtils2.commitSafely(this, ft);
            }
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        boolean started = false; // for showing dialogs in sequence
        // Usage access is required on API 26 and above, or below that when the V2 usage mode is
        // enabled.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) || PrefWnd.isAppUsageV2Enabled()) {
            if (!AppUtils3.hasUsageStatsPermission(this)) {
                // ...do not show Dialog with Doze whitelist request after this.
                final boolean forceShow = AppUtils3.canOpenUsageAccessSettings(this)
                        || !AppPrefs.getPrefs().getBoolean("req_usage_pms_dlg_show", false);
                // The flag is stored as true when shown, so without a usable settings screen the
                // dialog appears only once.
                if (forceShow) {
                    AppPrefs.put(true, "req_usage_pms_dlg_show");
                    final String title = getString(R.string.pref_app_phone_usage_title);
                    final String msg = getString(R.string.bl_no_usage_permission);
                    final String allow = getString(R.string.bl_allow);
                    final String cancel = getString(android.R.string.cancel);
                    final MaterialAlertDialogFragment dlg = new MaterialAlertDialogFragment();
                    dlg.setCancelable(false);
                    MessageDialogFragment.showDialog(this, "no_usage_permission",
                            title, msg, allow, cancel, null, dlg);
                    started = true;
                }
            } else {
                // With permission granted, the activity database is filled once when V2 is on; it
                // is then marked initialised in either case.
                if (PrefWnd.isAppUsageV2Enabled() && !UsageDb.isActDbInitialized(this)) {
                    BgRecv.initActivityDb(this, -1);
                }
                UsageDb.markActDbInitialized(this);
            }
        }
        if (!started && PrefWnd.isAppUsageV2Enabled()) {
            final boolean ignoringOptimizations = PowerUtils.isIgnoringBatteryOptimizations(this);
            if (!ignoringOptimizations && (DozeWhitelistDialog.needsWhitelist
                    || !NestedScrollHelper.isDontAskAgain("RequestAddToDozeWhiteListDlgFrg"))) {
                final FragmentManager fm = getSupportFragmentManager();
                // An existing "cdt" dialog still counts as started, so no other prompt is stacked
                // on top of it.
                if (fm.findFragmentByTag("cdt") == null) {
                    if (!WindowUtil.IsWndInvalid(this)) {
                        AppUtils.showDialogSafely(this, new DozeWhitelistDialog(), fm, "cdt");
                        started = true;
                    }
                } else {
                    started = true;
                }
            }
        }

        final boolean mainWndOnTop = isMainWndSelected();
        if (mainWndOnTop) {
            // Offered once, after at least 7 uses, while the reminder is off; the stored key flips
            // to false when shown.
            if (!started && AppUtils3.needsUsageAccessPrompt(this) && 7 <= PrefWnd.getAppUseCount()
                    && !PrefWnd.isHighUsageReminderEnabled(this)) {
                final String DLG_KEY_ATOHA = "atoho";
                boolean show = AppPrefs.getPrefs().getBoolean(DLG_KEY_ATOHA, true);
                if (show) {
                    AppPrefs.put(false, DLG_KEY_ATOHA);
                    final String dlgTag = "dlg_atohua";
                    final String title = getString(R.string.pref_high_usage_reminder_title);
                    final String msg = getString(R.string.hur_ask_turn_on);
                    final String yes = getString(R.string.bl_yes);
                    final String no = getString(R.string.bl_no);
                    MessageDialogFragment.showConfirm(this, dlgTag, title, msg, yes, no);
                    started = true;
                }
            }
            // mua: most used apps
            if (!started && 5 <= PrefWnd.getAppUseCount() && !PrefWnd.isMuaNotyEnabled()) {
                final String DLG_KEY_MUA = "atomo";
                boolean show = AppPrefs.getPrefs().getBoolean(DLG_KEY_MUA, true);
                if (show) {
                    AppPrefs.put(false, DLG_KEY_MUA);
                    final String dlgTag = "dlg_atomua";
                    final String title = getString(R.string.pref_mua_group_title);
                    final String msg = getString(R.string.mua_ask_turn_on);
                    final String yes = getString(R.string.bl_yes);
                    final String no = getString(R.string.bl_no);
                    MessageDialogFragment.showConfirm(this, dlgTag, title, msg, yes, no);
                    started = true;
                }
            }
        }

        final LicenseState licenseState = LicenseState.INSTANCE;
        final boolean licensed = licenseState.isLicensed(this);
        final AtomicBoolean promoRequested = licenseState.promoRequested;
        if (licensed) {
            // The licence is refreshed while a promo request is pending.
            if (promoRequested.get()) {
                LicWnd.refreshLicenseState(this, null);
            }
            // Refreshing the banner after the licence refresh: a window that may no longer show
            // ads hides its ad containers.
            if (promoRequested.get() && null != GetAdManager() && !AdManager2.canShowAds(this)) {
                AdManager2.hideAds(this);
            }
        }

        // The guide and review run only if no dialog opened; the review is requested only when the
        // resume count is exactly 2.
        if (!started) {
            updateFuncGuide();
            final int pastCount = GetResumeFragmentsCalledCount();
            if (pastCount == 2) {
                ReviewPrompter.requestReview(this);
            }
        }

        final CharSequence title = getTitle();
        final AppBase app = CoroutineUtils.getApp();
        // A title equal to either app name is replaced by the display name.
        if (null != title && (title.equals(app.appName) || title.equals(app.getAppName(true)))) {
            setTitle(app.getDisplayName());
        }
        // The interstitial is queued after the first resume, and only for windows other than the
        // default one.
        if ((GetResumeFragmentsCalledCount() == 1) && !mainWndOnTop) {
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs only on the first start of the default window, while the resume count is still 0.
        if (0 == GetResumeCalledCount() && isMainWndSelected()) {
            if (PrefWnd.isAppUsageV2Enabled() && !"google".equals(Build.BRAND.toLowerCase(Locale.US))) {
                final AppBase app = CoroutineUtils.getApp();
                final String procKey = app.getPackageName() + ":bg";
                // When the first heartbeat ratio of the background process is 0.5 or less, no
                // whitelist dialog is shown.
                final boolean doNotNag = TaggedHolder3.getHeartBeatRatio(this, procKey)[0] <= 0.5;
                if (doNotNag) return;
                // allow asking again 8 days after the stored time
                final long lastTime = PrefixedStore.of("DontAskAgainDlgs")
                        .getLong("RequestAddToSysTaskKillerWhitelistDlgFrg2_lct");
                // A stored time of 0 means none was recorded and is skipped; 691200000 ms is 8 ×
                // 86400000.
                if (lastTime != 0L && lastTime + 691200000L < System.currentTimeMillis()) {
                    NestedScrollHelper.setDontAskAgain("RequestAddToSysTaskKillerWhitelistDlgFrg2", false);
                }

                final boolean shown = NestedScrollHelper.isDontAskAgain("RequestAddToSysTaskKillerWhitelistDlgFrg2");
                if (!shown) {
                    final FragmentManager fm = getSupportFragmentManager();
                    boolean find = fm.findFragmentByTag("mz") != null;
                    if (find) return;
                    final boolean isInvalid = WindowUtil.IsWndInvalid(this);
                    if (isInvalid) return;
                    final SysTaskKillerWhitelistDialog dlg = new SysTaskKillerWhitelistDialog();
                    AppUtils.showDialogSafely(this, dlg, fm, "mz");
                }
            }
        }
    }

    @Override
    public final void onStop() {
        // The pending finishTask is cancelled and cleared so it cannot run after the window stops.
        if (null != handler && null != finishTask) {
            handler.removeCallbacks(finishTask);
            finishTask = null;
        }
        super.onStop();
    }

    /**
     * Returns true when any drawer item is found and changed. The location item is hidden only
     * when the device lacks the feature.
     */
    @Override
    public final boolean prepareDrawerMenu(Menu menu) {
        ReviewPrompter.prompt(this);
        boolean processed = false;
        final MenuItem locHistMnu = menu.findItem(R.id.menu_location_history);
        if (null != locHistMnu) {
            final PackageManager pm = getApplicationContext().getPackageManager();
            boolean hasFeature = pm.hasSystemFeature(PackageManager.FEATURE_LOCATION);
            if (!hasFeature) {
                locHistMnu.setVisible(false);
                processed = true;
            }
        }
        final MenuItem modeHistMnu = menu.findItem(R.id.menu_user_time_mode_history);
        if (null != modeHistMnu) {
            final String title = getString(R.string.mode_history);
            modeHistMnu.setTitle(title);
            processed = true;
        }

        final boolean devOwner = PrefWnd.isAppUsageV2Enabled();
        final MenuItem hurMnu = menu.findItem(R.id.menu_high_usage_reminder);
        if (null != hurMnu) {
            // The reminder item is enabled only in V2 mode while the usage-access prompt is still
            // needed.
            final boolean enable = devOwner && AppUtils3.needsUsageAccessPrompt(this);
            hurMnu.setEnabled(enable);
            processed = true;
        }
        final MenuItem muaMnu = menu.findItem(R.id.menu_most_used_apps);
        if (null != muaMnu) {
            final boolean enable = devOwner;
            muaMnu.setEnabled(enable);
            // Outside V2 the item stays visible but disabled; in V2 it hides once its notification
            // is on.
            muaMnu.setVisible(!devOwner || !PrefWnd.isMuaNotyEnabled());
            processed = true;
        }
        final MenuItem laaMnu = menu.findItem(R.id.menu_last_access_apps);
        if (null != laaMnu) {
            final boolean enable = devOwner;
            laaMnu.setEnabled(enable);
            // The last-access item follows the same pattern, keyed on the stored "laa_noty" flag.
            laaMnu.setVisible(!devOwner || !AppPrefs.getPrefs().getBoolean("laa_noty", false));
            processed = true;
        }
        return processed;
    }

    /**
     * Only an AdManager2 shows ads; any other manager, or null, does nothing.
     */
    public final void showAd(String tag) {
        final AdManager am = GetAdManager();
        if (am instanceof AdManager2) {
            ((AdManager2) am).showAds(this, tag);
        }
    }

    public final void onAppVisibilityChanged(boolean onFg) {
        if (onFg) {
            InterstitialAdController.tryShow(this);
        }
    }

    public abstract String getScreenName();

    /**
     * Maps switch codes 1 to 10 to message codes 100 to 109 and sends them after 55 ms; for
     * example, 3 becomes 102. Code 0, a value outside the range, or a null intent sends nothing.
     */
    public final void handleIntent(Intent intent) {
        if (null == intent) return;
        final int sw = intent.getIntExtra(MainWndBase.KEY_SW, 0);
        Message msg = null;
        if (0 == sw) {
            return;
        } else if (1 == sw) {
            msg = Message.obtain(handler, 100, intent);
        } else if (2 == sw) {
            msg = Message.obtain(handler, 101, intent);
        } else if (3 == sw) {
            msg = Message.obtain(handler, 102, intent);
        } else if (4 == sw) {
            msg = Message.obtain(handler, 103, intent);
        } else if (5 == sw) {
            msg = Message.obtain(handler, 104, intent);
        } else if (6 == sw) {
            msg = Message.obtain(handler, 105, intent);
        } else if (7 == sw) {
            msg = Message.obtain(handler, 106, intent);
        } else if (8 == sw) {
            msg = Message.obtain(handler, 107, intent);
        } else if (9 == sw) {
            msg = Message.obtain(handler, 108, intent);
        } else if (10 == sw) {
            msg = Message.obtain(handler, 109, intent);
        }
        if (null != msg) {
            handler.sendMessageDelayed(msg, 55);
        }
    }

    /**
     * The default-window preference values 0 to 8 each pick one class, and any other value returns
     * false. Names are compared exactly, so a subclass of the chosen class does not match.
     */
    public final boolean isMainWndSelected() {
        final String name = getClass().getName();
        final Class mainWnd;
        switch (PrefWnd.getDefaultWnd()) {
            case 0:
                mainWnd = DashboardWnd.class;
                break;
            case 1:
                mainWnd = UsageLogDailyWnd.class;
                break;
            case 2:
                mainWnd = UserTimeModeUsageLogWnd.class;
                break;
            case 3:
                mainWnd = CategoryUsageLogWnd.class;
                break;
            case 4:
                mainWnd = CheckyLogWnd.class;
                break;
            case 5:
                mainWnd = InstallLogWnd.class;
                break;
            case 6:
                mainWnd = NotyCountLogWnd.class;
                break;
            case 7:
                mainWnd = BatteryUsageLogWnd.class;
                break;
            case 8:
                mainWnd = AppListWnd.class;
                break;
            default:
                return false;
        }
        return name.equals(mainWnd.getName());
    }

    /**
     * Step 0 tries to show the side-menu tip at the navigation button and returns 3 if shown or 2
     * if not; every other step returns 1.
     */
    @Override
    public int handleStep(DeferredDialogFragment controller, int delay, boolean direct) {
        switch (delay) {
            default:
                return 1;
            case 0:
                final Toolbar toolbar = GetMainToolbar();
                boolean shown = false;
                if (null != toolbar) {
                    final String tt = getString(R.string.bl_scv_side_menu_title);
                    final String tf = getString(R.string.bl_scv_side_menu_desc);
                    final boolean isInvalid = WindowUtil.IsWndInvalid(this);
                    if (!isInvalid) {
                        // The navigation button is found by its content description. When there is
                        // none, a placeholder is set just for the search and cleared afterwards.
                        final boolean isEmpty = TextUtils.isEmpty(toolbar.getNavigationContentDescription());
                        final CharSequence desc = isEmpty ? "navigationIcon" : toolbar.getNavigationContentDescription();
                        toolbar.setNavigationContentDescription(desc);
                        final ArrayList<View> outViews = new ArrayList<>();
                        toolbar.findViewsWithText(outViews, desc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                        final View anchor = outViews.size() > 0 ? outViews.get(0) : null;
                        if (isEmpty) {
                            toolbar.setNavigationContentDescription(null);
                        }
                        if (null != anchor) {
                            final String tag = "side_menu";
                            final boolean md = false;
                            shown = TipHelper.showTip(this, direct, tag, anchor, tt, tf, md, 17, controller);
                        }
                    }
                }
                return shown ? 3 : 2;
        }
    }

    /**
     * Handles the positive button of the dialogs opened in onResumeFragments by their tags; the
     * usage-settings request code is 65029.
     */
    @Override
    public void onPackageSelected(String tag) {
        if ("no_usage_permission".equals(tag)) {
            UsageAccessHelper.openUsageAccessSettings(65029, this);
        } else if ("dlg_atohua".equals(tag)) {
            DateSizeUtils.runWithUnlock(this, new MenuTask(this, 5));
        } else if ("dlg_atomua".equals(tag)) {
            DateSizeUtils.runWithUnlock(this, new MenuTask(this, 6));
        } else if ("show_purchase_dlg".equals(tag)) {
            LicWnd.launch(this);
        }
    }

    @Override
    public void onPackageDeselected(String tag) {
    }

    /**
     * The guide loads only after at least 3 app uses.
     */
    public final void updateFuncGuide() {
        if (3 <= PrefWnd.getAppUseCount()) {
            funcGuide.startLoad(false);
        }
    }
}
