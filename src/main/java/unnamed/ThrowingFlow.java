/*
 * FlowCollector that fails on the first emit by rethrowing the stored error unchanged, checked
 * exceptions included, so collection ends with that error and the value is never handled.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingFlow implements FlowCollector {

    public final Throwable error;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        throw ThrowingFlow.<RuntimeException>sneakyThrow(error);
    }

    public ThrowingFlow(Throwable error) {
        super();
        this.error = error;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
