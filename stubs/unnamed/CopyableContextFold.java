/*
 * Stand-in for the library's coroutine-context fold lambdas used by AppUtils.mergeContexts (the
 * kotlinx newCoroutineContext / foldCopies role). Kind 14 (hasCopyableElements): the fold result
 * is true once any element is a CopyableThreadContextElement. Kind 15: adds each element of the
 * leftover added context, copying copyable ones for the child.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class CopyableContextFold implements Function2 {
    public final int kind;

    public CopyableContextFold(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, Object element) {
        if (this.kind == 14) {
            return (Boolean) result || element instanceof CopyableThreadContextElement;
        }
        CoroutineContext acc = (CoroutineContext) result;
        if (element instanceof CopyableThreadContextElement) {
            return acc.plus(((CopyableThreadContextElement) element).copyForChild());
        }
        return acc.plus((CoroutineContext.Element) element);
    }
}
