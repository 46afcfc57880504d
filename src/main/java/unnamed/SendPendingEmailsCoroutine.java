/*
 * Coroutine body of SendPendingEmailsWorker. It logs the run number and network state, runs
 * SendPendingEmailsTask kind 1 on a fresh single-thread executor, and waits up to two minutes for
 * its ListenableWorker.Result. Interruption, a task exception or a timeout is logged and turned
 * into ListenableWorker.Result.欞(). Afterwards the executor gets two seconds to end before it is
 * forced down, and the result is logged and returned as the coroutine value.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lorsaza.gphone.uninstaller.job.SendPendingEmailsWorker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendPendingEmailsCoroutine extends SuspendLambda implements Function2 {

    public final SendPendingEmailsWorker worker;

    public SendPendingEmailsCoroutine(SendPendingEmailsWorker worker, Continuation continuation) {
        super(2, continuation);
        this.worker = worker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendPendingEmailsCoroutine(this.worker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and starts it at once; the
        // ContextProvider argument is not stored.
        return ((SendPendingEmailsCoroutine) create((ContextProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure. This body contains no suspension
        // point, so it runs straight through in one call.
        ResultKt.throwOnFailure(obj);
        SendPendingEmailsWorker worker = this.worker;
        Context context = worker.context;
        boolean isNetworkConnected = UsageReportHelper.isNetworkConnected(context);
        WorkerParameters workerParameters = worker.params;
        Diagnostics2.logEvent(context, "SendPendingEmailsWorker run work #" + workerParameters.欞 + ", network connected:" + isNetworkConnected);

        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Future submit = newSingleThreadExecutor.submit(new SendPendingEmailsTask(worker, context, 1));
        // Calling shutdown right after submit lets the queued task finish while refusing new ones,
        // so the thread ends when the task does.
        newSingleThreadExecutor.shutdown();
        ListenableWorker.Result result;
        try {
            // get blocks the thread running this coroutine for up to two minutes.
            result = (ListenableWorker.Result) submit.get(2L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            BaseApplication app = BaseApplication.instance;
            ResultKt.logError("SendPendingEmailsWorker get work result error", e);
            result = ListenableWorker.Result.欞();
        } catch (ExecutionException e2) {
            BaseApplication app2 = BaseApplication.instance;
            Throwable cause = e2.getCause();
            // Logs the task's own exception when one is present, rather than the
            // ExecutionException that wraps it.
            ResultKt.logError("SendPendingEmailsWorker get work result error", cause != null ? cause : e2);
            result = ListenableWorker.Result.欞();
        } catch (TimeoutException e3) {
            // cancel(true) interrupts the task's thread; the task only stops if it responds to
            // interruption.
            submit.cancel(true);
            Diagnostics2.logThrowable(context, "SendPendingEmailsWorker get work result out of time", e3, false);
            result = ListenableWorker.Result.欞();
        }

        try {
            // After a timeout the cancelled task may still be running, and shutdownNow interrupts
            // it again if it has not ended within two seconds. Exceptions here are dropped because
            // the result is already decided.
            if (!newSingleThreadExecutor.awaitTermination(2L, TimeUnit.SECONDS)) {
                newSingleThreadExecutor.shutdownNow();
            }
        } catch (Exception ignored) {
        }
        Diagnostics2.logEvent(context, "SendPendingEmailsWorker run work done, " + result + ", #" + workerParameters.欞);
        return result;
    }
}
