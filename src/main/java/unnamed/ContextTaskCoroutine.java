/*
 * Packs eight small jobs that each need only a Context into one SuspendLambda, picked by taskId:
 * path labels (0, 1), a backup (2), the newest place row (3), location-log checks (4, 5), pruning
 * old widget images (6) and loading the "_install_referrer" JSON prefs store (any other id).
 * invoke makes a new instance through create and starts it with Unit. invokeSuspend then finishes
 * the chosen job in one call, after throwOnFailure rethrows a failed incoming result.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ContextTaskCoroutine extends SuspendLambda implements BinaryInvoker {
    public final Context context;
    /**
     * Values 0 to 6 select their own job, and every other value behaves as 7, the install-referrer
     * load.
     */
    public final int taskId;

    public ContextTaskCoroutine(Context context, Continuation completion, int taskId) {
        super(2, completion);
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int id = this.taskId;
        Context context = this.context;
        switch (id) {
            case 0: return new ContextTaskCoroutine(context, completion, 0);
            case 1: return new ContextTaskCoroutine(context, completion, 1);
            case 2: return new ContextTaskCoroutine(context, completion, 2);
            case 3: return new ContextTaskCoroutine(context, completion, 3);
            case 4: return new ContextTaskCoroutine(context, completion, 4);
            case 5: return new ContextTaskCoroutine(context, completion, 5);
            case 6: return new ContextTaskCoroutine(context, completion, 6);
            default: return new ContextTaskCoroutine(context, completion, 7);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int id = this.taskId;
        Unit unit = Unit.INSTANCE;
        CoroutineScope provider = (CoroutineScope) scope;
        Continuation next = (Continuation) completion;
        switch (id) {
            case 0: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
            case 1: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
            case 2: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
            case 3: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
            case 4: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
            case 5: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
            case 6: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
            default: return ((ContextTaskCoroutine) create(provider, next)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int id = this.taskId;
        Context context = this.context;
        switch (id) {
            case 0:
                ResultKt.throwOnFailure(result);
                String EXTRA_COMPONENT_NAME = PrefWnd.EXTRA_COMPONENT_NAME;
                return AppPrefs.getIoPathLabel(context);
            case 1:
                ResultKt.throwOnFailure(result);
                String EXTRA_COMPONENT_NAME_2 = PrefWnd.EXTRA_COMPONENT_NAME;
                return AppPrefs.getBackupPathLabel(context);
            case 2:
                ResultKt.throwOnFailure(result);
                BackupExporter DEFAULT = BackupExporter.primaryInstance;
                // The backup is given the context and null, and its result is returned unchanged
                // as the task's result.
                return DEFAULT.backup(context, null);
            case 3:
                ResultKt.throwOnFailure(result);
                Cursor cursor = null;
                try {
                    ContentResolver resolver = context.getContentResolver();
                    android.net.Uri contentUri = PlaceColumns.CONTENT_URI;
                    String[] projection = PlaceColumns.COLUMN_NAMES;
                    // Sorting by time descending with LIMIT 1 appended makes the provider return
                    // at most the newest row.
                    String orderBy = "time DESC LIMIT 1";
                    cursor = resolver.query(contentUri, projection, (String) null, (String[]) null, orderBy);
                    if (cursor != null) {
                        boolean moved = cursor.moveToFirst();
                        // An empty result is closed here and turned into null, so only a cursor
                        // positioned on a row reaches readPlace.
                        if (!moved) {
                            cursor.close();
                            cursor = null;
                        }
                    }
                } catch (Exception e) {
                    // A failing query is logged rather than thrown, and the task then returns
                    // null, just as it does when there are no rows.
                    Diagnostics2.logThrowable(context, "", e, false);
                    cursor = null;
                }
                
                if (cursor != null) {
                    Object place = PlaceUtils.readPlace(cursor);
                    cursor.close();
                    return place;
                }
                return null;
            case 4:
                ResultKt.throwOnFailure(result);
                return PrefWnd.isLocationLogEnabled(context);
            case 5:
                ResultKt.throwOnFailure(result);
                // The result is true only when location logging is on,
                // CoroutineSuspender.isSuspended() is true and UsageDb.isScreenOn is true. For
                // example, logging on and suspended with the screen off gives false.
                boolean enabled = PrefWnd.isLocationLogEnabled(context);
                if (enabled) {
                    CoroutineSuspender INSTANCE = CoroutineSuspender.INSTANCE;
                    boolean suspended = CoroutineSuspender.isSuspended();
                    if (suspended) {
                        boolean screenOn = UsageDb.isScreenOn(context);
                        if (screenOn) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                    } else {
                        enabled = false;
                    }
                    return enabled;
                }
                return Boolean.valueOf(false);
            case 6:
                ResultKt.throwOnFailure(result);
                File imgDir = context.getDir("widget_img", Context.MODE_PRIVATE);
                File[] files = null;
                try {
                    // An error while listing is swallowed and leaves files null, which makes the
                    // task return null instead of Unit.
                    files = imgDir.listFiles();
                } catch (Throwable e) {
                }
                if (files != null) {
                    long nowMillis = System.currentTimeMillis();
                    // Thirty days is 2,592,000,000 ms. With now at 3,000,000,000,000 the cutoff is
                    // 2,997,408,000,000, and a file modified exactly at the cutoff is deleted too.
                    long thirtyDaysMs = 30L * 24 * 60 * 60 * 1000;
                    long cutoff = nowMillis - thirtyDaysMs;
                    int len = files.length;
                    int i = 0;
                    while (i < len) {
                        File f = files[i];
                        // Each file has its own try, so a file that cannot be read or deleted does
                        // not stop the rest.
                        try {
                            long lastModified = f.lastModified();
                            boolean expired = lastModified <= cutoff;
                            if (expired) {
                                f.delete();
                            }
                        } catch (Throwable e) {
                        }
                        i++;
                    }
                    return Unit.INSTANCE;
                }
                return null;
            default:
                ResultKt.throwOnFailure(result);
                JsonPrefsStore fileHandle = JsonPrefsRegistry.get(context, "_install_referrer");
                // The store is awaited before it is returned, so the caller gets it already
                // loaded.
                fileHandle.awaitLoaded();
                return fileHandle;
        }
    }
}
