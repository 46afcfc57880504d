/*
 * Runs about thirty unrelated background jobs through one coroutine body class, picking the job by
 * an integer id (0 to 28, with every other id handled by a final default branch). A caller builds
 * an instance with the id and up to two arguments. The coroutine machinery then calls invoke with
 * a CoroutineScope and a Continuation. invoke calls create to build a fresh copy that carries the
 * same id and arguments, and for some ids it also stores the scope in the first argument slot.
 * invokeSuspend then runs the branch for that id and returns either a computed value or Unit. The
 * only state is the two argument slots, which each copy reads by casting them to the types its
 * branch expects.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appfunctions.AppFunctionContext;
import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterMapKt;
import androidx.collection.ScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.ListFrg;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.loc.Place;
import com.lorsaza.gphone.uninstaller.loc.ui.AppsListFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.material.button.MaterialButton;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * The arity 2 passed to SuspendLambda matches invoke's two parameters, the CoroutineScope receiver
 * and the Continuation; BinaryInvoker is the two-argument call shape that invoke implements.
 */
public final class TaskSuspendLambda extends SuspendLambda implements BinaryInvoker {
    /**
     * Selects the branch in create, invoke and invokeSuspend; it is fixed at construction and
     * copied unchanged by create, except that the default branch of create always produces id 29.
     */
    public final int taskId;
    /**
     * Left non-final because create writes the coroutine scope into it after construction for ids
     * 10, 14, 15, 23, 25 and 26; ids 14, 15, 23, 25 and 26 later read it back as a CoroutineScope.
     */
    public Object taskArg1;
    /**
     * Second task argument, set once by every constructor and passed on to each copy that create
     * builds.
     */
    public final Object taskArg2;

    /**
     * Used only for id 4; the id is hard-coded instead of passed, and the list target and
     * dispatcher fill both argument slots.
     */
    public TaskSuspendLambda(ViewFinder2 listCleaner, TaskDispatcher dispatcher, Continuation continuation) {
        // The arity must stay 2 so that the generic invoke path of SuspendLambda hands over
        // exactly the scope and the continuation.
        super(2, continuation);
        taskId = 4;
        this.taskArg1 = listCleaner;
        this.taskArg2 = dispatcher;
    }

    /**
     * Used for the ids whose first slot is filled later with the coroutine scope; until create
     * assigns it, taskArg1 stays null, so such an instance must run through create before
     * invokeSuspend reads the scope.
     */
    public TaskSuspendLambda(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.taskId = i;
        this.taskArg2 = obj;
    }

    /**
     * General constructor that fills both argument slots; most branches of create go through it.
     */
    public TaskSuspendLambda(Object listCleaner, Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.taskId = i;
        this.taskArg1 = listCleaner;
        this.taskArg2 = obj;
    }

