package unnamed;

/**
 * Single method exposing a CoroutineContext; the interface declares nothing else.
 */
public interface ContextProvider {
    CoroutineContext getCoroutineContext();
}
