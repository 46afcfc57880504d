/*
 * Suspend lambda shared by three background jobs, chosen by mode. Mode 0 runs the daily backup
 * through AutoBackupDailyJobs.doDailyBackup and mode 1 runs the daily export through
 * AutoExportWork.runAutoExport. Any other value schedules a StartupTask, makes sure a
 * BillingHelper singleton exists and refreshes the license state through LicWnd. create copies the
 * worker and the mode into a fresh instance bound to a new continuation, and invoke always goes
 * through create before it calls invokeSuspend.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyJobs;
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoExportWork;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScheduledWorkerJob extends SuspendLambda implements BinaryInvoker {

    public final AppBase worker;

    public ScheduledWorkerJob(AppBase paramAutoBackupDailyWorker, Continuation paramContinuation, byte type) {
        super(2, paramContinuation);
        worker = paramAutoBackupDailyWorker;
        mode = type;
    }

    public final byte mode;

    @Override
    public final Continuation create(Object paramObject, Continuation paramContinuation) {
        byte type = mode;
        AppBase appBase = worker;
        switch (type) {
            case 0:
                return new ScheduledWorkerJob(appBase, paramContinuation, (byte) 0);
            case 1:
                return new ScheduledWorkerJob(appBase, paramContinuation, (byte) 1);
            default:
                return new ScheduledWorkerJob(appBase, paramContinuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        byte type = mode;
        Unit unit = Unit.INSTANCE;
        ScopeHolder paramObject11 = (ScopeHolder) paramObject1;
        Continuation continuation = (Continuation) paramObject2;
        // Modes 0 and 1 return whatever invokeSuspend returns. The default branch drops that
        // result and returns Unit.INSTANCE.
        switch (type) {
            default:
                ((ScheduledWorkerJob) create(paramObject11, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((ScheduledWorkerJob) create(paramObject11, continuation)).invokeSuspend(unit);
            case 0:
                break;
        }
        return ((ScheduledWorkerJob) create(paramObject11, continuation)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object paramObject){
        switch (mode) {
            default:
                qk2.騺(paramObject);
                NavigationCallback.scheduleTask(new StartupTask((byte) 1));
                // The instance is checked once outside the lock and once inside it, so only one
                // BillingHelper is built when calls race. BillingHelper.cache is cleared only
                // while no instance exists yet.
                if (BillingHelper.instance == null) {
                    BillingHelper.cache = null;
                    synchronized (BillingHelper.class) {
                        if (BillingHelper.instance == null) {
                            BillingHelper.instance = new BillingHelper();
                        }
                    }
                }
                LicWnd.refreshLicenseState(worker, null);
                return Unit.INSTANCE;
            case 1:
                qk2.騺(paramObject);
                AutoExportWork paramJobParameters = AutoExportDailyWorker.companion;
                // The literal worker name is passed along with the worker, and the export's return
                // value becomes this lambda's result.
                return AutoExportWork.runAutoExport(worker, "AutoExportDailyWorker");
            case 0:
                break;
        }
        qk2.騺(paramObject);
        AutoBackupDailyJobs autoBackupDailyJobs = AutoBackupDailyWorker.companion;
        return AutoBackupDailyJobs.doDailyBackup(worker, "AutoBackupDailyWorker");
    }
}
