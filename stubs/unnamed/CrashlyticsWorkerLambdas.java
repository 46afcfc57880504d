/*
 * Stand-in for two private lambdas of Crashlytics' CrashlyticsWorker (submit(Runnable) and
 * submitTaskOnSuccess(SuccessContinuation)) that the copy in CallbackDispatcher2.then reaches:
 * run the runnable after the previous task, or continue a successful task with the continuation.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

public final class CrashlyticsWorkerLambdas {
    private CrashlyticsWorkerLambdas() {
    }

    /** lambda$submit$1: runs the runnable, then completes with null. */
    public static Task<Void> submit(Runnable runnable, Task previous) {
        runnable.run();
        return Tasks.forResult(null);
    }

    /** lambda$submitTaskOnSuccess$5: the continuation's task on success, else the failure or cancellation. */
    @SuppressWarnings("unchecked")
    public static Task submitOnSuccess(SuccessContinuation continuation, Task previous) throws ExecutionException {
        if (previous.isSuccessful()) {
            try {
                return continuation.then(previous.getResult());
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new ExecutionException(e);
            }
        }
        if (previous.getException() != null) {
            return Tasks.forException(previous.getException());
        }
        return Tasks.forCanceled();
    }
}