    /**
     * Task 20: rebuilds the normalised per-location map otherCache from the raw values in
     * pendingCache and returns Unit. Each value is scaled so that a value equal to the cap maps to
     * 1000.
     */
    private final Object updateHeatmap(Object obj) {
        ResultKt.throwOnFailure(obj);
        CursorLiveData cursorLiveData = (CursorLiveData) this.taskArg1;
        // Both maps are changed under the pendingCache lock, so other code that holds the same
        // lock never sees otherCache half rebuilt or out of step with pendingCache.
        synchronized (cursorLiveData.pendingCache) {
            // Cleared first, so an empty pendingCache leaves an empty otherCache and no stale
            // normalised values remain.
            cursorLiveData.otherCache.clear();
            if (!cursorLiveData.pendingCache.isEmpty()) {
                // The cap is 1.5 times the trimmed mean but never below 1.8E06. For example, if
                // the trimmed mean is 2,000,000 the cap is 3,000,000, and if it is 1,000,000 the
                // cap is max(1,500,000, 1.8E06) = 1,800,000. The floor stops a small mean from
                // producing huge ratios.
                double effectiveCap = Math.max(CursorLiveData.trimmedMean((java.util.Collection) cursorLiveData.pendingCache.values()) * 1.5, 1.8E06);
                for (Map.Entry entry : cursorLiveData.pendingCache.entrySet()) {
                    LatLng latLng = (LatLng) entry.getKey();
                    long upload = ((Number) entry.getValue()).longValue();
                    // The long is widened to double before the division. With a cap of 3,000,000,
                    // a value of 1,000,000 becomes 1,000,000 × 1000 / 3,000,000 ≈ 333.3, and a
                    // value above the cap gives a result above 1000 because nothing clamps it.
                    cursorLiveData.otherCache.put(latLng, new Double(upload * 1000.0 / effectiveCap));
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Task 25: computes today's launch count, usage times and phone-check counts, together with
     * their 31-day comparison values and the user's high-usage thresholds, and posts them as one
     * TodayUsageStats. taskArg1 holds the scope that create stored.
     */
    private final Object collectUsageStats(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.taskArg1;
        ResultKt.throwOnFailure(obj);
        // The repository is the today-usage card's DashboardViewModel (its day = getDateMillis()).
        DashboardViewModel repository = (DashboardViewModel) this.taskArg2;
        // A date of 0 means no day is set; the method then returns Unit without querying or
        // posting anything.
        long key = repository.getDateMillis();
        long noHighUsageTime = 0L;
        if (key != 0L) {
            Context context = repository.appContext;
            // Holding the LiveData's monitor serialises overlapping runs of this task for the same
            // view model, so two computations cannot interleave their posts.
            synchronized (repository.liveData) {
                long today = repository.getDateMillis();
                // The day is read again inside the lock and used as both the start and the end,
                // which limits the query to that single day.
                Cursor cursor = UsageHistoryUtil.queryUsageRows(context, today, today, 1, 1, true, true);
                int noHighPhoneChecks = 0;
                int todayLaunchCount;
                if (cursor != null) {
                    // The do/while reads the current row before it advances, so it relies on a
                    // non-empty cursor already sitting on its first row.
                    if (cursor.getCount() != 0) {
                        long total = 0L;
                        do {
                            String packageName = cursor.getString(4);
                            cursor.getLong(1);
                            int count = cursor.getInt(2);
                            cursor.getInt(3);
                            // Rows with a null package name are left out of the total. For
                            // example, rows with counts 3, 5 and 2, where the last has a null
                            // package, give 8.
                            if (packageName != null) {
                                total += (long) count;
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                        // The long sum is narrowed to int for TodayUsageStats.
                        todayLaunchCount = (int) total;
                    } else {
                        cursor.close();
                        todayLaunchCount = 0;
                    }
                } else {
                    todayLaunchCount = 0;
                }
                // ensureActive throws CancellationException when the job is cancelled. Calling it
                // between query groups stops further work early, and the exception still releases
                // the monitor because it leaves the synchronized block.
                JobKt.ensureActive(coroutineScope.getCoroutineContext());
                // Start of the comparison window, 31 days before the selected day; the past
                // figures cover that day back through this point.
                long pastStart = DateSizeUtils.addDays(-31, today);
                long todayUsageTime = UsageHistoryUtil.getAverageUsageTime(context, today, today, true);
                long pastUsageTime = UsageHistoryUtil.getAverageUsageTime(context, pastStart, today, false);
                // A threshold that is switched off becomes 0, so the stats carry 0 instead of a
                // stale configured value.
                long highUsageTime = PrefWnd.isHighTotalUsageEnabled(context) ? PrefWnd.getHighTotalUsageTimeMillis() : noHighUsageTime;
                JobKt.ensureActive(coroutineScope.getCoroutineContext());
                int todayCallCount = CheckPhoneQuery.countChecks(context, today, today, true);
                int pastCallCount = CheckPhoneQuery.countChecks(context, pastStart, today, false);
                // Same rule for the phone-check threshold: 0 when the setting is off.
                int highPhoneChecks = PrefWnd.isHighPhoneCheckEnabled(context) ? PrefWnd.getHighPhoneCheckCount() : noHighPhoneChecks;
                JobKt.ensureActive(coroutineScope.getCoroutineContext());
                // This runs on the IO dispatcher, so the value is posted (setValue throws off the main thread).
                repository.liveData.postValue(new TodayUsageStats(todayLaunchCount, todayUsageTime, pastUsageTime, highUsageTime, todayCallCount, pastCallCount, highPhoneChecks));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Task 15: rebuilds the shared recent-apps list from the last day's activity history, keeping
     * at most 16 launchable, non-ignored, non-launcher packages. It returns a Boolean that is true
     * only when the shared list and the "laa" prefs were replaced. taskArg1 is the scope and
     * taskArg2 the Context.
     */
    private final Object refreshRecentApps(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.taskArg1;
        ResultKt.throwOnFailure(obj);
        ArrayList recentApps = ContentState.items;
        Context context = (Context) this.taskArg2;
        String[] selArgs = new String[2];
        long now = System.currentTimeMillis();
        // The window runs from 24 hours ago (86,400,000 ms) to now + 1, so with the exclusive
        // upper bound a row stamped exactly now is still included.
        selArgs[0] = Long.toString(now - 86400000L);
        selArgs[1] = Long.toString(now + 1L);
        boolean updated = false;
        Cursor query;
        try {
            // the selection closes the WHERE clause itself so that a GROUP BY on the package id can follow
            query = context.getContentResolver().query(ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_DETAIL, "(a.time>=? AND a.time<?) AND ((a.type&255)==7)) GROUP BY (p._id", selArgs, "a.time DESC, a._id DESC");
            // An empty cursor is closed and nulled here, so the code below treats "no rows" the
            // same way as a failed query.
            if (query != null) {
                if (!query.moveToFirst()) {
                    query.close();
                    query = null;
                }
            }
        } catch (Exception e) {
            // Any query exception is logged and the method returns false without touching the
            // shared list.
            Diagnostics2.logThrowable(context, "", e, false);
            query = null;
        }
        if (query != null) {
            // Checks for cancellation before setting up the loop; an inactive job only closes the
            // cursor.
            if (AppHelper.isJobActive(coroutineScope)) {
                IgnoredAppsManager exclusionSet = IgnoredAppsManager.getInstance(context);
                PackageManager pkgManager = context.getPackageManager();
                ArrayList items = new ArrayList();
                // Tracks packages already taken so each one appears at most once, and its size
                // drives the 16-entry limit.
                MutableScatterSet addedPackages = ScatterSetKt.mutableScatterSetOf();
                // One record object is reused for every row; readRecord overwrites its fields
                // before each use.
                AppUsageRecord record = new AppUsageRecord();
                boolean cancelled = false;
                while (true) {
                    // Cancellation is checked on every row, and the flag stops a partly built list
                    // from being published.
                    if (!AppHelper.isJobActive(coroutineScope)) {
                        cancelled = true;
                        break;
                    }
                    ActivityCursorReader.readRecord(query, record);
                    String pkgName = record.packageName;
                    // Rows are sorted newest first, so the first row that passes for a package
                    // decides its place in the list. Ignored, empty and already-added packages are
                    // skipped.
                    if (!exclusionSet.isIgnored(pkgName) && pkgName != null && pkgName.length() != 0 && !addedPackages.contains(pkgName)) {
                        SimpleArrayMap darkAccentCache = AppIconHelper.darkAccentCache;
                        Intent launchIntent = null;
                        try {
                            // A lookup failure leaves launchIntent null, which treats the package
                            // as not launchable.
                            launchIntent = pkgManager.getLaunchIntentForPackage(pkgName);
                        } catch (Exception e) {
                        }
                        // Only packages with a launch intent that are not launcher apps are kept.
                        if (launchIntent != null && !AppIconHelper.isLauncherApp(pkgManager, pkgName)) {
                            addedPackages.add(pkgName);
                            items.add(new MUAppObj(pkgName, pkgName));
                            // Stops at 16 distinct packages, so any older rows are never read.
                            if (addedPackages.getSize() >= 16) {
                                break;
                            }
                        }
                    }
                    // The loop also ends normally when the rows run out, with cancelled still
                    // false.
                    if (!query.moveToNext()) {
                        break;
                    }
                }
                try {
                    query.close();
                } catch (Throwable th) {
                }
                // Publishes only when the loop was not cancelled and the job is still active at
                // this moment.
                if (!cancelled && AppHelper.isJobActive(coroutineScope)) {
                    ArrayList list = ContentState.items;
                    // The shared list is cleared and refilled in place under its own lock, so
                    // readers that hold the same list reference and lock see either the old
                    // contents or the new ones.
                    synchronized (list) {
                        list.clear();
                        list.addAll(items);
                        // The "laa" preferences are wiped and then get only the "lut" timestamp of
                        // this update.
                        MultiProcessPrefs prefs = MultiProcessPreferencesManager.getPreferences(context, "laa");
                        MultiProcessPrefsEditor prefsEditor = new MultiProcessPrefsEditor(prefs);
                        prefsEditor.clear();
                        prefsEditor.putLong(System.currentTimeMillis(), "lut");
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsEditor.editor;
                        // Commits through the plain SharedPreferences editor when the wrapper has
                        // one, and otherwise through the wrapper's own commit.
                        if (editor != null) {
                            editor.commit();
                        } else {
                            prefsEditor.commit();
                        }
                        updated = true;
                    }
                }
            } else {
                try {
                    // When the job is already inactive the cursor is closed and the method returns
                    // false.
                    query.close();
                } catch (Throwable th) {
                }
            }
        }
        return updated;
    }

    /**
     * Task 17: stores the pinned-package set under the key "apps" in the "pinned_apps" preferences
     * and commits it. taskArg1 is the Context and taskArg2 the set.
     */
    private final Object savePinnedApps(Object obj) {
        ResultKt.throwOnFailure(obj);
        MultiProcessPrefs prefs = MultiProcessPreferencesManager.getPreferences((Context) this.taskArg1, "pinned_apps");
        ScatterSet pinnedApps = (MutableScatterSet) this.taskArg2;
        MultiProcessPrefsEditor prefsEditor = new MultiProcessPrefsEditor(prefs);
        // The set is taken as a java.util.Set view so it can go to putStringSet or to the encoder.
        Set apps = pinnedApps.asSet();
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsEditor.editor;
        // Two write paths: a plain SharedPreferences editor stores the string set directly.
        // Otherwise the set is encoded into the wrapper's ContentValues while holding the
        // preferences object's lock.
        if (editor != null) {
            editor.putStringSet("apps", apps);
        } else {
            synchronized (prefs) {
                ((ContentValues) prefsEditor.values).put("apps", MultiProcessPreferencesManager.encodeStringSet(apps));
            }
        }
        // The editor field is read again for the commit, so the commit follows the same path as
        // the write above.
        SharedPreferences.Editor commitEditor = (SharedPreferences.Editor) prefsEditor.editor;
        if (commitEditor != null) {
            commitEditor.commit();
        } else {
            prefsEditor.commit();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the copy of this task that actually runs, with the same id and with each argument
     * cast to the type its branch expects; a wrong argument type fails here with
     * ClassCastException. For ids 10, 14, 15, 23, 25 and 26, obj (the scope) goes into taskArg1.
     * Id 22 passes taskArg2 without a cast, and any id outside 0 to 28 yields id 29.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int id = this.taskId;
        Object obj2 = this.taskArg2;
        switch (id) {
            case 0:
                return new TaskSuspendLambda((FragmentActivity) this.taskArg1, (AppEvent) obj2, continuation, 0);
            case 1:
                return new TaskSuspendLambda((AppFunctionContext) this.taskArg1, (com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions) obj2, continuation, 1);
            case 2:
                return new TaskSuspendLambda((AppsListFrg) this.taskArg1, (Integer) obj2, continuation, 2);
            case 3:
                return new TaskSuspendLambda((TaskDispatcher) this.taskArg1, (BillingResult) obj2, continuation, 3);
            case 4: {
                ViewFinder2 listCleaner = (ViewFinder2) this.taskArg1;
                // The only branch that uses the three-argument constructor, which sets id 4 by
                // itself.
                return new TaskSuspendLambda(listCleaner, (TaskDispatcher) obj2, continuation);
            }
            case 5:
                return new TaskSuspendLambda((String[]) this.taskArg1, (AppSelectionFragment) obj2, continuation, 5);
            case 6:
                return new TaskSuspendLambda((CategoryViewModel) this.taskArg1, (List) obj2, continuation, 6);
            case 7:
                return new TaskSuspendLambda((Cursor) this.taskArg1, (ModalCursorLoader) obj2, continuation, 7);
            case 8:
                return new TaskSuspendLambda((DayCountViewModel) this.taskArg1, (AppBase) obj2, continuation, 8);
            case 9:
                return new TaskSuspendLambda((ActivityResult) this.taskArg1, (CategoryViewHolder) obj2, continuation, 9);
            case 10: {
                // The scope goes into taskArg1 after construction because this constructor form
                // leaves that slot empty.
                TaskSuspendLambda taskSuspendLambda = new TaskSuspendLambda((UsageChartHolder) obj2, continuation, 10);
                taskSuspendLambda.taskArg1 = obj;
                return taskSuspendLambda;
            }
            case 11:
                return new TaskSuspendLambda((PackageSizeCollector) this.taskArg1, (String) obj2, continuation, 11);
            case 12:
                return new TaskSuspendLambda((ImportCategoryWnd) this.taskArg1, (DocumentNode) obj2, continuation, 12);
            case 13:
                return new TaskSuspendLambda((ImportCategoryWnd) this.taskArg1, (Context) obj2, continuation, 13);
            case 14: {
                TaskSuspendLambda taskSuspendLambda2 = new TaskSuspendLambda((kotlin.jvm.functions.Function0) obj2, continuation, 14);
                taskSuspendLambda2.taskArg1 = obj;
                return taskSuspendLambda2;
            }
            case 15: {
                TaskSuspendLambda taskSuspendLambda3 = new TaskSuspendLambda((Context) obj2, continuation, 15);
                taskSuspendLambda3.taskArg1 = obj;
                return taskSuspendLambda3;
            }
            case 16:
                return new TaskSuspendLambda((ListFrg) this.taskArg1, (ArrayList) obj2, continuation, 16);
            case 17:
                return new TaskSuspendLambda((Context) this.taskArg1, (MutableScatterSet) obj2, continuation, 17);
            case 18:
                return new TaskSuspendLambda((MapFrg) this.taskArg1, (MaterialButton) obj2, continuation, 18);
            case 19:
                return new TaskSuspendLambda((Context) this.taskArg1, (PseudoAppObj) obj2, continuation, 19);
            case 20:
                return new TaskSuspendLambda((CursorLiveData) this.taskArg1, (Context) obj2, continuation, 20);
            case 21:
                return new TaskSuspendLambda((Place) this.taskArg1, (AppBase) obj2, continuation, 21);
            case 22:
                // taskArg2 keeps its original type because DataBinder.bind takes it as a plain
                // Object.
                return new TaskSuspendLambda((DataBinder) this.taskArg1, obj2, continuation, 22);
            case 23: {
                TaskSuspendLambda taskSuspendLambda4 = new TaskSuspendLambda((AppScanner) obj2, continuation, 23);
                taskSuspendLambda4.taskArg1 = obj;
                return taskSuspendLambda4;
            }
            case 24:
                return new TaskSuspendLambda((AppObj) this.taskArg1, (PackageManager) obj2, continuation, 24);
            case 25: {
                TaskSuspendLambda taskSuspendLambda5 = new TaskSuspendLambda((DashboardViewModel) obj2, continuation, 25);
                taskSuspendLambda5.taskArg1 = obj;
                return taskSuspendLambda5;
            }
            case 26: {
                TaskSuspendLambda taskSuspendLambda6 = new TaskSuspendLambda((TopAppsViewModel) obj2, continuation, 26);
                taskSuspendLambda6.taskArg1 = obj;
                return taskSuspendLambda6;
            }
            case 27:
                return new TaskSuspendLambda((AdAndBillingCallbacks) this.taskArg1, (LoadAdError) obj2, continuation, 27);
            case 28:
                return new TaskSuspendLambda((AdAndBillingCallbacks) this.taskArg1, (AppOpenAd) obj2, continuation, 28);
            default:
                // Every id outside 0 to 28 ends up here and is rebuilt as id 29, which
                // invokeSuspend also handles in its default branch.
                return new TaskSuspendLambda((BaseApplication) this.taskArg1, (BaseApplication) obj2, continuation, 29);
        }
    }

    /**
     * Entry point used by the coroutine machinery. Each call creates a new copy through create and
     * runs it with Unit as the resume value. Ids 1, 6, 7, 8, 15, 19, 21, 23 and 24 return the
     * branch result, and all other ids drop it and return Unit. Because each call works on a copy,
     * the same instance can be invoked more than once, though every copy shares the same argument
     * objects.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.taskId;
        Unit unit = Unit.INSTANCE;
        // Both casts are unchecked by the caller; a wrong receiver or continuation type fails here
        // with ClassCastException.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (id) {
            case 0:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                // Returns the JSON string built by branch 1.
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 2:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                // Returns the filtered list from branch 6.
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 7:
                // Returns the snapshot from branch 7, or null when there is nothing to copy.
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 8:
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 9:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 10:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 11:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 12:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 13:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 14:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 15:
                // Returns the Boolean "updated" flag from refreshRecentApps.
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 16:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 17:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 18:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 19:
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 20:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 21:
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 22:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 23:
                // Returns the scanned package list from branch 23, which is empty when the scan
                // threw.
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 24:
                // Returns whether loadPackageInfo succeeded, as a Boolean.
                return ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 25:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 26:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 27:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 28:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((TaskSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Runs the branch for taskId. obj is the resume value, and throwOnFailure rethrows it when it
     * carries a failure. Every throwable, checked or not, leaves through sneakyThrow unchanged, so
     * callers may receive checked exceptions such as JSONException or InterruptedException that
     * this signature does not declare.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int i = this.taskId;
            switch (i) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    ((RefreshRequest) this.taskArg2).event.refresh();
                    return Unit.INSTANCE;
                // Task 1 builds a JSON report of today's device use time, the phone-check count
                // and the most-used apps, or an error object. The result looks like
                // {"device":{"use_time":…,"check_count":…},"most_used_apps":[…],"time":…}.
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    Context context2 = ((AppFunctionContext) this.taskArg1).getContext();
                    String json;
                    try {
                        // The report is produced only when the usage setting is on; otherwise the
                        // thrown message ends up in the error JSON.
                        if (!PrefWnd.isAppUsageV2Enabled()) {
                            throw new Exception("App/Device usage setting is not enabled!");
                        }
                        JSONObject root = new JSONObject();
                        com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions statsHelper = (com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions) this.taskArg2;
                        JSONObject device = new JSONObject();
                        device.put("use_time", DateUtil.formatElapsedSpan(context2, UsageHistoryUtil.getTodayUsageTime(context2), 0, Integer.MAX_VALUE));
                        // Using the current time as both start and end, with the flag true,
                        // matches the single-day count that collectUsageStats takes for today.
                        device.put("check_count", CountFormatter.format(CheckPhoneQuery.countChecks(context2, System.currentTimeMillis(), System.currentTimeMillis(), true)));
                        root.put("device", device);
                        root.put("most_used_apps", com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions.getUsageArray(context2));
                        root.put("time", System.currentTimeMillis());
                        json = root.toString();
                    } catch (Exception e) {
                        JSONObject error = new JSONObject();
                        error.put("error_message", e.toString());
                        error.put("time", System.currentTimeMillis());
                        json = error.toString();
                    }
                    return json;
                }
                // Task 2 chooses between the pro-only message and the no-log message for the empty
                // view, then sets the list's selection range.
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    AppsListFrg frg = (AppsListFrg) this.taskArg1;
                    Integer days = (Integer) this.taskArg2;
                    int stateVersion = AppsListFrg.REQUEST_CODE;
                    Random random = AppBase.random;
                    boolean proOnly = true;
                    // proOnly ends false when the app is unlocked, or when days is within -1 to 9.
                    // Examples: unlocked gives false; locked with 5 gives false; locked with 10
                    // gives true; locked with null gives true.
                    if (!AppGlobals.getInstance().isProUnlocked() && days != null) {
                        int dayCount = days;
                        if (-1 <= dayCount && dayCount < 10) {
                            proOnly = false;
                        }
                    } else {
                        proOnly = false;
                    }
                    String message = frg.getString(proOnly ? R.string.lic_pro_only : R.string.no_usage_log_short);
                    frg.emptyText.setText(message);
                    Pair3 span;
                    if (proOnly) {
                        span = null;
                    } else {
                        // The current range comes from the view model only when the feature is
                        // available; in the pro-only case the selection below falls back to the
                        // fixed range.
                        span = ((PlaceListViewModel) frg.viewModel.getValue()).getCurrentFix(false);
                    }
                    if (span != null) {
                        frg.setSelection(Integer.MIN_VALUE, ((Number) span.first).longValue(), ((Number) span.second).longValue());
                    } else {
                        // Without a range, both bounds sit at the very top of the long values
                        // (Long.MAX_VALUE − 1 to Long.MAX_VALUE), a range only one unit wide.
                        frg.setSelection(Integer.MIN_VALUE, 9223372036854775806L, Long.MAX_VALUE);
                    }
                    return Unit.INSTANCE;
                }
                case 3:
                    ResultKt.throwOnFailure(obj);
                    ((TaskDispatcher) this.taskArg1).onPurchase((BillingResult) this.taskArg2);
                    return Unit.INSTANCE;
                case 4: {
                    ResultKt.throwOnFailure(obj);
                    java.util.List listCleaner = (java.util.List) this.taskArg1;
                    TaskDispatcher dispatcher = (TaskDispatcher) this.taskArg2;
                    // Task 4 appends a ResolvedFlags that wraps the dispatcher to the list in the
                    // first slot.
                    listCleaner.add(new ResolvedFlags(dispatcher));
                    return Unit.INSTANCE;
                }
                // Task 5 reloads the user category into sortOrder for each listed app whose
                // package appears in the given keys. For example, keys {"a","b"} with apps a and c
                // update only a.
                case 5: {
                    ResultKt.throwOnFailure(obj);
                    String[] keys = (String[]) this.taskArg1;
                    Object[] copy = Arrays.copyOf(keys, keys.length);
                    // Building a hash set first makes each package lookup constant time instead of
                    // a scan of the array for each app.
                    MutableScatterSet set = new MutableScatterSet(copy.length);
                    for (Object element : copy) {
                        set.add(element);
                    }
                    AppSelectionFragment appListData = (AppSelectionFragment) this.taskArg2;
                    // Iterates under the collection's own lock, so other code that locks the same
                    // collection cannot change it during the loop.
                    synchronized (appListData.appObjects) {
                        Iterator elements = appListData.appObjects.iterator();
                        while (elements.hasNext()) {
                            AppObj app = (AppObj) elements.next();
                            if (set.contains(app.packageName)) {
                                Random random = AppBase.random;
                                app.sortOrder = AppHelper.getUserCategory(AppGlobals.getInstance(), app.packageName);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Task 6 returns the apps whose effective category equals the active one. A
                // sortOrder of -1 falls back to category: sortOrder -1 with category 3 matches
                // active 3, while sortOrder 2 with category 3 does not.
                case 6: {
                    ResultKt.throwOnFailure(obj);
                    int category = ((CategoryViewModel) this.taskArg1).getActiveCategory();
                    ArrayList matching = new ArrayList();
                    for (AppObj app : (List<AppObj>) this.taskArg2) {
                        int appCategory = app.sortOrder;
                        if (appCategory == -1) {
                            appCategory = app.category;
                        }
                        if (appCategory == category) {
                            matching.add(app);
                        }
                    }
                    return matching;
                }
                // Task 7 closes the given cursor, then returns a copy of the loader's map store,
                // or null when the store is missing or has no totals.
                case 7: {
                    ResultKt.throwOnFailure(obj);
                    Cursor cursor = (Cursor) this.taskArg1;
                    try {
                        // A failure to close is ignored, so the snapshot below is still taken.
                        cursor.close();
                    } catch (Throwable th) {
                    }
                    ModalCursorLoader cursorLoader = (ModalCursorLoader) this.taskArg2;
                    UsageAggregator2 snapshot = cursorLoader.mapStore;
                    if (snapshot != null) {
                        // The copy is made while holding the store's lock, so start, end and both
                        // maps come from one consistent state.
                        synchronized (snapshot) {
                            if (!cursorLoader.mapStore.totalsByKey.isEmpty()) {
                                UsageAggregator2 mapStore = cursorLoader.mapStore;
                                long start = mapStore.startTime;
                                long end = mapStore.endTime;
                                // The LinkedHashMap copies keep the key order, and later changes
                                // to the store's maps do not reach the snapshot; the values
                                // themselves are shared, not copied.
                                LinkedHashMap firstCopy = new LinkedHashMap(mapStore.totalsByKey);
                                LinkedHashMap secondCopy = new LinkedHashMap(mapStore.trackersByKey);
                                return new UsageAggregator2(start, end, firstCopy, secondCopy);
                            }
                        }
                    }
                    return null;
                }
                // Task 8 loads the view model's time range into a UsageStatsCache, then converts
                // it to weekly or monthly form as the grouping requires.
                case 8: {
                    ResultKt.throwOnFailure(obj);
                    DayCountViewModel dayCountViewModel = (DayCountViewModel) this.taskArg1;
                    UsageStatsCache current = dayCountViewModel.resultLiveData.getValue();
                    // The current cache is reused, and loaded again in place, only when it exists
                    // and is in mode 0; otherwise a new mode-0 cache is made.
                    UsageStatsCache aggregator = current == null || current.mode != 0 ? new UsageStatsCache(0) : current;
                    aggregator.loadRange((AppBase) this.taskArg2, dayCountViewModel.startTime, dayCountViewModel.expiryTime);
                    int grouping = dayCountViewModel.culPoints;
                    // Grouping 1 gives weekly and 2 gives monthly; any other value returns the
                    // mode-0 cache unchanged.
                    if (grouping != 1) {
                        if (grouping == 2) {
                            aggregator = aggregator.toMonthly();
                        }
                    } else {
                        aggregator = aggregator.toWeekly();
                    }
                    return aggregator;
                }
                // Task 9 turns an activity result into a Boolean callback.
                case 9: {
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) ((CategoryViewHolder) this.taskArg2).callback;
                    ResultKt.throwOnFailure(obj);
                    int resultCode = ((ActivityResult) this.taskArg1).getResultCode();
                    // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Any other result code
                    // calls no callback at all.
                    if (resultCode == -1) {
                        callback.invoke(Boolean.TRUE);
                    } else if (resultCode == 0) {
                        callback.invoke(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ResultKt.throwOnFailure(obj);
                    ArrayList weekdays = WeekdayMapper.configs;
                    UsageChartHolder holder = (UsageChartHolder) this.taskArg2;
                    // Task 10 sets the holder's title to the name of its time mode; when no config
                    // matches that id, the title is left as it is.
                    TimeModeConfig dayInfo = WeekdayMapper.find(holder.getTimeModeId());
                    if (dayInfo != null) {
                        ((TextView) holder.titleView.find(holder, UsageChartHolder.viewBindings[0])).setText(dayInfo.getName());
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    ResultKt.throwOnFailure(obj);
                    // Task 11 gives the collector's listener a freshly constructed PackageStats
                    // that carries only the package name, together with the flag false.
                    PackageStatsListener observer = ((PackageSizeCollector) this.taskArg1).cacheStore;
                    String packageName = (String) this.taskArg2;
                    observer.onGetStats(new PackageStats(packageName), false);
                    return Unit.INSTANCE;
                }
                // Task 12 restores categories from the chosen document. Every path (flag failure,
                // unreadable file, success or failure while reading) ends with clearFlag, release
                // and postResult, so listeners always get a final result.
                case 12: {
                    ResultKt.throwOnFailure(obj);
                    ImportCategoryWnd fileFragment = (ImportCategoryWnd) this.taskArg1;
                    CategoryImporter importTask = fileFragment.viewModelStore;
                    Context context = fileFragment.getContext();
                    DocumentNode dto = (DocumentNode) this.taskArg2;
                    // The start event is posted before any work, so the UI learns of the restore
                    // even if the working flag cannot be set.
                    EventBus2.bus.post(new ImportEvent(1, 0, 0, dto));
                    String path = dto.getFilePath();
                    ImportLogger logger = new ImportLogger(context);
                    logger.start();
                    String beginMessage = "restore " + path;
                    Diagnostics2.logEvent(context, beginMessage);
                    logger.log(beginMessage);
                    WorkLog.reset();
                    // The working-flag file must be set before reading; if that fails the restore
                    // is skipped and only logged.
                    if (!WorkLog.setWorkingFlag(context)) {
                        WorkLog.log("failed to set working flag file!");
                        WorkLog.clearFlag(context);
                        WorkLog.release();
                        CategoryImporter.postResult(dto);
                    } else if (dto.exists() && dto.canRead()) {
                        InputStreamReader reader = null;
                        String status;
                        try {
                            InputStream stream = dto.openInputStream(context);
                            reader = new InputStreamReader(stream);
                            CsvReader csvReader = new CsvReader(reader);
                            // Statuses 1, 2 and 3 are posted before the version, system-category
                            // and app-category stages, in that order. The version and the count of
                            // system lines feed the next stage, so the order must stay as it is.
                            CategoryImporter.postStatus(1);
                            int version = CategoryImporter.readVersion(context, csvReader, logger);
                            CategoryImporter.postStatus(2);
                            int systemLines = importTask.importSystemCategories(context, csvReader, version, logger);
                            CategoryImporter.postStatus(3);
                            logger.log(importTask.importAppCategories(context, csvReader, systemLines, logger) + " lines processed");
                            try {
                                reader.close();
                            } catch (Throwable th) {
                            }
                            status = "success";
                        } catch (Throwable e) {
                            try {
                                WorkLog.log("restore error=" + e);
                            } finally {
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (Throwable th) {
                                    }
                                }
                            }
                            status = "fail";
                        }
                        String endMessage = "restore ".concat(status);
                        Diagnostics2.logEvent(context, endMessage);
                        logger.log(endMessage);
                        WorkLog.clearFlag(context);
                        WorkLog.release();
                        CategoryImporter.postResult(dto);
                    } else {
                        WorkLog.log(path + " does not exist or cannot be read!");
                        WorkLog.clearFlag(context);
                        WorkLog.release();
                        CategoryImporter.postResult(dto);
                    }
                    return Unit.INSTANCE;
                }
                // Task 13 lists the export folder's documents into the fragment's categories
                // field; the field becomes null when the folder is missing, unreadable or empty.
                case 13: {
                    ResultKt.throwOnFailure(obj);
                    Context context = (Context) this.taskArg2;
                    DocumentNode[] documents;
                    // The WorkLog class lock keeps the reset and any logging here from
                    // interleaving with other code that locks WorkLog.
                    synchronized (WorkLog.class) {
                        WorkLog.reset();
                        DocumentInfo folder = PrefWnd.getExportStorage(context);
                        if (folder != null && folder.canRead()) {
                            documents = folder.listChildren(new DefaultCompat());
                            if (documents.length != 0) {
                                // The list is sorted only when it is not empty; an empty listing
                                // is stored as null, not as an empty array.
                                Arrays.sort(documents, new SortComparator(3));
                            } else {
                                documents = null;
                            }
                        } else {
                            WorkLog.logBuffer.append("failed to get the export folder");
                            documents = null;
                        }
                    }
                    ImportCategoryWnd fileFragment = (ImportCategoryWnd) this.taskArg1;
                    // The result is published under the view-model store's lock, the same lock
                    // branch 12 holds no part of, so readers that lock it see a complete
                    // assignment.
                    synchronized (fileFragment.viewModelStore) {
                        fileFragment.categories = documents;
                    }
                    return Unit.INSTANCE;
                }
                // Task 14 runs a blocking Function0 so that cancelling the job can interrupt the
                // thread. An InterruptedException becomes a CancellationException with the
                // original as its cause.
                case 14: {
                    CoroutineScope coroutineScope = (CoroutineScope) this.taskArg1;
                    ResultKt.throwOnFailure(obj);
                    kotlin.coroutines.CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
                    kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) this.taskArg2;
                    try {
                        // lets the compiler accept the InterruptedException handler below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleThreadState threadState = new InterruptibleThreadState();
                        // The thread state is registered as a completion handler on the job, so
                        // cancelling the job reaches this thread while the block runs.
                        threadState.cancelHandle = kotlinx.coroutines.JobKt.getJob(coroutineContext).invokeOnCompletion(true, true, threadState);
                        AtomicIntegerFieldUpdater updater = InterruptibleThreadState.STATE;
                        while (true) {
                            // A state of 0 is confirmed with compare-and-set and retried if
                            // another thread changed it in between; states 2 and 3 go on to run
                            // the block; any other value goes to invalidState, which throws.
                            int state = updater.get(threadState);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptibleThreadState.invalidState(state);
                                    throw null;
                                }
                            } else if (!updater.compareAndSet(threadState, state, 0)) {
                                continue;
                            }
                            try {
                                block.invoke();
                                return Unit.INSTANCE;
                            } finally {
                                // Clearing runs whether the block returns or throws, so the
                                // thread's interrupt handling is cleaned up before the result or
                                // exception leaves.
                                threadState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                }
                case 15:
                    return refreshRecentApps(obj);
                // Task 16 gives the adapter the new log items first and then selects the view
                // model's end date, so the selection applies to the list that was just set.
                case 16: {
                    ResultKt.throwOnFailure(obj);
                    ListFrg frg = (ListFrg) this.taskArg1;
                    KProperty[] properties = ListFrg.viewProperties;
                    ((UsageLogAdapter) frg.adapterLazy$delegate.getValue()).setItems((ArrayList) this.taskArg2);
                    frg.selectDate(((Number) ((TimestampHolder) frg.logViewModelLazy$delegate.getValue()).endValue.getValue()).longValue());
                    return Unit.INSTANCE;
                }
                case 17:
                    return savePinnedApps(obj);
                case 18: {
                    ResultKt.throwOnFailure(obj);
                    // Task 18 starts a LoadLambda on the fragment's view lifecycle owner, which
                    // ties that work to the view's lifecycle. getViewLifecycleOwner throws when
                    // the fragment has no view.
                    Fragment fragment = (MapFrg) this.taskArg1;
                    MaterialButton button = (MaterialButton) this.taskArg2;
                    ExtraSpace collector = new ExtraSpace(button, 3, false);
                    ScopeHelper.launch(fragment.getViewLifecycleOwner(), new LoadLambda(fragment, collector, null));
                    return Unit.INSTANCE;
                }
                case 19: {
                    ResultKt.throwOnFailure(obj);
                    BitmapLruCache iconCache = NoIconBitmapCache.iconCache;
                    // Task 19 returns the icon that loadAppIcon gives for the pseudo app's
                    // package.
                    return UiHelpers.loadAppIcon((Context) this.taskArg1, ((PseudoAppObj) this.taskArg2).packageName);
                }
                case 20:
                    return updateHeatmap(obj);
                case 21: {
                    ResultKt.throwOnFailure(obj);
                    Uri placesUri = PlaceColumns.CONTENT_URI;
                    // Task 21 converts the Place to ContentValues, inserts it at the places URI,
                    // and returns whatever the insert helper returns.
                    return ContentBatchHelper.insert((AppBase) this.taskArg2, placesUri, PlaceUtils.toContentValues((Place) this.taskArg1));
                }
                case 22:
                    ResultKt.throwOnFailure(obj);
                    ((DataBinder) this.taskArg1).bind(this.taskArg2);
                    return Unit.INSTANCE;
                // Task 23 rescans installed packages and returns the list. It writes a start
                // timestamp before the scan and, when notifyProgress is set, broadcasts status 1
                // before and status 3 after. Status 3 is sent even when the scan threw.
                case 23: {
                    String legacyKey = "init_pkg_db_2";
                    CoroutineScope coroutineScope = (CoroutineScope) this.taskArg1;
                    ResultKt.throwOnFailure(obj);
                    AppScanner scanner = (AppScanner) this.taskArg2;
                    Lazy broadcastManager = scanner.broadcastManager;
                    boolean notifyProgress = scanner.showProgress;
                    Context context = scanner.context;
                    Diagnostics2.logEvent(context, "RebuildPkgTask - begin");
                    long startTime = System.currentTimeMillis();
                    MultiProcessPrefs prefs = MultiProcessPreferencesManager.getPreferences(context, "no_backup_app");
                    MultiProcessPrefsEditor prefsEditor = new MultiProcessPrefsEditor(prefs);
                    // The key depends on the platform level: API 26 (O) and above use
                    // "init_pkg_db_v26", and older versions use "init_pkg_db_2". The same choice
                    // is made when the value is reset below.
                    prefsEditor.putLong(startTime, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "init_pkg_db_v26" : "init_pkg_db_2");
                    prefsEditor.commit();
                    if (notifyProgress) {
                        String action = AppScanner.ACTION_STATUS;
                        Intent intent = new Intent(action).putExtra("s", 1);
                        ((LocalBroadcastManager) broadcastManager.getValue()).sendBroadcast(intent);
                    }
                    List packages;
                    boolean scanFailed = false;
                    try {
                        // Cancellation and scan errors are both caught here as Exception; the
                        // error is logged and an empty list is returned in place of a result.
                        packages = AppScanner.scanPackages(scanner, context, coroutineScope);
                    } catch (Exception e) {
                        Diagnostics2.logThrowable(context, "", e, false);
                        scanFailed = true;
                        packages = EmptyListHolder.INSTANCE;
                    }
                    Diagnostics2.logEvent(context, "RebuildPkgTask - end, " + packages.size() + " pkgs");
                    // The same key is reset to 0 only after a scan that did not throw. A nonzero
                    // value left behind means a scan began but never completed.
                    if (!scanFailed) {
                        MultiProcessPrefs prefs2 = MultiProcessPreferencesManager.getPreferences(context, "no_backup_app");
                        MultiProcessPrefsEditor prefsEditor2 = new MultiProcessPrefsEditor(prefs2);
                        prefsEditor2.putLong(0L, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "init_pkg_db_v26" : legacyKey);
                        prefsEditor2.commit();
                    }
                    if (notifyProgress) {
                        String action = AppScanner.ACTION_STATUS;
                        Intent intent = new Intent(action).putExtra("s", 3);
                        ((LocalBroadcastManager) broadcastManager.getValue()).sendBroadcast(intent);
                    }
                    return packages;
                }
                // Task 24 loads package info into the app object using the application context and
                // the given PackageManager.
                case 24: {
                    ResultKt.throwOnFailure(obj);
                    AppObj app = (AppObj) this.taskArg1;
                    Random random = AppBase.random;
                    return Boolean.valueOf(app.loadPackageInfo(CoroutineUtils.getAppContext(), (PackageManager) this.taskArg2));
                }
                case 25:
                    return collectUsageStats(obj);
                // Task 26 builds the top-apps list for the view model's mode, window and limit.
                // The loading flag lets only one build run at a time, and a request that arrives
                // while one is running goes to refreshData instead.
                case 26: {
                    ResultKt.throwOnFailure(obj);
                    TopAppsViewModel topAppsViewModel = (TopAppsViewModel) this.taskArg2;
                    AtomicBoolean loading = topAppsViewModel.loading;
                    if (loading.compareAndSet(false, true)) {
                        // The finally block clears the flag even when a query throws, so later
                        // requests are not blocked for good.
                        try {
                        ArrayList result = new ArrayList();
                        long now2 = topAppsViewModel.now;
                        // The window covers daysBack days, today included: with daysBack 7 it
                        // starts 6 days before now and ends at the end of today.
                        long dayStart = DateSizeUtils.addDays(-(topAppsViewModel.daysBack - 1), now2);
                        long dayEnd = DateSizeUtils.endOfDay(topAppsViewModel.now);
                        Context context3 = topAppsViewModel.context;
                        int mode = topAppsViewModel.mode;
                        // Mode 3 lists launchable, non-ignored user apps (or updated system apps)
                        // that were installed at or before the cutoff and show no qualifying use
                        // in the window. This only happens when usage history goes back at least
                        // to the cutoff.
                        if (mode == 3) {
                            long now = topAppsViewModel.now;
                            long installCutoff = DateSizeUtils.addDays(-topAppsViewModel.daysBack, now);
                            if (UsageHistoryUtil.getEarliestUsageTime(context3) <= installCutoff) {
                                MutableScatterMap candidates = ScatterMapKt.mutableScatterMapOf();
                                Cursor packageCursor = AppUtils3.queryPackageCursor(context3, 1);
                                if (packageCursor != null) {
                                    Set excluded = IgnoredAppsManager.getInstance(context3).getIgnoredApps();
                                    // A null ignored set is treated as empty, so the contains
                                    // check below needs no null test.
                                    if (excluded == null) {
                                        excluded = EmptySetHolder.INSTANCE;
                                    }
                                    PackageManager packageManager = context3.getPackageManager();
                                    String appName = null;
                                    String packageName = null;
                                    do {
                                        try {
                                            appName = packageCursor.getString(2);
                                            packageName = packageCursor.getString(1);
                                        } catch (Exception e) {
                                        }
                                        if (packageName != null && packageName.length() != 0 && !excluded.contains(packageName)) {
                                            SimpleArrayMap darkAccentCache = AppIconHelper.darkAccentCache;
                                            int flags;
                                            try {
                                                flags = packageManager.getApplicationInfo(packageName, 0).flags;
                                            } catch (PackageManager.NameNotFoundException e) {
                                                // Inside a do/while, continue jumps to the
                                                // moveToNext condition, so a package that is no
                                                // longer installed is just skipped.
                                                continue;
                                            }
                                            // user apps and updated system apps that can be launched
                                            if (((flags & ApplicationInfo.FLAG_SYSTEM) == 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) && AppIconHelper.hasLaunchIntent(packageManager, packageName)) {
                                                PackageInfo packageInfo = PackageManagerHelper.getPackageInfoOrNull(PackageManagerHelper.getManager(context3), packageName, 0L);
                                                // Requires package info and an install time no later
                                                // than the cutoff, so apps installed within the
                                                // window are not listed.
                                                if (packageInfo != null && packageInfo.firstInstallTime <= installCutoff) {
                                                    AppObj app = new AppObj(packageName, appName, 0, 0L, -1, -1);
                                                    result.add(app);
                                                    // The map lets the usage passes below test
                                                    // candidates by package name without scanning the
                                                    // list.
                                                    candidates.set(packageName, app);
                                                }
                                            }
                                        }
                                    } while (packageCursor.moveToNext());
                                    packageCursor.close();
                                }
                                if (result.size() != 0) {
                                    MutableScatterSet usedPackages = ScatterSetKt.mutableScatterSetOf();
                                    int daysBack = topAppsViewModel.daysBack;
                                    // The usage bar is higher for long windows: with daysBack 90
                                    // an app counts as used only above 60,000, and with daysBack 7
                                    // only above 10,000.
                                    long minUsage = daysBack > 31 ? 60000L : 10000L;
                                    Cursor cursor1 = UsageHistoryUtil.queryUsageByPeriod(daysBack, topAppsViewModel.now, context3, true);
                                    if (cursor1 != null) {
                                        do {
                                            String usedPackage = cursor1.getString(4);
                                            long usage = cursor1.getLong(1);
                                            cursor1.getInt(2);
                                            cursor1.getInt(3);
                                            if (usage > minUsage && candidates.containsKey(usedPackage)) {
                                                usedPackages.add(usedPackage);
                                            }
                                        } while (cursor1.moveToNext());
                                        cursor1.close();
                                    }
                                    // For windows longer than 31 days, a second pass over the last
                                    // 31 days counts any positive usage, so an app used even
                                    // briefly in the last month is still removed.
                                    if (topAppsViewModel.daysBack > 31) {
                                        Cursor cursor2 = UsageHistoryUtil.queryUsageByPeriod(31, topAppsViewModel.now, context3, true);
                                        if (cursor2 != null) {
                                            do {
                                                String usedPackage = cursor2.getString(4);
                                                long usage = cursor2.getLong(1);
                                                cursor2.getInt(2);
                                                cursor2.getInt(3);
                                                if (usage > 0L && candidates.containsKey(usedPackage)) {
                                                    usedPackages.add(usedPackage);
                                                }
                                            } while (cursor2.moveToNext());
                                            cursor2.close();
                                        }
                                    }
                                    // Removes every candidate seen as used; the rest are the
                                    // result.
                                    Iterator iterator = result.iterator();
                                    while (iterator.hasNext()) {
                                        if (usedPackages.contains(((AppObj) iterator.next()).packageName)) {
                                            iterator.remove();
                                        }
                                    }
                                    if (result.size() != 0) {
                                        PackageSizeCalculator appFilter = new PackageSizeCalculator(context3, result);
                                        appFilter.bind(((MutableScatterMap) appFilter.target).asMap().keySet());
                                        ComposeContentLambda3 keyProvider = new ComposeContentLambda3((byte) 5);
                                        ListSorter.sortList(result, new KindComparator(6, keyProvider));
                                        // Trims down to the limit by removing at that index again
                                        // and again. With 25 items and a limit of 20, five
                                        // removals at index 20 leave the first 20.
                                        if (result.size() > topAppsViewModel.limit) {
                                            int count = result.size() - topAppsViewModel.limit;
                                            for (int removed = 0; removed < count; removed++) {
                                                result.remove(topAppsViewModel.limit);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Cursor cursor4;
                            // Mode 2 reads per-app usage rows, and every mode other than 2 and 3
                            // reads the usage summary, both over the same day range.
                            if (mode == 2) {
                                cursor4 = UsageHistoryUtil.queryUsageRows(context3, dayStart, dayEnd, 1, 1, true, true);
                            } else {
                                cursor4 = UsageHistoryUtil.queryUsageSummary(context3, 1, dayStart, dayEnd);
                            }
                            if (cursor4 != null) {
                                AppUsageRecord record = new AppUsageRecord();
                                // Reads the current row before it advances, so the cursor must
                                // already be on its first row. Reading stops as soon as the list
                                // reaches the limit, for example after 10 apps when the limit is
                                // 10.
                                do {
                                    UsageHistoryUtil.readFullRecord(cursor4, record);
                                    AppObj app = new AppObj(record.packageName, record.label, 0, 0L, -1, -1);
                                    app.lastLaunchTime = record.lastTime;
                                    app.launchCount = record.launchCount;
                                    result.add(app);
                                } while (result.size() < topAppsViewModel.limit && cursor4.moveToNext());
                                cursor4.close();
                            }
                        }
                        // LiveData.setValue must be called on the main thread, so this branch
                        // relies on being dispatched there.
                        topAppsViewModel.result.setValue(result);
                        } finally {
                            loading.set(false);
                        }
                    } else {
                        // A build is already running, so this request is handed to refreshData
                        // instead of running a second build at the same time.
                        topAppsViewModel.refreshData();
                    }
                    return Unit.INSTANCE;
                }
                // Task 27 handles a failed app-open ad load. It clears the held ad and its load
                // time and stamps loadStartTime with now, then reports false to the load callback.
                case 27: {
                    ResultKt.throwOnFailure(obj);
                    AdAndBillingCallbacks callbacks = (AdAndBillingCallbacks) this.taskArg1;
                    AppOpenAdManager appOpenAdManager = (AppOpenAdManager) callbacks.secondary;
                    appOpenAdManager.isShowing = false;
                    appOpenAdManager.appOpenAd = null;
                    appOpenAdManager.loadTime = 0L;
                    appOpenAdManager.loadStartTime = System.currentTimeMillis();
                    ((LoadCallback) callbacks.primary).notifyResult(false);
                    return Unit.INSTANCE;
                }
                // Task 28 handles a successful load. It keeps the ad, stamps loadTime with now and
                // zeroes loadStartTime, which is the mirror of task 27, then reports true.
                case 28: {
                    ResultKt.throwOnFailure(obj);
                    AdAndBillingCallbacks adAndBillingCallbacks = (AdAndBillingCallbacks) this.taskArg1;
                    AppOpenAd appOpenAd = (AppOpenAd) this.taskArg2;
                    AppOpenAdManager appOpenAdManager = (AppOpenAdManager) adAndBillingCallbacks.secondary;
                    appOpenAdManager.isShowing = false;
                    appOpenAdManager.appOpenAd = appOpenAd;
                    appOpenAdManager.loadTime = System.currentTimeMillis();
                    appOpenAdManager.loadStartTime = 0L;
                    ((LoadCallback) adAndBillingCallbacks.primary).notifyResult(true);
                    return Unit.INSTANCE;
                }
                // Every other id calls awaitLoaded on the application's "_base_sess" registry
                // entry and returns Unit.
                default: {
                    ResultKt.throwOnFailure(obj);
                    BaseApplication application = (BaseApplication) this.taskArg2;
                    BaseApplication instance = BaseApplication.instance;
                    JsonPrefsRegistry.get(application, "_base_sess").awaitLoaded();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword only satisfies the compiler; the
            // original throwable is what propagates.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is not checked at runtime; the same throwable
        // object is thrown whatever its type, and at the call site T is inferred as
        // RuntimeException.
        throw (T) thrown;
    }
}
