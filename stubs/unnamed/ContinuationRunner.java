/*
 * Stand-in for GMS continueWithTask's runner (zzf) as TaggedRunnable kind 19 drives it: continuation
 * gives the next task from the finished one, handler = the resulting task's source; the runner
 * listens to the next task and passes on its result, failure or cancellation.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;
import java.util.function.Function;

public final class ContinuationRunner implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Function<Task, Object> continuation;
    public final ErrorHandler handler;
    private final TaskCompletionSource source;

    public ContinuationRunner(Function<Task, Object> continuation, TaskCompletionSource source) {
        this.continuation = continuation;
        this.source = source;
        this.handler = new ErrorHandler() {
            @Override
            public void onFailure(Throwable error) {
                source.trySetException(error instanceof Exception ? (Exception) error : new RuntimeException(error));
            }

            @Override
            public void setException(Exception error) {
                source.trySetException(error);
            }
        };
    }

    public void fail(Exception error) {
        handler.setException(error);
    }

    @Override
    public void onSuccess(Object result) {
        source.trySetResult(result);
    }

    @Override
    public void onFailure(Exception error) {
        handler.setException(error);
    }

    @Override
    public void onCanceled() {
        source.trySetException(new CancellationException("Task was cancelled"));
    }
}
