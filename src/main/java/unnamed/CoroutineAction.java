/*
 * Runs one of twenty-three small background actions as a two-argument suspend block, and the kind
 * byte chooses which one. The actions cover showing an open-app ad, reporting database size,
 * forwarding errors, starting billing and license checks, building app lists, editing preferences,
 * totalling usage or place statistics, caching icons and maintaining a cache index. A caller
 * passes a receiver and a continuation to invoke. invoke calls create to build a fresh instance
 * with the same kind and arguments and a receiver in owner, then runs invokeSuspend on it. The
 * casts in create, invoke and invokeSuspend must agree for each kind, or the action fails with
 * ClassCastException at run time.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;

import com.lorsaza.gphone.base.compose.wnd.blBaseComposeWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import unnamed.AppHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.loc.Place;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block shared by several unrelated background actions; {@link #kind} selects the action.
 */
public final class CoroutineAction extends SuspendLambda implements BinaryInvoker {
    /**
     * Values 0 to 21 have their own branches in every switch. Any other value reaches the default
     * branch, and create rebuilds it as kind 22, so an unknown kind behaves exactly like 22.
     */
    public final byte kind;
    /**
     * Meaning depends on kind: an Activity for 0, a RequestInfo for 2 to 5, a Place for 15, a
     * Context for 14 and 22, and so on. It is fixed for the life of the instance.
     */
    public final Object arg1;
    /**
     * Second per-kind argument, fixed at construction. Kinds 2 to 5 keep the Exception here, kind
     * 17 the IntBox that receives the entry count, kind 22 the map whose entries are written out.
     */
    public final Object arg2;
    /**
     * Not final because create sets it after construction for kinds 0, 9, 11, 12, 13, 19, 20 and
     * 21, whose receiver comes from invoke's first argument. For every other kind it is an object
     * captured at construction and copied through create unchanged.
     */
    public Object owner;

    /**
     * Constructor for kinds whose receiver is captured up front; the value 2 passed to super is
     * the block's argument count.
     */
    public CoroutineAction(Object ownerValue, Object first, Object second, Continuation continuation, byte b) {
        super(2, continuation);
        kind = b;
        owner = ownerValue;
        arg1 = first;
        arg2 = second;
    }

    /**
     * Body of kind 17. It reuses the query's cached result only when that result is ungrouped,
     * loads the query's time range into it and writes the entry count into the IntBox. groupMode 1
     * or 2 then builds a new result of that mode by feeding every entry through an EntryMerger.
     * Any other groupMode returns the ungrouped result itself.
     */
    private final Object loadGroupedStats(Object o) {
        ResultKt.throwOnFailure(o);
        UsageStatsResult cached = (UsageStatsResult) ((UsageQuery) owner).cachedResult.getValue();
        // A cached result is reused only if it exists and has mode 0. A null cache or a cached
        // grouped result (mode 1 or 2) gives a fresh mode-0 result instead.
        UsageStatsResult base = cached == null || cached.mode != 0 ? new UsageStatsResult(0) : cached;
        AppBase app = (AppBase) arg1;
        UsageQuery query = (UsageQuery) owner;
        base.load(app, query.startTime, query.endTime);
        IntHolder countBox = (IntHolder) arg2;
        int count;
        // The size is read under the entries lock, the same lock the grouping passes below hold
        // while they iterate.
        synchronized (base.entries) {
            count = base.entries.size;
        }
        countBox.value = count;
        int groupMode = ((UsageQuery) owner).groupMode;
        // groupMode 0, or any value other than 1 and 2, skips grouping and returns the loaded
        // result as is.
        if (groupMode != 1) {
            if (groupMode != 2) {
                return base;
            }
            UsageStatsResult grouped = new UsageStatsResult(2);
            // Grouping only reads from an ungrouped result. If base is not mode 0, the new grouped
            // result is returned without any entries.
            if (base.mode == 0) {
                synchronized (base.entries) {
                    // The same two MergeState objects go to every EntryMerger in this pass, so
                    // merge state carries from one key to the next. The trailing byte 0 selects
                    // the merger variant used for groupMode 2.
                    MergeState firstState = new MergeState();
                    MergeState secondState = new MergeState();
                    for (Number number : (List<Number>) base.keys()) {
                        long key = number.longValue();
                        EntryVisitable entry = base.entries.get(key);
                        if (entry != null) {
                            entry.forEach(new EntryMerger(firstState, secondState, key, grouped, (byte) 0));
                        }
                    }
                    // finish runs once, after every key has been merged, and still under the lock,
                    // so no entry changes between the merge and the finish.
                    grouped.finish();
                }
                return grouped;
            }
            return grouped;
        }
        // groupMode 1 takes the same path as groupMode 2 but builds a mode-1 result and uses
        // merger variant 1.
        UsageStatsResult grouped = new UsageStatsResult(1);
        if (base.mode == 0) {
            synchronized (base.entries) {
                MergeState firstState = new MergeState();
                MergeState secondState = new MergeState();
                for (Number number : (List<Number>) base.keys()) {
                    long key = number.longValue();
                    EntryVisitable entry = base.entries.get(key);
                    if (entry != null) {
                        entry.forEach(new EntryMerger(firstState, secondState, key, grouped, (byte) 1));
                    }
                }
                grouped.finish();
            }
            return grouped;
        }
        return grouped;
    }

