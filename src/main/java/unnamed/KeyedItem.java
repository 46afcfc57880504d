/*
 * A coroutine context that exposes its ContextKey.
 */
package unnamed;

public interface KeyedItem extends CoroutineContext {
    ContextKey getKey();
}
