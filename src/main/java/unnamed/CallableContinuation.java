/*
 * Wraps a Callable as a Tasks Continuation. When the task finishes, then() passes the callable and
 * the task to one of four static CrashlyticsWorker methods, chosen by kind.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation {
    public final int kind;
    public final Callable callable;

    public CallableContinuation(Callable callable, int kind) {
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        Callable callable = this.callable;
        switch (i) {
            case 0:
                return CrashlyticsWorker.孌(callable, task);
            case 1:
                return CrashlyticsWorker.靋(callable, task);
            case 2:
                return CrashlyticsWorker.欞(callable, task);
            // Kinds 0, 1 and 2 each map to their own method. Any other kind, including a negative
            // one, takes this default branch.
            default:
                return CrashlyticsWorker.న(callable, task);
        }
    }
}
