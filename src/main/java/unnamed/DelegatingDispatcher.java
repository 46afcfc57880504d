/*
 * Coroutine dispatcher that passes dispatch work to a wrapped dispatcher and timing work to a
 * Delay, reporting itself by the given name. The Delay is the wrapped dispatcher itself when it
 * implements Delay, otherwise DefaultDelay.INSTANCE, so delays work either way.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;

public final class DelegatingDispatcher extends CoroutineDispatcher2 implements Delay {

    @Override
    public final String toString() {
        // The name given at construction, not the wrapped dispatcher's.
        return this.name;
    }

    public final CoroutineDispatcher2 dispatcher;
    public final String name;
    public final Delay delay;

    public DelegatingDispatcher(final CoroutineDispatcher2 coroutineDispatcher, final String name) {
        super();
        // Chooses the Delay once at construction; later calls never check again.
        final Delay willSetFieldToThis = (coroutineDispatcher instanceof Delay) ? ((Delay)(Object)coroutineDispatcher) : null;
        this.delay = ((willSetFieldToThis == null) ? DefaultDelay.INSTANCE : willSetFieldToThis);
        this.dispatcher = (CoroutineDispatcher2)coroutineDispatcher;
        this.name = name;
    }

    @Override
    public final void dispatch(final CoroutineContext context, final Runnable block) {
        this.dispatcher.dispatch(context, block);
    }

    @Override
    public final boolean isDispatchNeeded(final CoroutineContext context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(final long timeMillis, Runnable runnable, CoroutineContext context) {
        // Timeouts and timed resumes use the chosen Delay, not the dispatcher, so a wrapped
        // dispatcher without Delay still gets timing from the default.
        return this.delay.invokeOnTimeout(timeMillis, runnable, context);
    }

    @Override
    public final void scheduleAt(final long timeMillis, final CancellableContinuation continuation) {
        this.delay.scheduleAt(timeMillis, continuation);
    }

    @Override
    public final void dispatchYield(final CoroutineContext context, final Runnable block) {
        this.dispatcher.dispatchYield(context, block);
    }
}
