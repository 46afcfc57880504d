/*
 * Adapts one of two targets to Guava's AsyncFunction, chosen by kind. Kind 0 casts the target to
 * oa2 and the value to Integer. Any other kind uses ps2 with a Boolean value. A target and value
 * that do not match the kind throw ClassCastException.
 */
package unnamed;

import dramerex.oa2;
import dramerex.ps2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class SwitchAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object target;

    public SwitchAsyncFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        switch (kind) {
            case 0:
                return ((oa2) target).a((Integer) value);
            default:
                return ((ps2) target).a((Boolean) value);
        }
    }
}
