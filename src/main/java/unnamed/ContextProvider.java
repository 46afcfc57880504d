package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Single method exposing a CoroutineContext; the interface declares nothing else.
 */
public interface ContextProvider extends CoroutineScope {
    CoroutineContext getCoroutineContext();
}
