/*
 * Coroutine and app-context helpers for Java code: the running application (AppBase, the app
 * class of this build), launching and context switching with the Kotlin builders' defaults,
 * runBlocking, the arity checks of function objects, and the file path of a document URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class CoroutineUtils {
    /** kotlin's Result check for Kotlin callers (kotlin.ResultKt.throwOnFailure is internal there): throws the failure's exception. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** kotlinx withContext for Kotlin state machines that pass their continuation by hand. */
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** The app-wide scope. */
    public static final CoroutineScope appScope = DispatcherHolder.INSTANCE;

    protected CoroutineUtils() {
    }

    // ---- the running application ----

    /** The application object of the running app. */
    public static AppBase defaultScope() {
        return (AppBase) BaseApplication.instance;
    }

    public static AppBase getApp() {
        return defaultScope();
    }

    public static AppBase currentApp() {
        return defaultScope();
    }

    public static BaseApplication getApplication() {
        return BaseApplication.instance;
    }

    public static Context getAppContext() {
        return BaseApplication.instance;
    }

    public static Context appContext() {
        return BaseApplication.instance;
    }

    // ---- launching ----

    public static Job startCoroutineDefaults(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }

    public static Job startCoroutineDefault(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }

    public static Job launchDefault(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }

    /** Runs the block to its end on the calling thread (the context's dispatcher, if any, runs it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context == null ? EmptyCoroutineContext.INSTANCE : context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    // ---- function objects ----

    /** Fails with ClassCastException unless the object is a function of that arity. */
    public static Object checkFunctionType(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    public static boolean isFunctionOfArity(int arity, Object function) {
        return TypeIntrinsics.isFunctionOfArity(function, arity);
    }

    // ---- strings ----

    public static String appendInt(long value, String prefix) {
        return prefix + value;
    }

    // ---- documents ----

    /**
     * The file-system path of a document on the primary external storage (the external-storage
     * documents provider), or null for other documents.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        String docId;
        try {
            docId = DocumentsContract.isTreeUri(uri) && !DocumentsContract.isDocumentUri(context, uri)
                    ? DocumentsContract.getTreeDocumentId(uri)
                    : DocumentsContract.getDocumentId(uri);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = docId.indexOf(':');
        if (colon < 0 || !"primary".equalsIgnoreCase(docId.substring(0, colon))) {
            return null;
        }
        String rest = docId.substring(colon + 1);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return rest.isEmpty() ? root : root + "/" + rest;
    }

    // DeviceUtils.enqueueTask's start-mode check (the copied scheduler helper passes its default-argument mask first).
    public static void checkMode(int mask, TaskMode mode) {
        Checks.checkNotNull(mode, "mode");
    }
}
