/*
 * Static helpers in three groups: lookups in the package table behind
 * UninstallerContract.PACKAGE_URI, dispatch and resume helpers that reproduce kotlinx coroutine
 * internals, and small Android, Gson and text utilities. The table helpers share one error rule: a
 * failed query is logged through Diagnostics2 and the method returns a fallback such as -1 or null
 * instead of throwing. queryPackageCursor hands back a cursor already on its first row.
 * readPackageRow then reads each row by column index, and the caller closes the cursor, as
 * countAppsPerCategory does. The coroutine helpers route every dispatcher call through
 * dispatchOrWrap or isDispatchNeeded, so dispatcher failures reach callers as
 * CoroutineDispatcherException.
 */
package unnamed;


import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.setup.BaseSetupFragment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.Lazy;
import java.util.List;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

public abstract class AppUtils3 {
    public static final SizedBuffer cachePool = new SizedBuffer(9);

    /**
     * Any throwable from the dispatcher is wrapped together with the dispatcher and context, then
     * thrown without a checked declaration.
     */
    public static final void dispatchOrWrap(kotlinx.coroutines.CoroutineDispatcher continuationInterceptor, CoroutineContext coroutineContext, Runnable runnable) {
        try {
            continuationInterceptor.dispatch(coroutineContext, runnable);
        } catch (Throwable th) {
            throw rethrowUnchecked(new CoroutineDispatcherException(th, continuationInterceptor, coroutineContext));
        }
    }

