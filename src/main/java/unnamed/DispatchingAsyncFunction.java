/*
 * Guava AsyncFunction that passes its input to the y92 target, picking the call by kind. Kind 0
 * casts the input to n93 and calls a, kind 1 casts it to Boolean and calls a, and any other kind
 * calls b with a Boolean. An input of the wrong type throws ClassCastException.
 */
package unnamed;

import dramerex.n93;
import dramerex.y92;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class DispatchingAsyncFunction implements AsyncFunction {
    public final int kind;
    public final y92 target;

    public DispatchingAsyncFunction(y92 ref, int kind) {
        this.kind = kind;
        this.target = ref;
    }

    @Override
    public final ListenableFuture apply(Object object) {
        int selector = kind;
        y92 ref = target;
        switch (selector) {
            case 0:
                return ref.a((n93) object);
            case 1:
                return ref.a((Boolean) object);
            default:
                return ref.b((Boolean) object);
        }
    }
}
