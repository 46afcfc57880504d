/*
 * Base Application that sets up app-wide state in stages. Loading the class installs the main and
 * background debug logs, the usage settings singleton and a default UI state. attachBaseContext
 * reads the supported locale names from an XML resource and sets the preferences mode to 2. When
 * the startup checks allow, onCreate then loads names and the version code from resources, sets up
 * package-change receivers and launches startup and license coroutines, with the work split
 * between the main process and other processes. The collator and the power manager are built
 * lazily and cached, and a locale change resets the locale-bound caches.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.Ringtone;
import android.os.Build;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.free.MainApp;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.srvc.PkgChangedRecv;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import kotlin.coroutines.EmptyCoroutineContext;

import org.xmlpull.v1.XmlPullParserException;

public abstract class AppBase extends BaseApplication {
    public static final boolean isDebug;
    public static final Random random;
    public Collator collator;
    public ContextStringsAdapter localeSupport;
    public String packageName;
    public String proPackageName;
    public boolean created;
    public Ringtone ringtone;
    public NavigationHandler bgReceiver;
    public PowerManager powerManager;
    public Class mainWndClass;
    public String appName;
    public String subtitle;
    public int versionCode;

    static {
        // Two holders are configured for main.log and bg.log. They are installed only if no main
        // log is set yet; when a main log already exists, bgLog is left untouched as well.
        isDebug = DebugFlags.isDebug();
        random = new Random();
        LogHolder logHolder = new LogHolder((byte) 15);
        logHolder.store.configure(512, "main.log");
        LogHolder logHolder2 = new LogHolder((byte) 15);
        logHolder2.store.configure(256, "bg.log");
        synchronized (DebugLog.class) {
            if (DebugLog.mainLog == null) {
                DebugLog.mainLog = logHolder;
                if (DebugLog.bgLog == null) {
                    DebugLog.bgLog = logHolder2;
                    synchronized (DebugLog.bgLog.store) {
                    }
                }
            }
        }
        // The first AppUsageSettings instance wins; an instance that is already present is never
        // replaced.
        AppUsageSettings appUsageSettings = new AppUsageSettings((byte) 3);
        if (AppUsageSettings.instance == null) {
            AppUsageSettings.instance = appUsageSettings;
        }
        blBaseGgFrgWnd.Companion.getClass();
        // Default UI state -1, which onCreate may switch to 0 on API 28 and below.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public void attachBaseContext(Context context) {
        // Locale support is built only in the main process, and only when resources are available;
        // in every other case localeSupport stays null.
        if (context.getResources() != null && BaseApplication.isMainProcess(context)) {
            ArrayList localeNames = new ArrayList<>();
            XmlResourceParser xml = context.getResources().getXml(2132082700);
            try {
                // In XmlPullParser, event type 1 is END_DOCUMENT and 2 is START_TAG. The loop
                // therefore walks the whole document and collects the name attribute of every
                // locale element.
                for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                    if (eventType == 2 && DebugLog.areEqual(xml.getName(), "locale")) {
                        int attributeCount = xml.getAttributeCount();
                        for (int i = 0; i < attributeCount; i++) {
                            if (DebugLog.areEqual(xml.getAttributeName(i), "name")) {
                                localeNames.add(xml.getAttributeValue(i));
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // keep whatever locales were read before the failure
            } finally {
                xml.close();
            }
            // The list starts with an empty-string entry. Converted names that are empty or
            // already listed are skipped, so if two entries convert to the same name only the
            // first is kept, and the order of first appearance is preserved.
            ArrayList supported = ArrayUtils.newArrayList(new String[]{""});
            int size = localeNames.size();
            int i = 0;
            while (i < size) {
                Object localeName = localeNames.get(i);
                i++;
                String name = LocaleUtils.toAndroidLocaleName((String) localeName);
                if (name.length() > 0 && !supported.contains(name)) {
                    supported.add(name);
                }
            }
            String[] locales = (String[]) supported.toArray(new String[0]);
            localeSupport = new ContextStringsAdapter(context, locales);
        }
        super.attachBaseContext(context);
        // Loading MultiProcessPreferencesManager runs its static initialiser. The mode is set to 2
        // only if that load succeeds; any exception leaves the mode unchanged.
        try {
            Class.forName(MultiProcessPreferencesManager.class.getName());
            if (2 != PrefsProcessMode.mode) {
                PrefsProcessMode.mode = 2;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate() {
        // The process flag is read once, before super.onCreate. This local copy drives the theme
        // step, EarlyInit and the final split between the main process and other processes.
        boolean mainProcess = isMainProcess;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && mainProcess) {
            WindowCompanion companion = blBaseGgFrgWnd.Companion;
            // Theme mode 2 gives UI state 0. Every other mode gives -1, the same value as the
            // static default.
            int followSystem = 2 != PrefWnd.getAppTheme() ? 1 : 0;
            companion.getClass();
            AppCompatDelegate.setDefaultNightMode(followSystem != 0 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
        }
        if (mainProcess) {
            ImageUtils.initRemoteConfig();
        }
        super.onCreate();
        DispatcherHolder holder = DispatcherHolder.INSTANCE;
        // When canStart fails, all the initialisation below is skipped and only created is set.
        if (ProcessHelper.isCurrentProcess(this)) {
            Boolean forced;
            synchronized (StartupState.class) {
                forced = StartupState.forced;
            }
            // A forced TRUE, read under the StartupState lock, bypasses checkFlag; otherwise
            // checkFlag decides.
            if (DebugLog.areEqual(forced, Boolean.TRUE) ? true : ProcessHelper.initWebView(this, false)) {
                Diagnostics2.setCollectionEnabled(this, !Diagnostics2.isUserDisabled());
                // package prefix of the app, taken from the backup agent's class name ('.' is 46)
                String name = MyBackupAgent.class.getName();
                int lastIndexOf = name.lastIndexOf(46);
                String prefix;
                // For a class named a.b.C, the prefix is a.b and the pro name is a.b.pro. A class
                // with no package gives an empty prefix and the pro name .pro.
                if (lastIndexOf == -1) {
                    prefix = "";
                } else {
                    prefix = name.substring(0, lastIndexOf);
                }
                packageName = prefix;
                proPackageName = prefix.concat(".pro");
                // The cast requires the running application to be MainApp; any other subclass
                // throws ClassCastException here.
                MainApp app = (MainApp) this;
                Resources resources = app.getResources();
                if (resources != null) {
                    // Set before the rest of setup, so the later license steps and getDisplayName
                    // see that licensing applies. When resources are null, the flag keeps its previous
                    // value.
                    LicenseState.INSTANCE.enabled.set(true);
                    app.appName = resources.getString(2131886154);
                    app.subtitle = resources.getString(2131886160);
                    resources.getString(2131886135);
                    resources.getString(2131886136);
                    try {
                        // If any of the three strings fails to parse, the block stops at that
                        // point. versionCode then keeps its previous value (0 on first start) and the
                        // error is reported.
                        Integer.parseInt(resources.getString(2131886145));
                        Integer.parseInt(resources.getString(2131886147));
                        app.versionCode = Integer.parseInt(resources.getString(2131886159));
                    } catch (NumberFormatException e) {
                        Diagnostics2.recordException2(e);
                    }
                    app.mainWndClass = MainWnd.class;
                    // The ad app id is assigned only in the main process.
                    if (app.isMainProcess) {
                        AdConfig.appId = "ca-app-pub-0000000000000000~0000000000";
                    }
                }
                AppInit.init();
                // push messages (CloudMsgFcmSrvc) are turned into redeem and install messages
                CloudMsgMgr.getInstance().handler = new CloudMsgHandler();
                int receiverState = PkgChangedRecv.state;
                // Implicit broadcasts stop reaching manifest receivers from Android 8, so on API
                // 26+ with target 26+ the manifest receiver is switched off. A non-main process
                // then registers a runtime receiver for package added, replaced and removed events
                // on the package scheme, while the main process runs StartupTask kind 2 instead.
                // Older setups keep the manifest receiver on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion >= 26) {
                    ReceiverSwitch.setEnabled(this, false);
                    BaseApplication base = this;
                    if (!base.isMainProcess) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.PACKAGE_ADDED");
                        filter.addAction("android.intent.action.PACKAGE_REPLACED");
                        filter.addAction("android.intent.action.PACKAGE_REMOVED");
                        filter.addDataScheme("package");
                        ReceiverHelper.registerReceiverCompat(base, new PkgChangedRecv(), filter);
                    } else {
                        AppDispatchers.computation.dispatch(EmptyCoroutineContext.INSTANCE, new StartupTask(this, (byte) 2));
                    }
                } else {
                    ReceiverSwitch.setEnabled(this, true);
                }
                // The main process starts StartupTask kind 1 and, when licensing applies, a
                // LicenseCheckTask on the io dispatcher. Other processes run the same licence check
                // and register the background receivers.
                if (mainProcess) {
                    AppDispatchers.computation.dispatch(EmptyCoroutineContext.INSTANCE, new StartupTask(this, (byte) 1));
                    LicenseState purchaseState = LicenseState.INSTANCE;
                    if (purchaseState.enabled.get()) {
                        LicWnd.registerPromoSkus();
                        AppDispatchers.io.dispatch(EmptyCoroutineContext.INSTANCE, new LicenseCheckTask(this, purchaseState));
                    }
                } else {
                    if (LicenseState.INSTANCE.enabled.get()) {
                        LicWnd.registerPromoSkus();
                        AppDispatchers.io.dispatch(EmptyCoroutineContext.INSTANCE, new LicenseCheckTask(this, LicenseState.INSTANCE));
                    }
                    bgReceiver = new NavigationHandler(this);
                    BgRecv.register(this);
                }
            }
        }
        // Set even when the startup checks failed, so it marks that onCreate ran, not that setup
        // completed.
        created = true;
    }

    @Override
    public final void setTheme(int i) {
        super.setTheme(i);
        // Only the main process reacts to a theme change. It launches ThemeChangeTask on the main
        // dispatcher after the new theme is applied.
        if (this.isMainProcess) {
            AppDispatchers.main.dispatch(EmptyCoroutineContext.INSTANCE, new ThemeChangeTask(this));
        }
    }

    /**
     * Fetched lazily and cached. If the service lookup returns null, null is returned and the next
     * call tries again.
     */
    public final PowerManager getPowerManager() {
        PowerManager powerManager = this.powerManager;
        if (powerManager == null) {
            powerManager = (PowerManager) getSystemService("power");
            this.powerManager = powerManager;
        }
        if (powerManager == null) {
            return null;
        }
        return powerManager;
    }

    public final String getDisplayName() {
        // The PRO suffix is used only when licensing applies and isProUnlocked is true.
        // Otherwise the plain appName is returned, which is null until onCreate loads it.
        return getAppName(LicenseState.INSTANCE.enabled.get() && isProUnlocked());
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        // The cached number formats and the byte suffix are cleared so they are rebuilt for the
        // new locale.
        TextFormatUtils.integerFormat = null;
        TextFormatUtils.oneDecimalFormat = null;
        TextFormatUtils.twoDecimalFormat = null;
        TextFormatUtils.bytesUnit = null;
        TextFormatUtils.kilobytesUnit = null;
        TextFormatUtils.megabytesUnit = null;
        TextFormatUtils.gigabytesUnit = null;
        TextFormatUtils.terabytesUnit = null;
        TextFormatUtils.petabytesUnit = null;
        SessionListener[] listenerArr = getListeners();
        if (listenerArr != null) {
            for (SessionListener listener : listenerArr) {
                listener.getClass();
            }
        }
        // A null locale falls back to the current one. This replaces any collator that getCollator
        // cached earlier.
        this.collator = Collator.getInstance(locale == null ? LocaleHelper.getCurrentLocale() : locale);
        DateUtil.clearCaches();
    }

    /**
     * Built lazily for the current locale on first use; onLocaleChanged swaps in a new one.
     */
    public final Collator getCollator() {
        Collator collator = this.collator;
        if (collator == null) {
            collator = Collator.getInstance(LocaleHelper.getCurrentLocale());
            this.collator = collator;
        }
        return collator;
    }

    /** PRO: no licence needed, or an honoured purchase (LicenseState). */
    public final boolean isProUnlocked() {
        return LicenseState.INSTANCE.isPro();
    }

    public final String getAppName(boolean z) {
        String str = this.appName;
        return z ? str + " (PRO)" : str;
    }
}
