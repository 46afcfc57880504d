/*
 * Application base class that sets up process-wide state in a fixed order. The static initializer
 * installs the two file loggers and the dependency config. attachBaseContext applies the saved
 * language before the base context is attached. onCreate reads app metadata, picks how
 * package-change broadcasts are received, and starts coroutine tasks that differ between the main
 * process and the others. The AdGate singleton's ready flag, set in onCreate once resources exist,
 * gates the license and background tasks and shapes isPro and getDisplayAppName. onLocaleChanged
 * drops the cached formats and Collator so they follow the new locale.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.Ringtone;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.free.MainApp;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.srvc.PkgChangedRecv;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.text.Collator;
import java.util.Locale;
import java.util.Random;

public abstract class BaseApp extends BaseApplication {
    public static final Random random = new Random();
    public AppHelper appHelper;
    public String packagePrefix;
    public String versionName;
    /**
     * Created only in processes other than the main one, so it stays null in the main process.
     */
    public UiHandler bgHelper;
    public Class mainWndClass;
    public Ringtone ringtone;
    /**
     * Cached by getCollator and replaced by onLocaleChanged.
     */
    public Collator collator;
    public LocaleHelper localeHelper;
    public String basePackage;
    /**
     * Stays 0 unless all three numeric version strings parse in onCreate.
     */
    public int versionCode;
    /**
     * Set at the end of onCreate, whichever branches ran.
     */
    public boolean started;
    public PowerManager powerManager;
    public String appName;

    static {
        FileLogger mainLog = new FileLogger();
        ((LogConfig) mainLog.config).init(512, "main.log");
        FileLogger bgLog = new FileLogger();
        ((LogConfig) bgLog.config).init(256, "bg.log");
        // Loggers are installed under the Diagnostics2 class lock only while none is set, so a
        // logger already present is kept; the background log is filled in only in the same pass
        // that installs the main one.
        synchronized (Diagnostics2.class) {
            if (Diagnostics2.mainLog == null) {
                Diagnostics2.mainLog = mainLog;
                if (Diagnostics2.bgLog == null) {
                    Diagnostics2.bgLog = bgLog;
                    synchronized (bgLog) {
                        synchronized ((LogConfig) bgLog.config) {
                        }
                    }
                }
            }
        }
        DepsConfig depsConfig = new DepsConfig(28);
        // The first DepsConfig installed is kept; a later one does not replace it.
        if (DepsConfig.instance == null) {
            DepsConfig.instance = depsConfig;
        }
        // Reading Companion forces blBaseGgFrgWnd's class initialization during BaseApp's own
        // static setup.
        blBaseGgFrgWnd.Companion.getClass();
        // -1 is AppCompat's follow-system night mode; onCreate may change it on older Android
        // versions.
        AppCompatDelegate.setDefaultNightMode(-1);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Locale setup runs only when base has resources and isCurrentProcess accepts it;
        // otherwise localeHelper stays null.
        if (base.getResources() != null && BaseApplication.isCurrentProcess(base)) {
            LocaleHelper helper = new LocaleHelper(0);
            helper.state = null;
            // Holding the LocaleManager lock makes installing the shared helper and applying the
            // saved language one step for other code that takes this lock.
            synchronized (LocaleManager.class) {
                LocaleManager.helper = helper;
                String language = LocaleManager.getSavedLanguage(base);
                // An empty or absent saved language leaves base's locale as it is.
                if (!TextUtils.isEmpty(language)) {
                    helper.apply(base, language);
                }
                BaseApplication app = BaseApplication.instance;
                if (app == null) {
                    synchronized (BaseApplication.class) {
                        BaseApplication current = BaseApplication.instance;
                        app = current == null ? BaseApplication.instance : current;
                    }
                }
                app.registerCallback(new LocaleCallback(helper));
            }
            this.localeHelper = helper;
        }
        // Called last so the superclass receives base with the saved language already applied.
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        boolean mainProcess = isMainProcess;
        // On Android 9 and lower, the main process picks night mode from the stored theme before
        // super.onCreate. Theme 2 selects mode 0, and any other value keeps follow-system (-1).
        if (Build.VERSION.SDK_INT <= 28 && mainProcess) {
            BaseWndCompanion companion = blBaseGgFrgWnd.Companion;
            boolean followSystem = PrefWnd.getAppTheme() != 2;
            companion.getClass();
            AppCompatDelegate.setDefaultNightMode(followSystem ? -1 : 0);
        }
        if (mainProcess) ImageUtils.initRemoteConfig();
        super.onCreate();
        CoroutineDispatchers scope = CoroutineDispatchers.INSTANCE;
        if (ProcessHelper.isCurrentProcess(this)) {
            Boolean depsReady;
            synchronized (DepsConfig.class) {
                depsReady = DepsConfig.depsReady;
            }
            // Setup continues when DepsConfig already reports ready (read under its class lock).
            // Otherwise initWebView(this, false) decides, and false skips everything down to the
            // started flag.
            if (DateSizeUtils.objectsEqual(depsReady, Boolean.TRUE) ? true : ProcessHelper.initWebView(this, false)) {
                Diagnostics2.setCollectionEnabled(this, !Diagnostics2.isUserDisabled());
                String agentName = MyBackupAgent.class.getName();
                // 46 is '.', so the prefix is everything before the last dot: a.b.MyBackupAgent
                // gives a.b, and a name with no dot gives an empty prefix.
                int lastDot = agentName.lastIndexOf(46);
                this.packagePrefix = lastDot == -1 ? "" : agentName.substring(0, lastDot);
                this.basePackage = StringUtil.appendAndBuild(new StringBuilder(), this.packagePrefix, "");
                // The cast requires the concrete application class to be MainApp.
                MainApp app = (MainApp) this;
                Resources resources = app.getResources();
                if (resources != null) {
                    // The gate is marked ready only when resources exist; the license and
                    // background tasks below check this flag.
                    AdGate.INSTANCE.ready.set(true);
                    app.appName = resources.getString(R.string.app_name);
                    app.versionName = resources.getString(R.string.app_version_name);
                    resources.getString(R.string.app_build_date);
                    resources.getString(R.string.app_build_time);
                    // The parses run in order, so a bad major or minor string skips the
                    // versionCode assignment; versionCode then keeps its earlier value after
                    // reportError.
                    try {
                        Integer.parseInt(resources.getString(R.string.app_major_version));
                        Integer.parseInt(resources.getString(R.string.app_minor_version));
                        app.versionCode = Integer.parseInt(resources.getString(R.string.app_version_code));
                    } catch (NumberFormatException e) {
                        ProcessHelper.reportError();
                    }
                    app.appHelper = new AppHelper(29);
                    app.mainWndClass = MainWnd.class;
                    if (app.isMainProcess) {
                        MainConfig.tag = "";
                    }
                }
                AdSdkInit.init();
                // Touches PkgChangedRecv so its class is initialized.
                int recvState = PkgChangedRecv.state;
                // On Android 8+ with target 26+, manifest receivers no longer get most implicit
                // broadcasts, so ReceiverSwitch is turned off. Other processes then register a
                // runtime receiver for package add, replace and remove, while the main process
                // starts a coroutine task instead.
                if (Build.VERSION.SDK_INT >= 26 && SdkUtils.getTargetSdkVersion(this) >= 26) {
                    ReceiverSwitch.setEnabled(this, false);
                    BaseApplication application = CoroutineUtils.getApplication();
                    if (!application.isMainProcess) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.PACKAGE_ADDED");
                        filter.addAction("android.intent.action.PACKAGE_REPLACED");
                        filter.addAction("android.intent.action.PACKAGE_REMOVED");
                        // Package broadcasts carry package: data URIs, and a filter without this
                        // scheme would match none of them.
                        filter.addDataScheme("package");
                        ReceiverCompat.register(application, new PackageEventReceiver(), filter);
                    } else {
                        CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.INSTANCE, Dispatchers2.DEFAULT, 0, new AppTask(this, null, 3), 2);
                    }
                } else {
                    ReceiverSwitch.setEnabled(this, true);
                }
                if (mainProcess) {
                    CoroutineUtils.startCoroutineDefaults(scope, Dispatchers2.DEFAULT, 0, new AppTask(this, null, 1), 2);
                    AdGate gate = AdGate.INSTANCE;
                    if (gate.ready.get()) {
                        // Promo SKUs are added before the license task is launched, and both only
                        // once the gate is ready.
                        LicWnd.addPromoSkus();
                        CoroutineUtils.startCoroutineDefaults(scope, Dispatchers2.IO, 0, new LicenseTask(this, this, gate, null, 4), 2);
                    }
                } else {
                    if (AdGate.INSTANCE.ready.get()) {
                        LicWnd.addPromoSkus();
                        CoroutineUtils.startCoroutineDefaults(scope, Dispatchers2.IO, 0, new BackgroundTask(this, null, 7), 2);
                    }
                    this.bgHelper = new UiHandler(this);
                    BgRecv.start(this);
                }
            }
        }
        // Reached even when the process or dependency checks skipped setup, so it marks only that
        // onCreate has returned.
        this.started = true;
    }

    @Override
    public final void setTheme(int resId) {
        super.setTheme(resId);
        // Each setTheme call in the main process schedules another task on the main dispatcher,
        // after the superclass has applied the theme.
        if (isMainProcess) {
            CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.INSTANCE, Dispatchers2.MAIN, 0, new AppTask(this, null, 2), 2);
        }
    }

    public final Collator getCollator() {
        Collator current = this.collator;
        if (current == null) {
            // The first call uses LocaleManager's default locale; onLocaleChanged later swaps in a
            // collator for the new locale.
            current = Collator.getInstance(LocaleManager.getDefaultLocale());
            this.collator = current;
        }
        return current;
    }

    public final String getAppName(boolean withSuffix) {
        // appName is null until onCreate reads the app_name resource.
        String name = this.appName;
        return withSuffix ? StringUtil.concat(name, "") : name;
    }

    public final PowerManager getPowerManager() {
        if (this.powerManager == null) {
            // "power" is Context.POWER_SERVICE; a null lookup is retried on the next call because
            // the cache stays null.
            this.powerManager = (PowerManager) getSystemService("power");
        }
        PowerManager manager = this.powerManager;
        return manager == null ? null : manager;
    }

    public final String getDisplayAppName() {
        // The withSuffix form is used only when the gate is ready and reports pro.
        return getAppName(AdGate.INSTANCE.ready.get() && isPro());
    }

    @Override
    public final boolean isPro() {
        AdGate gate = AdGate.INSTANCE;
        // Before the gate is ready this answers true; afterwards it returns the pro flag. Example:
        // not ready gives true, ready with pro false gives false.
        if (gate.ready.get()) {
            return gate.pro.get();
        }
        return true;
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        // Cached formats are cleared first so none built for the old locale remain when
        // initFormats runs after the collator is rebuilt.
        DateSizeUtils.shortDateFormat = null;
        DateSizeUtils.dateFormat = null;
        DateSizeUtils.timeFormat = null;
        DateSizeUtils.dateTimeFormat = null;
        DateSizeUtils.sizeFormat = null;
        LocaleListener[] listeners = getLocaleListeners();
        if (listeners != null) {
            for (LocaleListener listener : listeners) {
                listener.getClass();
            }
        }
        // A null locale falls back to LocaleManager's default locale.
        this.collator = Collator.getInstance(locale == null ? LocaleManager.getDefaultLocale() : locale);
        DateSizeUtils.initFormats();
    }
}
