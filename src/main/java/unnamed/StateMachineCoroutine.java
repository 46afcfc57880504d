/*
 * Runs one of twenty short coroutine bodies, chosen by the byte stateId fixed when an instance is
 * built. create copies the captured values into a new instance bound to the given continuation,
 * and in some branches it also stores the invocation value in firstArg. invoke calls create and
 * then runs invokeSuspend on the new instance with kc0.鷫, returning either kc0.鷫 or the body's own
 * result. invokeSuspend switches on stateId and does the work: copying maps, running callbacks,
 * updating ad loader and banner state, building app usage lists and usage summaries, rebuilding
 * the package index, weighting heat map points and reading a cached index file. Nearly every body
 * passes its incoming object to qk2.騺 before it touches any state.
 */
package unnamed;

import android.database.Cursor;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.glance.session.SessionWorker;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.loc.Place;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.functions.Function0;
import androidx.collection.ScatterSetKt;
import kotlin.Unit;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

/**
 * Each instance carries exactly one body: stateId picks it, and firstArg and secondArg hold the
 * values that body reads. Any stateId outside 0 to 19 falls to the default branch in all three
 * methods, which reads the cached "index" file.
 */
public final class StateMachineCoroutine extends SuspendLambda implements BinaryInvoker {
    /**
     * Not final because create assigns it after construction in branches 19, 17, 9, 8, 5, 4 and 3.
     * There it holds the invocation value p1: the target map in 19 and a scope cast to CoroutineScope in 17,
     * 9, 8, 4 and 3.
     */
    public Object firstArg;
    /**
     * Has to mean the same body in create, invoke and invokeSuspend, because create passes it
     * unchanged to the new instance.
     */
    public final byte stateId;
    public final Object secondArg;

