/*
 * A coroutine context that exposes its ContextKey.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface KeyedItem extends CoroutineContext.Element {
    CoroutineContext.Key<?> getKey();
}
