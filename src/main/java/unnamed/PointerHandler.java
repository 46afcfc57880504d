/*
 * Pointer input handler shared as PRIMARY and SECONDARY; for both, invoke returns Unit at once
 * without reading events from the scope or suspending.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;

public final class PointerHandler implements PointerInputEventHandler {
    public static final PointerHandler PRIMARY = new PointerHandler((byte) 0);
    public static final PointerHandler SECONDARY = new PointerHandler((byte) 1);

    public final byte kind;

    public PointerHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation callback) {
        byte currentKind = kind;
        return UnitValue.INSTANCE;
    }
}
