/*
 * Keyed context contract: fold over entries, get or remove one by ContextKey, and merge two
 * contexts with plus.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    Object fold(Object obj, Function2 function2);

    BaseCallback get(ContextKey contextKey);

    CoroutineContext minusKey(ContextKey contextKey);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
