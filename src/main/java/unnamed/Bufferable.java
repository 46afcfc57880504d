/*
 * A flow that can add buffering; the static helper fills defaults from a bitmask before calling
 * the instance buffer method.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.CoroutineContext;

public interface Bufferable extends Flow {

    /**
     * Example: i 6 keeps context but uses capacity -3 and overflow 1; i 0 passes all three
     * arguments through.
     */
    public static Flow buffer(Bufferable bufferable, CoroutineContext context, int capacity, int onBufferOverflow, int i) {
        // Bits of i mark which arguments take their default values.
        return bufferable.buffer((i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (i & 2) != 0 ? -3 : capacity, (i & 4) != 0 ? 1 : onBufferOverflow);
    }

    Flow buffer(CoroutineContext context, int capacity, int onBufferOverflow);
}
