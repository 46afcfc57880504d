/*
 * Exposes a StateFlowHolder as a value source, forwarding collect and getValue to it.
 */
package unnamed;

import kotlinx.coroutines.Deferred;
import kotlin.jvm.functions.Function2;

public final class DelegatingFlow2 implements ValueSource, ast, Bufferable {
    private final Deferred job;
    public final StateFlowHolder flow;

    public DelegatingFlow2(StateFlowHolder sharedFlow, LoadDeferred job) {
        this.flow = sharedFlow;
        this.job = job;
    }

    @Override
    public final Object collect(bj sink, Function2 continuation) {
        this.flow.collect(sink, continuation);
        // Reports suspension after forwarding, whatever the delegate returned.
        return ecl.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return this.flow.getValue();
    }

    @Override
    public final ast buffer(ana coroutineContext, int i, int i2) {
        // Returns this unchanged only when i2 is 2 and i is 0, 1 or -2; for example i=64 with i2=2
        // goes through Limiters.limit.
        return ((i < 0 || i >= 2) && i != -2) || i2 != 2 ? Limiters.limit(this, coroutineContext, i, i2) : this;
    }
}
