/*
 * A cancellation that carries the collector which stopped the flow.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

/** Thrown to stop collecting a flow early. */
public final class FlowAbortedException extends CancellationException {
    public final transient FlowCollector flow;

    public FlowAbortedException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.flow = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Sets an empty stack trace, so no frames are captured when it is thrown.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
