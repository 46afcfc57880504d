package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

/**
 * A flow collector that stores each emitted value in the sink and then throws an AbortException
 * that references this emitter, which ends collection after one value. kind picks a branch, but
 * both branches do the same thing.
 */
public final class ThrowingEmitter implements FlowCollector {
    public final byte kind;
    public final ListenerHolder sink;

    public ThrowingEmitter(final ListenerHolder sink, final byte kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object emit(final Object value, final Continuation $completion) {
        switch (this.kind) {
            default: {
                this.sink.value = value;
                throw new AbortFlowException(this);
            }
            case 0: {
                this.sink.value = value;
                throw new AbortFlowException(this);
            }
        }
    }
}
