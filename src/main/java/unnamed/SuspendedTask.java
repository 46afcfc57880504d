/*
 * Task whose owner, index and payload fields mean different things per constructor: a coroutine
 * context, callback index and BinaryInvoker for runInCoroutine, or a ScheduleOwner, depth and
 * TransportContext for get. Each entry point casts the fields back to the types its constructor
 * stored, so get fits only the second form and runInCoroutine only the first.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SuspendedTask implements CoroutineRunnable, ValueSupplier2 {

    public final Object owner;
    public final int index;
    public final Object payload;

    public SuspendedTask(CoroutineContext ctx, int callbackIndex, BinaryInvoker wrapA) {
        this.owner = ctx;
        this.index = callbackIndex;
        this.payload = wrapA;
    }

    public SuspendedTask(ScheduleOwner scheduleOwner, TransportContext source, int depth) {
        this.owner = scheduleOwner;
        this.payload = source;
        this.index = depth;
    }

    @Override
    public Object get() {
        ScheduleOwner self = (ScheduleOwner) this.owner;
        TransportContext src = (TransportContext) this.payload;
        ((LaunchHelper) self.handler).schedule(src, index + 1, false);
        return null;
    }

    @Override
    public Object runInCoroutine(ContinuationSink collector) {
        CoroutineContext that = (CoroutineContext) this.owner;
        BinaryInvoker action = (BinaryInvoker) this.payload;
        // Installs a SuspendHandler built from the context's AdHelper.Companion element on the
        // collector, then launches a BackgroundWorkCoroutine for action in a scope made from the
        // same context, passing index through to launch.
        JobElement k = (JobElement) that.get(AdHelper.Companion);
        collector.addHandler(new SuspendHandler(k, (byte) 22), NoOpHandler.INSTANCE);
        CoroutineScopeHolder scope = CoroutineScopeKt.createScope(that);
        BackgroundWorkCoroutine inner = new BackgroundWorkCoroutine(
                action,   collector,  null,                                          (byte) 20                                         );
        return CoroutineLauncher.launch(scope,  null,  this.index, inner,                             1                                             );
    }
}
