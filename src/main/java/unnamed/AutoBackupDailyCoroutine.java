/*
 * Wraps the daily auto-backup as a two-argument coroutine body. invoke builds a fresh copy bound
 * to the given completion and starts it. The body runs AutoBackupDailyHelper.runDailyBackup for
 * the held BaseApp with the tag "AutoBackupDailyWorker" and returns its result.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyHelper;
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker;

public final class AutoBackupDailyCoroutine extends vo implements fml {
    public final BaseApp worker;

    public AutoBackupDailyCoroutine(BaseApp worker, hka completion) {
        super(2, completion);
        this.worker = worker;
    }

    @Override
    public final hka create(Object value, hka completion) {
        return new AutoBackupDailyCoroutine(this.worker, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        aih provider = (aih) scope;
        hka cont = (hka) completion;
        // create ignores the scope value and keeps only worker, so each start runs on its own
        // instance.
        AutoBackupDailyCoroutine task = (AutoBackupDailyCoroutine) this.create(provider, cont);
        des unit = des.欞;
        return task.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        de_2.靃(result);
        BaseApp context = this.worker;
        ProxyBillingResultHandler WORK_LIMITER = AutoBackupDailyWorker.WORK_LIMITER;
        String TAG = "AutoBackupDailyWorker";
        return AutoBackupDailyHelper.runDailyBackup(context, TAG);
    }
}
