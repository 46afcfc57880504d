package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CancellationAwareHandler extends ErrorHandlerBase {
    @Override
    public final boolean isRecoverable(Throwable error) {
        // StacklessCancellationException always counts as recoverable. Other errors use the default rule.
        return error instanceof StacklessCancellationException ? true : isRecoverableDefault(error);
    }

    public CancellationAwareHandler(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
