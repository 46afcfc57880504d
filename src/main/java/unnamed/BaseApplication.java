/*
 * Application base that holds process-wide state: it publishes itself as a static instance and
 * installs a default crash handler when the class loads. Startup is split between
 * attachBaseContext (locale context, preferences-provider authority, signature loading, startup
 * tasks) and onCreate (theme, WebView check, locale restore, lifecycle trackers, receivers). Most
 * callbacks check ProcessHelper.isCurrentProcess first and only call super in other processes.
 * Session timing lives in the "_base_sess" store: loadSession reads it once, getSessionTime
 * accumulates time, endSession folds it into an average and saveSession writes it back. Registered
 * SessionListeners get configuration, trim, session-end and crash events.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.lifecycle.LifecycleOwner;
import java.util.LinkedHashSet;

public abstract class BaseApplication extends Application {

    /**
     * The constructor sets this, and attachBaseContext sets it again only if it is still null;
     * volatile so other threads see the published object.
     */
    public static volatile BaseApplication instance;
    /**
     * Running average session length in ms, weighted by up to ten past sessions (see endSession);
     * persisted as "sess_at".
     */
    public long averageSessionTime;
    /**
     * Wall-clock ms of the stored session record; while it is 0 the record has not been read,
     * which is what limits loadSession to a single read.
     */
    public long sessionStartTime;
    /**
     * Ms accumulated in the current session; persisted as "sess_ct" and zeroed by endSession.
     */
    public long sessionTime;
    /**
     * Grows together with sessionTime in getSessionTime and is zeroed by endSession; never
     * persisted.
     */
    public long totalTime;
    /**
     * elapsedRealtime of the last resume; while it is 0, getSessionTime adds nothing.
     */
    public long lastResumeTime;
    public int launchCount;
    /**
     * Completed sessions, persisted as "sess_c"; endSession keeps it below Integer.MAX_VALUE.
     */
    public int sessionCount;
    /**
     * A copy of the last configuration seen; while it is null, onConfigurationChanged treats the
     * diff as 0.
     */
    public Configuration lastConfiguration;
    /**
     * ActivityInfo.CONFIG_* bits from the latest diff in onConfigurationChanged, or 0 in other
     * processes.
     */
    public int configDiff;
    /** Theme applier (TaggedHolder kind 16: app theme + contrast overlay, ThemeColorResolver 0/1). */
    public final TaggedHolder lifecycleHelper;
    /**
     * Set true only at the very end of onCreate; every early return leaves it false.
     */
    public final AtomicBoolean ready;
    /**
     * Guarded by its own monitor; keeps registration order and ignores duplicates.
     */
    public final LinkedHashSet listeners;
    public int counter;
    /**
     * isMainProcess is filled in attachBaseContext from DirectBootChecker.checkMainProcess and
     * gates main-process-only work in the later callbacks.
     */
    public boolean isMainProcess, isMainProcessFlag;
    /** Debug build flag (DebugFlags.DEBUG), read by HeartbeatCoroutine kind 0. */
    public static final boolean isDebug = DebugFlags.isDebug();
    public int pendingCount;
    /** Activities created minus destroyed (AppLifecycleTracker). */
    public int appState;
    /** Resumed minus paused activities (AppLifecycleTracker; AppOpenAdShowTask reads it). */
    public int unusedCounter;
    /** True while an activity of the app is started (AppLifecycleTracker). */
    public boolean isReady;
    /**
     * Created in onCreate for the main process only, so it stays null in other processes.
     */
    public AppLifecycleTracker lifecycleTracker;

    public static final Lazy appScope;
    public static final AtomicBoolean initialized;

    static {
        // The CrashHandler.installed flag, checked under CrashHandler's class lock, keeps the
        // handler from being installed twice per process. Any failure is swallowed so class
        // loading goes on.
        synchronized (BaseApplication.class) {
            try {
                synchronized (CrashHandler.class) {
                    if (!CrashHandler.installed) {
                        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(0));
                        CrashHandler.installed = true;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // The process's lifecycle owner, created on first use.
        appScope = LazyKt.lazy(new ProcessOwner());
        initialized = new AtomicBoolean();
    }

    public BaseApplication() {
        synchronized (BaseApplication.class) {
            // Publishing here makes getInstance non-null before attachBaseContext runs.
            BaseApplication.instance = this;
        }
        this.ready = new AtomicBoolean(false);
        this.listeners = new LinkedHashSet(0);
        final AppBase appBase = (AppBase) this;
        this.lifecycleHelper = new TaggedHolder(new ThemeColorResolver(appBase, 0), new ThemeColorResolver(appBase, 1));
    }

    /** Started minus stopped activities (counter): 0 while the app is in the background. */
    public int getForegroundActivityCount() {
        return counter;
    }

    public static BaseApplication getInstance() {
        return BaseApplication.instance;
    }

    /** True once the application object exists (set in its constructor). */
    public static boolean isInstanceCreated() {
        return BaseApplication.instance != null;
    }

    public static boolean isMainProcess(final Context context) {
        String processName;
        // Application.getProcessName exists only from API 28; earlier versions use the package
        // name, which is the default name of an app's main process.
        if (DeviceFeatures2.isPieOrLater()) {
            processName = Application.getProcessName();
        } else {
            processName = context.getPackageName();
        }
        return DirectBootChecker.matchesProcess(context, processName);
    }

    /**
     * Logs "* crash, thread=<name>" with the throwable. Nothing is logged when no application
     * exists or DebugLog is disabled. When a custom logger is set and not suppressed, it is used
     * instead of the default one.
     */
    public static void reportCrash(final Thread crashedThread, final Throwable throwable, final boolean isFinancialCrash) {
        String threadNameStr = "null";
        if (crashedThread != null) {
            threadNameStr = crashedThread.getName();
        }
        final BaseApplication application = BaseApplication.instance;
        final String crashMessage = StringUtils3.concatStrings("* crash, thread=", threadNameStr);
        if (application != null && DebugLog.isEnabled()) {
            if (DebugLog.customLogger != null && !DebugLog.isCustomSuppressed()) {
                DebugLog.customLogger.logCrash(application, crashMessage, throwable, isFinancialCrash);
                return;
            }
            DebugLog.defaultLogger.logCrash(application, crashMessage, throwable, isFinancialCrash);
        }
    }

    @Override
    public void attachBaseContext(final Context context) {
        // Fallback publish, only while the static is still empty.
        if (BaseApplication.instance == null) {
            synchronized (BaseApplication.class) {
                if (BaseApplication.instance == null) {
                    BaseApplication.instance = this;
                }
            }
        }
        try {
            // Other processes attach the incoming context unchanged and skip locale handling.
            if (!isMainProcess(context)) {
                super.attachBaseContext(context);
                return;
            }
            if (context.getResources() == null) {
                super.attachBaseContext(context);
            } else {
                Context unwrappedContext;
                // The context is wrapped for the stored locale only when per-app locales are not
                // supported; a null wrap result falls back to the original context.
                if (PlatformCompat2.isPerAppLocaleSupported(context) || (unwrappedContext = LocaleHelper.wrapContext(context)) == null) {
                    unwrappedContext = context;
                }
                // This also applies when no wrapping happened: an incoming ContextWrapper is
                // replaced by its own base before attaching.
                if (unwrappedContext instanceof ContextWrapper) {
                    final ContextWrapper contextWrapper = (ContextWrapper) unwrappedContext;
                    unwrappedContext = contextWrapper.getBaseContext();
                }
                super.attachBaseContext(unwrappedContext);
            }
        } catch (final Throwable t) {
            // Any failure while choosing the context falls back to attaching the incoming context.
            super.attachBaseContext(context);
        }
        this.isMainProcess = DirectBootChecker.checkMainProcess(this);
        final Boolean cachedBoolean = PrefsContentProvider.cachedBoolean;
        // Registers the "<package>.MultiProcessPreferencesProvider" authority. The flag passed
        // with it is true when no provider resolves under that authority or when the provider runs
        // in the package's default process.
        synchronized (PrefsContentProvider.class) {
            final String packageName = this.getPackageName();
            if (packageName != null) {
                final String expectedAuthority = packageName.concat(".MultiProcessPreferencesProvider");
                final PackageManager packageManager = this.getPackageManager();
                if (packageManager != null) {
                    final ProviderInfo providerInfo = packageManager.resolveContentProvider(expectedAuthority, 0);
                    final boolean anEnd = providerInfo == null || providerInfo.processName.equals(packageName);
                    PrefsContentProvider.setAuthority(expectedAuthority, anEnd);
                }
            }
        }
        // Density data is set up here and rebuilt in onConfigurationChanged when density bits
        // change.
        DisplayUtils2.initDensity(this);
        final ComponentHolder2 holder = ComponentHolder2.getInstance();
        // load the holder's data once, guarded by its lock
        // the app's signature bytes are read once in the background (ComponentHolder2.getSignatureBytes)
        if ((byte[]) holder.primary == null) {
            final Object lock = holder.extra;
            synchronized (lock) {
                if ((byte[]) holder.primary == null) {
                    final Context app = this;
                    AppExecutors.INSTANCE.executor.execute(() -> holder.getSignatureBytes(app));
                }
            }
        }
        // StartupTask kind 5 goes to the main dispatcher in every process. StateMachineCoroutine
        // below is launched only in the main process.
        AppDispatchers.main.dispatch(EmptyCoroutineContext.INSTANCE, new StartupTask(this, (byte) 5));
        if (this.isMainProcess) {
            CoroutineLauncher.launch(DispatcherHolder.INSTANCE, AppDispatchers.DEFAULT, 0,
                    new StateMachineCoroutine(this, this, null, (byte) 13), 2);
        }
    }

    public abstract void onLocaleChanged(final Locale locale);

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        // i stays 0 when no earlier configuration is stored, so the first call does no diff-based
        // work.
        int i = 0;
        if (!ProcessHelper.isCurrentProcess(this)) {
            this.configDiff = 0;
            super.onConfigurationChanged(newConfig);
            return;
        }
        if (this.lastConfiguration != null) {
            i = this.lastConfiguration.diff(newConfig);
        }
        this.configDiff = i;
        // A density change (4096, CONFIG_DENSITY) or smallest-screen-size change (2048,
        // CONFIG_SMALLEST_SCREEN_SIZE) clears the cached density flag and recomputes it.
        if (i != 0 && (i & 4096) != 0 || (i & 2048) != 0) {
            DisplayUtils2.densityInitialized = false;
            DisplayUtils2.initDensity(this);
        }
        super.onConfigurationChanged(newConfig);
        Locale oldLocale = null;
        if (this.lastConfiguration != null) {
            oldLocale = LocaleHelper.getConfigLocale(this.lastConfiguration);
        }
        final Locale newLocale = LocaleHelper.getConfigLocale(newConfig);
        Integer oldOrientation = null;
        if (this.lastConfiguration != null) {
            oldOrientation = this.lastConfiguration.orientation;
        }
        final int newOrientation = newConfig.orientation;
        // Copied only after the old locale and orientation have been read, so the next call diffs
        // against exactly this state.
        this.lastConfiguration = new Configuration(newConfig);
        final SessionListener[] listeners = this.getListeners();
        if (listeners != null) {
            final SessionListener[] array = listeners;
            for (int length = array.length, j = 0; j < length; ++j) {
                final SessionListener listener = array[j];
                listener.onConfigChanged();
            }
        }
        // A locale that appears or disappears counts as a change: null to en_US calls
        // onLocaleChanged(en_US), while en_US to en_US does not.
        if ((oldLocale == null && newLocale != null) || (oldLocale != null && newLocale == null) || (oldLocale != null && !oldLocale.equals(newLocale))) {
            this.onLocaleChanged(newLocale);
        }
        // The first call has no old orientation, so it counts as an orientation change.
        if (oldOrientation == null || oldOrientation != newOrientation) {
            final AppBase appBase = (AppBase) this;
            final SessionListener[] listeners2 = appBase.getListeners();
            if (listeners2 != null) {
                final SessionListener[] array2 = listeners2;
                for (int length2 = array2.length, k = 0; k < length2; ++k) {
                    array2[k].getClass();
                }
            }
            // Outside the main process, message 100 is debounced: any pending one is removed and a
            // new asynchronous one is sent 2000 ms later, so a burst of rotations yields a single
            // message.
            if (!appBase.isMainProcess) {
                final Handler handler = appBase.bgReceiver;
                if (handler != null) {
                    handler.removeMessages(100);
                    final Message msg = Message.obtain();
                    msg.what = 100;
                    msg.setAsynchronous(true);
                    handler.sendMessageDelayed(msg, 2000L);
                }
            }
        }
        // 0x200 is ActivityInfo.CONFIG_UI_MODE, for example a dark-mode switch; only the main
        // process reapplies the theme.
        if ((this.configDiff & 0x200) != 0x0 && this.isMainProcess) {
            this.lifecycleHelper.applyTheme(this, true);
        }
        // When the diff's sign bit is set, the main process starts ResolveCoroutine on the process
        // lifecycle owner's scope.
        if ((this.configDiff & Integer.MIN_VALUE) != 0x0) {
            final AppBase appBase2 = (AppBase) this;
            if (appBase2.isMainProcess) {
                CoroutineLauncher.launch(ContextResolver.resolve((LifecycleOwner) BaseApplication.appScope.getValue()), null, 0,
                        new ResolveCoroutine(appBase2, null, (byte) 0), 3);
            }
        }
    }

    @Override
    public void onCreate() {
        // The watcher and the first theme are set up before super.onCreate and before any process
        // check, so every process gets them.
        final TaggedHolder helper = this.lifecycleHelper;
        helper.holder = new ActivityLifecycleWatcher(helper);
        helper.applyTheme(this, false);
        this.registerActivityLifecycleCallbacks((ActivityLifecycleWatcher) helper.holder);
        super.onCreate();
        // Other processes only run the WebView setup with true and stop here.
        if (!ProcessHelper.isCurrentProcess(this)) {
            ProcessHelper.initWebView(this, true);
            return;
        }
        final Boolean cachedSyncEnabled;
        synchronized (StartupState.class) {
            cachedSyncEnabled = StartupState.forced;
        }
        // Unless StartupState.forced is TRUE, a false result from initWebView(this, false) ends
        // onCreate early.
        if (!DebugLog.isEqual(cachedSyncEnabled, Boolean.TRUE) && !ProcessHelper.initWebView(this, false)) {
            return;
        }
        // A process without resources is killed, and onCreate stops.
        if (this.getResources() == null) {
            ProcessHelper.killProcess();
            return;
        }
        DebugLog.log(this, (this.isMainProcess ? "main" : "").concat(" app created"));
        this.lastConfiguration = new Configuration(this.getResources().getConfiguration());
        // Restores the stored language through updateLocale. Where per-app locales are supported,
        // the override is also passed to applyLocale, but only when its language differs from the
        // configured one.
        synchronized (LocaleHelper.class) {
            if (LocaleHelper.currentInstance != null) {
                LocaleHelper.currentInstance.getClass();
                final String lang = LocaleHelper.getStoredLocale(this);
                if (!TextUtils.isEmpty(lang)) {
                    LocaleHelper.currentInstance.updateLocale(this, lang);
                    final Locale overrideLocale = LocaleHelper.currentInstance.overrideLocale;
                    if (overrideLocale != null && PlatformCompat2.isPerAppLocaleSupported(this)) {
                        final Context applicationContext = this.getApplicationContext();
                        final Locale configuredLocale = LocaleHelper.getConfiguredLocale(applicationContext);
                        final String storedLanguageTag = LocaleHelper.toLocaleTag(overrideLocale);
                        final String baseLanguageTag = LocaleHelper.toLocaleTag(configuredLocale);
                        if (!LocaleHelper.isSameLanguage(storedLanguageTag, baseLanguageTag)) {
                            LocaleHelper.currentInstance.getClass();
                            LocaleHelper.applyLocale(this, overrideLocale);
                        }
                    }
                }
            }
        }
        if (this.isMainProcess) {
            // A pending "ccar" flag in "_bl_backup_agent" is used up by writing it back as false.
            final SharedPreferences prefs = this.getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
            final boolean clearCache = prefs.getBoolean("ccar", false);
            if (clearCache) {
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("ccar", false);
                ComposeUiUtils.commitEditor(editor);
                BaseApplication.instance.getClass();
            }
            // The referrer job (ScheduleJobsLambda kind 21) runs on IO only when the
            // install-referrer bind permission is held.
            if (DeviceUtils2.hasAllPermissions(this, "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE")) {
                final Context applicationContext2 = this.getApplicationContext();
                final ScheduleJobsLambda scheduleJobsLambda = new ScheduleJobsLambda(applicationContext2, (byte) 21);
                CoroutineLauncher.launch(DispatcherHolder.INSTANCE, AppDispatchers.IO, 0, scheduleJobsLambda, 2);
            }
            // In the main process only, the shared ActivityCallbacks instance is registered first
            // and then a new AppLifecycleTracker.
            this.registerActivityLifecycleCallbacks(ActivityCallbacks.instance);
            this.lifecycleTracker = new AppLifecycleTracker(this);
            this.registerActivityLifecycleCallbacks(this.lifecycleTracker);
        }
        // Time-zone changes go to DispatchReceiver kind 11 in every process that reaches this
        // point.
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
        final DispatchReceiver receiver = new DispatchReceiver(this, (byte) 11);
        ReceiverHelper.registerReceiverSafely((Context) this, receiver, intentFilter);
        final BaseApplication instance2 = BaseApplication.instance;
        // The heartbeat starts on the main dispatcher with the static instance.
        CoroutineLauncher.launch(DispatcherHolder.INSTANCE, AppDispatchers.MAIN, 0, new HeartbeatCoroutine(instance2, null), 2);
        this.ready.set(true);
    }

    @Override
    public final void onLowMemory() {
        // Other processes skip the low-memory log line.
        if (!ProcessHelper.isCurrentProcess(this)) {
            super.onLowMemory();
            return;
        }
        super.onLowMemory();
        final Context context = this;
        DebugLog.log(context, "ON_LOW_MEMORY");
    }

    @Override
    public final void onTrimMemory(final int level) {
        if (!ProcessHelper.isCurrentProcess(this)) {
            super.onTrimMemory(level);
            return;
        }
        super.onTrimMemory(level);
        // Listeners receive the trim level before TrimMemoryCoroutine kind 7 is launched with the
        // same level.
        final SessionListener[] listeners = this.getListeners();
        if (listeners != null) {
            final SessionListener[] array = listeners;
            for (int length = array.length, i = 0; i < length; ++i) {
                final SessionListener listener = array[i];
                listener.onTrimMemory(level);
            }
        }
        CoroutineLauncher.launch(DispatcherHolder.INSTANCE, null, 0, new TrimMemoryCoroutine(this, level, null, (byte) 7), 3);
    }

    @Override
    public void setTheme(int theme) {
        // A failure in the framework's setTheme is reported under the tag "blBaseApp.setTheme()"
        // and not rethrown.
        try {
            super.setTheme(theme);
        } catch (Throwable e) {
            DebugLog.reportError("blBaseApp.setTheme()", e);
        }
    }

    /**
     * Adds the time since lastResumeTime to both sessionTime and totalTime, then restarts the
     * interval. For example, resumed at 10000 ms elapsed and called at 25000 ms: both grow by
     * 15000 and lastResumeTime becomes 25000. A negative interval is ignored.
     */
    public final long getSessionTime() {
        this.loadSession();
        if (this.lastResumeTime != 0L) {
            final long time = SystemClock.elapsedRealtime() - this.lastResumeTime;
            if (time >= 0L) {
                final long diffTime = time;
                this.sessionTime += diffTime;
                this.totalTime += diffTime;
                this.lastResumeTime = SystemClock.elapsedRealtime();
            }
        }
        return this.sessionTime;
    }

    /**
     * Folds sessionTime into the average with weight min(sessionCount, 10): with 3 sessions, an
     * average of 60000 and sessionTime 120000, the result is (60000*3 + 120000)/4 = 75000.
     * Listeners and the main-process analytics step run only when endFlag is true.
     */
    public final void endSession(final boolean endFlag) {
        this.loadSession();
        final int i = Math.min(this.sessionCount, 10);
        this.averageSessionTime = (this.averageSessionTime * i + this.sessionTime) / (i + 1);
        // keep the counter from reaching Integer.MAX_VALUE
        if (++this.sessionCount == Integer.MAX_VALUE) {
            // 2147483637 is Integer.MAX_VALUE - 10, so the count stays positive and the average
            // weight stays at 10.
            this.sessionCount = 2147483637;
        }
        if (endFlag) {
            final BaseApplication app = (AppBase) this;
            final SessionListener[] listeners = app.getListeners();
            if (listeners != null) {
                final SessionListener[] array2 = listeners;
                for (int length = array2.length, j = 0; j < length; ++j) {
                    array2[j].onSessionEnd();
                }
            }
            if (app.isMainProcess) {
                app.loadSession();
                if (ReviewPrompter.isAvailable()) {
                    ProtoWireUtils.INSTANCE.getOrInitAnalytics(app);
                }
                if (ReviewPrompter.isAvailable()) {
                    ProtoWireUtils.INSTANCE.getOrInitAnalytics(app);
                }
            }
        }
        // The reset happens in memory only; loadSession follows its own call here with
        // saveSession.
        this.sessionTime = 0L;
        this.totalTime = 0L;
        CoroutineLauncher.launch(DispatcherHolder.INSTANCE, null, 0, LocationProbeCoroutine.block(8), 3);
    }

    public boolean isAnalyticsEnabled() {
        // the user's stored choice ("udc" = collection disabled by the user); no choice = enabled
        return !Diagnostics2.isUserDisabled();
    }

    /**
     * Returns a copy made under the lock, or null when the set is empty. Callers can then loop
     * without holding the lock, and a listener may add or remove itself during a callback. The
     * callers in this class check for null.
     */
    public final SessionListener[] getListeners() {
        SessionListener[] array = null;
        synchronized (this.listeners) {
            if (!this.listeners.isEmpty()) {
                array = (SessionListener[]) this.listeners.toArray(new SessionListener[0]);
            }
            return array;
        }
    }

    public final void addListener(final SessionListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(final SessionListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * The stored record is read only while sessionStartTime is 0. The "time" key defaults to 1, so
     * after one call it is non-zero and later calls skip the read. Because it is set before the
     * staleness check, the loadSession call inside endSession returns at once instead of
     * recursing.
     */
    public final void loadSession() {
        if (this.sessionStartTime == 0L) {
            final JsonPrefsStore prefs = JsonPrefsRegistry.get(this, "_base_sess");
            this.sessionCount = prefs.getInt(0, "sess_c");
            this.averageSessionTime = prefs.getLong(0L, "sess_at");
            this.sessionTime = prefs.getLong(0L, "sess_ct");
            this.sessionStartTime = prefs.getLong(1L, "time");
            // a stored session older than 30 minutes is closed
            if (this.sessionTime != 0L && System.currentTimeMillis() - this.sessionStartTime >= 1800000L) {
                this.endSession(false);
                this.saveSession();
            }
        }
    }

    /**
     * At most one report per 600000 ms (10 minutes), but the timestamp moves on every call:
     * crashes at minutes 0, 5 and 14 give a single report, since 14 is only 9 minutes after 5.
     * Listeners hear about every crash.
     */
    public final void onAppCrash(final Thread thread, final Throwable throwable) {
        final ConfigState instance = ConfigState.getInstance();
        final long currentMillis = System.currentTimeMillis();
        final long value = instance.timestampMillis;
        instance.timestampMillis = currentMillis;
        boolean reportCrash;
        if (currentMillis >= value + 600000L) {
            reportCrash = true;
        } else {
            reportCrash = false;
        }
        if (reportCrash) {
            reportCrash(thread, throwable, false);
        }
        final SessionListener[] listeners;
        final SessionListener[] array = listeners = this.getListeners();
        if (listeners != null) {
            for (int length = array.length, i = 0; i < length; ++i) {
                final SessionListener listener = array[i];
                listener.onCrash(thread, throwable);
            }
        }
    }

    /** The crash-loop handlers' name for onAppCrash (DeviceUtils.handleCrash, CrashReportFilter). */
    public final void onUncaughtError(final Thread thread, final Throwable throwable) {
        this.onAppCrash(thread, throwable);
    }

    /**
     * Writes count, average and current session time, and stamps sessionStartTime with the current
     * wall-clock time, which also marks the record as loaded.
     */
    public final void saveSession() {
        final JsonPrefsStore prefs = JsonPrefsRegistry.get(this, "_base_sess");
        final SettingsEditor editor = new SettingsEditor(prefs);
        editor.putIntValue(this.sessionCount, "sess_c");
        editor.putLongValue(this.averageSessionTime, "sess_at");
        editor.putLongValue(this.sessionTime, "sess_ct");
        editor.putLongValue(this.sessionStartTime = System.currentTimeMillis(), "time");
        editor.commitAll();
    }

    /** Gives the lifecycle owner of the whole process (androidx ProcessLifecycleOwner). */
    public static final class ProcessOwner implements Function0<LifecycleOwner> {
        @Override
        public LifecycleOwner invoke() {
            return androidx.lifecycle.ProcessLifecycleOwner.get();
        }
    }

    /**
     * Registers the main process's package listener (StartupTask kind 2) with LauncherApps; its
     * callbacks arrive on the main thread.
     */
    public final void register(PlaceListener listener) {
        ((android.content.pm.LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE))
                .registerCallback(listener, new Handler(android.os.Looper.getMainLooper()));
    }
}
