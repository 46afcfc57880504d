/*
 * Keeps a view, a delegate function and a close callback, plus CallbackWrapper tasks bound to this
 * object under tags 0, 1 and 2. resolve runs a SelectionLambda for the request through runScoped,
 * in the Default input mode and with this object's single MutationQueue, so every call shares that
 * queue.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionActionCallback implements PlaceResolver {
    public DispatchRunnable selectionHost;
    public Runnable pendingRunnable;
    public final View view;
    public final Function1 delegate;
    public final CloseBlock callback;
    public ActionMode actionMode;
    public final MutationQueue queue;
    public final LazyHolder lazyState;
    public final CallbackWrapper runTask;
    public final CallbackWrapper setTask;

    public SelectionActionCallback(View view, Function1 function1, CloseBlock closeBlock) {
        this.view = view;
        this.delegate = function1;
        this.callback = closeBlock;
        this.queue = new MutationQueue();
        // The tag 0 wrapper sits inside a LazyHolder instead of being stored directly.
        this.lazyState = new LazyHolder(new CallbackWrapper(this, (byte) 0));
        this.runTask = new CallbackWrapper(this, (byte) 1);
        this.setTask = new CallbackWrapper(this, (byte) 2);
    }

    @Override
    public final Object resolve(InputRequest request, SuspendLambda2 suspendLambda2) {
        SelectionLambda selectionLambda = new SelectionLambda(this, request, null, (byte) 0);
        MutationQueue mutationQueue = this.queue;
        Object result = ScopedRunner.runScoped(new ContextBlock(InputMode.Default, mutationQueue, selectionLambda, null), suspendLambda2);
        // Passes the suspension marker through unchanged; any other outcome is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
