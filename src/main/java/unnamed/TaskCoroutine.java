/*
 * Runs about thirty unrelated short background jobs through one coroutine body, with the byte
 * `kind` choosing which job a given instance performs. Each instance captures a `receiver` and an
 * `argument`. The coroutine machinery first calls `invoke` with a value and a completion. `invoke`
 * calls `create`, which builds a fresh instance of the same kind holding the same captured
 * objects; for kinds 4, 13, 14, 15, 17 and 20–24 it uses the invoke value as the new `receiver`.
 * `invoke` then calls `invokeSuspend` exactly once on that copy, and the copy runs its job to the
 * end without suspending. Any throwable escapes unchanged through `sneakyThrow`.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.ListFrg;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.loc.ui.AppsListFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;
import com.google.android.material.button.MaterialButton;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import sun.misc.Unsafe;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;
import kotlinx.coroutines.Deferred;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;

public final class TaskCoroutine extends SuspendLambda implements BinaryInvoker {

    /**
     * Selects the branch in `create`, `invoke` and `invokeSuspend`, and never changes after
     * construction. Values 0–28 have their own branches; 29 and any other value fall to the
     * default branches, which load an app icon.
     */
    public final byte kind;
    /**
     * Second captured input of the job. Its type depends on `kind`, and each branch casts it
     * without checking, so a wrong pairing of kind and argument fails with ClassCastException
     * inside `invokeSuspend`.
     */
    public final Object argument;
    /**
     * Not final, because `create` overwrites it with the value passed to `invoke` for kinds whose
     * job runs on that value, such as the coroutine scope or a `Preferences` snapshot. The
     * three-argument constructor leaves it null until then.
     */
    public Object receiver;

    /**
     * Dedicated constructor for kind 6: the task queue becomes the receiver and the dispatcher
     * becomes the argument. `create` uses it again when it copies a kind-6 instance.
     */
    public TaskCoroutine(TaskQueue taskQueue, Dispatcher dispatcher, Continuation completion) {
        super(2, completion);
        this.kind = 6;
        DispatcherHolder dispatcherHolder = DispatcherHolder.instance;
        this.receiver = taskQueue;
        this.argument = dispatcher;
    }

    /**
     * Body of kind 22. It rebuilds the shared list of recently launched apps from the last day of
     * activity rows and returns `Boolean` true only when that list and its timestamp were actually
     * replaced. A failed or empty query, a cancelled scope, or cancellation at any point before
     * the swap all return false and leave the old list untouched.
     */
    private final Object refreshRecentApps(Object result) {
        CoroutineScope scope = (CoroutineScope) this.receiver;
        // Rethrows if the coroutine resumed with a failure, so the query never runs for a failed
        // start.
        ResultKt.throwOnFailure(result);
        ArrayList items = ActiveNotificationList.items;
        Context context = (Context) this.argument;
        String[] selectionArgs = new String[2];
        long currentTimeMillis = System.currentTimeMillis();
        // events of the last 24 hours
        selectionArgs[0] = Long.toString(currentTimeMillis - 86400000L);
        // The upper bound is one millisecond past now, and the condition uses `<`, so rows stamped
        // at the current millisecond are still included. With now = 1,000,000,000 the arguments
        // are "913600000" and "1000000001".
        selectionArgs[1] = Long.toString(currentTimeMillis + 1L);
        boolean updated = false;
        AppCursorFactory cursor;
        try {
            // The selection keeps only rows whose type has a low byte of 7 and closes its own
            // parentheses before `GROUP BY (p._id`. When the query builder wraps the selection in
            // parentheses, the text becomes a grouping clause, giving one row per `p._id`. Sorting
            // by time descending puts the newest activity first, so the scan below sees the most
            // recent apps first.
            cursor = ProviderClientUtils.queryProvider(context, ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_SUMMARY, "(a.time>=? AND a.time<?) AND ((a.type&255)==7)) GROUP BY (p._id", selectionArgs, "a.time DESC, a._id DESC", null);
            // An empty result is closed at once and treated like no cursor, so later code only
            // ever sees a cursor already positioned on a row.
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            // A provider failure is logged and not rethrown. The method then returns false instead
            // of failing the coroutine.
            DebugLog.logError(context, "", e, false);
            cursor = null;
        }
        if (cursor != null) {
            // The scope is checked before the scan starts. A cancelled job only closes the cursor
            // and reports false.
            if (CoroutineScopeKt.isActive(scope)) {
                IgnoredAppsManager ignoredApps = IgnoredAppsManager.getInstance(context);
                PackageManager packageManager = context.getPackageManager();
                List foundApps = new ArrayList();
                // `seenPackages` removes duplicate packages across rows and, through its count,
                // enforces the size limit below. `foundApps` keeps the rows' newest-first order.
                MutableScatterSet seenPackages = ScatterSetKt.mutableScatterSetOf();
                AppInfo info = new AppInfo();
                boolean cancelled = false;
                do {
                    // Cancellation is polled on every row. The cursor is closed here and
                    // `cancelled` is set so that the code after the loop neither closes it a
                    // second time nor publishes a partial list.
                    if (!CoroutineScopeKt.isActive(scope)) {
                        try {
                            cursor.close();
                        } catch (Throwable e) {
                        }
                        cancelled = true;
                        break;
                    }
                    // Fills the reused `info` holder from the current row. The package name is
                    // then read from its `versionName` field.
                    EventQueries.readEventWithName(cursor, info);
                    String packageName = info.versionName;
                    // A row is skipped when its package is ignored, null or empty, or was already
                    // taken from a newer row.
                    if (!ignoredApps.isIgnored(packageName) && packageName != null && packageName.length() != 0 && !seenPackages.contains(packageName)) {
                        ArrayMap usageMap = PackageHelper.darkColorCache;
                        Intent launchIntent = null;
                        try {
                            launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                        } catch (Exception e) {
                        }
                        // Only packages with a launch intent that are not home apps are kept. A
                        // failing `getLaunchIntentForPackage` counts the same as having no launch
                        // intent.
                        if (launchIntent != null && !PackageHelper.isHomeApp(packageManager, packageName)) {
                            seenPackages.add(packageName);
                            foundApps.add(new MUAppObj(packageName, packageName));
                            // at most 16 recent apps are kept
                            if (seenPackages.getSize() >= 16) {
                                // Leaving the loop through this limit is not cancellation. The
                                // cursor stays open here and is closed right after the loop.
                                break;
                            }
                        }
                    }
                } while (cursor.moveToNext());
                // Reached after the cursor runs out of rows or the 16-app limit is hit. Only in
                // these cases may the collected list replace the shared one.
                if (!cancelled) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                    }
                    // A second cancellation check, so a job cancelled during the scan does not
                    // overwrite the shared list with its results.
                    if (CoroutineScopeKt.isActive(scope)) {
                        ArrayList recentApps = ActiveNotificationList.items;
                        // The list is cleared and refilled while its own monitor is held, so other
                        // code that locks this list sees either the old contents or the complete
                        // new ones.
                        synchronized (recentApps) {
                            recentApps.clear();
                            recentApps.addAll(foundApps);
                            // The "laa" storage is wiped and given only the current time under
                            // "lut". This write happens inside the same lock as the list swap, so
                            // the stored time is always that of the latest successful refresh.
                            RemotePreferences prefs = PrefsContentProvider.obtainSecureStorage(context, "laa");
                            prefs.getClass();
                            SettingsEditor editor = new SettingsEditor(prefs);
                            editor.clearAll();
                            editor.putLongSetting(System.currentTimeMillis(), "lut");
                            editor.commit();
                            updated = true;
                        }
                    }
                }
            } else {
                // Scope already cancelled before the scan: only the cursor is released, and
                // `updated` stays false.
                try {
                    cursor.close();
                } catch (Throwable e) {
                }
            }
        }
        return updated;
    }

    /**
     * Builds the instance that actually runs. It has the same kind and captured objects as this
     * one, plus the caller's completion. For kinds that set `receiver = value`, the value given to
     * `invoke` becomes the job's main input. Every other kind keeps this instance's receiver and
     * ignores `value`.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte currentKind = this.kind;
        Object arg = this.argument;
        switch (currentKind) {
            case 0:
                return new TaskCoroutine(this.receiver, (LockHolder) arg, completion, (byte) 0);
            case 1:
                return new TaskCoroutine((SummaryViewModel) this.receiver, (FetchResult) arg, completion, (byte) 1);
            case 2:
                return new TaskCoroutine((androidx.appfunctions.AppFunctionContext) this.receiver, (AppFunctions) arg, completion, (byte) 2);
            case 3:
                return new TaskCoroutine((AppsListFrg) this.receiver, (Integer) arg, completion, (byte) 3);
            case 4: {
                TaskCoroutine coroutine = new TaskCoroutine((PrefsWnd) arg, completion, (byte) 4);
                coroutine.receiver = value;
                return coroutine;
            }
            case 5:
                return new TaskCoroutine((Dispatcher) this.receiver, (com.android.billingclient.api.BillingResult) arg, completion, (byte) 5);
            // Kind 6 goes through its dedicated constructor, which sets the same fields as the
            // generic four-argument one.
            case 6: {
                TaskQueue taskQueue = (TaskQueue) this.receiver;
                DispatcherHolder dispatcherHolder = DispatcherHolder.instance;
                return new TaskCoroutine(taskQueue, (Dispatcher) arg, completion);
            }
            case 7:
                return new TaskCoroutine((String) this.receiver, (Context) arg, completion, (byte) 7);
            case 8:
                return new TaskCoroutine((String) this.receiver, (blNoLeakWebView) arg, completion, (byte) 8);
            case 9:
                return new TaskCoroutine((String[]) this.receiver, (AppSelectionFragment) arg, completion, (byte) 9);
            case 10:
                return new TaskCoroutine((ChartController) this.receiver, (List) arg, completion, (byte) 10);
            case 11:
                return new TaskCoroutine((Cursor) this.receiver, (ModalCursorLoader) arg, completion, (byte) 11);
            case 12:
                return new TaskCoroutine((UsageLogModel) this.receiver, (AppBase) arg, completion, (byte) 12);
            case 13: {
                TaskCoroutine coroutine = new TaskCoroutine((PendingRunHolder) arg, completion, (byte) 13);
                coroutine.receiver = value;
                return coroutine;
            }
            case 14: {
                TaskCoroutine coroutine = new TaskCoroutine((TimeModeUsageFragment) arg, completion, (byte) 14);
                coroutine.receiver = value;
                return coroutine;
            }
            case 15: {
                TaskCoroutine coroutine = new TaskCoroutine((RankedItem) arg, completion, (byte) 15);
                coroutine.receiver = value;
                return coroutine;
            }
            case 16:
                return new TaskCoroutine((PackageSizeCollector) this.receiver, (String) arg, completion, (byte) 16);
            case 17: {
                TaskCoroutine coroutine = new TaskCoroutine((ArrayList) arg, completion, (byte) 17);
                coroutine.receiver = value;
                return coroutine;
            }
            case 18:
                return new TaskCoroutine((ImportCategoryWnd) this.receiver, (DocumentNode) arg, completion, (byte) 18);
            case 19:
                return new TaskCoroutine((ImportCategoryWnd) this.receiver, (Context) arg, completion, (byte) 19);
            case 20: {
                TaskCoroutine coroutine = new TaskCoroutine((AnimationTarget) arg, completion, (byte) 20);
                coroutine.receiver = value;
                return coroutine;
            }
            case 21: {
                TaskCoroutine coroutine = new TaskCoroutine((SwitchedTask) arg, completion, (byte) 21);
                coroutine.receiver = value;
                return coroutine;
            }
            case 22: {
                TaskCoroutine coroutine = new TaskCoroutine((Context) arg, completion, (byte) 22);
                coroutine.receiver = value;
                return coroutine;
            }
            case 23: {
                TaskCoroutine coroutine = new TaskCoroutine((CountsHolder) arg, completion, (byte) 23);
                coroutine.receiver = value;
                return coroutine;
            }
            case 24: {
                TaskCoroutine coroutine = new TaskCoroutine((LifecycleAwareDisposer) arg, completion, (byte) 24);
                coroutine.receiver = value;
                return coroutine;
            }
            case 25:
                return new TaskCoroutine((ListFrg) this.receiver, (ArrayList) arg, completion, (byte) 25);
            case 26:
                return new TaskCoroutine((BaseWnd) this.receiver, (ToggleHolder) arg, completion, (byte) 26);
            case 27:
                return new TaskCoroutine((Context) this.receiver, (MutableScatterSet) arg, completion, (byte) 27);
            case 28:
                return new TaskCoroutine((MapFrg) this.receiver, (MaterialButton) arg, completion, (byte) 28);
            default:
                // Any kind outside 0–28 is rebuilt as kind 29, so the copy always runs the
                // icon-loading branch of `invokeSuspend`.
                return new TaskCoroutine((Context) this.receiver, (PseudoAppObj) arg, completion, (byte) 29);
        }
    }

    /**
     * Entry point with the coroutine's input value and completion. It always makes a fresh copy
     * through `create`, so the same template instance can be started many times. Kinds whose job
     * yields data (2, 4, 7, 10–13, 15, 17, 22, 23 and the default) return `invokeSuspend`'s
     * result. The rest run it for its side effects only and return `Unit`.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        byte currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (currentKind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                Context context = (Context) value;
                return ((TaskCoroutine) create(context, (Continuation) completion)).invokeSuspend(unit);
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 15: {
                RankedItem candidate = (RankedItem) value;
                return ((TaskCoroutine) create(candidate, (Continuation) completion)).invokeSuspend(unit);
            }
            case 16: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 17: {
                PreferenceMap preferences = (PreferenceMap) value;
                return ((TaskCoroutine) create(preferences, (Continuation) completion)).invokeSuspend(unit);
            }
            case 18: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 19: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 20: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 21: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 22: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
            case 23: {
                androidx.glance.appwidget.proto.LayoutProto.LayoutConfig message = (androidx.glance.appwidget.proto.LayoutProto.LayoutConfig) value;
                return ((TaskCoroutine) create(message, (Continuation) completion)).invokeSuspend(unit);
            }
            case 24: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 25: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 26: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 27: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            case 28: {
                CoroutineScope scope = (CoroutineScope) value;
                ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) value;
                return ((TaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(unit);
            }
        }
    }

    /**
     * Runs the selected job on the calling thread. No branch here suspends, so each call finishes
     * the whole job. Every branch first passes `result` to `throwOnFailure`, which rethrows when
     * the coroutine was resumed with a failure.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte currentKind = this.kind;
            switch (currentKind) {
                case 0:
                    // Kind 0 only releases the holder's lock. It must run exactly once per
                    // acquisition, because every start of this kind calls `release` again.
                    ResultKt.throwOnFailure(result);
                    ((LockHolder) this.argument).lock.release();
                    return Unit.INSTANCE;
                case 1: {
                    ResultKt.throwOnFailure(result);
                    SummaryViewModel viewModel = (SummaryViewModel) this.receiver;
                    // Kind 1 hands the fetched URL to the view model as a `UrlEvent` and does no
                    // other work.
                    String url = ((FetchResult) this.argument).url;
                    viewModel.post(new UrlEvent(url));
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    // Kind 2 returns a JSON string in every case. On success it holds "device"
                    // (with "use_time" and "check_count"), "most_used_apps" and "time". On any
                    // failure, including the disabled-setting check below, it holds only
                    // "error_message" and "time".
                    Context context = ((androidx.appfunctions.AppFunctionContext) this.receiver).getContext();
                    String json;
                    try {
                        AppUsageSettings settings = PrefsWnd.prefsHelper;
                        // The exception thrown here is caught just below, so a disabled usage
                        // setting turns into the error-form JSON instead of failing the coroutine.
                        if (!AppUsageSettings.isAppUsageV2Enabled()) {
                            throw new Exception("App/Device usage setting is not enabled!");
                        }
                        JSONObject object = new JSONObject();
                        JSONObject device = new JSONObject();
                        // Today's device usage time and phone checks.
                        long today = System.currentTimeMillis();
                        device.put("use_time", DateUtil.formatElapsedSpan(context, UsageHistoryUtil.getTodayUsageTime(context), 0, Integer.MAX_VALUE));
                        device.put("check_count", CountFormatter.format(CheckPhoneQuery.countChecks(context, today, today, true)));
                        object.put("device", device);
                        object.put("most_used_apps", AppFunctions.getUsageArray(context));
                        object.put("time", System.currentTimeMillis());
                        json = object.toString();
                    } catch (Exception e) {
                        JSONObject object = new JSONObject();
                        object.put("error_message", e.toString());
                        object.put("time", System.currentTimeMillis());
                        json = object.toString();
                    }
                    return json;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    AppsListFrg frg = (AppsListFrg) this.receiver;
                    Integer num = (Integer) this.argument;
                    int requestCode = AppsListFrg.REQUEST_CODE;
                    boolean debug = AppBase.isDebug;
                    // In kind 3, `outOfRange` becomes true only when `isEnabled()` is false, `num`
                    // is non-null and `num` lies outside −1..9. For example, `num` = 10 on a
                    // disabled instance gives true, while `num` = 9, a null `num`, or an enabled
                    // instance give false.
                    boolean outOfRange = true;
                    if (!ObjectUtils.createDefault().isProUnlocked() && num != null) {
                        int intValue = num;
                        if (-1 <= intValue && intValue < 10) {
                            outOfRange = false;
                        }
                    } else {
                        outOfRange = false;
                    }
                    // The label chooses between two string resources depending on `outOfRange`.
                    frg.emptyText.setText(frg.getString(outOfRange ? 2131886654 : 2131886984));
                    Pair3 range = null;
                    if (!outOfRange) {
                        // A range is read from the view model only when the value is in range.
                        // Otherwise `range` stays null and the fallback selection is used.
                        range = ((PlaceListViewModel) frg.viewModel.getValue()).getCurrentFix(false);
                    }
                    if (range != null) {
                        frg.setSelection(Integer.MIN_VALUE, ((Number) range.first).longValue(), ((Number) range.second).longValue());
                    } else {
                        // Fallback span from Long.MAX_VALUE − 1 to Long.MAX_VALUE. It is used both
                        // when out of range and when `write(false)` returns null.
                        frg.setSelection(Integer.MIN_VALUE, 9223372036854775806L, Long.MAX_VALUE);
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    Context context = (Context) this.receiver;
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    Boolean valid;
                    // Kind 4 is a validation step whose Context comes from the `invoke` value. It
                    // returns `FALSE`, after showing an error dialog on the `PrefsWnd` argument,
                    // when automatic e-mail is on but no recipient is set. Every other combination
                    // returns `TRUE`.
                    if (AppUsageSettings.isAutoEmailEnabled() && AppUsageSettings.getAutoEmailTo() == null) {
                        MessageDialogFragment.showMessage((PrefsWnd) this.argument, context.getString(2131887096), context.getString(2131886598));
                        valid = Boolean.FALSE;
                    } else {
                        valid = Boolean.TRUE;
                    }
                    return valid;
                }
                case 5:
                    // Kind 5 forwards the billing result to the dispatcher's purchase-update
                    // handler on this coroutine's thread.
                    ResultKt.throwOnFailure(result);
                    ((Dispatcher) this.receiver).onPurchaseUpdated((com.android.billingclient.api.BillingResult) this.argument);
                    return Unit.INSTANCE;
                case 6: {
                    ResultKt.throwOnFailure(result);
                    TaskQueue taskQueue = (TaskQueue) this.receiver;
                    DispatcherHolder dispatcherHolder = DispatcherHolder.instance;
                    Dispatcher dispatcher = (Dispatcher) this.argument;
                    // Kind 6 wraps the dispatcher in a new `PhysicalSourceHolder` on every run and
                    // passes it to the queue.
                    taskQueue.process(new PhysicalSourceHolder(dispatcher));
                    return Unit.INSTANCE;
                }
                case 7: {
                    String title = "";
                    Context context = (Context) this.argument;
                    ResultKt.throwOnFailure(result);
                    String uriString = (String) this.receiver;
                    // Kind 7 returns a display title for a ringtone URI string. A null or empty
                    // string maps to a fixed resource string, and no URI is parsed for it.
                    if (uriString != null && uriString.length() != 0) {
                        Uri uri = Uri.parse(uriString);
                        // `RingtoneManager.getDefaultType` returns −1 for URIs that are not one of
                        // the platform's default-sound URIs. `TYPE_NOTIFICATION` (2) and
                        // `TYPE_ALARM` (4) get their own resources, and any other default type
                        // shares a third.
                        int defaultType = RingtoneManager.getDefaultType(uri);
                        if (defaultType != -1) {
                            if (defaultType != 2) {
                                title = defaultType != 4 ? context.getString(2131886213) : context.getString(2131886211);
                            } else {
                                title = context.getString(2131886212);
                            }
                        } else {
                            String found = null;
                            try {
                                // A non-default URI is looked up through its provider's "title"
                                // column, and the first row's value is taken.
                                Cursor cursor = context.getContentResolver().query(uri, new String[]{"title"}, null, null, null);
                                if (cursor != null) {
                                    try {
                                        if (cursor.moveToFirst()) {
                                            found = cursor.getString(0);
                                        }
                                    } catch (Throwable t) {
                                        // The cursor is closed with the error attached before the
                                        // rethrow. Any `Exception` from the query then lands in
                                        // the empty handler below, and the title falls back to the
                                        // path segment.
                                        DeviceUtils.closeQuietly(cursor, t);
                                        throw t;
                                    }
                                    cursor.close();
                                }
                            } catch (Exception e) {
                            }
                            // Fallback order: the provider's title, then the URI's last path
                            // segment. If both are missing, the initial value of `title` is
                            // returned.
                            if (found == null) {
                                String lastPathSegment = uri.getLastPathSegment();
                                if (lastPathSegment != null) {
                                    title = lastPathSegment;
                                }
                            } else {
                                title = found;
                            }
                        }
                    } else {
                        title = context.getString(2131886214);
                    }
                    return title;
                }
                case 8: {
                    String query = (String) this.receiver;
                    WebView view = (blNoLeakWebView) this.argument;
                    ResultKt.throwOnFailure(result);
                    if (view != null) {
                        // Kind 8 runs find-in-page on the web view: a non-empty query highlights
                        // all matches asynchronously, and an empty one removes earlier highlights.
                        // A null view does nothing, but `query` itself must be non-null.
                        if (query.length() > 0) {
                            view.findAllAsync(query);
                        } else {
                            view.clearMatches();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    ResultKt.throwOnFailure(result);
                    String[] packageNames = (String[]) this.receiver;
                    // Kind 9 copies the package names into a `ListenerSet`, so each app below is
                    // checked with `contains` instead of a scan of the array.
                    Object[] copyArray = Arrays.copyOf(packageNames, packageNames.length);
                    MutableScatterSet defaultSet = ScatterSetKt.mutableScatterSetOf();
                    MutableScatterSet packages = new MutableScatterSet(copyArray.length);
                    for (Object item : copyArray) {
                        packages.add(item);
                    }
                    AppSelectionFragment store = (AppSelectionFragment) this.argument;
                    // The store's list is scanned under its own monitor, so other code that locks
                    // the list sees the updated `sortOrder` values only after the whole pass is
                    // done.
                    synchronized (store.appObjects) {
                        ArrayList apps = store.appObjects;
                        int size = apps.size();
                        int index = 0;
                        while (index < size) {
                            Object item = apps.get(index);
                            index++;
                            AppObj app = (AppObj) item;
                            // Only apps named in the receiver array get `sortOrder` reset to their
                            // current user category. All other apps keep their values.
                            if (packages.contains(app.packageName)) {
                                boolean debug = AppBase.isDebug;
                                app.sortOrder = AppHelper.getUserCategory(ObjectUtils.createDefault(), app.packageName);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ResultKt.throwOnFailure(result);
                    // Kind 10 returns a new list of the apps whose effective category equals the
                    // chart controller's count. The input list is left unchanged.
                    int count = ((ChartController) this.receiver).getSelectedId();
                    ArrayList matches = new ArrayList();
                    for (AppObj app : (List<AppObj>) this.argument) {
                        int category = app.sortOrder;
                        // -1 means no user category, use the default one
                        if (category == -1) {
                            category = app.category;
                        }
                        // For example, with count 3, an app with sortOrder −1 and category 3 is
                        // kept, and an app with sortOrder 3 and category 0 is also kept, because
                        // the user value wins.
                        if (category == count) {
                            matches.add(app);
                        }
                    }
                    return matches;
                }
                case 11: {
                    ResultKt.throwOnFailure(result);
                    Cursor cursor = (Cursor) this.receiver;
                    try {
                        // Kind 11 closes the receiver cursor first, quietly, whether or not a
                        // snapshot is produced after it.
                        cursor.close();
                    } catch (Throwable e) {
                    }
                    ModalCursorLoader loader = (ModalCursorLoader) this.argument;
                    UsageAggregator2 aggregator = loader.mapStore;
                    UsageAggregator2 copy = null;
                    // Returns null when there is no aggregator or its totals are empty. Otherwise
                    // it returns a new `UsageAggregator2` built while the aggregator's monitor is
                    // held.
                    if (aggregator != null) {
                        synchronized (aggregator) {
                            if (!loader.mapStore.totalsByKey.isEmpty()) {
                                UsageAggregator2 current = loader.mapStore;
                                long startTime = current.startTime;
                                long endTime = current.endTime;
                                // Both maps are copied into new `LinkedHashMap`s in their
                                // iteration order, so later additions or removals on the loader's
                                // maps do not show in the returned copy.
                                LinkedHashMap totals = new LinkedHashMap(current.totalsByKey);
                                LinkedHashMap trackers = new LinkedHashMap(current.trackersByKey);
                                copy = new UsageAggregator2(startTime, endTime, totals, trackers);
                            }
                        }
                    }
                    return copy;
                }
                case 12: {
                    ResultKt.throwOnFailure(result);
                    UsageLogModel model = (UsageLogModel) this.receiver;
                    UsageStatsCache cached = model.usageCacheLive.getValue();
                    // Kind 12 reuses the cached `UsageStatsCache` only when it exists and its
                    // count is 0. In every other case, a null cache or a non-zero count, `load`
                    // runs on a new instance.
                    UsageStatsCache stats = cached == null || cached.mode != 0 ? new UsageStatsCache(0) : cached;
                    stats.loadRange((AppBase) this.argument, model.startMillis, model.endMillis);
                    int mode = model.state;
                    // Mode 1 returns the daily form, mode 2 the weekly form, and any other mode
                    // the loaded stats as they are.
                    if (mode != 1) {
                        if (mode == 2) {
                            stats = stats.toMonthly();
                        }
                    } else {
                        stats = stats.toWeekly();
                    }
                    return stats;
                }
                case 13: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    PendingRunHolder holder = (PendingRunHolder) this.argument;
                    // Kind 13 atomically takes the pending job out of the holder before starting a
                    // new one. The new coroutine receives that previous job, so two starts can
                    // never both take the same one.
                    Deferred previous = (Deferred) holder.pending.getAndSet(null);
                    AtomicReference reference = holder.pending;
                    // The launched job is handed the holder too. It is started before being
                    // published, so it may already be running when the compare-and-set below
                    // happens.
                    kotlinx.coroutines.Job job = CoroutineLauncher.launch(scope, null, 0, TaskCoroutineRuns.runAfter(previous, holder), 3);
                    // Publishes the new job only if the slot is still empty. If another caller
                    // stored a job first, the result is false and the job just launched stays
                    // running but is not recorded. A null read after a failed swap retries.
                    while (!reference.compareAndSet(null, job)) {
                        if (reference.get() != null) {
                            return Boolean.valueOf(false);
                        }
                    }
                    return Boolean.valueOf(true);
                }
                case 14: {
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultKt.throwOnFailure(result);
                    ArrayList messages = WeekdayMapper.configs;
                    TimeModeUsageFragment fragment = (TimeModeUsageFragment) this.argument;
                    // Kind 14 sets the fragment's title only when `WeekdayMapper` has a mode for
                    // the fragment's time-mode id. Otherwise the view is left untouched.
                    TimeModeConfig event = WeekdayMapper.find(fragment.getTimeModeId());
                    if (event != null) {
                        ((TextView) fragment.tvTitle.getValue(fragment, TimeModeUsageFragment.viewProperties[0])).setText(event.getName());
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    RankedItem candidate = (RankedItem) this.receiver;
                    ResultKt.throwOnFailure(result);
                    // Kind 15 compares the candidate passed to `invoke` with the captured
                    // argument. The result is true only for a `TaggedValue` whose rank is at most
                    // the argument's rank: ranks 2 against 5 give true, and 5 against 2 give
                    // false. The argument must itself be a `TaggedValue`.
                    if (!(candidate instanceof TaggedValue)) {
                        return false;
                    } else if (((TaggedValue) candidate).rank <= ((TaggedValue) (RankedItem) this.argument).rank) {
                        return true;
                    } else {
                        return false;
                    }
                }
                case 16: {
                    ResultKt.throwOnFailure(result);
                    PackageStatsListener cacheStore = ((PackageSizeCollector) this.receiver).cacheStore;
                    String packageName = (String) this.argument;
                    // Kind 16 reports a freshly constructed `PackageStats` for the package, with
                    // false as the flag, to the collector's callback.
                    cacheStore.onGetStats(new PackageStats(packageName), false);
                    return Unit.INSTANCE;
                }
                case 17: {
                    ResultKt.throwOnFailure(result);
                    // Kind 17 edits a mutable copy of the `Preferences` passed to `invoke` and
                    // returns it as immutable. The input snapshot itself is never changed.
                    PreferenceMap prefs = ((PreferenceMap) this.receiver).toMutable();
                    ArrayList providers = (ArrayList) this.argument;
                    StringKey packagesKey = SettingKeys.packagesKey;
                    // The list of class names is only pre-sized from the provider count. It still
                    // grows past that capacity if needed.
                    int capacity = ArrayUtils.computeCapacity(providers, 10);
                    ArrayList classNames = new ArrayList(capacity);
                    int size = providers.size();
                    int index = 0;
                    while (index < size) {
                        Object item = providers.get(index);
                        index++;
                        // The stored set uses `getName`, while the per-provider keys below use
                        // `getCanonicalName`. For nested classes these differ: `getName` joins
                        // with `$`, and `getCanonicalName` joins with `.`.
                        classNames.add(((WidgetFindAppsProvider) item).getClass().getName());
                    }
                    prefs.set(packagesKey, CollectionUtils.toSet(classNames));
                    int count = providers.size();
                    int position = 0;
                    while (position < count) {
                        Object item = providers.get(position);
                        position++;
                        WidgetFindAppsProvider provider = (WidgetFindAppsProvider) item;
                        SettingNames names = SettingKeys.names;
                        KProperty[] fields = SettingNames.fields;
                        names.getClass();
                        String canonicalName = provider.getClass().getCanonicalName();
                        // `getCanonicalName` returns null for anonymous and local classes. In that
                        // case the job stops and returns null instead of the updated preferences.
                        if (canonicalName == null) {
                            Preconditions.fail("no receiver name");
                            return null;
                        }
                        StringKey providerKey = SettingNames.keyFor(canonicalName);
                        String updaterName = provider.widgetUpdater.getClass().getCanonicalName();
                        if (updaterName == null) {
                            Preconditions.fail("no provider name");
                            return null;
                        }
                        // Each provider's key maps to the canonical name of its `widgetUpdater`
                        // class, so one entry is written per provider.
                        prefs.set(providerKey, updaterName);
                    }
                    return prefs.toImmutable();
                }
                case 18: {
                    ResultKt.throwOnFailure(result);
                    ImportCategoryWnd wnd = (ImportCategoryWnd) this.receiver;
                    CategoryImporter importer = wnd.viewModelStore;
                    Context context = wnd.requireContext();
                    DocumentNode file = (DocumentNode) this.argument;
                    importer.getClass();
                    EventBus bus = EventBus2.defaultBus;
                    // Kind 18 restores categories from a CSV backup. Progress events go out with
                    // the phase in the first value: 1 when it starts, 2 for each read step, and 3
                    // when it ends. Every path, including early failures, ends by posting phase 3
                    // with the file.
                    bus.post(new ImportEvent(1, 0, 0, file));
                    String filePath = file.getFilePath();
                    ImportLogger restoreLog = new ImportLogger(context);
                    restoreLog.prepare();
                    String message = "restore " + filePath;
                    DebugLog.log(context, message);
                    restoreLog.log(message);
                    ExportHelper.clearLog();
                    // A working-flag file is created before any reading and deleted on every exit
                    // path. If it cannot be created, nothing is read.
                    if (!ExportHelper.createWorkingFile(context)) {
                        ExportHelper.appendLog("failed to set working flag file!");
                        ExportHelper.deleteWorkingFile(context);
                        ExportHelper.getLog();
                        bus.post(new ImportEvent(3, 0, 0, file));
                    } else if (file.exists() && file.canRead()) {
                        String status;
                        InputStreamReader reader = null;
                        try {
                            // The stream is read in three steps, detecting the columns, importing
                            // the rows and writing a summary. Before each step a phase-2 event is
                            // posted with the step number 1, 2 or 3 and the value 3.
                            InputStream stream = file.openInputStream(context);
                            reader = new InputStreamReader(stream);
                            CsvReader csvReader = new CsvReader(reader);
                            bus.post(new ImportEvent(2, 3, 1, null));
                            int columns = CategoryImporter.readVersion(context, csvReader, restoreLog);
                            bus.post(new ImportEvent(2, 3, 2, null));
                            int rows = importer.importSystemCategories(context, csvReader, columns, restoreLog);
                            bus.post(new ImportEvent(2, 3, 3, null));
                            restoreLog.log(importer.importAppCategories(context, csvReader, rows, restoreLog) + " lines processed");
                            try {
                                reader.close();
                            } catch (Throwable e) {
                            }
                            status = "success";
                        } catch (Throwable e) {
                            try {
                                ExportHelper.appendLog("restore error=" + e);
                            } finally {
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (Throwable closeError) {
                                    }
                                }
                            }
                            status = "fail";
                        }
                        // The status line goes to both the debug log and the restore log before
                        // the flag file is removed.
                        String done = "restore ".concat(status);
                        DebugLog.log(context, done);
                        restoreLog.log(done);
                        ExportHelper.deleteWorkingFile(context);
                        ExportHelper.getLog();
                        EventBus2.defaultBus.post(new ImportEvent(3, 0, 0, file));
                    } else {
                        // A file that is missing or unreadable is logged with its path, and the
                        // run ends like a failed start, with the flag removed and phase 3 posted.
                        ExportHelper.appendLog(filePath + " does not exist or cannot be read!");
                        ExportHelper.deleteWorkingFile(context);
                        ExportHelper.getLog();
                        bus.post(new ImportEvent(3, 0, 0, file));
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    ResultKt.throwOnFailure(result);
                    CategoryImporter importer = ((ImportCategoryWnd) this.receiver).viewModelStore;
                    Context context = (Context) this.argument;
                    importer.getClass();
                    DocumentNode[] backupFiles = null;
                    // Kind 19 lists the backup files while holding the `ExportHelper` class lock,
                    // so it does not run at the same time as other code that locks that class and
                    // clears or fills its log.
                    synchronized (ExportHelper.class) {
                        ExportHelper.clearLog();
                        AppUsageSettings settings = PrefsWnd.prefsHelper;
                        DocumentInfo folder = AppUsageSettings.getExportFile(context);
                        // Files are listed only from an export folder that exists and is writable.
                        // Otherwise a note goes to the shared log buffer, and the result stays
                        // null.
                        if (folder != null && folder.document.canWrite()) {
                            DocumentNode[] found = folder.listChildren(new DefaultCompat());
                            // An empty listing also gives null, so `categories` is null or a
                            // non-empty array sorted by the given comparator.
                            if (found.length != 0) {
                                Arrays.sort(found, new ComparatorByName((byte) 21));
                                backupFiles = found;
                            }
                        } else {
                            ExportHelper.logBuffer.append("failed to get the export folder");
                        }
                    }
                    ImportCategoryWnd wnd = (ImportCategoryWnd) this.receiver;
                    // The result is published under the importer's monitor, the same object used
                    // by code that reads `categories` under that lock.
                    synchronized (wnd.viewModelStore) {
                        wnd.categories = backupFiles;
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultKt.throwOnFailure(result);
                    AnimationTarget source = (AnimationTarget) this.argument;
                    // Kind 20 starts three child coroutines, kinds 0, 1 and 2, in the scope passed
                    // to `invoke`, and returns without waiting for them. They are cancelled with
                    // that scope.
                    CoroutineLauncher.launch(scope, null, 0, TaskCoroutineRuns.animate(source, 0), 3);
                    CoroutineLauncher.launch(scope, null, 0, TaskCoroutineRuns.animate(source, 1), 3);
                    CoroutineLauncher.launch(scope, null, 0, TaskCoroutineRuns.animate(source, 2), 3);
                    return Unit.INSTANCE;
                }
                case 21: {
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    ResultKt.throwOnFailure(result);
                    // Kind 21 runs a blocking task whose thread is tied to the cancellation of
                    // this coroutine's job. The context is taken from the scope passed to
                    // `invoke`.
                    CoroutineContext coroutineContext = scope.getCoroutineContext();
                    SwitchedTask task = (SwitchedTask) this.argument;
                    try {
                        // lets the compiler accept the InterruptedException handler below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // The state object subscribes to the job's cancellation before the task
                        // starts, so a cancellation that arrives during the task reaches it.
                        InterruptibleThreadState blockingState = new InterruptibleThreadState();
                        blockingState.cancelHandle = kotlinx.coroutines.JobKt.getJob(coroutineContext).invokeOnCompletion(true, true, blockingState);
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = InterruptibleThreadState.STATE_OFFSET;
                            // The state is read with a volatile load. Values 0, 2 and 3 lead to
                            // running the task; 0 goes through a compare-and-swap first and
                            // retries if it fails. Any other value goes to `failState`, which
                            // throws.
                            int state = unsafe.getIntVolatile(blockingState, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptibleThreadState.invalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(blockingState, offset, state, 0)) {
                                continue;
                            }
                            // The task runs exactly once, and `release` in the finally block runs
                            // whether it returns or throws.
                            try {
                                task.invoke();
                                return Unit.INSTANCE;
                            } finally {
                                blockingState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt caused by cancelling the parent reaches the caller as a
                        // `CancellationException` with the `InterruptedException` as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                }
                case 22:
                    // Kind 22 delegates to `refreshRecentApps`, which does its own failure check
                    // on `result`.
                    return refreshRecentApps(result);
                case 23: {
                    ResultKt.throwOnFailure(result);
                    androidx.glance.appwidget.proto.LayoutProto.LayoutConfig message = (androidx.glance.appwidget.proto.LayoutProto.LayoutConfig) this.receiver;
                    // Kind 23 builds a new message from the one passed to `invoke`. It obtains a
                    // builder via `getMember(5)` and merges the message into it unless the message
                    // equals the builder's default instance.
                    androidx.glance.appwidget.proto.LayoutProto.LayoutConfig.Builder builder = androidx.glance.appwidget.proto.LayoutProto.LayoutConfig.newBuilder();
                    if (!androidx.glance.appwidget.proto.LayoutProto.LayoutConfig.getDefaultInstance().equals(message)) {
                        builder.mergeFrom(message);
                        // (the copy-on-write and merge of the two lines above are inside the public mergeFrom)
                    }
                    CountsHolder counts = (CountsHolder) this.argument;
                    androidx.glance.appwidget.proto.LayoutProto.LayoutConfig.Builder countsBuilder = builder;
                    // The count is read and set back before the entries are cleared, so the built
                    // message keeps the input's count but none of its old entries.
                    int count = countsBuilder.getNextIndex();
                    // copy-on-write: inside the public setters
                    countsBuilder.setNextIndex(count);
                    // copy-on-write: inside the public setters
                    countsBuilder.clearLayout();
                    for (Map.Entry entry : (Set<Map.Entry>) counts.counts.entrySet()) {
                        androidx.glance.appwidget.proto.LayoutProto.LayoutNode key = (androidx.glance.appwidget.proto.LayoutProto.LayoutNode) entry.getKey();
                        int intValue = ((Number) entry.getValue()).intValue();
                        // Only map entries whose integer value is in `selected` are copied. For
                        // example, counts {A→1, B→2} with selected {2} give just B→2, in the map's
                        // iteration order.
                        if (counts.selected.contains(new Integer(intValue))) {
                            androidx.glance.appwidget.proto.LayoutProto.LayoutDefinition.Builder entryBuilder = androidx.glance.appwidget.proto.LayoutProto.LayoutDefinition.newBuilder();
                            // copy-on-write: inside the public setters
                            entryBuilder.setLayout(key);
                            // (as above)
                            entryBuilder.setLayoutIndex(intValue);
                            // (as above)
                            countsBuilder.addLayout(entryBuilder.build());
                        }
                    }
                    // Each write to `receiver` is preceded by `ensureMutable`, and the finished
                    // builder's message is returned.
                    return countsBuilder.build();
                }
                case 24: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    LifecycleAwareDisposer disposer = (LifecycleAwareDisposer) this.argument;
                    Lifecycle lifecycle = disposer.lifecycle;
                    // Kind 24 registers the disposer as a lifecycle observer when the current
                    // state is at or after `INITIALIZED`. Only a state ordered before
                    // `INITIALIZED` cancels the job of the scope passed to `invoke`.
                    if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.addObserver(disposer);
                    } else {
                        kotlinx.coroutines.JobKt.cancel(scope.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    ResultKt.throwOnFailure(result);
                    ListFrg frg = (ListFrg) this.receiver;
                    ((UsageLogAdapter) frg.adapterLazy$delegate.getValue()).setItems((ArrayList) this.argument);
                    // The date comes from the log view model's current end value.
                    frg.selectDate(((Number) ((TimestampHolder) frg.logViewModelLazy$delegate.getValue()).endValue.getValue()).longValue());
                    return Unit.INSTANCE;
                }
                case 26: {
                    BaseWnd wnd = (BaseWnd) this.receiver;
                    ResultKt.throwOnFailure(result);
                    // In kind 26, every throwable from the prompt and offer checks is swallowed,
                    // so the pending finisher below always runs.
                    try {
                        boolean debug = AppBase.isDebug;
                        BaseApplication app = ObjectUtils.createDefault();
                        // The review prompt is considered only on a first creation, not a
                        // re-creation, while the stored app-use count is still 0.
                        if (!wnd.IsReCreated()) {
                            AppUsageSettings settings = PrefsWnd.prefsHelper;
                            if (AppUsageSettings.getAppUseCount() == 0) {
                                Analytics.INSTANCE.getClass();
                                if (ReviewPrompter.shouldPrompt()) {
                                    TextUtils.isEmpty(PackageManagerHelper.forContext(wnd).getInstallerPackageName(wnd.getPackageName()));
                                    ReviewPrompter.prompt(wnd);
                                }
                            }
                        }
                        // The ad checks run only while the toggle flag is set.
                        if (((ToggleHolder) this.argument).flag.get()) {
                            app.loadSession();
                            // The session is loaded before each comparison with `Clock.now()`, so
                            // a change made by `checkAdFreeStatus` is seen by the second test.
                            // Either branch, both, or neither may run.
                            if (app.sessionCount < Clock.now()) {
                                AdFreeRewardedVideoWnd.checkAdFreeStatus(wnd, false);
                            }
                            app.loadSession();
                            if (app.sessionCount >= Clock.now()) {
                                AdFreeState.instance.adFree.set(true);
                            }
                        }
                    } catch (Throwable e) {
                    }
                    // Runs on every path, after the checks above.
                    Finisher finisher = wnd.pendingFinisher;
                    finisher.finish();
                    return Unit.INSTANCE;
                }
                case 27: {
                    ResultKt.throwOnFailure(result);
                    // Kind 27 writes the pinned-apps snapshot under "apps" in the "pinned_apps"
                    // storage, replacing the earlier value of that key only.
                    RemotePreferences prefs = PrefsContentProvider.obtainSecureStorage((Context) this.receiver, "pinned_apps");
                    MutableScatterSet pinnedApps = (MutableScatterSet) this.argument;
                    prefs.getClass();
                    SettingsEditor editor = new SettingsEditor(prefs);
                    editor.putStringSet("apps", new java.util.HashSet<>(pinnedApps.asSet()));
                    editor.commit();
                    return Unit.INSTANCE;
                }
                case 28: {
                    ResultKt.throwOnFailure(result);
                    MapFrg fragment = (MapFrg) this.receiver;
                    MaterialButton materialButton = (MaterialButton) this.argument;
                    // Kind 28 wraps the button in an `ExtraSpace` with the values 3 and false.
                    ExtraSpace extraSpace = new ExtraSpace(materialButton, 3, false);
                    // The work is launched in the fragment's lifecycle scope, not this
                    // coroutine's. It is then tied to the fragment, and this job returns at once.
                    ScopeHelper.launch(fragment.getViewLifecycleOwner(), new CoroutineAction(fragment, extraSpace, null, (byte) 19));
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    // Default kind: returns the icon for the pseudo app's package, loaded with the
                    // Context receiver.
                    return UiHelpers.loadAppIcon((Context) this.receiver, ((PseudoAppObj) this.argument).packageName);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including a checked one or a failure rethrown by `throwOnFailure`,
            // leaves unwrapped. The `throw` keyword is never reached, because `sneakyThrow` itself
            // always throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic constructor used by `create` for kinds that capture both a receiver and an argument.
     * The `2` given to the base class is passed unchanged with every constructor in this class.
     */
    public TaskCoroutine(Object receiver, Object argument, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Constructor for kinds whose receiver is supplied later. `receiver` stays null until `create`
     * assigns the `invoke` value, so `invokeSuspend` must only run on the copy made by `create`.
     */
    public TaskCoroutine(Object argument, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.argument = argument;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to `T` is erased, so the original throwable object is thrown
        // unchanged. The `RuntimeException` return type lets callers write `throw
        // sneakyThrow(...)`.
        throw (T) thrown;
    }
}
