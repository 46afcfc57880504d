/*
 * The PIN-change stream of the over-use lock (PinGuard.checkPin, kind 2): the keys of the
 * "over_use_pin" store that changed, filtered to the PIN hash "p" (PinGuard.saveOverUsePin
 * announces it on every save).
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OverUsePinChangeFlow implements kotlinx.coroutines.flow.Flow {
    public final PreferenceCache changes;
    public final byte kind;

    public OverUsePinChangeFlow(PreferenceCache changes, byte kind) {
        this.changes = changes;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return changes.collect((key, cont) -> "p".equals(key) ? collector.emit(key, cont) : kotlin.Unit.INSTANCE,
                continuation);
    }
}
