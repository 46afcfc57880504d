/*
 * Runs the work that follows an on/off change: invoke takes a Context, the new Boolean and a
 * continuation. It builds a fresh instance with the same label and runs its body at once,
 * returning Unit without suspending. The label picks the task: 0 and 4 schedule the daily install
 * or usage check, 3 updates the active notification, and 2 and 1 handle auto backup and auto
 * export. Switching on first passes a permission step, and a refused request ends the task with
 * nothing scheduled.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyJobs;
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoExportWork;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

// Shared body of several (Context, Boolean) suspend lambdas; label selects which one runs
public final class StartupTasksCoroutine extends SuspendLambda implements Function3 {
    /**
     * This is the Boolean passed to invoke. A true value routes the task through the permission
     * checks in invokeSuspend.
     */
    public boolean enabled;
    /**
     * Only label 4 keeps the constructor's context; the other labels copy the context passed to
     * invoke.
     */
    public Context context;
    /**
     * getValue resolves this to the PrefsWnd that the permission requests and preference refreshes
     * act on.
     */
    public final MutableState prefsState;
    /**
     * The label is fixed at construction; the constructor without a label argument always uses 4,
     * which the switches reach through their default branches.
     */
    public final byte label;
    public final OwnerActivity owner;

    public StartupTasksCoroutine(OwnerActivity owner, Context context, MutableState prefsState, ResumableContinuation2 cont) {
        super(3, cont);
        this.label = 4;
        this.owner = owner;

        this.context = context;
        this.prefsState = prefsState;
    }

    public StartupTasksCoroutine(OwnerActivity owner, MutableState prefsState, ResumableContinuation2 cont, byte label) {
        super(3, cont);
        this.label = label;
        this.owner = owner;
        this.prefsState = prefsState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte flag = this.label;
        final Unit unit = Unit.INSTANCE;
        final MutableState prefsState = this.prefsState;
        final OwnerActivity owner = this.owner;
        Context context = (Context) p1;
        Boolean enabled = (Boolean) p2;
        switch (flag) {
            default: {
                // this variant keeps its own captured context
                StartupTasksCoroutine coro = new StartupTasksCoroutine(owner, this.context, prefsState, (ResumableContinuation2) p3);
                coro.enabled = (boolean) enabled;
                coro.invokeSuspend(unit);
                return unit;
            }
            case (byte) 3: {
                Context ctx = context;
                StartupTasksCoroutine coro = new StartupTasksCoroutine(owner, prefsState, (ResumableContinuation2) p3, (byte) 3);
                coro.context = ctx;
                coro.enabled = (boolean) enabled;
                coro.invokeSuspend(unit);
                return unit;
            }
            case (byte) 2: {
                Context ctx = context;
                StartupTasksCoroutine coro = new StartupTasksCoroutine(owner, prefsState, (ResumableContinuation2) p3, (byte) 2);
                coro.context = ctx;
                coro.enabled = (boolean) enabled;
                coro.invokeSuspend(unit);
                return unit;
            }
            case (byte) 1: {
                Context ctx = context;
                StartupTasksCoroutine coro = new StartupTasksCoroutine(owner, prefsState, (ResumableContinuation2) p3, (byte) 1);
                coro.context = ctx;
                coro.enabled = (boolean) enabled;
                coro.invokeSuspend(unit);
                return unit;
            }
            case (byte) 0: {
                Context ctx = context;
                StartupTasksCoroutine coro = new StartupTasksCoroutine(owner, prefsState, (ResumableContinuation2) p3, (byte) 0);
                coro.context = ctx;
                coro.enabled = (boolean) enabled;
                coro.invokeSuspend(unit);
                return unit;
            }

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte flag = this.label;
        final Unit unit = Unit.INSTANCE;
        final OwnerActivity owner = this.owner;
        final MutableState prefsState = this.prefsState;
        switch (flag) {
                default: {
                    boolean enabled = this.enabled;
                    // This rethrows if the resume value carries a failure, before any work starts.
                    ResultKt.throwOnFailure(obj);
                    // A false flag skips the request. A true flag schedules only if
                    // requestNotificationPermission returns true.
                    boolean permissionGranted = !enabled || RuntimePermissionsWnd.requestNotificationPermission((PrefsWnd) prefsState.getValue(), owner);
                    if(permissionGranted) {
                        Context scheduleContext = this.context.getApplicationContext();
                        MainRecv.scheduleDailyUsageCheck(scheduleContext);
                    }
                    return unit;
                }
                case (byte) 3: {
                    Context context = this.context;
                    boolean enabled = this.enabled;
                    ResultKt.throwOnFailure(obj);
                    boolean permissionGranted = !enabled || RuntimePermissionsWnd.requestNotificationPermission((PrefsWnd) prefsState.getValue(), owner);
                    if(permissionGranted) {
                        // show receives the flag itself, so a false value still reaches it, with
                        // false.
                        ActiveNotificationList.show(context, enabled);
                    }
                    return unit;
                }
                case (byte) 2: {
                    Context context = this.context;
                    boolean enabled = this.enabled;
                    ResultKt.throwOnFailure(obj);
                    if(enabled) {
                        RunState runState = RunState.INSTANCE;
                        // When RunState reports enabled and not running, the task writes false to
                        // the backup preference, relaunches the jobs, refreshes the PrefsWnd
                        // preferences and stops.
                        if(runState.enabled.get() && !runState.running.get()) {
                            NativeSharedPreferencesHandler handler = PrefStore.handler;
                            AppPrefs.put(Boolean.FALSE, "auto_backup_enable");
                            AutoBackupDailyJobs companion = AutoBackupDailyWorker.companion;
                            CoroutineLauncher.launch(AppScope.INSTANCE, Dispatchers.IO, 0, new ScheduleJobsLambda(context, null, (byte) 2), 2);
                            AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
                            AppUsageSettings.refreshPrefs((PrefsWnd) prefsState.getValue());
                            return unit;
                        }
                        AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
                        // Before Android Q, storage read and write permissions are requested; a
                        // false result ends the task before any job is launched.
                        if(!DeviceFeatures2.isQOrLater() && !RuntimePermissionsWnd.launchPermissionRequest((PrefsWnd) prefsState.getValue(), 0, owner, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"})) {
                            return unit;
                        }
                    }
                    AutoBackupDailyJobs companion = AutoBackupDailyWorker.companion;
                    // This is reached for a false flag, or a true one that passed the checks. It
                    // launches ScheduleJobsLambda with label 2 on Dispatchers.IO in AppScope.
                    CoroutineLauncher.launch(AppScope.INSTANCE, Dispatchers.IO, 0, new ScheduleJobsLambda(context, null, (byte) 2), 2);
                    return unit;
                }
                case (byte) 1: {
                    Context context = this.context;
                    boolean enabledFlag = this.enabled;
                    ResultKt.throwOnFailure(obj);

                    if(enabledFlag) {
                        RunState runState = RunState.INSTANCE;
                        // This is the same check as for backup, but here only the export
                        // preference is reset and the preferences refreshed; no job is launched.
                        if(runState.enabled.get() && !runState.running.get()) {
                            NativeSharedPreferencesHandler handler = PrefStore.handler;
                            AppPrefs.put(Boolean.FALSE, "auto_export_enable");
                            AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
                            AppUsageSettings.refreshPrefs((PrefsWnd) prefsState.getValue());
                            return unit;
                        }
                        AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
                        if(!DeviceFeatures2.isQOrLater() && !RuntimePermissionsWnd.launchPermissionRequest((PrefsWnd) prefsState.getValue(), 0, owner, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"})) {
                            return unit;
                        }
                    }
                    if(!enabledFlag) {
                        // A false flag resets the stored auto export last sent time to 0 before
                        // label 6 is launched.
                        PrefsWnd.prefsHelper.setAutoExportLastSent(context, 0L);
                    }

                    AutoExportWork exportWork = AutoExportDailyWorker.companion;
                    CoroutineLauncher.launch(AppScope.INSTANCE, Dispatchers.IO, 0, new ScheduleJobsLambda(context, null, (byte) 6), 2);
                    return unit;
                }
                case (byte) 0: {
                    Context context = this.context;
                    boolean enabled = this.enabled;
                    ResultKt.throwOnFailure(obj);
                    // Label 0 follows the same permission gate as label 4 but schedules the daily
                    // install check.
                    boolean permissionGranted = !enabled || RuntimePermissionsWnd.requestNotificationPermission((PrefsWnd) prefsState.getValue(), owner);
                    if(permissionGranted) {
                        Context appContext = context.getApplicationContext();
                        MainRecv.scheduleDailyInstallCheck(appContext);
                    }
                    return unit;
                }
            
        }
    }
}
