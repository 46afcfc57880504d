package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that stores the resumed value and re-enters exportAiTextAsync on the wrapped
 * BackupExporter, passing itself as the continuation.
 */
public final class SuspendResumer extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public Context context;
    public long timeoutMillis;
    public long elapsedMillis;

    public final BackupExporter suspendBlock;

    public SuspendResumer(BackupExporter function2, Continuation continuation) {
        super(continuation);

        this.suspendBlock = function2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the suspend function.
        resumeState |= Integer.MIN_VALUE;

        return suspendBlock.exportAiTextAsync(null, 0L, 0L, this);
    }
}
