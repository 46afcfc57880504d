/*
 * Pointer input handler that runs a DeviceJobContinuation inside a new coroutine scope, passing
 * along the pointer scope and the ClickEvent delegate. Mode 0 gives the continuation a byte of 0,
 * and any other mode gives it 1; the two branches differ only in that value. If coroutineScope
 * suspends, the COROUTINE_SUSPENDED marker is returned so the caller resumes later; otherwise Unit
 * is returned.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerInputDispatcher implements PointerInputEventHandler
{
    public final byte mode;
    public final ClickEvent delegate;

    public PointerInputDispatcher(ClickEvent delegate, byte mode)
    {
        this.mode = mode;

        this.delegate = delegate;
    }

    @Override
    public final Object invoke(
            ListenerMarker pointerInputScope,
            Continuation resumableContinuation2
    )
    {
        byte mode = this.mode;
        Object unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ClickEvent delegate = this.delegate;
        switch (mode)
        {
            case 0:
            {
                Object result = CoroutineScopeKt.coroutineScope(
                        new DeviceJobContinuation(
                                pointerInputScope,
                                delegate,
                                null,
                                (byte) 0
                        ),
                        resumableContinuation2
                );
                // Returning the marker unchanged follows the suspend-function protocol. Any
                // finished result is replaced by Unit because the handler yields no value.
                if (result == suspended)
                {
                    return result;
                }
                return unit;
            }

            default:
            {
                Object result = CoroutineScopeKt.coroutineScope(
                        new DeviceJobContinuation(
                                pointerInputScope,
                                delegate,
                                null,
                                (byte) 1
                        ),
                        resumableContinuation2
                );

                if (result == suspended)
                {
                    return result;
                }

                return unit;
            }
        }
    }
}
