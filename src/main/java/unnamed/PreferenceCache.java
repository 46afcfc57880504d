/*
 * The stream of changed keys of a preference store (a kotlinx MutableSharedFlow<String>): remove(key)
 * announces that the key's value changed (PinGuard.saveOverUsePin announces "p", the PIN hash);
 * collectors (OverUsePinChangeFlow) see each key emitted after they started.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class PreferenceCache implements kotlinx.coroutines.flow.Flow {
    public final MutableSharedFlow keys;

    public PreferenceCache(MutableSharedFlow keys) {
        this.keys = keys;
    }

    /** The key's stored value changed (was removed or rewritten). */
    public void remove(String key) {
        keys.tryEmit(key);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return keys.collect(collector, continuation);
    }
}
