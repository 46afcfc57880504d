/*
 * Single-method source of a CoroutineContext for callers that need one.
 */
package unnamed;

public interface CoroutineContextProvider {

    CoroutineContext provideContext();
}
