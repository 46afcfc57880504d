/*
 * Stand-in for the library's foldCopies operation over the base context (kotlinx role) used by
 * AppUtils.mergeContexts: a plain element is added as is; a CopyableThreadContextElement is merged
 * with the added context's element of the same key (which is then taken out of the leftover in
 * cell.time_t), or, when the added context has none, copied for a new coroutine / kept as is.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class ContextFoldOperation implements Function2 {
    public final ObjectRefCell cell;
    public final boolean isNewCoroutine;

    public ContextFoldOperation(ObjectRefCell cell, boolean isNewCoroutine) {
        this.cell = cell;
        this.isNewCoroutine = isNewCoroutine;
    }

    @Override
    public Object invoke(Object result, Object elementObj) {
        CoroutineContext acc = (CoroutineContext) result;
        CoroutineContext.Element element = (CoroutineContext.Element) elementObj;
        if (!(element instanceof CopyableThreadContextElement)) {
            return acc.plus(element);
        }
        CoroutineContext leftover = (CoroutineContext) this.cell.time_t;
        CoroutineContext.Element newElement = leftover.get(element.getKey());
        CopyableThreadContextElement copyable = (CopyableThreadContextElement) element;
        if (newElement == null) {
            return acc.plus(this.isNewCoroutine ? copyable.copyForChild() : copyable);
        }
        this.cell.time_t = leftover.minusKey(element.getKey());
        return acc.plus(copyable.mergeForChild(newElement));
    }
}
