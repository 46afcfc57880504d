/*
 * The fold step of kotlinx's foldCopies (ComposeUtilsKt.mergeContexts, the newCoroutineContext
 * copy): folds the parent context element by element. A copyable thread-context element whose key
 * the leftover (child) context also holds is merged with it (mergeForChild) and that key leaves the
 * leftover context; one the leftover lacks is copied for a new coroutine (copyForChild) or carried
 * as it is. Every other element is carried unchanged. The leftover context lives in a shared
 * ListenerHolder, which mergeContexts adds to the result afterwards.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class ContextFolder implements Function2<Object, Object, Object> {
    public final ListenerHolder leftover;
    public final boolean isNewCoroutine;
    /** The R8 lambda-group tag the caller passes (2: the foldCopies step). */
    public final byte kind;

    public ContextFolder(ListenerHolder leftover, boolean isNewCoroutine, byte kind) {
        this.leftover = leftover;
        this.isNewCoroutine = isNewCoroutine;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object item) {
        CoroutineContext result = (CoroutineContext) acc;
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        if (!(element instanceof CopyableThreadContextElement)) {
            return result.plus(element);
        }
        CoroutineContext leftoverContext = (CoroutineContext) leftover.value;
        CoroutineContext.Element newElement = leftoverContext.get(element.getKey());
        CopyableThreadContextElement copyable = (CopyableThreadContextElement) element;
        if (newElement == null) {
            return result.plus(isNewCoroutine ? copyable.copyForChild() : element);
        }
        leftover.value = leftoverContext.minusKey(element.getKey());
        return result.plus(copyable.mergeForChild(newElement));
    }
}
