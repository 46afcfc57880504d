/*
 * Single-method source of a CoroutineContext for callers that need one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextProvider {

    CoroutineContext provideContext();
}