    /**
     * Reads two integer columns from the package's row and prefers the first one. For example, a
     * row (7, 4) gives 7 and a row (-1, 4) gives 4. An empty name, a null cursor or no matching
     * row gives -1.
     */
    public static int getResolvedCategory(Context context, String str) {
        int i = -1;
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        int i2 = -1;
        try {
            Cursor query = context.getContentResolver().query(UninstallerContract.PACKAGE_URI, UninstallerContract.UCAT_CAT_COLUMNS, "pkg=?", new String[]{str}, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    int i3 = query.getInt(0);
                    i = query.getInt(1);
                    i2 = i3;
                }
                query.close();
            }
        } catch (Exception e) {
            // If the query fails after the second column was read, that value is returned;
            // otherwise this returns -1.
            Diagnostics2.logThrowable(context, "GetResolvedCategory", e, false);
            return i;
        }
        return i2 != -1 ? i2 : i;
    }

    /**
     * Same wrapping as dispatchOrWrap, so a throwing isDispatchNeeded reaches callers as
     * CoroutineDispatcherException.
     */
    public static final boolean isDispatchNeeded(kotlinx.coroutines.CoroutineDispatcher continuationInterceptor, CoroutineContext coroutineContext) {
        try {
            return continuationInterceptor.isDispatchNeeded(coroutineContext);
        } catch (Throwable th) {
            throw rethrowUnchecked(new CoroutineDispatcherException(th, continuationInterceptor, coroutineContext));
        }
    }

    /**
     * Returns false only when the package manager resolves no activity for the usage-access
     * settings intent. If the lookup itself throws, this still returns true.
     */
    public static boolean canOpenUsageAccessSettings(Context context) {
        Intent intentAddFlags = new Intent("android.settings.USAGE_ACCESS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (context.getApplicationContext().getPackageManager().resolveActivity(intentAddFlags, 0) == null) {
                return false;
            }
        } catch (Exception unused) {
        }
        return true;
    }

    public static void addSharedElement(FragmentTransaction fragmentTransaction, View view, String str, BaseSetupFragment baseSetupFragment) {
        // A null view leaves both the transaction and the fragment untouched.
        if (view != null) {
            // Fragment arguments may be unset, so an empty Bundle is attached before the flag is
            // written into it.
            if (baseSetupFragment.getArguments() == null) {
                baseSetupFragment.setArguments(new Bundle());
            }
            baseSetupFragment.getArguments().putBoolean(BaseSetupFragment.STATE_KEY, true);
            // Shared-element transitions require reordering to be allowed; addSharedElement
            // rejects a view without a transition name and duplicate source or target names.
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.addSharedElement(view, str);
        }
    }

    /**
     * Fills one package row for the provider. The type column is always 3, which
     * queryPackageCursor's mode 1 selects alongside type 1.
     */
    public static ContentValues buildPackageValues(String str, String str2, String str3, long j, long j2, int i, int i2) {
        ContentValues contentValues = new ContentValues(7);
        contentValues.put("pkg", str);
        contentValues.put("name", str2);
        contentValues.put("ver", str3);
        contentValues.put("vcode", Long.valueOf(j));
        contentValues.put("time", Long.valueOf(j2));
        contentValues.put("type", 3);
        contentValues.put("aiflag", Integer.valueOf(i));
        contentValues.put("cat", Integer.valueOf(i2));
        return contentValues;
    }

    /**
     * Yields the current coroutine in the same way as kotlinx yield. It returns
     * COROUTINE_SUSPENDED when the coroutine was rescheduled and Unit when it carries on at once.
     * A continuation that is not a DispatchedContinuation after unwrapping returns Unit without
     * any dispatch.
     */
    public static final Object awaitCoroutine(Continuation interceptedContinuation) {
        Unit unit;
        Object result;
        CoroutineContext context = interceptedContinuation.getContext();
        // Runs before any dispatch, so a yield from a coroutine whose job has ended is caught here
        // first.
        AppUtils2.ensureJobActive(context);
        Continuation intercepted = DeviceUtils.unwrapIntercepted(interceptedContinuation);
        kotlinx.coroutines.internal.DispatchedContinuation dispatchedTask = intercepted instanceof kotlinx.coroutines.internal.DispatchedContinuation ? (kotlinx.coroutines.internal.DispatchedContinuation) intercepted : null;
        Object coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit2 = Unit.INSTANCE;
        if (dispatchedTask != null) {
            kotlinx.coroutines.CoroutineDispatcher continuationInterceptor = dispatchedTask.dispatcher;
            // If a real dispatch is needed, the state is set to Unit, the task is queued on the
            // dispatcher, and the caller suspends.
            if (isDispatchNeeded(continuationInterceptor, context)) {
                dispatchedTask._state = unit2;
                dispatchedTask.resumeMode = 1;
                continuationInterceptor.dispatch(context, dispatchedTask);
                result = coroutineSingletons2;
            } else {
                // The marker is added to the context so a dispatcher that runs tasks in place can
                // report it by setting dispatcherWasUnconfined.
                kotlinx.coroutines.YieldContext yieldContext = new kotlinx.coroutines.YieldContext();
                CoroutineContext coroutineContext = context.plus(yieldContext);
                dispatchedTask._state = unit2;
                dispatchedTask.resumeMode = 1;
                continuationInterceptor.dispatch(coroutineContext, dispatchedTask);
                if (yieldContext.dispatcherWasUnconfined) {
                    kotlinx.coroutines.EventLoop eventLoopCurrent = kotlinx.coroutines.ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                    boolean taskQueue = eventLoopCurrent.isUnconfinedQueueEmpty();
                    boolean z = taskQueue;
                    Unit unit3 = Unit.INSTANCE;
                    // An empty unconfined queue means nothing else is waiting, so yielding would
                    // gain nothing and Unit is returned.
                    if (z) {
                        result = unit3;
                    } else {
                        // When an unconfined loop is already running on this thread, the task
                        // joins its queue instead of being run in place.
                        if (eventLoopCurrent.isUnconfinedLoopActive()) {
                            dispatchedTask._state = unit2;
                            dispatchedTask.resumeMode = 1;
                            eventLoopCurrent.dispatchUnconfined(dispatchedTask);
                            result = coroutineSingletons2;
                        } else {
                            // Otherwise this thread runs the task and drains the queue itself. The
                            // use count is raised around that work and always lowered in finally.
                            eventLoopCurrent.incrementUseCount(true);
                            try {
                                try {
                                    dispatchedTask.run();
                                    while (eventLoopCurrent.processUnconfinedEvent()) {
                                    }
                                } catch (Throwable th) {
                                    dispatchedTask.handleFatalException$kotlinx_coroutines_core(th);
                                }
                            } finally {
                                eventLoopCurrent.decrementUseCount(true);
                            }
                            result = unit3;
                        }
                    }
                } else {
                    result = coroutineSingletons2;
                }
            }
            if (result == coroutineSingletons2) {
                return result;
            }
            unit = unit2;
        } else {
            unit = unit2;
        }
        return unit;
    }

    /**
     * Builds an ad size from the required "width" and "height" members and the optional
     * "is_fluid_height" member, which defaults to false. For example, {"width":320,"height":50}
     * gives (320, 50, false).
     */
    public static ParsedAdSize parseAdSize(JsonObject jsonObject) {
        try {
            int asInt = jsonObject.get("width").getAsInt();
            int asInt2 = jsonObject.get("height").getAsInt();
            boolean asBoolean = false;
            JsonElement jsonElement = jsonObject.get("is_fluid_height");
            if (jsonElement != null) {
                asBoolean = jsonElement.getAsBoolean();
            }
            return new ParsedAdSize(asInt, asInt2, asBoolean);
        } catch (Exception e) {
            List<String> list = IdentityUtils.wrapError(e).messages;
            String message = e.getMessage();
            list.add(message != null ? message : e.getClass().getName());
            return null;
        }
    }

    /**
     * Checks the GET_USAGE_STATS app-op for this app. Uid 1000 is Process.SYSTEM_UID, which is
     * always treated as granted.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        int myUid = Process.myUid();
        if (myUid == 1000) {
            return true;
        }
        boolean z = false;
        try {
            String packageName = context.getPackageName();
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            // Without an AppOpsManager the mode stays 1 (MODE_IGNORED), which leads to false. A
            // throwing checkOp counts as 2 (MODE_ERRORED), which also leads to false.
            int i = 1;
            if (appOpsManager != null) {
                try {
                    i = appOpsManager.checkOp("android:get_usage_stats", myUid, packageName);
                } catch (Exception unused) {
                    i = 2;
                }
            }
            // Mode 3 (MODE_DEFAULT) defers to the manifest permission, and checkPermission returns
            // 0 when it is granted. Mode 0 (MODE_ALLOWED) grants access directly.
            if (i == 3) {
                if (context.checkPermission("android.permission.PACKAGE_USAGE_STATS", Process.myPid(), myUid) == 0) {
                    z = true;
                }
            } else if (i == 0) {
                z = true;
            }
        } catch (Exception e) {
            DebugLog.logError("has usage stats permission", e);
        }
        return z;
    }

    /**
     * Orders null before any value, and treats the same reference, including two nulls, as equal.
     * For example, (null, "a") gives -1, ("a", null) gives 1, and ("a", "b") gives compareTo's
     * result.
     */
    public static int nullSafeCompare(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    /**
     * The mapping function, when given, decides the text. Null and CharSequence values are
     * appended as they are, so a null appears as "null". A Character is appended as a single char,
     * and anything else uses toString.
     */
    public static void appendValue(StringBuilder sb, Object obj, Function1 function1) throws IOException {
        if (function1 != null) {
            ((Appendable) sb).append((CharSequence) function1.invoke(obj));
            return;
        }
        if (!(obj == null ? true : obj instanceof CharSequence)) {
            if (obj instanceof Character) {
                ((Appendable) sb).append(((Character) obj).charValue());
                return;
            } else {
                ((Appendable) sb).append((CharSequence) obj.toString());
                return;
            }
        }
        ((Appendable) sb).append((CharSequence) obj);
    }

    /**
     * Attaches the second throwable as suppressed on the first. Passing the same throwable twice
     * does nothing, since Throwable rejects self-suppression. Failures, including reflection
     * errors, are rethrown unchecked.
     */
    public static void addSuppressedException(Throwable th, Throwable th2) {
        try {
            if (th != th2) {
                Integer num = android.os.Build.VERSION.SDK_INT;
                if (num == null || num.intValue() >= 19) {
                    th.addSuppressed(th2);
                } else {
                    Method method = Throwable.class.getMethod("addSuppressed", Throwable.class);
                    if (method != null) {
                        method.invoke(th, th2);
                    }
                }
            }
        } catch (Throwable th3) {
            throw rethrowUnchecked(th3);
        }
    }

    /**
     * Mode 2 selects type-2 rows, mode 1 selects type 1 or 3, and any other mode selects every
     * row.
     */
    public static Cursor queryPackageCursor(Context context, int i) {
        String str;
        ArrayList arrayList = new ArrayList();
        if (i == 2) {
            str = "type=2";
        } else {
            str = i == 1 ? "(type=1 OR type=3)" : null;
        }
        try {
            Cursor cursorQuery = context.getContentResolver().query(UninstallerContract.PACKAGE_URI, UninstallerContract.ALL_COLUMNS, str, arrayList.isEmpty() ? null : (String[]) arrayList.toArray(new String[0]), null);
            if (cursorQuery != null) {
                // A non-null result is already on its first row and must be closed by the caller.
                // An empty result is closed here and reported as null.
                if (cursorQuery.moveToFirst()) {
                    return cursorQuery;
                }
                cursorQuery.close();
            }
            return null;
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "_CreatePkgCursor", e, false);
            return null;
        }
    }

    /**
     * Maps a primitive class to its boxed class, so int gives Integer and void gives Void. A
     * non-primitive class is returned unchanged.
     */
    public static final Class wrapPrimitiveClass(KClassImpl kClassImpl) {
        Class cls2 = kClassImpl.jClass;
        if (cls2.isPrimitive()) {
            switch (cls2.getName()) {
                case "boolean":
                    return Boolean.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "double":
                    return Double.class;
                case "float":
                    return Float.class;
                case "int":
                    return Integer.class;
                case "long":
                    return Long.class;
                case "short":
                    return Short.class;
                case "void":
                    return Void.class;
                default:
                    break;
            }
        }
        return cls2;
    }

    /**
     * Resumes the continuation the way kotlinx does for a cancellable start: inline when its
     * dispatcher needs no dispatch, otherwise dispatched (DispatchedContinuation.resumeCancellableWith).
     */
    public static final void resumeCoroutine(Continuation continuation, Object obj) {
        if (continuation instanceof kotlinx.coroutines.internal.DispatchedContinuation) {
            kotlinx.coroutines.internal.DispatchedContinuation dispatchedTask = (kotlinx.coroutines.internal.DispatchedContinuation) continuation;
            kotlinx.coroutines.CoroutineDispatcher continuationInterceptor = dispatchedTask.dispatcher;
            Continuation<Object> continuation2 = dispatchedTask.continuation;
            Object object = obj;
            Throwable thExceptionOrNull = ResultUtils.exceptionOrNull(obj);
            // A failed Result is stored as a CoroutineException state rather than as the raw
            // failure value.
            if (thExceptionOrNull != null) {
                object = new CoroutineException(thExceptionOrNull, false);
            }
            // This branch stores the state and dispatches through dispatchOrWrap, so dispatcher
            // errors are wrapped.
            if (isDispatchNeeded(continuationInterceptor, continuation2.getContext())) {
                dispatchedTask._state = object;
                dispatchedTask.resumeMode = 1;
                dispatchOrWrap(continuationInterceptor, continuation2.getContext(), dispatchedTask);
                return;
            }
            kotlinx.coroutines.EventLoop eventLoopCurrent = kotlinx.coroutines.ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            // If an unconfined loop is already running on this thread, the task is queued instead,
            // so nested resumes do not deepen the stack.
            if (eventLoopCurrent.isUnconfinedLoopActive()) {
                dispatchedTask._state = object;
                dispatchedTask.resumeMode = 1;
                eventLoopCurrent.dispatchUnconfined(dispatchedTask);
                return;
            }
            eventLoopCurrent.incrementUseCount(true);
            try {
                // A cancelled job replaces the given result with the job's CancellationException.
                Job cancelRecord = continuation2.getContext().get(Job.Key);
                if (cancelRecord == null || cancelRecord.isActive()) {
                    Object obj2 = dispatchedTask.countOrElement;
                    CoroutineContext context = continuation2.getContext();
                    // Thread-context elements are installed before resuming. They are restored
                    // afterwards unless an undispatched completion holder reports that it will
                    // clear them itself.
                    Object objUpdateThreadContext = kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, obj2);
                    kotlinx.coroutines.UndispatchedCoroutine coroutineContextHolderPropagateResult = objUpdateThreadContext != kotlinx.coroutines.internal.ThreadContextKt.NO_THREAD_ELEMENTS ? kotlinx.coroutines.CoroutineContextKt.updateUndispatchedCompletion(continuation2, context, objUpdateThreadContext) : null;
                    try {
                        continuation2.resumeWith(obj);
                    } finally {
                        if (coroutineContextHolderPropagateResult == null || coroutineContextHolderPropagateResult.clearThreadContext()) {
                            kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, objUpdateThreadContext);
                        }
                    }
                } else {
                    CancellationException cancellationException = cancelRecord.getCancellationException();
                    dispatchedTask.resumeWith(kotlin.ResultKt.createFailure(cancellationException));
                }
                while (eventLoopCurrent.processUnconfinedEvent()) {
                }
            } catch (Throwable th) {
                // The use count is lowered on every path, including when handleFatalException
                // itself throws.
                try {
                    dispatchedTask.handleFatalException$kotlinx_coroutines_core(th);
                } catch (Throwable th2) {
                    eventLoopCurrent.decrementUseCount(true);
                    throw th2;
                }
            }
            eventLoopCurrent.decrementUseCount(true);
            return;
        }
        continuation.resumeWith(obj);
    }

    /**
     * Returns true whenever UsageHistoryUtil.isApi29 is false. Otherwise it returns true only when
     * UsageDb.isLowRamDevice is false.
     */
    public static final boolean needsUsageAccessPrompt(Context context) {
        if (UsageHistoryUtil.isApi29()) {
            return !UsageDb.isLowRamDevice(context);
        }
        return true;
    }

    /**
     * Mode 1 sorts by time, mode 2 by note, and any other mode except 99 by name. Mode 99 returns
     * null, leaving the order to the provider. The flag flips both directions; for example, (1,
     * false) gives newest first with names A to Z.
     */
    public static String sortOrderFor(int i, boolean z) {
        if (i == 1) {
            if (z) {
                return "time ASC, name COLLATE NOCASE DESC";
            }
            return "time DESC, name COLLATE NOCASE ASC";
        }
        if (i != 2) {
            if (i == 99) {
                return null;
            }
            if (z) {
                return "name COLLATE NOCASE DESC, time ASC";
            }
            return "name COLLATE NOCASE ASC, time DESC";
        }
        if (z) {
            return "note COLLATE NOCASE ASC, name COLLATE NOCASE DESC";
        }
        return "note COLLATE NOCASE DESC, name COLLATE NOCASE ASC";
    }

    /**
     * Returns the first projected column of the package's row. A null cursor, no matching row or a
     * failed query gives null.
     */
    public static String getAppName(Context context, String str) {
        String string;
        try {
            Cursor cursorQuery = context.getContentResolver().query(UninstallerContract.PACKAGE_URI, UninstallerContract.NAME_COLUMNS, "pkg=?", new String[]{str}, null);
            if (cursorQuery == null) {
                return null;
            }
            if (cursorQuery.moveToFirst()) {
                string = cursorQuery.getString(0);
            } else {
                string = null;
            }
            cursorQuery.close();
            return string;
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "GetAppName", e, false);
            return null;
        }
    }

    /**
     * Returns the first projected column of the package's row, or -1 when there is no row, no
     * cursor or an error.
     */
    public static int getUserCategory(AppBase app, String str) {
        int i = -1;
        try {
            Cursor cursorQuery = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, UninstallerContract.UCAT_COLUMNS, "pkg=?", new String[]{str}, null);
            if (cursorQuery != null) {
                if (cursorQuery.moveToFirst()) {
                    i = cursorQuery.getInt(0);
                }
                cursorQuery.close();
            }
            return i;
        } catch (Exception e) {
            Diagnostics2.logThrowable(app, "GetUserCategory", e, false);
            return i;
        }
    }

    /**
     * Counts the type 1 and type 3 rows per category, skipping rows with an empty package name.
     * For example, categories 3, 3 and -1 with fallback 5 give {3: 2, 5: 1}.
     */
    public static SparseIntArray countAppsPerCategory(Context context) {
        ArrayList arrayList = new ArrayList();
        Cursor cursorQueryPackageCursor = queryPackageCursor(context, 1);
        if (cursorQueryPackageCursor != null) {
            AppInfo appInfo = new AppInfo();
            do {
                readPackageRow(cursorQueryPackageCursor, appInfo, false);
                String str = appInfo.packageName;
                if (!TextUtils.isEmpty(str)) {
                    arrayList.add(new AppObj(str, appInfo.label, 0, 0L, appInfo.category, appInfo.userCategory));
                }
            } while (cursorQueryPackageCursor.moveToNext());
            cursorQueryPackageCursor.close();
        }
        SparseIntArray sparseIntArray = new SparseIntArray();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            AppObj appObj = (AppObj) it.next();
            int i = appObj.category;
            if (i == -1) {
                i = appObj.sortOrder; // the user's category
            }
            // SparseIntArray.get returns 0 for a missing key, so the first hit for a key stores 1.
            sparseIntArray.put(i, sparseIntArray.get(i) + 1);
        }
        return sparseIntArray;
    }

    /**
     * Reads a row by fixed column index, from 0 to 10, plus 11 when the flag is set. The cursor
     * must sit on a valid row. Any read failure returns false and can leave the AppInfo partly
     * filled.
     */
    public static boolean readPackageRow(Cursor cursor, AppInfo appInfo, boolean z) {
        try {
            appInfo.id = cursor.getLong(0);
            appInfo.packageName = cursor.getString(1);
            appInfo.label = cursor.getString(2);
            appInfo.versionName = cursor.getString(3);
            appInfo.versionCode = cursor.getLong(4);
            appInfo.installTime = cursor.getLong(5);
            appInfo.type = cursor.getInt(6);
            appInfo.flags = cursor.getInt(7);
            appInfo.lastUsed = cursor.getLong(8);
            appInfo.category = cursor.getInt(9);
            appInfo.userCategory = cursor.getInt(10);
            if (z) {
                appInfo.note = cursor.getString(11);
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** kotlinx limitedParallelism's argument check. */
    public static final void checkParallelism(int parallelism) {
        // Zero and negative values are rejected, and 1 is the smallest level accepted.
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
