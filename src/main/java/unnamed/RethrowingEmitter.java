/*
 * A flow collector that never emits: every emit call throws the stored Throwable unchanged,
 * checked or not.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RethrowingEmitter implements FlowCollector {
    public final Throwable error;

    public RethrowingEmitter(Throwable th) {
        this.error = th;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // sneakyThrow never returns; the throw in front of it only lets emit compile without a
        // return value.
        throw RethrowingEmitter.<RuntimeException>sneakyThrow(error);
    }

    // Rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
