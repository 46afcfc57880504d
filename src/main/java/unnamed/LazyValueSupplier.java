/*
 * Zero-argument lazy callback whose result depends on mode. Mode 0 sets the target MutableState
 * to false. Mode 1 reports whether a SessionHolder's state and its producer value are both
 * AnimationEvent.PostExit. Mode 2 returns the target cast to a List. Any other value scans the
 * entries of an hll store.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.List;

public final class LazyValueSupplier extends LazyBase implements CloseBlock {

    public final Object target;

    public final byte mode;

    public LazyValueSupplier(Object paramObject, byte type) {
        super(0);
        mode = type;
        target = paramObject;
    }

    @Override
    public final Object invoke() {
        byte type = mode;
        kc0 unit = kc0.鷫;
        Object paramObject2 = target;
        switch (type) {
            default: {
                Iterable iterable = (Iterable) ((hll) paramObject2).store.getHolder().entries.values();
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    for (ajs entry : (Iterable<ajs>) iterable) {
                        if (entry.isActive() || entry.isDone())
                            return unit;
                    }
                }
                return unit;
            }
            case 2:
                return (List) paramObject2;
            case 1:
                Object paramObject1 = ((SessionHolder) paramObject2).getState();
                // The state and the producer value must both be PostExit; if only one of them is,
                // the result is false.
                return Boolean.valueOf((paramObject1 == AnimationEvent.PostExit && ((androidx.compose.runtime.MutableState) (Object) ((SessionHolder) paramObject2).producer).getValue() == AnimationEvent.PostExit));
            case 0:
                break;
        }
        ((MutableState) paramObject2).setValue(Boolean.FALSE);
        return unit;
    }
}
