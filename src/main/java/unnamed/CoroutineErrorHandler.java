/*
 * Turns an uncaught coroutine failure into a new coroutine, launched in the stored scope. That
 * coroutine runs an ExceptionReportBlock built from the owner, the context and the throwable.
 * handleException returns without waiting for the launched work.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends AbstractCoroutineErrorHandler implements ExceptionHandler {
    public final SessionHolder scope;
    public final CoroutineOwner owner;
    public final Context context;

    public CoroutineErrorHandler(SessionHolder sessionHolder, CoroutineOwner coroutineOwner, Context str) {
        super(AlignmentKind.DEFAULT_CONTEXT);
        this.scope = sessionHolder;
        this.owner = coroutineOwner;
        this.context = str;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        CoroutineOwner coroutineOwner = this.owner;
        Context ctx = this.context;
        SessionHolder scope = this.scope;
        CoroutineLauncher.launch(scope, null, 0, new ExceptionReportBlock(coroutineOwner, ctx, th, scope, null, (byte) 21), 3);
    }
}
