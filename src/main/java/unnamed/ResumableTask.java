/*
 * Runs one of fourteen small coroutine bodies chosen by resumeState, each working on up to three
 * captured objects held in firstRef, secondRef and thirdRef. A caller builds an instance holding
 * the captured values. invoke then calls create to copy those values into a fresh instance bound
 * to the new continuation, and runs invokeSuspend on that copy, so the first instance serves only
 * as a template. invokeSuspend switches on the same state to rebuild place durations, collect
 * usage maps, load and cache icons, fill app lists, set up billing and ads, update place rows, or
 * pass an exception to an error handler.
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
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.loc.Place;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ResumableTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body that invokeSuspend runs and the casts that create applies. The
     * two-reference constructor sets 13, which falls to the default branch, and so does any other
     * value outside 0 to 12.
     */
    public final int resumeState;

    /**
     * Captured inputs whose types depend on resumeState: for example a PackageManager and a
     * package name in state 12, or a Fragment and a ViewHolder in the default state.
     */
    public final Object firstRef;
    public final Object secondRef;
    /**
     * Not final because the default state receives its coroutine scope through create after
     * construction; every other state sets it in the five-argument constructor.
     */
    public Object thirdRef;

    /**
     * Builds the template for the default body; thirdRef stays null until create stores the scope
     * there.
     */
    public ResumableTask(Fragment fragment, ViewHolder viewHolder, Continuation continuation) {
        super(2, continuation);
        this.resumeState = 13;
        this.firstRef = fragment;
        this.secondRef = viewHolder;
    }

    /** The default body's template for a page fragment's insets item (PreferenceFragmentBase). */
    public ResumableTask(Fragment fragment, ExtraSpace viewHolder, Continuation continuation) {
        super(2, continuation);
        this.resumeState = 13;
        this.firstRef = fragment;
        this.secondRef = viewHolder;
    }

    /**
     * The argument order differs from the field order: the first argument lands in thirdRef, then
     * come firstRef and secondRef, and state picks the body.
     */
    public ResumableTask(Object third, Object first, Object second, Continuation continuation, int state) {
        super(2, continuation);
        this.resumeState = state;
        this.thirdRef = third;
        this.firstRef = first;
        this.secondRef = second;
    }

    /**
     * Body for state 11: thirdRef is the owner that supplies the cache and the time range,
     * firstRef is the app, and secondRef is a Token that receives the entry count. It returns the
     * base map, or a grouped copy when the owner's groupMode is 1 or 2.
     */
    private final Object collectLocations(Object result) {
        ResultKt.throwOnFailure(result);
        // The peeked cached map is reused only when its mode is 0; when the cache is empty or
        // holds a map of another mode, a new UsageMap(0) is used instead.
        UsageStatsResult baseForAppInSpan = (UsageStatsResult) ((UsageQuery) thirdRef).cachedResult.getValue();
        final UsageStatsResult usageMap = (baseForAppInSpan == null || baseForAppInSpan.mode != 0)
                ? new UsageStatsResult(0)
                : baseForAppInSpan;
        final UsageQuery owner = (UsageQuery) thirdRef;
        usageMap.load((AppBase) firstRef, owner.startTime, owner.endTime);
        final Token token = (Token) secondRef;
        int count;
        // The count is read under the store's monitor, the same one the merge loops below hold
        // while they walk the keys.
        synchronized (usageMap.entries) {
            count = usageMap.entries.size;
        }
        token.value = count;
        // groupMode 1 and 2 build merged maps the same way and differ only in the mode given to
        // UsageMap and the last MergeAction argument (1 versus 0); any other value returns the
        // base map unchanged.
        switch (((UsageQuery) thirdRef).groupMode) {
            case 1: {
                final UsageStatsResult merged = new UsageStatsResult(1);
                if (usageMap.mode == 0) {
                    synchronized (usageMap.entries) {
                        // The two tallies are created once per merge and shared by every key's
                        // MergeAction, so running totals carry across keys instead of restarting
                        // for each key.
                        MergeState firstTally = new MergeState();
                        final MergeState secondTally = new MergeState();
                        for (final Number number : (List<Number>) usageMap.keys()) {
                            final long key = number.longValue();
                            final EntryVisitable holder = usageMap.entries.get(key);
                            if (holder != null) {
                                holder.forEach(new EntryMerger(firstTally, secondTally, key, merged, (byte) 1));
                            }
                        }
                        // finish runs once, after every key has been merged and while the store is
                        // still locked; an empty key list still yields a finished, empty merged
                        // map.
                        merged.finish();
                    }
                }
                // When the base map's mode is not 0, the merged map is returned with no entries
                // and finish is never called on it.
                return merged;
            }
            case 2: {
                final UsageStatsResult merged = new UsageStatsResult(2);
                if (usageMap.mode == 0) {
                    synchronized (usageMap.entries) {
                        MergeState firstTally = new MergeState();
                        final MergeState secondTally = new MergeState();
                        for (final Number number : (List<Number>) usageMap.keys()) {
                            final long key = number.longValue();
                            final EntryVisitable holder = usageMap.entries.get(key);
                            if (holder != null) {
                                holder.forEach(new EntryMerger(firstTally, secondTally, key, merged, (byte) 0));
                            }
                        }
                        merged.finish();
                    }
                }
                return merged;
            }
            default:
                break;
        }
        return usageMap;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        switch (this.resumeState) {
            case 0:
                return new ResumableTask((ErrorListener) this.thirdRef, (DeferredTask) this.firstRef,
                        (Exception) this.secondRef, continuation, 0);
            case 1:
                return new ResumableTask((FailureListener) this.thirdRef,
                        (DeferredTask) this.firstRef, (Exception) this.secondRef,
                        continuation, 1);
            case 2:
                return new ResumableTask((CoroutineScopeHolder) this.thirdRef,
                        (DeferredTask) this.firstRef, (Exception) this.secondRef, continuation,
                        2);
            case 3:
                return new ResumableTask((DateFormats) this.thirdRef,
                        (DeferredTask) this.firstRef, (Exception) this.secondRef, continuation,
                        3);
            case 4:
                return new ResumableTask((AppBase) this.thirdRef, (AppBase) this.firstRef,
                        (AdGate) this.secondRef, continuation, 4);
            case 5:
                return new ResumableTask((AppListViewModel) this.thirdRef, (FilterPrefs) this.firstRef,
                        (ArrayList) this.secondRef, continuation, 5);
            case 6:
                return new ResumableTask((PackageStatsListener) this.thirdRef, (PackageStats) this.firstRef,
                        (FlagHolder) this.secondRef, continuation, 6);
            case 7:
                return new ResumableTask((Token) this.thirdRef, (UsageBubbleView) this.firstRef,
                        (Token) this.secondRef, continuation, 7);
            case 8:
                return new ResumableTask((CursorLiveData) this.thirdRef,
                        (Context) this.firstRef, (Cursor) this.secondRef, continuation, 8);
            case 9:
                return new ResumableTask((Place) this.thirdRef, (Place) this.firstRef,
                        (AppBase) this.secondRef, continuation, 9);
            case 10:
                return new ResumableTask((Context) this.thirdRef, (String) this.firstRef,
                        (ApplicationInfo) this.secondRef, continuation, 10);
            case 11:
                return new ResumableTask((UsageQuery) this.thirdRef, (AppBase) this.firstRef,
                        (Token) this.secondRef, continuation, 11);
            case 12:
                return new ResumableTask((AppIconLoader) this.thirdRef, (PackageManager) this.firstRef,
                        (String) this.secondRef, continuation, 12);
            default: {
                final ResumableTask task = new ResumableTask((Fragment) this.firstRef,
                        (ExtraSpace) this.secondRef, continuation);
                // Only the default state keeps the create argument, storing the coroutine scope in
                // thirdRef; all other states ignore value.
                task.thirdRef = value;
                return task;
            }
        }
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        final Unit unit = Unit.INSTANCE;
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        final Continuation continuation = (Continuation) completion;
        switch (this.resumeState) {
            case 0: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            // States 9, 11 and 12 return the body's value (an Integer row count, a UsageMap, or a
            // Drawable or null); every other state discards it and returns Unit.
            case 9:
                return ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
            case 10: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            case 11:
                return ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
            case 12:
                return ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
            default: {
                ((ResumableTask) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.resumeState) {
            default: {
                final CoroutineScope scope = (CoroutineScope) this.thirdRef;
                ResultKt.throwOnFailure(result);
                // The fragment call may return null; in that case nothing is registered and the
                // body just returns Unit.
                final FragmentActivity activity = ((Fragment) this.firstRef).getActivity();
                if (activity != null) {
                    final ExtraSpace viewHolder = (ExtraSpace) this.secondRef;
                    // Extra space is handled only for blBaseGgFrgWnd windows, and only when
                    // RotationUtils or the API-level check reports that it is needed.
                    if (activity instanceof blBaseGgFrgWnd
                            && (RotationUtils.needsExtraSpace(activity) || UsageHistoryUtil.isApi35Plus(activity))) {
                        ExtraSpaceHelper spaceHelper = null;
                        // Only the first ExtraSpaceHelper in the window's list receives the
                        // holder; if the list has none, the holder is not registered.
                        for (InsetsItem helper : ((blBaseGgFrgWnd) activity).m_oAddExtraSpaces) {
                            if (helper instanceof ExtraSpaceHelper) {
                                spaceHelper = (ExtraSpaceHelper) helper;
                                break;
                            }
                        }
                        if (spaceHelper != null) {
                            spaceHelper.holders.add(viewHolder);
                            // Asking for insets again makes the view get a new inset pass now that
                            // its holder is registered, instead of waiting for the next change.
                            viewHolder.view.requestApplyInsets();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                ResultKt.throwOnFailure(result);
                final PackageManager manager = (PackageManager) this.firstRef;
                final String packageName = (String) this.secondRef;
                final Random random = AppBase.random;
                // Body for state 12: loads the icon for the package name in secondRef using the
                // PackageManager in firstRef, then caches it in thirdRef's iconCache under that
                // same package name.
                final Drawable drawable = AppIconHelper.loadIcon(CoroutineUtils.getAppContext(), manager, packageName);
                Object icon = null;
                if (drawable != null) {
                    final AppIconLoader iconLoader = (AppIconLoader) this.thirdRef;
                    final String key = (String) this.secondRef;
                    // The put is guarded by the cache object's own monitor, so concurrent loads
                    // for other packages cannot interleave their writes.
                    synchronized (iconLoader.cache) {
                        try {
                            iconLoader.cache.put(key, drawable);
                            icon = drawable;
                        } catch (Exception e) {
                            // a failed cache write leaves the result empty
                        }
                    }
                }
                // Returns null both when no drawable was found and when the cache write threw, so
                // callers cannot tell the two cases apart.
                return icon;
            }
            case 11:
                return this.collectLocations(result);
            case 10:
                ResultKt.throwOnFailure(result);
                AppIconCache.save((Context) this.thirdRef, (String) this.firstRef,
                        (ApplicationInfo) this.secondRef);
                return Unit.INSTANCE;
            case 9: {
                ResultKt.throwOnFailure(result);
                final Uri uri = PlaceColumns.CONTENT_URI;
                // Body for state 9: firstRef supplies the new values, thirdRef is the place whose
                // time identifies the row, and secondRef is the app used to run the update.
                final ContentValues values = PlaceUtils.toContentValues((Place) this.firstRef);
                // time is removed from the values so the update never rewrites the column it
                // matches on; the row keeps thirdRef's time even if firstRef's time differs.
                values.remove("time");
                final int updated = DbUtils.update((AppBase) this.secondRef, uri, values, "time = ?",
                        new String[]{String.valueOf(((Place) this.thirdRef).timestamp)});
                // Boxes the number of updated rows; 0 means no row had exactly that time.
                return new Integer(updated);
            }
            case 8: {
                ResultKt.throwOnFailure(result);
                // The loop's running time is measured with elapsedRealtime, so the 5-second cap
                // below is not affected by changes to the wall clock.
                final long startRealtime = SystemClock.elapsedRealtime();
                final CursorLiveData liveData = (CursorLiveData) this.thirdRef;
                final Map pendingCache = liveData.pendingCache;
                final Cursor cursor = (Cursor) this.secondRef;
                final Context context = (Context) this.firstRef;
                Long previousTime = null;
                synchronized (pendingCache) {
                    // The map is cleared and rebuilt while holding its own lock, so another reader
                    // holding the same lock never sees a half-built map from this pass.
                    liveData.pendingCache.clear();
                    final long now = System.currentTimeMillis();
                    // only the last 31 days are counted
                    final long monthAgo = now - 2678400000L;
                    // At most the first 100 rows are read; an empty cursor leaves the map empty.
                    final int size = Math.min(100, cursor.getCount());
                    for (int i = 0; i < size; i++) {
                        if (cursor.moveToPosition(i)) {
                            final Place place = PlaceUtils.readPlace(cursor);
                            final LatLng latLng = new LatLng(place.latitude, place.longitude);
                            // Each row's span runs from its own time, clipped to monthAgo, up to
                            // the start of the row before it, or up to now for the first row. For
                            // example, rows at now-3h and now-5h give the spans [now-3h, now] and
                            // [now-5h, now-3h].
                            final long startTime = Math.max(place.timestamp, monthAgo);
                            final long endTime = (previousTime != null) ? previousTime.longValue() : now;
                            final Map map = liveData.pendingCache;
                            final long sumDurations = EventLogHelper.sumUsageDuration(context, startTime, endTime);
                            // Places that share a LatLng accumulate: each new sum is added to
                            // whatever earlier rows stored under that key.
                            final Long stored = (Long) liveData.pendingCache.get(latLng);
                            final long storedDuration = (stored != null) ? stored.longValue() : 0L;
                            map.put(latLng, new Long(sumDurations + storedDuration));
                            previousTime = new Long(startTime);
                            // The walk stops once 5000 ms have passed, or after counting a row
                            // older than monthAgo whose span was already clipped; any later row
                            // would give a span starting and ending at monthAgo.
                            if (SystemClock.elapsedRealtime() - startRealtime > 5000L || place.timestamp < monthAgo) {
                                break;
                            }
                        }
                    }
                    // The cursor is moved back to its first row after the walk, so later readers
                    // start from the top.
                    cursor.moveToFirst();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ResultKt.throwOnFailure(result);
                // Body for state 7: reads the ints stored under f_bgc and f_txc from firstRef's
                // bubble prefs, passing the given constants with each key, into the tokens in
                // thirdRef and secondRef.
                final Token background = (Token) this.thirdRef;
                final BubblePrefs prefs = ((UsageBubbleView) this.firstRef).bubbleState;
                background.value = prefs.getInt(-2130706433, "f_bgc");
                ((Token) this.secondRef).value = prefs.getInt(-805306368, "f_txc");
                return Unit.INSTANCE;
            }
            case 6:
                ResultKt.throwOnFailure(result);
                ((PackageStatsListener) this.thirdRef).onGetStats((PackageStats) this.firstRef,
                        ((FlagHolder) this.secondRef).enabled);
                return Unit.INSTANCE;
            case 5: {
                // Body for state 5: appends PseudoAppObj entries to the list in secondRef; it adds
                // to whatever the list already holds and never clears it.
                final ArrayList list = (ArrayList) this.secondRef;
                ResultKt.throwOnFailure(result);
                final AppListViewModel appListViewModel = (AppListViewModel) this.thirdRef;
                final Context context = appListViewModel.context;
                int type;
                // A disabled filter forces type 0 whatever the FilterPrefs in firstRef say; types
                // other than 0 and 1 add nothing.
                if (!appListViewModel.filterEnabled) {
                    type = 0;
                } else {
                    type = ((FilterPrefs) this.firstRef).type;
                }
                if (type != 0) {
                    if (type == 1) {
                        // Type 1 prefers the apps that AppStateHolder already holds and falls back
                        // to a usage-stats query only when that collection is null or empty; this
                        // branch does not sort its result.
                        final Collection apps = AppStateHolder.instance.getAppList();
                        if (apps != null && !apps.isEmpty()) {
                            for (final MUAppObj mUAppObj : (Collection<MUAppObj>) apps) {
                                final String packageName = mUAppObj.packageName;
                                String label = mUAppObj.activityName;
                                // A class name equal to the package name is replaced by the label
                                // that UsageDb returns for that package.
                                if (DateSizeUtils.objectsEqual(packageName, label)) {
                                    label = UsageDb.getAppLabel(context, packageName);
                                }
                                list.add(new PseudoAppObj(packageName, label));
                            }
                        } else {
                            // The query range runs from six days before the end of today up to the
                            // end of today, both computed by DateSizeUtils.
                            final long endOfDay = DateSizeUtils.endOfDay(System.currentTimeMillis());
                            final long weekStart = DateSizeUtils.addDays(-6, endOfDay);
                            final Cursor cursor = UsageHistoryUtil.queryUsageSummary(appListViewModel.context, 1,
                                    weekStart, endOfDay);
                            if (cursor != null) {
                                final PackageManager packageManager = context.getPackageManager();
                                final AppUsageRecord record = new AppUsageRecord();
                                do {
                                    UsageHistoryUtil.readFullRecord(cursor, record);
                                    final String packageName = record.packageName;
                                    // Rows with no package name or no launch intent are skipped,
                                    // so only launchable apps enter the list.
                                    if (packageName != null && packageName.length() != 0
                                            && AppIconHelper.hasLaunchIntent(packageManager, packageName)) {
                                        list.add(new PseudoAppObj(packageName, record.label));
                                    }
                                } while (cursor.moveToNext());
                                cursor.close();
                            }
                        }
                    }
                } else {
                    // Type 0 lists every package from the package cursor that has a launch intent,
                    // then sorts by name for the current locale.
                    final Cursor cursor = AppUtils3.queryPackageCursor(context, 1);
                    if (cursor != null) {
                        final PackageManager packageManager = context.getPackageManager();
                        final AppInfo appInfo = new AppInfo();
                        do {
                            AppUtils3.readPackageRow(cursor, appInfo, false);
                            final String packageName = appInfo.packageName;
                            if (packageName != null && packageName.length() != 0
                                    && AppIconHelper.hasLaunchIntent(packageManager, packageName)) {
                                list.add(new PseudoAppObj(packageName, appInfo.label));
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                    final Locale locale = LocaleHelper.getCurrentLocale();
                    // Sorting is skipped for zero or one entry; it sorts the whole list, including
                    // any entries it held before this body ran.
                    if (list.size() > 1) {
                        ListSorter.sortList(list, new LocaleNameComparator(locale, (byte) 0));
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Body for state 4: thirdRef and firstRef are app objects, and secondRef is the
                // AdGate that is shared with the billing client holder.
                ResultKt.throwOnFailure(result);
                final AppBase app = (AppBase) this.thirdRef;
                // The license key is built by DeviceUtils.xorWithKey from a string resource and
                // the Activity class name.
                final String key = DeviceUtils.xorWithKey(((AppBase) this.firstRef).getString(R.string.free_lic_api_key),
                        Activity.class.getName());
                final AppBase licenseApp = (AppBase) this.firstRef;
                final BillingClientHolder billingClientHolder = new BillingClientHolder(3, (AdGate) this.secondRef, licenseApp);
                AdSdkInit.start(new ExitTask(1));
                // An existing BillingHolder is kept: a repeated call only records a result
                // describing the repeated init and refreshes the license. Otherwise initResult is
                // cleared and a new holder is created.
                if (BillingHelper.instance != null) {
                    BillingHelper.billingResult = Trace2.createBillingResult(app, 5, "call BillingManagerGlobal.InitWhenAppCreated() again");
                    LicWnd.refreshLicenseState(licenseApp, null);
                } else {
                    BillingHelper.billingResult = null;
                    // The check is repeated under the class lock, so two concurrent first calls
                    // still create only one BillingHolder.
                    synchronized (BillingHelper.class) {
                        if (BillingHelper.instance == null) {
                            BillingHelper.instance = new BillingHelper(app, key, billingClientHolder);
                        }
                    }
                }
                LicWnd.refreshLicenseState((AppBase) this.thirdRef, null);
                final BaseApplication application = (AppBase) this.firstRef;
                // loadSession runs before each read of sessionCount. Below
                // ImageUtils.getCachedMax() the rewarded-video window is refreshed, and at or
                // above it the ad controller is updated, so with an unchanged count exactly one of
                // the two runs.
                application.loadSession();
                if (application.sessionCount < ImageUtils.getCachedMax()) {
                    AdFreeRewardedVideoWnd.checkAdFreeStatus((AppBase) this.thirdRef, true);
                }
                final BaseApplication sessionApplication = (AppBase) this.firstRef;
                sessionApplication.loadSession();
                if (sessionApplication.sessionCount >= ImageUtils.getCachedMax()) {
                    AdFreeState.instance.adFree.set(true);
                }
                return Unit.INSTANCE;
            }
            // States 3 and 2 only rethrow a failed result and otherwise do nothing.
            case 3:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            // States 1 and 0 pass the captured exception in secondRef to the onError handler held
            // in thirdRef.
            case 1:
                ResultKt.throwOnFailure(result);
                ((FailureListener) this.thirdRef).onError((Exception) this.secondRef);
                return Unit.INSTANCE;
            case 0:
                ResultKt.throwOnFailure(result);
                ((ErrorListener) this.thirdRef).onError((Exception) this.secondRef);
                return Unit.INSTANCE;
        }
    }
}
