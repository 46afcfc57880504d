/*
 * Runs one of sixteen startup tasks, chosen by the byte stage stored when an instance is built:
 * starting AiModelUsageTracker, reading settings texts and flags, checking backup and export
 * files, running a backup, reading the newest stored place, pruning old widget images or loading
 * install-referrer prefs. create copies the stage and context into a new instance bound to a given
 * completion. invoke builds that copy and calls invokeSuspend on it with kc0.鷫. invokeSuspend
 * switches on the stage to do the work. Instances share only the context they were built with, and
 * every branch passes the resumed result to qk2.騺 before its own work.
 */
package unnamed;

import android.database.Cursor;
import android.content.Context;

import com.lorsaza.gphone.uninstaller.loc.Place;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.io.File;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class StartupDataLoader extends SuspendLambda implements BinaryInvoker {
    /**
     * Selects the branch in create, invoke and invokeSuspend; values 0 to 14 each have their own
     * branch, and any other value ends up in the default branch.
     */
    public final byte stage;
    /**
     * Passed unchanged to every copy made by create, and the only context any branch uses.
     */
    public final Context appContext;

    /**
     * The completion goes to SuspendLambdaBase together with the constant 2; stage and context are
     * stored as given, without checks.
     */
    public StartupDataLoader(Context context, Continuation completion, byte stage) {
        super(2, completion);
        this.stage = stage;
        this.appContext = context;
    }

    /**
     * Builds a fresh instance with the same stage and context but the new completion, so each run
     * works on its own object. Stages 0 to 14 are kept as they are, and the default turns any
     * other byte into 15; for example, a stage of 20 or -1 yields a copy with stage 15.
     */
    @Override // unnamed.SuspendLambdaBase
    public final Continuation create(Object value, Continuation completion) {
        byte stage = this.stage;
        Context context = appContext;
        switch (stage) {
            case 0:
                return new StartupDataLoader(context, completion, (byte) 0);
            case 1:
                return new StartupDataLoader(context, completion, (byte) 1);
            case 2:
                return new StartupDataLoader(context, completion, (byte) 2);
            case 3:
                return new StartupDataLoader(context, completion, (byte) 3);
            case 4:
                return new StartupDataLoader(context, completion, (byte) 4);
            case 5:
                return new StartupDataLoader(context, completion, (byte) 5);
            case 6:
                return new StartupDataLoader(context, completion, (byte) 6);
            case 7:
                return new StartupDataLoader(context, completion, (byte) 7);
            case 8:
                return new StartupDataLoader(context, completion, (byte) 8);
            case 9:
                return new StartupDataLoader(context, completion, (byte) 9);
            case 10:
                return new StartupDataLoader(context, completion, (byte) 10);
            case 11:
                return new StartupDataLoader(context, completion, (byte) 11);
            case 12:
                return new StartupDataLoader(context, completion, (byte) 12);
            case 13:
                return new StartupDataLoader(context, completion, (byte) 13);
            case 14:
                return new StartupDataLoader(context, completion, (byte) 14);
            default:
                return new StartupDataLoader(context, completion, (byte) 15);
        }
    }

    /**
     * Entry point with two arguments: the first is cast to CompositionScopeCanceller and the second to
     * ResumableContinuation2, so arguments of other types throw ClassCastException. Every branch
     * makes a new copy through create and runs invokeSuspend on it with kc0.鷫 as the resumed
     * result.
     */
    @Override // unnamed.BinaryInvoker
    public final Object invoke(Object value, Object completion) {
        byte stage = this.stage;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        switch (stage) {
            // Stage 0 drops what invokeSuspend returns and returns kc0.鷫 itself; invokeSuspend for
            // stage 0 also ends with kc0.鷫, so the caller sees the same value either way.
            case 0:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    loader.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 2:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 3:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 4:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 5:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 6:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 7:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 8:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 9:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 10:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 11:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 12:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 13:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            case 14:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
            default:
                {
                    StartupDataLoader loader = (StartupDataLoader) create(scope, continuation);
                    return loader.invokeSuspend(unit);
                }
        }
    }

    /**
     * Does the work for the stored stage and returns its result directly, which may be a String, a
     * flag, a Place, a prefs store, kc0.鷫 or null, depending on the branch.
     */
    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object result) {
        byte stage = this.stage;
        Unit unit = Unit.INSTANCE;
        String empty = "";
        Place place = null;
        // granted starts at 1 and readable at 0, so the flag branches can change them and turn
        // them into a boolean with != 0.
        int granted = 1;
        int readable = 0;
        Context context = this.appContext;
        switch (stage) {
            case 0:
                ResultKt.throwOnFailure(result);
                AiModelUsageTracker.INSTANCE.start(context);
                return unit;
            // The restore message is returned exactly as the settings give it, null included;
            // stage 4 reads the same value but substitutes the empty string for null, as stage 7
            // does for the share text.
            case 1:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    return AppUsageSettings.getRestoreMessage(context);
                }
            case 2:
                ResultKt.throwOnFailure(result);
                return GmsAvailability.isPlayServicesAvailable(context);
            case 3:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    return AppUsageSettings.getShareText(context);
                }
            case 4:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    String text = AppUsageSettings.getRestoreMessage(context);
                    return text != null ? text : empty;
                }
            case 5:
                {
                    ResultKt.throwOnFailure(result);
                    return ExportHelper.isWorkingFileRecent(context);
                }
            case 6:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    DocumentInfo adapter = AppUsageSettings.getBackupFile(context);
                    if (adapter != null) {
                        androidx.documentfile.provider.DocumentFile document = adapter.document;
                        // Yields true only when a backup file adapter exists and both document.騺()
                        // and document.碁() return true; a null adapter leaves readable at 0, so
                        // the result is false.
                        readable = !document.isDirectory() || !document.canWrite() ? 0 : granted;
                    }
                    return readable != 0;
                }
            case 7:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    String text = AppUsageSettings.getShareText(context);
                    return text != null ? text : empty;
                }
            case 8:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    // Same test as stage 6, applied to the export file instead of the backup file.
                    DocumentInfo adapter = AppUsageSettings.getExportFile(context);
                    if (adapter != null) {
                        androidx.documentfile.provider.DocumentFile document = adapter.document;
                        readable = !document.isDirectory() || !document.canWrite() ? 0 : granted;
                    }
                    return readable != 0;
                }
            case 9:
                ResultKt.throwOnFailure(result);
                // Calls backupAll on BackupExporter.primaryInstance with a null second argument
                // and returns its result unchanged.
                return BackupExporter.primaryInstance.backup(context, null);
            case 10:
                ResultKt.throwOnFailure(result);
                return PinGuard.hasOverUsePin(context);
            case 11:
                {
                    ResultKt.throwOnFailure(result);
                    Context ctx = this.appContext;
                    Cursor cursor;
                    try {
                        // The sort clause "time DESC LIMIT 1" asks the provider for only the
                        // newest row by the time column, limited to the place column set.
                        cursor = ProviderClientUtils.queryProvider(ctx, PlaceColumns.CONTENT_URI, PlaceColumns.COLUMN_NAMES, null, null, "time DESC LIMIT 1", null);
                        if (cursor != null) {
                            // A cursor with no rows is closed here and dropped, so the code below
                            // never reads from an empty cursor.
                            if (!cursor.moveToFirst()) {
                                cursor.close();
                                cursor = null;
                            }
                        } else {
                            cursor = null;
                        }
                    } catch (Exception e) {
                        DebugLog.logError(ctx, "", e, false);
                        cursor = null;
                    }
                    // readPlace reads the cursor's current, first row, and the cursor is closed
                    // right after; place stays null when no row was found.
                    if (cursor != null) {
                        place = PlaceUtils.readPlace(cursor);
                        cursor.close();
                    }
                    return place;
                }
            case 12:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    return AppUsageSettings.hasLocationLog(context);
                }
            case 13:
                {
                    ResultKt.throwOnFailure(result);
                    AppUsageSettings settings = PrefsWnd.prefsHelper;
                    // The result is true only if a location log is kept, the location permission
                    // is held and the screen is on; any failed check sets granted to 0. The
                    // permission and screen checks run only when hasLocationLog is true.
                    if (AppUsageSettings.hasLocationLog(context)) {
                        LocationHelper helper = LocationHelper.INSTANCE;
                        if (!LocationHelper.hasLocationPermission() || !InstallerHelper.isScreenOn(context)) {
                            granted = 0;
                        }
                    } else {
                        granted = 0;
                    }
                    return granted != 0;
                }
            case 14:
                {
                    ResultKt.throwOnFailure(result);
                    // getDir with mode 0 returns the app-private directory of this name, creating
                    // it if it does not exist yet.
                    File dir = context.getDir("widget_img", Context.MODE_PRIVATE);
                    File[] files = null;
                    try {
                        // listFiles returns null when the path is not a directory or an I/O error
                        // occurs; the catch also turns a thrown error into that null result.
                        files = dir.listFiles();
                    } catch (Throwable e) {
                        // ignored
                    }
                    if (files != null) {
                        // delete widget images older than 30 days
                        long cutoff = System.currentTimeMillis() - 2592000000L;
                        int length = files.length;
                        for (int i = 0; i < length; i++) {
                            File file = files[i];
                            try {
                                // The test is inclusive: with cutoff = now - 2592000000, a file
                                // whose lastModified equals cutoff is deleted. A delete that fails
                                // or throws is ignored, and the loop goes on to the next file.
                                if (file.lastModified() <= cutoff) {
                                    file.delete();
                                }
                            } catch (Throwable e) {
                                // ignored
                            }
                        }
                    } else {
                        // A null listing makes this stage return null; after a pass over the files
                        // it returns kc0.鷫.
                        unit = null;
                    }
                    return unit;
                }
            // Handles stage 15, which is also where create sends every stage outside 0 to 14. It
            // opens the prefs store named _install_referrer through GmailSendHelper.getPrefs and
            // calls awaitLoaded on it before returning it.
            default:
                {
                    ResultKt.throwOnFailure(result);
                    InstallReferrerHelper helper = InstallReferrerHelper.INSTANCE;
                    JsonPrefsStore prefs = JsonPrefsRegistry.get(context, "_install_referrer");
                    prefs.awaitLoaded();
                    return prefs;
                }
        }
    }
}