    /**
     * Builds the instance that actually runs, carrying this instance's kind and arguments. For
     * kinds that take their receiver per call, o becomes the new owner. Other kinds copy the
     * captured owner. The default branch hard-codes kind 22.
     */
    @Override
    public final Continuation create(Object o, Continuation continuation) {
        byte b = kind;
        Object second = arg2;
        Object first = arg1;
        switch (b) {
            case 0:
                {
                    // The argument order (Activity first, callback second) must match the reads in
                    // invokeSuspend case 0, which takes the callback from arg2 and the Activity
                    // from arg1.
                    CoroutineAction action = new CoroutineAction((Activity) first, (AdShowCallback) second, continuation, (byte) 0);
                    action.owner = o;
                    return action;
                }
            case 1:
                return new CoroutineAction((Context) owner, (StateHolder) first, (ValueSink) second, continuation, (byte) 1);
            case 2:
                return new CoroutineAction((ErrorListener) owner, (RequestInfo) first, (Exception) second, continuation, (byte) 2);
            case 3:
                return new CoroutineAction((FailureListener) owner, (RequestInfo) first, (Exception) second, continuation, (byte) 3);
            case 4:
                return new CoroutineAction((ErrorTarget) owner, (RequestInfo) first, (Exception) second, continuation, (byte) 4);
            case 5:
                return new CoroutineAction((FailureTarget) owner, (RequestInfo) first, (Exception) second, continuation, (byte) 5);
            case 6:
                return new CoroutineAction((AppBase) owner, (AppBase) first, (AdGate) second, continuation, (byte) 6);
            case 7:
                return new CoroutineAction((AppListViewModel) owner, (FilterPrefs) first, (ArrayList) second, continuation, (byte) 7);
            case 8:
                return new CoroutineAction((SizeTask) owner, (PackageStats) first, (SizeRequest) second, continuation, (byte) 8);
            case 9:
                {
                    // The two strings are the id and the value that invokeSuspend case 9 adds to
                    // the preferences given as o.
                    CoroutineAction action = new CoroutineAction((String) first, (String) second, continuation, (byte) 9);
                    action.owner = o;
                    return action;
                }
            case 10:
                return new CoroutineAction((IntHolder) owner, (FloatingBubble) first, (IntHolder) second, continuation, (byte) 10);
            case 11:
                {
                    CoroutineAction action = new CoroutineAction((Repository) first, (DataSink) second, continuation, (byte) 11);
                    action.owner = o;
                    return action;
                }
            case 12:
                {
                    CoroutineAction action = new CoroutineAction((blBaseComposeWnd) first, (String) second, continuation, (byte) 12);
                    action.owner = o;
                    return action;
                }
            case 13:
                {
                    CoroutineAction action = new CoroutineAction((Context) first, (PrefsWnd) second, continuation, (byte) 13);
                    action.owner = o;
                    return action;
                }
            case 14:
                return new CoroutineAction((CursorLiveData) owner, (Context) first, (Cursor) second, continuation, (byte) 14);
            case 15:
                return new CoroutineAction((Place) owner, (Place) first, (AppBase) second, continuation, (byte) 15);
            case 16:
                return new CoroutineAction((Context) owner, (String) first, (ApplicationInfo) second, continuation, (byte) 16);
            case 17:
                return new CoroutineAction((UsageQuery) owner, (AppBase) first, (IntHolder) second, continuation, (byte) 17);
            case 18:
                return new CoroutineAction((AppIconLoader) owner, (PackageManager) first, (String) second, continuation, (byte) 18);
            case 19:
                {
                    // The fragment holder and the listener are kept as given; invokeSuspend case
                    // 19 looks up the fragment only when it runs.
                    CoroutineAction action = new CoroutineAction((androidx.fragment.app.Fragment) first, (ExtraSpace) second, continuation, (byte) 19);
                    action.owner = o;
                    return action;
                }
            case 20:
                {
                    CoroutineAction action = new CoroutineAction((String) first, (JSONObject) second, continuation, (byte) 20);
                    action.owner = o;
                    return action;
                }
            case 21:
                {
                    CoroutineAction action = new CoroutineAction((CacheStore) first, (Context) second, continuation, (byte) 21);
                    action.owner = o;
                    return action;
                }
            default:
                // Kind 22 keeps the captured CacheStore as owner. Compare kind 21, which takes its
                // CacheStore in arg1 and gets the map to empty as its receiver o.
                return new CoroutineAction((CacheStore) owner, (Context) first, (Map) second, continuation, (byte) 22);
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte b = kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 6:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 7:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 8:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 9:
                {
                    PreferenceMap prefs = (PreferenceMap) o;
                    // Kind 9 returns the body's value, the new preferences object, so the caller
                    // receives the edited copy rather than unit.
                    return ((CoroutineAction) create(prefs, (Continuation) o1)).invokeSuspend(unit);
                }
            case 10:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 11:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    // Kind 11 returns the result of the second launch in the body, so the caller
                    // gets that value instead of unit.
                    return ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                }
            case 12:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 13:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    // Kind 13 passes back the Boolean from the body: false when a permission
                    // prompt was launched, true otherwise.
                    return ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                }
            case 14:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 15:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    // Kind 15 returns the number of rows the update changed.
                    return ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                }
            case 16:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 17:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    // Kind 17 returns the loaded, possibly grouped, usage result from
                    // loadGroupedStats.
                    return ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                }
            case 18:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    // Kind 18 returns the loaded drawable, or null when no icon was stored in the
                    // cache.
                    return ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                }
            case 19:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 20:
                {
                    PreferenceMap prefs = (PreferenceMap) o;
                    ((CoroutineAction) create(prefs, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            case 21:
                {
                    // For kind 21 the receiver is the map whose entries are deleted and removed by
                    // the body.
                    Map map = (Map) o;
                    ((CoroutineAction) create(map, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) o;
                    ((CoroutineAction) create(scope, (Continuation) o1)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        byte b = kind;
        int index = 0;
        Long prevTime = null;
        InsetsHolder extraSpace = null;
        Object result = null;
        switch (b) {
            case 0:
                {
                    // Shows a loaded open-app ad only when the scope is active, the activity is
                    // resumed, ads are allowed, no ad is showing, the window is valid, the feature
                    // is on and canShow agrees. Any failed check or caught exception leaves the
                    // labeled block and calls onFinished at once. After a successful show,
                    // onFinished is not called here; completion is left to the observer registered
                    // on adShowing.
                    AdShowCallback callback = (AdShowCallback) arg2;
                    Activity activity = (Activity) arg1;
                    CoroutineScope scope = (CoroutineScope) owner;
                    ResultKt.throwOnFailure(o);
                    showAd: {
                        if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                            androidx.lifecycle.LifecycleOwner lifecycleWnd = (androidx.lifecycle.LifecycleOwner) activity;
                            if (lifecycleWnd.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
                                AppOpenAdManager adManager = AdRegistry.appOpenAdManager;
                                adManager.getClass();
                                androidx.lifecycle.MutableLiveData adShowing = adManager.getLoadingState();
                                AppBase appInstance = unnamed.CoroutineUtils.getApp();
                                if (appInstance.isMainProcess) {
                                    Boolean showing = (Boolean) adShowing.getValue();
                                    // A null adShowing value counts as not showing. The
                                    // conditional on the second line yields false unless an ad is
                                    // loaded and the feature is enabled, and only then asks
                                    // canShow.
                                    if ((showing != null ? !showing.booleanValue() : true) && (!WindowUtil.IsWndInvalid(activity)
                                            && (!adManager.isAdAvailable() || !AppOpenAdManager.isEligibleToShow() ? false : AppOpenAdManager.isCooldownOver(activity)))) {
                                        try {
                                            com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd loadedAd = adManager.appOpenAd;
                                            if (loadedAd == null) {
                                                break showAd;
                                            }
                                            // Having no foreground window is reported as an error
                                            // with the activity's lifecycle state appended, and
                                            // the ad is not shown.
                                            if (appInstance.unusedCounter <= 0) {
                                                String s = "check why show the app open ad when no foreground window number";
                                                if (activity instanceof androidx.lifecycle.LifecycleOwner) {
                                                    s = "check why show the app open ad when no foreground window number, "
                                                            + activity.getClass().getSimpleName()
                                                            + " lifecycle state is "
                                                            + ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState();
                                                }
                                                AppUtils.reportError(s, new Exception(s));
                                                break showAd;
                                            }
                                            // If isInteractive throws, or the PowerManager service
                                            // is absent, the screen is treated as off, which the
                                            // next check turns into a skip.
                                            PowerManager powerManager = (PowerManager) activity.getSystemService("power");
                                            boolean interactive;
                                            if (powerManager != null) {
                                                try {
                                                    interactive = powerManager.isInteractive();
                                                } catch (Throwable e) {
                                                    interactive = false;
                                                }
                                            } else {
                                                interactive = false;
                                            }
                                            boolean screenOff = !interactive;
                                            boolean keyguardShowing = ScreenUtil.isKeyguardShowing(activity);
                                            // Showing is refused while the screen is off or the
                                            // keyguard is up; both flags go into the error
                                            // message.
                                            if (!interactive || keyguardShowing) {
                                                String s = "check why show the app open ad when the screen is off (" + screenOff
                                                        + ") or keyguard showing (" + keyguardShowing + ")";
                                                AppUtils.reportError(s, new Exception(s));
                                                break showAd;
                                            }
                                            AppOpenAdCallback adCallback = new AppOpenAdCallback(activity, adManager, loadedAd);
                                            // The callback is attached to the ad before it is
                                            // shown so that it sees the ad's events from the first
                                            // one.
                                            loadedAd.setAdEventCallback(adCallback);
                                            adShowing.setValue(null);
                                            loadedAd.show(activity);
                                            // Clearing loadedAd means a later run breaks out at
                                            // the null check until another ad is stored, so one
                                            // loaded ad is shown at most once.
                                            adManager.appOpenAd = null;
                                            adManager.loadTime = 0L;
                                            // remember when the last open ad was shown
                                            PrefixedStore prefFile = AdConfig.instance.getGroup("admob_open_ads");
                                            TaggedHolder editor = new TaggedHolder(prefFile);
                                            // Stores the current time under "lst" and saves at
                                            // once, giving later checks the time of the last show.
                                            editor.putLong(System.currentTimeMillis(), "lst");
                                            editor.flush(true);
                                        } catch (Throwable e) {
                                            // A throwable anywhere in the show sequence, including
                                            // the preference write, skips straight to onFinished.
                                            break showAd;
                                        }
                                        kotlin.jvm.functions.Function1 runner = value -> { if (value != null) ((AdShowCallbackImpl) callback).onFinished(); return Unit.INSTANCE; };
                                        // The observer is bound to the activity's lifecycle. When
                                        // adShowing changes, the runner built with variant 2
                                        // reports back through the original callback.
                                        adShowing.observe(lifecycleWnd, new ObserverAdapter(runner, (byte) 0));
                                        return Unit.INSTANCE;
                                    }
                                }
                            }
                        }
                    }
                    ((AdShowCallbackImpl) callback).onFinished();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Reports the size of "data.db" as formatted text, using 0 when the path is
                    // null or the file does not exist, then posts the usage database summary to
                    // the sink.
                    ResultKt.throwOnFailure(o);
                    Context context = (Context) owner;
                    File databasePath = context.getDatabasePath("data.db");
                    long size = databasePath != null && databasePath.exists() ? databasePath.length() : 0L;
                    ((StateHolder) arg1).setState(DateSizeUtils.formatFileSize(2, size));
                    ((ValueSink) arg2).post(UsageDb.getSummary(context));
                    return Unit.INSTANCE;
                }
            case 2:
                // Forwards only the exception to the listener; the RequestInfo in arg1 is not
                // passed on.
                ResultKt.throwOnFailure(o);
                ((ErrorListener) owner).onError((Exception) arg2);
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(o);
                ((FailureListener) owner).onError((Exception) arg2);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(o);
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(o);
                return Unit.INSTANCE;
            case 6:
                {
                    // Registers a crash report filter and creates the billing singleton once. It
                    // then checks the license and, depending on the saved ad-free time, enables
                    // either the rewarded-video window or the ad-free notifier.
                    ResultKt.throwOnFailure(o);
                    AppBase app = (AppBase) owner;
                    // Joins a string resource with the Activity class name; the result is passed
                    // to the billing manager's constructor.
                    String s = StringUtils2.concat2(((AppBase) arg1).getString(2131886545), Activity.class.getName());
                    AppBase licenseApp;
                    BillingClientHolder licenseRunnable = new BillingClientHolder(3, (AdGate) arg2, licenseApp = (AppBase) arg1);
                    AdSdkInit.register(new CrashReportFilter((byte) 1));
                    // If the singleton already exists, a debug trace of this repeated call is
                    // stored and the license is checked for arg1 before the common check below.
                    if (BillingHelper.instance != null) {
                        BillingHelper.billingResult = Trace2.createBillingResult(app, 5, "call BillingManagerGlobal.InitWhenAppCreated() again");
                        LicWnd.refreshLicenseState(licenseApp, null);
                    } else {
                        BillingHelper.billingResult = null;
                        // Double-checked locking on the class ensures only one
                        // BillingManagerGlobal is created even if two actions race past the null
                        // check above.
                        synchronized (BillingHelper.class) {
                            if (BillingHelper.instance == null) {
                                BillingHelper.instance = new BillingHelper(app, s, licenseRunnable);
                            }
                        }
                    }
                    LicWnd.refreshLicenseState((AppBase) owner, null);
                    AppBase baseApp = (AppBase) arg1;
                    baseApp.loadSession();
                    // The two ad-free tests are complementary, so exactly one branch runs. With
                    // adFreeUntil 0 the period has expired, so only the rewarded-video window is
                    // enabled.
                    if (baseApp.sessionCount < Clock.now()) {
                        AdFreeRewardedVideoWnd.checkAdFreeStatus((AppBase) owner, true);
                    }
                    AppBase baseApp2 = (AppBase) arg1;
                    baseApp2.loadSession();
                    if (baseApp2.sessionCount >= Clock.now()) {
                        AdFreeState.instance.adFree.set(true);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Fills the caller's list with pseudo app objects. Source 0 (also used
                    // whenever the loader is disabled) reads the uninstall history; source 1 reads
                    // the most-used apps or, failing that, recent usage records. Any other source
                    // adds nothing.
                    ArrayList list = (ArrayList) arg2;
                    ResultKt.throwOnFailure(o);
                    AppListViewModel loader = (AppListViewModel) owner;
                    Context context = loader.context;
                    int sourceType;
                    if (!loader.filterEnabled) {
                        sourceType = 0;
                    } else {
                        sourceType = ((FilterPrefs) arg1).type;
                    }
                    if (sourceType != 0) {
                        if (sourceType == 1) {
                            Collection collection = AppStateHolder.instance.getAppList();
                            if (collection != null && !collection.isEmpty()) {
                                for (MUAppObj obj : (Collection<MUAppObj>) collection) {
                                    String packageName = obj.packageName;
                                    String label = obj.activityName;
                                    // When the stored label is just the package name, the real
                                    // label is looked up from the package manager.
                                    if (Equality.areEqual(packageName, label)) {
                                        label = InstallerHelper.getAppLabel(context, packageName);
                                    }
                                    list.add(new PseudoAppObj(packageName, label));
                                }
                            } else {
                                // fall back to the usage records of the last seven days
                                long today = DateUtil.startOfDay(System.currentTimeMillis());
                                // addDays(-6, today) plus today gives seven days: with today as
                                // day D the query covers day D-6 through day D.
                                long from = DateUtil.addDays(-6, today);
                                Cursor cursor = UsageHistoryUtil.queryUsageSummary(loader.context, 1, from, today);
                                if (cursor != null) {
                                    PackageManager packageManager = context.getPackageManager();
                                    AppUsageRecord row = new AppUsageRecord();
                                    // The row is read before moveToNext, so the cursor returned by
                                    // the query must already be on its first row; each row is
                                    // added only if its package is still installed.
                                    do {
                                        UsageHistoryUtil.readFullRecord(cursor, row);
                                        String packageName = row.packageName;
                                        if (packageName != null && packageName.length() != 0
                                                && AppHelper.isInstalled(packageManager, packageName)) {
                                            list.add(new PseudoAppObj(packageName, row.label));
                                        }
                                    } while (cursor.moveToNext());
                                    cursor.close();
                                }
                            }
                        }
                    } else {
                        // History rows are filtered to packages that are still installed, the same
                        // filter applied to usage records.
                        Cursor cursor = AppUtils3.queryPackageCursor(context, 1);
                        if (cursor != null) {
                            PackageManager packageManager = context.getPackageManager();
                            AppInfo row = new AppInfo();
                            do {
                                AppUtils3.readPackageRow(cursor, row, false);
                                String packageName = row.packageName;
                                if (packageName != null && packageName.length() != 0
                                        && AppHelper.isInstalled(packageManager, packageName)) {
                                    list.add(new PseudoAppObj(packageName, row.label));
                                }
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                        Locale locale = LocaleHelper.getCurrentLocale();
                        if (list.size() > 1) {
                            // Only the history list is sorted, by label with the current locale;
                            // lists from source 1 keep the order their source gave.
                            java.util.Collections.sort(list, new LocaleNameComparator(locale, (byte) 0));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                ResultKt.throwOnFailure(o);
                ((PackageSizeQuery) owner).listener.onResult((PackageStats) arg1, ((SizeRequest) arg2).tag);
                return Unit.INSTANCE;
            case 9:
                {
                    // Adds the id to the set stored under idsKey and stores the value under a key
                    // derived from the id. The edits are made on a mutable copy, and the copy is
                    // returned as new preferences, so the receiver itself is not modified.
                    ResultKt.throwOnFailure(o);
                    PreferenceMap prefs = (PreferenceMap) owner;
                    PreferenceMap copy = prefs.toMutable();
                    String id = (String) arg1;
                    String value = (String) arg2;
                    StringKey idsKey = SettingKeys.packagesKey;
                    Set set = (Set) prefs.get(idsKey);
                    if (set == null) {
                        set = EmptySetHolder.VALUE;
                    }
                    // The capacity leaves room for the new id. The LinkedHashSet keeps the
                    // existing order and ignores an id that is already present.
                    AbstractCollection collection = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(set.size() + 1));
                    collection.addAll((Collection) set);
                    collection.add(id);
                    copy.set(idsKey, collection);
                    SettingNames keyFactory = SettingKeys.names;
                    KProperty[] properties = SettingNames.fields;
                    keyFactory.getClass();
                    copy.set(SettingNames.keyFor(id), value);
                    return copy.toImmutable();
                }
            case 10:
                {
                    // Reads the background and text colours from the widget style into the two
                    // boxes, each with the default passed to getInt.
                    ResultKt.throwOnFailure(o);
                    IntHolder background = (IntHolder) owner;
                    BubblePrefs store = ((FloatingBubble) arg1).prefs;
                    background.value = store.getInt(-2130706433, "f_bgc");
                    ((IntHolder) arg2).value = store.getInt(-805306368, "f_txc");
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Launches two SyncTask jobs in the scope, variants 1 and 2, over the same
                    // repository and sink. The second launch's result is returned without waiting
                    // for either job.
                    ResultKt.throwOnFailure(o);
                    CoroutineScope scope = (CoroutineScope) owner;
                    Repository repository;
                    DataSink sink;
                    CoroutineLauncher.launch(scope, null, 4, new SyncTask(repository = (Repository) arg1, sink = (DataSink) arg2, null, (byte) 1), 1);
                    return CoroutineLauncher.launch(scope, null, 4, new SyncTask(repository, sink, null, (byte) 2), 1);
                }
            case 12:
                {
                    // Shows an ad through the window's ad manager, passing the string from arg2;
                    // nothing happens when the window has no ad manager.
                    CoroutineScope scope = (CoroutineScope) owner;
                    ResultKt.throwOnFailure(o);
                    blBaseComposeWnd wnd = (blBaseComposeWnd) arg1;
                    AdManager adManager = wnd.GetAdManager();
                    if (adManager != null) {
                        ((AdManager2) adManager).showAds(wnd, (String) arg2);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    PrefsWnd wnd = (PrefsWnd) arg2;
                    CoroutineScope scope = (CoroutineScope) owner;
                    // Usage access is checked before history access, so at most one prompt is
                    // launched per run. It is launched on the main dispatcher, and false tells the
                    // caller the change is still pending.
                    ResultKt.throwOnFailure(o);
                    AppUsageSettings helper = PrefsWnd.prefsHelper;
                    Context context = (Context) arg1;
                    Boolean done;
                    // ask for a missing permission first; the preference change waits for it
                    if (AppUsageSettings.isUsageFeatureOn(context) && !UsageAccessHelper.hasUsageStatsPermission(context)) {
                        CoroutineLauncher.launch(scope, DispatcherHolder.main, 0, new PermissionPromptTask(wnd, context, null, (byte) 0), 2);
                        done = Boolean.FALSE;
                    } else if (AppUsageSettings.isHistoryFeatureOn(context) && !NotificationAccessUtils.isNotificationListenerEnabled(context)) {
                        CoroutineLauncher.launch(scope, DispatcherHolder.main, 0, new PermissionPromptTask(wnd, context, null, (byte) 1), 2);
                        done = Boolean.FALSE;
                    } else {
                        done = Boolean.TRUE;
                    }
                    return done;
                }
            case 14:
                {
                    // Rebuilds the per-location durations under the map's lock from up to 100
                    // place rows. Each row's interval runs from its time to the previous row's
                    // start (or to now for the first row), so the rows must be newest first. With
                    // now 1000 and rows at 900 and 700, the first location gets 900 to 1000 and
                    // the second 700 to 900.
                    ResultKt.throwOnFailure(o);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    CursorLiveData loader = (CursorLiveData) owner;
                    Map map = loader.pendingCache;
                    Cursor cursor = (Cursor) arg2;
                    Context context = (Context) arg1;
                    synchronized (map) {
                        loader.pendingCache.clear();
                        long currentTimeMillis = System.currentTimeMillis();
                        // only the last 31 days are counted
                        long oldest = currentTimeMillis - 2678400000L;
                        int min = Math.min(100, cursor.getCount());
                        for (; index < min; index++) {
                            if (cursor.moveToPosition(index)) {
                                Place place = PlaceUtils.readPlace(cursor);
                                LatLng latLng = new LatLng(place.latitude, place.longitude);
                                // A place older than the window is counted from the window start.
                                // With oldest 500 and a place time of 300, its interval begins at
                                // 500.
                                long start = Math.max(place.timestamp, oldest);
                                long end = prevTime != null ? prevTime.longValue() : currentTimeMillis;
                                Map durations = loader.pendingCache;
                                long duration = EventLogHelper.sumUsageDuration(context, start, end);
                                Long existing = (Long) loader.pendingCache.get(latLng);
                                long total = existing != null ? existing.longValue() : 0L;
                                durations.put(latLng, new Long(duration + total));
                                prevTime = new Long(start);
                                // The break comes after the put, so the row that crosses the
                                // window boundary still adds its clamped part. The loop also stops
                                // after 5 seconds of work, leaving the remaining rows uncounted.
                                if (SystemClock.elapsedRealtime() - elapsedRealtime > 5000L || place.timestamp < oldest) {
                                    break;
                                }
                                result = prevTime;
                            }
                        }
                        // The cursor is put back on its first row so the caller can read it again
                        // from the start.
                        cursor.moveToFirst();
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // Updates the provider rows whose time equals the owner place's time, using
                    // arg1's values without the time column, so the match key stays the same;
                    // returns the number of rows changed.
                    ResultKt.throwOnFailure(o);
                    Uri uri = PlaceColumns.CONTENT_URI;
                    ContentValues values = PlaceUtils.toContentValues((Place) arg1);
                    values.remove("time");
                    int updated = ContentBatchHelper.update((AppBase) arg2, uri, values, "time = ?",
                            new String[]{String.valueOf(((Place) owner).timestamp)});
                    return new Integer(updated);
                }
            case 16:
                ResultKt.throwOnFailure(o);
                AppIconCache.save((Context) owner, (String) arg1, (ApplicationInfo) arg2);
                return Unit.INSTANCE;
            case 17:
                return loadGroupedStats(o);
            case 18:
                {
                    // Loads the icon for the package and stores it in the shared cache under the
                    // package name, holding the cache lock. If the put throws, result stays null
                    // and null is returned even though an icon was loaded.
                    ResultKt.throwOnFailure(o);
                    AppIconLoader iconCache = (AppIconLoader) owner;
                    PackageManager manager = (PackageManager) arg1;
                    String packageName = (String) arg2;
                    iconCache.getClass();
                    Drawable drawable = AppHelper.loadIcon(CoroutineUtils.getAppContext(), manager, packageName);
                    if (drawable != null) {
                        AppIconLoader cache = (AppIconLoader) owner;
                        String key = (String) arg2;
                        synchronized (cache.cache) {
                            try {
                                cache.cache.put(key, drawable);
                                result = drawable;
                            } catch (Exception e) {}
                        }
                    }
                    return result;
                }
            case 19:
                {
                    // For a wide or landscape base fragment, finds its first InsetsExtraSpace,
                    // adds the listener to it and asks the listener's view to apply insets again
                    // so the new listener receives them. Other fragments and a null fragment are
                    // left alone.
                    CoroutineScope scope = (CoroutineScope) owner;
                    ResultKt.throwOnFailure(o);
                    androidx.fragment.app.FragmentActivity fragment = ((androidx.fragment.app.Fragment) arg1).getActivity();
                    if (fragment != null) {
                        ExtraSpace listener = (ExtraSpace) arg2;
                        if (fragment instanceof blBaseGgFrgWnd && (DisplayUtils2.isTablet(fragment) || DisplayUtils2.isLandscape(fragment))) {
                            for (InsetsItem space : ((blBaseGgFrgWnd) fragment).m_oAddExtraSpaces) {
                                if (space instanceof InsetsHolder) {
                                    extraSpace = (InsetsHolder) space;
                                    result = extraSpace;
                                    break;
                                }
                            }
                            if (result != null) {
                                extraSpace.listeners.add(listener);
                                listener.view.requestApplyInsets();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    // Stores the JSON object's text in the receiver preferences under a key named
                    // by arg1.
                    PreferenceMap prefs = (PreferenceMap) owner;
                    ResultKt.throwOnFailure(o);
                    String key = (String) arg1;
                    prefs.set(new StringKey(key), ((JSONObject) arg2).toString());
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    // Deletes every cache entry through the store and then removes it from the map
                    // via the iterator, which avoids ConcurrentModificationException and leaves
                    // the map empty.
                    ResultKt.throwOnFailure(o);
                    Iterator iterator = ((Map) owner).entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ComponentRuntime.deleteEntry((ComponentRuntime) arg1, (Context) arg2, (CacheEntry) entry.getValue());
                        iterator.remove();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Rewrites the "index" file in the store's cache directory as a JSON array of
                    // every entry whose map key matches its own key. An empty map writes an empty
                    // array.
                    ResultKt.throwOnFailure(o);
                    ComponentRuntime store = (ComponentRuntime) owner;
                    Context context = (Context) arg1;
                    File file = new File(store.getCacheDir(context), "index");
                    JSONArray array = new JSONArray();
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) arg2).entrySet()) {
                        String key = (String) entry.getKey();
                        CacheEntry value = (CacheEntry) entry.getValue();
                        // entries stored under a mismatching key are skipped
                        if (!Equality.areEqual(key, value.getKey())) {
                            String entryKey = value.getKey();
                            int length = String.valueOf(key).length();
                            int capacity = String.valueOf(entryKey).length() + (length + 25);
                            new StringBuilder(capacity + 24);
                            continue;
                        }
                        array.put(value.toJson());
                    }
                    // The whole index is written in one call, replacing what the file held before.
                    kotlin.io.FilesKt.writeText(file, array.toString(), TextCharsets.DEFAULT);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Constructor for kinds whose receiver is given per call: owner stays null until create
     * assigns it.
     */
    public CoroutineAction(Object first, Object second, Continuation continuation, byte b) {
        super(2, continuation);
        kind = b;
        arg1 = first;
        arg2 = second;
    }
}