    /**
     * Used by branches that capture both values when the instance is created.
     */
    public StateMachineCoroutine(Object firstArg, Object secondArg, Continuation continuation, byte stateId) {
        super(2, continuation);
        this.stateId = stateId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Used by branches whose firstArg comes later from create; until then firstArg stays null.
     */
    public StateMachineCoroutine(Object secondArg, Continuation continuation, byte stateId) {
        super(2, continuation);
        this.stateId = stateId;
        this.secondArg = secondArg;
    }

    /**
     * Builds a new instance for the given continuation, with the same stateId and the captured
     * values cast to the types its body expects. A wrong runtime type therefore throws
     * ClassCastException here, before any work is done.
     */
    @Override
    public final Continuation create(final Object invokeValue, final Continuation continuation) {
        // Read once and passed to every new instance, so the copy keeps running the same body.
        final byte b = this.stateId;
        switch (b) {
            // invokeValue becomes the map that invokeSuspend clears and then refills from
            // secondArg.
            case 19: {
                final StateMachineCoroutine coroutine = new StateMachineCoroutine((Map)this.secondArg, continuation, b);
                coroutine.firstArg = invokeValue;
                return (Continuation)coroutine;
            }
            case 18: {
                return (Continuation)new StateMachineCoroutine((Function0)this.firstArg, (Function0)this.secondArg, continuation, b);
            }
            case 17: {
                final StateMachineCoroutine coroutine2 = new StateMachineCoroutine((DeferredDialogFragment)this.secondArg, continuation, b);
                coroutine2.firstArg = invokeValue;
                return (Continuation)coroutine2;
            }
            case 16: {
                return (Continuation)new StateMachineCoroutine((kotlin.jvm.functions.Function3)this.firstArg, (int[])this.secondArg, continuation, b);
            }
            case 15: {
                return (Continuation)new StateMachineCoroutine((com.android.installreferrer.api.InstallReferrerClient)this.firstArg, (Context)this.secondArg, continuation, b);
            }
            case 14: {
                return (Continuation)new StateMachineCoroutine((StepDetailHandler)this.firstArg, (LinkedHashMap)this.secondArg, continuation, b);
            }
            case 13: {
                return (Continuation)new StateMachineCoroutine((BaseApplication)this.firstArg, (BaseApplication)this.secondArg, continuation, b);
            }
            case 12: {
                return (Continuation)new StateMachineCoroutine((TaggedHolder3)this.firstArg, (com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd)this.secondArg, continuation, b);
            }
            case 11: {
                return (Continuation)new StateMachineCoroutine((TaggedHolder3)this.firstArg, (com.google.android.libraries.ads.mobile.sdk.common.LoadAdError)this.secondArg, continuation, b);
            }
            case 10: {
                return (Continuation)new StateMachineCoroutine((AdBannerView)this.firstArg, (LoadedBannerAd)this.secondArg, continuation, b);
            }
            case 9: {
                final StateMachineCoroutine coroutine3 = new StateMachineCoroutine((TopAppsCardViewModel)this.secondArg, continuation, b);
                coroutine3.firstArg = invokeValue;
                return (Continuation)coroutine3;
            }
            case 8: {
                final StateMachineCoroutine coroutine4 = new StateMachineCoroutine((ScheduledTimeTracker)this.secondArg, continuation, b);
                coroutine4.firstArg = invokeValue;
                return (Continuation)coroutine4;
            }
            case 7: {
                return (Continuation)new StateMachineCoroutine((SharedElementGroup)this.firstArg, (SharedElementStateHolder)this.secondArg, continuation, b);
            }
            case 6: {
                return (Continuation)new StateMachineCoroutine((AppObj)this.firstArg, (PackageManager)this.secondArg, continuation, b);
            }
            case 5: {
                final StateMachineCoroutine coroutine5 = new StateMachineCoroutine((SessionWorker)this.secondArg, continuation, b);
                coroutine5.firstArg = invokeValue;
                return (Continuation)coroutine5;
            }
            case 4: {
                final StateMachineCoroutine coroutine6 = new StateMachineCoroutine((BinaryInvoker)this.secondArg, continuation, b);
                coroutine6.firstArg = invokeValue;
                return (Continuation)coroutine6;
            }
            case 3: {
                final StateMachineCoroutine coroutine7 = new StateMachineCoroutine((AppScanner)this.secondArg, continuation, b);
                coroutine7.firstArg = invokeValue;
                return (Continuation)coroutine7;
            }
            case 2: {
                // secondArg is passed without a cast, because StepProcessor.process receives it as
                // a plain object.
                return (Continuation)new StateMachineCoroutine((StepProcessor)this.firstArg, this.secondArg, continuation, b);
            }
            case 1: {
                return (Continuation)new StateMachineCoroutine((Place)this.firstArg, (AppBase)this.secondArg, continuation, b);
            }
            case 0: {
                return (Continuation)new StateMachineCoroutine((CursorLiveData)this.firstArg, (Context)this.secondArg, continuation, b);
            }
            // Covers every byte value not listed above, including negative values and values from
            // 20 up.
            default: {
                return (Continuation)new StateMachineCoroutine((ComponentRuntime)this.firstArg, (Context)this.secondArg, continuation, b);
            }
        }
    }

    /**
     * p1 is the invocation value and p2 the continuation. Every branch builds a new instance and
     * runs its body at once. Branches that return instance discard the body's result. Branches 6,
     * 5, 4, 3, 1 and the default return the body's result: package info, session lookup, awaited
     * result, package list, insert result and index entries.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final byte stateId = this.stateId;
        // Used both as the input to invokeSuspend and as the value returned by branches that
        // produce no result of their own.
        final Unit instance = Unit.INSTANCE;
        switch (stateId) {
            case 19: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 18: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 17: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 16: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 15: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 14: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 13: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 12: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 11: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 10: {
                // Builds the instance straight from this instance's fields instead of through
                // create. It gets the same values create's branch 10 would give it, and p1 is
                // ignored.
                new StateMachineCoroutine((AdBannerView)this.firstArg, (LoadedBannerAd)this.secondArg, (Continuation)p2, (byte)10).invokeSuspend(instance);
                return (Object)instance;
            }
            case 9: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 8: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 7: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 6: {
                return ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
            }
            case 5: {
                return ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
            }
            case 4: {
                return ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
            }
            case 3: {
                return ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
            }
            case 2: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            case 1: {
                return ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
            }
            case 0: {
                ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
                return (Object)instance;
            }
            default: {
                return ((StateMachineCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(instance);
            }
        }
    }

    /**
     * Runs the body for stateId. Branches with no result of their own return kc0.鷫; the others
     * return a computed value.
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        final byte stateId = this.stateId;
        // Stays null in branch 14 when stepKey is null, so the required-permission step is
        // skipped.
        PermissionType permissionType = null;
        BillingCallbackWrapper billingCallbackWrapper = null;
        // Branch 8 uses it as the phone-check threshold when that setting is turned off.
        final int n = 0;
        switch (stateId) {
            case 19: {
                ResultKt.throwOnFailure(o);
                // Clearing first and then calling putAll leaves the target holding exactly
                // secondArg's entries. If both fields refer to the same map, the clear empties it
                // and nothing is copied back.
                final Map map = (Map)this.firstArg;
                map.clear();
                map.putAll((Map)this.secondArg);
                return Unit.INSTANCE;
            }
            case 18: {
                // Runs the captured block once. firstArg is cast in create but not read here.
                ResultKt.throwOnFailure(o);
                ((Function0)this.secondArg).invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                final CoroutineScope scope = (CoroutineScope)this.firstArg;
                ResultKt.throwOnFailure(o);
                // advance runs only when eh2.ァ accepts the scope held in firstArg. Otherwise the
                // body does nothing.
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                    final DeferredDialogFragment deferredDialogFragment = (DeferredDialogFragment)this.secondArg;
                    final String keyPendingShow = DeferredDialogFragment.KEY_PENDING_SHOW;
                    deferredDialogFragment.advance();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                ResultKt.throwOnFailure(o);
                final kotlin.jvm.functions.Function3 threeIntCallback = (kotlin.jvm.functions.Function3)this.firstArg;
                final int[] array = (int[])this.secondArg;
                // Reads the first three elements in order. An array shorter than three throws
                // ArrayIndexOutOfBoundsException, and any extra elements are ignored.
                threeIntCallback.invoke(new Integer(array[0]), new Integer(array[1]), new Integer(array[2]));
                return Unit.INSTANCE;
            }
            case 15: {
                ResultKt.throwOnFailure(o);
                // Every failure from fetching or reading the payload is caught here, including a
                // null payload and a failure inside reportReferrer, so the body always returns
                // normally.
                try {
                    final com.android.installreferrer.api.ReferrerDetails details = ((com.android.installreferrer.api.InstallReferrerClient)this.firstArg).getInstallReferrer();
                    final String string = details.getInstallReferrer();
                    // Timestamps are read in seconds and multiplied by 1000 below: 1,700,000,000
                    // becomes 1,700,000,000,000. A missing key makes BaseBundle.getLong return 0,
                    // which stays 0 after scaling.
                    final long long1 = details.getReferrerClickTimestampSeconds();
                    final long long2 = details.getInstallBeginTimestampSeconds();
                    final String string2 = details.getInstallVersion();
                    final InstallReferrerHelper shared = InstallReferrerHelper.INSTANCE;
                    InstallReferrerHelper.reportReferrer(long1 * 1000L, long2 * 1000L, (Context)this.secondArg, string, string2);
                }
                catch (Throwable t) {
                    // failures are ignored
                }
                return Unit.INSTANCE;
            }
            case 14: {
                ResultKt.throwOnFailure(o);
                final StepDetailHandler stepDetailHandler = (StepDetailHandler)this.firstArg;
                // Acts only while the handler is on STEP_DETAIL. Other steps return without side
                // effects.
                if (stepDetailHandler.step.getValue() == ChecklistStep.STEP_DETAIL) {
                    final String permissionKey = stepDetailHandler.currentStepKey;
                    if (permissionKey != null) {
                        final BillingCallbackWrapper billing = stepDetailHandler.requirements;
                        // Looks up the permission type stored under stepKey in the billing
                        // wrapper's secondary map.
                        permissionType = (PermissionType)((LinkedHashMap)(billing != null ? billing : billingCallbackWrapper).secondary).get(permissionKey);
                    }
                    // Only a required permission sets the handler running. The action registered
                    // in secondArg under that permission's key then runs; if none is registered,
                    // running stays true and nothing else happens.
                    if (permissionType != null && permissionType.isRequired()) {
                        stepDetailHandler.setBusy(true);
                        final Function0 closeBlock2 = (Function0)((LinkedHashMap)this.secondArg).get(permissionType.getKey());
                        if (closeBlock2 != null) {
                            closeBlock2.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ResultKt.throwOnFailure(o);
                final BaseApplication baseApplication = (BaseApplication)this.secondArg;
                final BaseApplication instance = BaseApplication.instance;
                // Loads the "_base_sess" preferences for the application held in secondArg.
                JsonPrefsRegistry.get(baseApplication, "_base_sess").awaitLoaded();
                return Unit.INSTANCE;
            }
            case 12: {
                ResultKt.throwOnFailure(o);
                final TaggedHolder3 taggedHolder3 = (TaggedHolder3)this.firstArg;
                final com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd adContent = (com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd)this.secondArg;
                // Success path: loading is cleared, the ad is stored, loadTime gets the current
                // time and lastLoadTime is reset to 0, in that order, before the listener hears
                // true.
                final AppOpenAdManager adLoader = (AppOpenAdManager)taggedHolder3.primary;
                adLoader.isShowing = false;
                adLoader.appOpenAd = adContent;
                adLoader.loadTime = System.currentTimeMillis();
                adLoader.loadStartTime = 0L;
                ((LoadCallback)taggedHolder3.secondary).notifyResult(true);
                return Unit.INSTANCE;
            }
            case 11: {
                ResultKt.throwOnFailure(o);
                final TaggedHolder3 taggedHolder4 = (TaggedHolder3)this.firstArg;
                // Failure path, the mirror of branch 12: the ad is dropped, loadTime goes to 0 and
                // lastLoadTime gets the current time before the listener hears false. On the two
                // paths, loadTime is set only on success and lastLoadTime only on failure.
                final AppOpenAdManager adLoader2 = (AppOpenAdManager)taggedHolder4.primary;
                adLoader2.isShowing = false;
                adLoader2.appOpenAd = null;
                adLoader2.loadTime = 0L;
                adLoader2.loadStartTime = System.currentTimeMillis();
                ((LoadCallback)taggedHolder4.secondary).notifyResult(false);
                return Unit.INSTANCE;
            }
            case 10: {
                ResultKt.throwOnFailure(o);
                final AdBannerView adBannerView = (AdBannerView)this.firstArg;
                final LoadedBannerAd adResult = (LoadedBannerAd)this.secondArg;
                final int flagNone = AdBannerView.NO_SIZE;
                // activity is null when the view's context is not itself an Activity, such as the
                // application context or a wrapper around an Activity.
                final Context context = adBannerView.getContext();
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity)context;
                }
                else {
                    activity = null;
                }
                // Any previous banner is removed before the new one is attached, so the view never
                // holds two.
                adBannerView.removeAllViews();
                adBannerView.bannerAd = adResult;
                final dramerex.wo adWrapper = (dramerex.wo)adResult;
                final View bodyView = adWrapper.container;
                // The size comes from the new result and is applied before updateMinSize, so the
                // minimum size matches the new banner.
                adBannerView.adSize = adWrapper.size;
                adBannerView.updateMinSize();
                // The SDK call that needs an Activity is skipped when the context is not an
                // Activity.
                if (activity != null) {
                    java.util.Objects.requireNonNull(activity);
                    ((dramerex.f0)((dramerex.vf0)dramerex.zz0.a()).E.get()).a$1(activity, 4);
                }
                // Android rejects adding a view that already has a parent, so the body view is
                // detached from any old ViewGroup parent first, and the case is logged with the
                // response description.
                final ViewParent parent = bodyView.getParent();
                if (parent instanceof ViewGroup) {
                    final String description = adWrapper.ad.getClass().getName();
                    final dramerex.f01 logger = dramerex.f01.a;
                    dramerex.f01.c("Banner view provided from " + description + " already has a parent view. Removing its old parent.", null);
                    ((ViewGroup)parent).removeView(bodyView);
                }
                // Attached last, after size and parent are settled.
                adBannerView.addView(bodyView);
                return Unit.INSTANCE;
            }
            case 9: {
                // firstArg is read before qk2.騺 runs; this branch does not use it again.
                final CoroutineScope scope = (CoroutineScope)this.firstArg;
                ResultKt.throwOnFailure(o);
                final TopAppsCardViewModel appListLoadTask2 = (TopAppsCardViewModel)this.secondArg;
                final AtomicBoolean loading = appListLoadTask2.loading;
                // Only one load runs at a time: the caller that flips the flag from false to true
                // does the load, and every concurrent caller goes to onAlreadyRunning instead.
                if (loading.compareAndSet(false, true)) {
                    try {
                    final ArrayList list = new ArrayList<>();
                    final long timestamp = appListLoadTask2.timestamp;
                    // The range starts days - 1 days before timestamp and ends at the end of
                    // timestamp's day, so with days = 7 addDays gets -6.
                    final long startOfRange = DateUtil.addDays(-(appListLoadTask2.days - 1), timestamp);
                    final long endOfDayFor = DateUtil.endOfDayFor(appListLoadTask2.timestamp);
                    final Context context2 = appListLoadTask2.context;
                    final int mode = appListLoadTask2.mode;
                    // Mode 3 collects launchable user apps installed at least days before
                    // timestamp, then drops those with recent use. What remains are unused
                    // candidates.
                    if (mode == 3) {
                        final long n2 = DateUtil.addDays(-appListLoadTask2.days, appListLoadTask2.timestamp);
                        // If even the earliest recorded install is newer than n2, no app can
                        // qualify, so the list stays empty and is dispatched that way.
                        if (UsageHistoryUtil.getEarliestUsageTime(context2) <= n2) {
                            final androidx.collection.MutableScatterMap create = androidx.collection.ScatterMapKt.mutableScatterMapOf();
                            final AppCursorFactory pkgCursor = AppHelper.queryPkgCursor(context2, 1);
                            if (pkgCursor != null) {
                                final Set ignoredApps = IgnoredAppsManager.getInstance(context2).getIgnoredApps();
                                // A null ignored set is replaced by gsf.ق so contains can be
                                // called on every row.
                                final Set ignored = ignoredApps == null ? java.util.Collections.emptySet() : ignoredApps;
                                final PackageManager packageManager = context2.getPackageManager();
                                String label = null;
                                String packageName = null;
                                do {
                                    try {
                                        label = pkgCursor.getString(2);
                                        packageName = pkgCursor.getString(1);
                                    }
                                    catch (Exception e) {
                                        // an unreadable row is skipped
                                        packageName = null;
                                    }
                                    // Rows with a null or empty package name, or an ignored one,
                                    // are skipped.
                                    if (packageName != null && packageName.length() != 0 && !ignored.contains(packageName)) {
                                        final Object config = PackageHelper.darkColorCache; // the class-init read of PackageHelper
                                        int flags;
                                        try {
                                            flags = packageManager.getApplicationInfo(packageName, 0).flags;
                                        }
                                        catch (PackageManager.NameNotFoundException e) {
                                            // Inside this do-while, continue jumps to the
                                            // moveToNext condition, so a package that is no longer
                                            // installed is skipped and the cursor still advances.
                                            continue;
                                        }
                                        // user apps and updated system apps only
                                        if (((flags & ApplicationInfo.FLAG_SYSTEM) == 0x0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0x0)
                                                && PackageHelper.hasLaunchIntent(packageManager, packageName)) {
                                            // Also requires firstInstallTime at or before n2. With
                                            // days = 30, an app qualifies only if it was installed
                                            // at least 30 days before timestamp. It goes into both
                                            // the list and the lookup map keyed by package name.
                                            final PackageInfo packageInfo = PackageManagerHelper.getPackageInfo(PackageManagerHelper.getPackageManager(context2), packageName, 0L);
                                            if (packageInfo != null && packageInfo.firstInstallTime <= n2) {
                                                final AppObj appObj = new AppObj(packageName, label, 0, 0L, -1, -1);
                                                list.add(appObj);
                                                create.put(packageName, appObj);
                                            }
                                        }
                                    }
                                } while (pkgCursor.moveToNext());
                                pkgCursor.close();
                            }
                            // The usage queries run only when at least one candidate exists.
                            if (list.size() != 0) {
                                final androidx.collection.MutableScatterSet create2 = ScatterSetKt.mutableScatterSetOf();
                                final int days = appListLoadTask2.days;
                                long n4;
                                // The usage threshold is 60000 for ranges over 31 days and 10000
                                // otherwise. A candidate whose column-1 value exceeds it is marked
                                // as used.
                                if (days > 31) {
                                    n4 = 60000L;
                                }
                                else {
                                    n4 = 10000L;
                                }
                                final Cursor queryRecent = UsageHistoryUtil.queryUsageByPeriod(days, appListLoadTask2.timestamp, context2, true);
                                if (queryRecent != null) {
                                    do {
                                        final String string3 = queryRecent.getString(4);
                                        final long usage = queryRecent.getLong(1);
                                        queryRecent.getInt(2);
                                        queryRecent.getInt(3);
                                        // Only packages already collected as candidates are
                                        // marked, so the used set stays a subset of the list.
                                        if (usage > n4 && create.contains(string3)) {
                                            create2.add(string3);
                                        }
                                    } while (queryRecent.moveToNext());
                                    queryRecent.close();
                                }
                                // For long ranges, any positive use in the latest 31 days also
                                // marks a candidate. With days = 90, an app is dropped if its
                                // 90-day value is above 60000 or its 31-day value is above 0.
                                if (appListLoadTask2.days > 31) {
                                    final Cursor queryRecent2 = UsageHistoryUtil.queryUsageByPeriod(31, appListLoadTask2.timestamp, context2, true);
                                    if (queryRecent2 != null) {
                                        do {
                                            final String string4 = queryRecent2.getString(4);
                                            final long usage2 = queryRecent2.getLong(1);
                                            queryRecent2.getInt(2);
                                            queryRecent2.getInt(3);
                                            if (usage2 > 0L && create.contains(string4)) {
                                                create2.add(string4);
                                            }
                                        } while (queryRecent2.moveToNext());
                                        queryRecent2.close();
                                    }
                                }
                                // Removes every marked candidate, leaving only apps without
                                // qualifying use.
                                final Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    if (create2.contains(((AppObj)iterator.next()).packageName)) {
                                        iterator.remove();
                                    }
                                }
                                if (list.size() != 0) {
                                    // The sorter is bound to the built set before the list is
                                    // sorted with the wrapped comparator.
                                    final PackageSizeCalculator appSorter = new PackageSizeCalculator(context2, list);
                                    appSorter.bind(((androidx.collection.MutableScatterMap)appSorter.target).asMap().keySet());
                                    kotlin.collections.CollectionsKt.sortWith(list, new KindComparator(7, new ComposeContentLambda3((byte)5)));
                                    // Trims to limit by repeatedly removing the element at index
                                    // limit. With 25 entries and limit 20, i is 5, and five
                                    // removals at index 20 leave the first 20 sorted entries.
                                    if (list.size() > appListLoadTask2.limit) {
                                        for (int i = list.size() - appListLoadTask2.limit, n5 = 0; n5 < i; ++n5) {
                                            list.remove(appListLoadTask2.limit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        Cursor appCursorFactory;
                        // Mode 2 reads through queryRange and every other mode except 3 through
                        // queryByTime, both over startOfRange to endOfDayFor.
                        if (mode == 2) {
                            appCursorFactory = UsageHistoryUtil.queryUsageRows(context2, startOfRange, endOfDayFor, 1, 1, true, true);
                        }
                        else {
                            appCursorFactory = UsageHistoryUtil.queryUsageSummary(context2, 1, startOfRange, endOfDayFor);
                        }
                        if (appCursorFactory != null) {
                            // One row object is reused for every cursor row. Its fields are copied
                            // into a new AppObj on each pass, so reuse does not alias entries.
                            final AppUsageRecord row = new AppUsageRecord();
                            do {
                                UsageHistoryUtil.readFullRecord(appCursorFactory, row);
                                final AppObj appObj2 = new AppObj(row.packageName, row.label, 0, 0L, -1, -1);
                                appObj2.usageTime = row.duration;
                                appObj2.launchCount = row.launchCount;
                                list.add(appObj2);
                            } while (list.size() < appListLoadTask2.limit && appCursorFactory.moveToNext());
                            appCursorFactory.close();
                        }
                    }
                    // The callback gets the list, which may be empty, before the flag is cleared.
                    // A load started from inside the callback would therefore go to
                    // onAlreadyRunning.
                    appListLoadTask2.callback.dispatch(list);
                    } finally {
                        loading.set(false);
                    }
                }
                else {
                    // Runs when another load already holds the flag; no list is built or
                    // dispatched.
                    appListLoadTask2.onAlreadyRunning();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final CoroutineScope scope = (CoroutineScope)this.firstArg;
                ResultKt.throwOnFailure(o);
                final ScheduledTimeTracker scheduledTimeTracker = (ScheduledTimeTracker)this.secondArg;
                // A zero last time means nothing is recorded yet, so no record is built or
                // dispatched.
                if (scheduledTimeTracker.getLastTime() != 0L) {
                    final AppBase base = scheduledTimeTracker.scope;
                    // All queries and the dispatch happen under the observers lock, so they are
                    // serialized with any other code that locks the same object.
                    synchronized (scheduledTimeTracker.observers) {
                        // Read again inside the lock; every query below uses this value.
                        final long lastTime = scheduledTimeTracker.getLastTime();
                        // Sums column 2 over rows with a non-null package in column 4, across the
                        // range lastTime to lastTime. A null or empty cursor gives 0.
                        final Cursor queryRange = UsageHistoryUtil.queryUsageRows(base, lastTime, lastTime, 1, 1, true, true);
                        int n7;
                        if (queryRange != null) {
                            if (queryRange.getCount() != 0) {
                                long n8 = 0L;
                                do {
                                    final String string5 = queryRange.getString(4);
                                    queryRange.getLong(1);
                                    final int launches = queryRange.getInt(2);
                                    queryRange.getInt(3);
                                    if (string5 != null) {
                                        n8 += (long)launches;
                                    }
                                } while (queryRange.moveToNext());
                                queryRange.close();
                                // The long sum is narrowed to int for the record.
                                n7 = (int)n8;
                            }
                            else {
                                queryRange.close();
                                n7 = 0;
                            }
                        }
                        else {
                            n7 = 0;
                        }
                        // gl1.騺 is called with scope.鰳() before each later group of queries and
                        // before the dispatch.
                        JobKt.ensureActive(scope.getCoroutineContext());
                        // The comparison window runs from 31 days before lastTime up to lastTime.
                        final long addDays = DateUtil.addDays(-31, lastTime);
                        // Each total is computed twice: once for the single point with the flag
                        // true, and once for the 31-day window with the flag false. Phone checks
                        // below follow the same pattern.
                        final long usage = UsageHistoryUtil.getAverageUsageTime(base, lastTime, lastTime, true);
                        final long usage2 = UsageHistoryUtil.getAverageUsageTime(base, addDays, lastTime, false);
                        final AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
                        long highTotalUsageTimeMillis;
                        // When the high-usage setting is off the threshold is 0, and when the
                        // phone-check setting is off its count is 0.
                        if (AppUsageSettings.isHighTotalUsageEnabled(base)) {
                            highTotalUsageTimeMillis = AppUsageSettings.getHighTotalUsageTimeMillis();
                        }
                        else {
                            highTotalUsageTimeMillis = 0L;
                        }
                        JobKt.ensureActive(scope.getCoroutineContext());
                        final int count = CheckPhoneQuery.countChecks(base, lastTime, lastTime, true);
                        final int count2 = CheckPhoneQuery.countChecks(base, addDays, lastTime, false);
                        int highPhoneCheckCount;
                        if (AppUsageSettings.isHighPhoneCheckEnabled(base)) {
                            highPhoneCheckCount = AppUsageSettings.getHighPhoneCheckCount();
                        }
                        else {
                            highPhoneCheckCount = n;
                        }
                        JobKt.ensureActive(scope.getCoroutineContext());
                        // Argument order is launch count, point usage, window usage, usage
                        // threshold, point checks, window checks and check threshold.
                        // Runs on a worker thread, so the stats are posted to the LiveData.
                        scheduledTimeTracker.observers.postValue(new TodayUsageStats(n7, usage, usage2, highTotalUsageTimeMillis, count, count2, highPhoneCheckCount));
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ResultKt.throwOnFailure(o);
                final SharedElementGroup listenerRegistration = (SharedElementGroup)this.firstArg;
                // The registration's entry is removed from the owner's map only once it has no
                // items left; otherwise it stays.
                if (listenerRegistration.getItems().isEmpty()) {
                    listenerRegistration.owner.map.remove(listenerRegistration.key);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ResultKt.throwOnFailure(o);
                final AppObj appObj3 = (AppObj)this.firstArg;
                // Returns whatever loadPackageInfo yields for a newly created default object and
                // the captured PackageManager.
                return appObj3.loadPackageInfo(ObjectUtils.createDefault(), (PackageManager)this.secondArg);
            }
            case 5: {
                ResultKt.throwOnFailure(o);
                final androidx.glance.session.SessionManagerScope sessionScope = (androidx.glance.session.SessionManagerScope)this.firstArg;
                // The worker's 齴 value is the key looked up in the session scope's 鷫, and the
                // lookup result is cast to me and returned.
                final String sessionKey = ((SessionWorker)this.secondArg).getInputData().getString(androidx.glance.session.SessionManagerKt.getGlanceSessionManager().getKeyParam());
                return sessionScope.getSession(sessionKey);
            }
            case 4: {
                ResultKt.throwOnFailure(o);
                // The element found under lq3.蠮 in the scope's 鰳() is used both to launch the
                // background work and to wait for it.
                final kotlin.coroutines.ContinuationInterceptor contextElement = ((CoroutineScope)this.firstArg).getCoroutineContext().get(kotlin.coroutines.ContinuationInterceptor.Key);
                final kotlinx.coroutines.Deferred result = kotlinx.coroutines.BuildersKt.async(kotlinx.coroutines.GlobalScope.INSTANCE, contextElement, kotlinx.coroutines.CoroutineStart.LAZY, (BinaryInvoker)this.secondArg);
                // Starts the background coroutine that fills result from the captured gtd, before
                // the wait loop checks result.
                result.start();
                Object obj;
                // block until the result is ready, retrying when the wait is interrupted
                while (!result.isCompleted()) {
                    try {
                        if (false) {
                            throw (InterruptedException)null;
                        }
                        // The first wait that finishes without InterruptedException returns its
                        // value. If result.オ() is already true, result.蠮() is returned without
                        // waiting.
                        obj = kotlinx.coroutines.BuildersKt.runBlocking(contextElement, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, cont) -> result.await(cont));
                    }
                    catch (InterruptedException ex) {
                        continue;
                    }
                    return obj;
                }
                obj = result.getCompleted();
                return obj;
            }
            case 3: {
                // This key is used on API levels below 26, and "init_pkg_db_v26" from 26 up. The
                // start and end writes pick the key by the same test, so both write the same
                // entry.
                final String s = "init_pkg_db_2";
                final CoroutineScope scope = (CoroutineScope)this.firstArg;
                ResultKt.throwOnFailure(o);
                final AppScanner packageIndexTask = (AppScanner)this.secondArg;
                final kotlin.Lazy syncServiceHolder = packageIndexTask.broadcastManager;
                final boolean reportProgress = packageIndexTask.showProgress;
                final boolean sEnabled = AppScanner.isRebuilding;
                final Context appContext = packageIndexTask.context;
                // Logs begin and end around the rebuild, with the package count in the end line.
                DebugLog.log(appContext, "RebuildPkgTask - begin");
                // The start time is stored in the "no_backup_app" storage before the rebuild. The
                // same key is reset to 0 afterwards, so it is nonzero only between the two writes.
                final long currentTimeMillis = System.currentTimeMillis();
                String s6;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    s6 = "init_pkg_db_v26";
                }
                else {
                    s6 = "init_pkg_db_2";
                }
                final SettingsEditor settingsEditor = new SettingsEditor(PrefsContentProvider.obtainSecureStorage(appContext, "no_backup_app"));
                settingsEditor.putLongSetting(currentTimeMillis, s6);
                settingsEditor.commitAsync();
                // When progress is requested, an intent with "s" = 1 is sent before the rebuild
                // and one with "s" = 3 after it.
                if (reportProgress) {
                    final Intent putExtra = new Intent(AppScanner.ACTION_STATUS).putExtra("s", 1);
                    ((androidx.localbroadcastmanager.content.LocalBroadcastManager)syncServiceHolder.getValue()).sendBroadcast(putExtra);
                }
                List rebuildPackageList;
                boolean scanFailed = false;
                try {
                    rebuildPackageList = AppScanner.scanPackages(packageIndexTask, appContext, scope);
                }
                catch (Exception e) {
                    // Any Exception from the rebuild is logged and yields aik.ق; the end notice
                    // still runs, but the key keeps its start time (not initialized).
                    Diagnostics2.logThrowable(appContext, "", e, false);
                    scanFailed = true;
                    rebuildPackageList = kotlin.collections.CollectionsKt.emptyList();
                }
                DebugLog.log(appContext, "RebuildPkgTask - end, " + rebuildPackageList.size() + " pkgs");
                String s7;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    s7 = "init_pkg_db_v26";
                }
                else {
                    s7 = s;
                }
                if (!scanFailed) {
                    final SettingsEditor settingsEditor2 = new SettingsEditor(PrefsContentProvider.obtainSecureStorage(appContext, "no_backup_app"));
                    settingsEditor2.putLongSetting(0L, s7);
                    settingsEditor2.commitAsync();
                }
                if (reportProgress) {
                    final Intent putExtra2 = new Intent(AppScanner.ACTION_STATUS).putExtra("s", 3);
                    ((androidx.localbroadcastmanager.content.LocalBroadcastManager)syncServiceHolder.getValue()).sendBroadcast(putExtra2);
                }
                // Returns the rebuilt list, or aik.ق after a failure.
                return rebuildPackageList;
            }
            case 2: {
                // Passes the captured second value to the processor and returns kc0.鷫.
                ResultKt.throwOnFailure(o);
                ((StepProcessor)this.firstArg).process(this.secondArg);
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(o);
                final Uri uri = PlaceColumns.CONTENT_URI;
                // Converts the place to values and inserts them at the places URI through the
                // application in secondArg, then returns the insert result.
                return ContentBatchHelper.insert((AppBase)this.secondArg, uri, PlaceUtils.toContentValues((Place)this.firstArg));
            }
            case 0: {
                ResultKt.throwOnFailure(o);
                final CursorLiveData heatMap = (CursorLiveData)this.firstArg;
                // Locking durations keeps the map from changing while weights are rebuilt from it.
                synchronized (heatMap.pendingCache) {
                    // Weights are always cleared, so an empty durations map leaves weights empty.
                    heatMap.otherCache.clear();
                    if (!heatMap.pendingCache.isEmpty()) {
                        // weights are scaled against the largest duration, with a lower bound for the scale
                        final double max = Math.max(CursorLiveData.trimmedMean((java.util.Collection) heatMap.pendingCache.values()) * 1.5, 1.8E06);
                        for (Map.Entry entry : (Set<Map.Entry>) (Set) heatMap.pendingCache.entrySet()) {
                            final LatLng key = (LatLng)entry.getKey();
                            final long longValue = ((Number)entry.getValue()).longValue();
                            // When the scale comes from the largest duration, no weight exceeds
                            // 1000 / 1.5, about 666.7.
                            heatMap.otherCache.put(key, new Double(longValue * 1000.0 / max));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Returned unchanged when the file is missing, cannot be read, or when j1.纑
                // returns true for its text.
                Object entries = kotlin.collections.CollectionsKt.emptyList();
                ResultKt.throwOnFailure(o);
                final ComponentRuntime componentRuntime = (ComponentRuntime)this.firstArg;
                final Context context3 = (Context)this.secondArg;
                // The "index" file lives in the cache directory that componentRuntime reports for
                // the given context.
                final File file = new File(componentRuntime.getCacheDir(context3), "index");
                if (file.exists()) {
                    try {
                        // The whole file is read as text with tk2.癰 and fta.鷫 before it is parsed
                        // as one JSON array.
                        final String file2 = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
                        if (!kotlin.text.StringsKt.isBlank(file2)) {
                            entries = ComponentRuntime.parseEntries(componentRuntime, new JSONArray(file2));
                        }
                    }
                    catch (IOException ex2) {
                        // unreadable index is ignored
                    }
                    catch (JSONException ex3) {
                        // Text that does not parse as JSON is deleted, so the next read does not
                        // meet the same content. An IOException leaves the file in place.
                        file.delete();
                    }
                }
                // Returns the parsed entries, or aib.ق when nothing was parsed.
                return entries;
            }
        }
    }
}
