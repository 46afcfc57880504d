/*
 * Stand-in for kotlinx's AbstractCoroutine / ChannelCoroutine as the copies built on it reach it
 * (CancellableDelegate = ChannelCoroutine, SubscriptionBase): the parent context, a cancelled flag
 * and the overridable hooks, each doing nothing until a copy overrides it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineBase {
    public final CoroutineContext context;
    public final boolean active;
    private volatile boolean cancelled;

    public CoroutineBase(CoroutineContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** JobSupport.cancellationExceptionMessage. */
    public String cancelMessage() {
        return "Job was cancelled";
    }

    /** Marks the coroutine cancelled (JobSupport's cancelling state). */
    public void notifyCancelled(CancellationException cause) {
        cancelled = true;
    }

    public void onCancelled(Throwable exception, boolean handled) {
    }

    public void onCompleted(Object value) {
    }

    public void onCancelling(CancellationException cause) {
        notifyCancelled(cause);
    }

    public void cancel(CancellationException cause) {
        onCancelling(cause);
    }

    public Object getState() {
        return cancelled ? ChannelMarkers.CLOSE_HANDLER_INVOKED : null;
    }

    public FlowIterator iterator() {
        throw new UnsupportedOperationException("not a channel");
    }

    public Object join(Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object process(Object state) {
        return state;
    }

    public Object select(SelectOption clause) {
        throw new UnsupportedOperationException("not a channel");
    }

    public Object resumeWith(Continuation completion, Object value) {
        return kotlin.Unit.INSTANCE;
    }
}
