/*
 * Stand-in for the coroutine context kotlinx's AbstractCoroutine (CancellableDelegate's copy) is
 * built with: a CoroutineContext.
 */
package unnamed;

public interface JobContext extends kotlin.coroutines.CoroutineContext {
}
