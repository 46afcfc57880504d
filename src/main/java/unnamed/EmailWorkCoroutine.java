/*
 * Coroutine body for one run of AutoEmailDailyWorker. It runs an EmailSendTask on a private
 * single-thread executor, waits at most two minutes for its ListenableWorker.Result, and logs the
 * start and end with the work id and network state. Every failure or timeout becomes Result.欞().
 * invoke builds a fresh instance through create and runs it straight away.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class EmailWorkCoroutine extends AritySuspendLambda implements Function2 {
    public EmailWorkCoroutine(AutoEmailDailyWorker autoEmailDailyWorker, Continuation continuation) {
        super(2, continuation);
        this.worker = autoEmailDailyWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resumed value before any work is done.
        AppHelper.throwIfFailure(obj);
        AutoEmailDailyWorker autoEmailDailyWorkerVar = this.worker;
        Context context = autoEmailDailyWorkerVar.欞;
        ProxyBillingResultHandler proxyBillingResultHandler = AutoEmailDailyWorker.WORK_LIMITER;
        boolean isNetworkConnected = UsageReportHelper.isNetworkConnected(context);
        WorkerParameters workerParameters = autoEmailDailyWorkerVar.孌;
        Diagnostics2.logEvent(context, "AutoEmailDailyWorker run work #" + workerParameters.欞 + ", network connected:" + isNetworkConnected);
        ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Future future = executorServiceNewSingleThreadExecutor.submit(new EmailSendTask(autoEmailDailyWorkerVar, context, 0));
        // Calling shutdown right after submit lets the queued task run but accepts no more tasks,
        // so the thread can end once the task finishes.
        executorServiceNewSingleThreadExecutor.shutdown();
        ListenableWorker.Result result;
        try {
            result = (ListenableWorker.Result) future.get(2L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            BaseApplication baseApplication = BaseApplication.instance;
            AppHelper.reportError("AutoEmailDailyWorker get work result error", e);
            result = ListenableWorker.Result.欞();
        } catch (ExecutionException e2) {
            BaseApplication baseApplication2 = BaseApplication.instance;
            Throwable cause = e2.getCause();
            // The task's own exception is reported when present, rather than the
            // ExecutionException wrapper.
            AppHelper.reportError("AutoEmailDailyWorker get work result error", cause != null ? cause : e2);
            result = ListenableWorker.Result.欞();
        } catch (TimeoutException e3) {
            // cancel(true) interrupts the task thread so a send that passes the two-minute limit
            // is asked to stop.
            future.cancel(true);
            Diagnostics2.logThrowable(context, "AutoEmailDailyWorker get work result out of time", e3, false);
            result = ListenableWorker.Result.欞();
        }
        try {
            // Gives the executor two more seconds to finish, then interrupts it. Errors from this
            // wait are ignored, so the result is still returned.
            if (!executorServiceNewSingleThreadExecutor.awaitTermination(2L, TimeUnit.SECONDS)) {
                executorServiceNewSingleThreadExecutor.shutdownNow();
            }
        } catch (Exception e4) {
        }
        Diagnostics2.logEvent(context, "AutoEmailDailyWorker run work done, " + result + ", #" + workerParameters.欞);
        return result;
    }

    public final AutoEmailDailyWorker worker;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmailWorkCoroutine(worker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance made by create, with des.欞 as the resume value.
        return ((EmailWorkCoroutine) create((ContextProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
