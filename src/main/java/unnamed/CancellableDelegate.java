/*
 * Presents a ChannelCore as a coroutine: CoroutineBase supplies the lifecycle, and state,
 * iteration, awaiting, selection, processing and resumption are all forwarded to the delegate.
 * Cancellation goes one way: cancel supplies a CancelledException when no cause is given and calls
 * onCancelling, which cancels the delegate and then notifies listeners. installHandler uses
 * compare-and-swap on the channel's close-handler slot, so a handler is installed only into an
 * empty slot. If the channel has already marked the slot pending, the handler is run at once with
 * the close cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;
import kotlin.coroutines.Continuation;

public final class CancellableDelegate extends CoroutineBase implements CancelReason, SubscriptionKey {
    
    public final ChannelCore delegate;
      
    public CancellableDelegate(kotlin.coroutines.CoroutineContext context, ChannelCore delegate) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final void onCancelled(Throwable exception, boolean noConcurrentResume) {
        // If the delegate does not accept the cancellation and no concurrent resume is expected,
        // the exception is passed to the context's reporter instead of being dropped.
        if (!this.delegate.cancel(exception, false) && !noConcurrentResume) {
            ExceptionReporter.report(this.context, exception);
        }
    }

    @Override
    public final Object getState() {
        return this.delegate.getResult();
    }
    
    public final boolean tryCancel(Throwable cause) {
        return delegate.cancel(cause, false);
    }
    
    @Override
    public final void onCompleted(Object value) {
        // The cast rejects any completion value that is not a UnitMarker with a
        // ClassCastException; the delegate itself is always resumed with null.
        UnitMarker unit = (UnitMarker) value;
        delegate.resume(null);
    }
    
    public final void installHandler(CloseListener handler) {
        ChannelCore channel = this.delegate;
        long offset = ChannelCore.CLOSE_HANDLER_OFFSET;
        // try to install the handler while no other one is set
        Unsafe unsafe;
        // The CAS from null to the handler is retried as long as the slot still reads null, so a
        // failed swap on an empty slot does not skip installation.
        do {
            unsafe = UnsafeHolder.UNSAFE;
            if (unsafe.compareAndSwapObject(channel, ChannelCore.CLOSE_HANDLER_OFFSET, null, handler)) {
                return;
            }
        } while (unsafe.getObjectVolatile(channel, offset) == null);
        Object current;
        // The slot is taken. While it holds the pending marker, it is swapped to invoked and the
        // handler runs immediately with the channel's close cause; the swap is retried as long as
        // the marker stays pending.
        while (true) {
            current = UnsafeHolder.UNSAFE.getObjectVolatile(channel, offset);
            MarkerSymbol pending = ChannelMarkers.CLOSE_HANDLER_PENDING;
            if (current != pending) {
                break;
            }
            MarkerSymbol invoked = ChannelMarkers.CLOSE_HANDLER_INVOKED;
            Unsafe unsafe1;
            do {
                unsafe1 = UnsafeHolder.UNSAFE;
                if (unsafe1.compareAndSwapObject(channel, ChannelCore.CLOSE_HANDLER_OFFSET, pending, invoked)) {
                    handler.invoke(channel.getCloseCause());
                    return;
                }
            } while (unsafe1.getObjectVolatile(channel, offset) == pending);
        }
        // Any value other than pending is an existing registration: the invoked marker and a real
        // handler produce different error messages.
        if (current == ChannelMarkers.CLOSE_HANDLER_INVOKED) {
            StateErrors.fail("Another handler was already registered and successfully invoked");
            return;
        }
        MessageErrors.failWith(current, "Another handler is already registered: ");
    }
    
    @Override
    public final FlowIterator iterator() {
        return new FlowIterator(delegate);
    }
    
    @Override
    public final Object join(Continuation uCont) {
        return delegate.await(uCont);
    }

    @Override
    public final Object process(Object state) {
        return delegate.process(state);
    }

    @Override
    public final void onCancelling(CancellationException cause) {
        // Unlike onCancelled and tryCancel, this call passes true as the second cancel argument,
        // and it runs before notifyCancelled.
        delegate.cancel(cause, true);
        this.notifyCancelled(cause);
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Does nothing once the coroutine is cancelled. A null cause is replaced by a
        // CancelledException that is built from cancelMessage() and refers to this coroutine.
        if (!this.isCancelled()) {
            this.onCancelling(cause == null ? new CancelledException(cancelMessage(), null, this) : cause);
        }
    }

    @Override
    public final Object select(SelectOption clause) {
        return ChannelCore.awaitWith(this.delegate, clause);
    }

    @Override
    public final Object resumeWith(Continuation completion, Object value) {
        return delegate.resumeWith(completion, value);
    }
}
