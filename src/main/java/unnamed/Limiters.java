/*
 * kotlinx.coroutines flow factories under the merged name: create(extraBufferCapacity, replay, mask)
 * = MutableSharedFlow(replay, extraBufferCapacity) of changed preference keys (PinGuard.rateLimiter).
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class Limiters {
    private Limiters() {
    }

    public static PreferenceCache create(int extraBufferCapacity, int replay, int mask) {
        return new PreferenceCache(SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.SUSPEND));
    }
}
