/*
 * Stand-in for the private fold lambdas of kotlin / kotlinx.coroutines that the copied context code
 * passes to CoroutineContext.fold: kind 13 is CoroutineContext.plus's folder (the accumulated context
 * plus the element: FlagResolver.mergeContexts), kind 14 kotlinx's hasCopyableElements check (true once
 * an element is a CopyableThreadContextElement: ChannelFlow).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FoldFunction implements Function2<Object, Object, Object> {
    public final int kind;

    public FoldFunction(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        switch (kind) {
            case 13:
                return ((CoroutineContext) acc).plus((CoroutineContext) element);
            case 14:
                return (Boolean) acc || element instanceof kotlinx.coroutines.CopyableThreadContextElement;
            default:
                throw new IllegalStateException("FoldFunction kind " + kind);
        }
    }
}
