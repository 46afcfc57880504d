/*
 * Reads a state holder's current value as a float and returns what androidx.compose.runtime.sd.鷫
 * makes of it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FloatStateInvoker implements Function0 {

    public final androidx.compose.runtime.State state;
    public final byte kind;

    public FloatStateInvoker(androidx.compose.runtime.State my_state, byte my_kind) {
        kind = my_kind;
        state = my_state;
    }

    @Override
    public Object invoke() {
        // Every kind takes the same path, and the stored value must be a Number.
        switch(kind) {
            case 0: return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(((Number) state.getValue()).floatValue());
            case 1: return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(((Number) state.getValue()).floatValue());
            default: return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(((Number) state.getValue()).floatValue());
        }
    }
}
