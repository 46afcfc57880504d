/*
 * Adapts a CancellableContinuation for use by a Dispatcher. Most calls forward to the delegate
 * unchanged, but both resume paths also clear the dispatcher's owner field through
 * Dispatcher.ownerUpdater. resume clears it before resuming, while tryResume clears it only when
 * the resume is accepted.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CancellableContinuationDelegate implements CancellableContinuationApi, SegmentWaiter {
    public final Dispatcher owner;
    public final CancellableContinuation delegate;

    public CancellableContinuationDelegate(Dispatcher owner, CancellableContinuation delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return delegate.context;
    }

    @Override
    public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    @Override
    public final void invokeOnCancellation(QueueSegment segment, int index) {
        delegate.invokeOnCancellation(segment, index);
    }

    @Override
    public final boolean isCancelled() {
        // True only once the delegate's state is a CancelledState.
        return delegate.getState() instanceof CancelledState;
    }

    @Override
    public final boolean cancel(Throwable cause) {
        return delegate.cancel(cause);
    }

    @Override
    public final void completeResume(Object token) {
        delegate.completeResume(token);
    }

    @Override
    public final void resume(Object value, CancelCallback onCancellation) {
        // The value must be a UnitValue, or the cast fails.
        UnitValue unit = (UnitValue) value;
        AtomicReferenceFieldUpdater updater = Dispatcher.ownerUpdater;
        Dispatcher dispatcher = owner;
        // The owner is released before resuming.
        updater.set(dispatcher, null);
        OwnerReleaser releaser = new OwnerReleaser(dispatcher, this);
        CancellableContinuation continuation = delegate;
        // The OwnerReleaser is passed as the cancellation action, using the delegate's own resume
        // mode.
        continuation.resumeWithMode(unit, continuation.resumeMode, new ActionDispatcher(0, releaser));
    }

    @Override
    public final BracketedText tryResume(Object value, CancelCallback onCancellation) {
        UnitValue unit = (UnitValue) value;
        Dispatcher dispatcher = owner;
        ActionDispatcher action = new ActionDispatcher(dispatcher, this);
        BracketedText token = delegate.tryResumeImpl(unit, action);
        // A null token means the resume was refused, so the owner stays set.
        if (token != null) {
            Dispatcher.ownerUpdater.set(dispatcher, null);
        }
        return token;
    }
}
