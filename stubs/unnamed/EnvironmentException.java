/*
 * Stand-in for kotlinx.coroutines.DispatchException (internal in kotlinx-coroutines): the failure a
 * dispatcher raised from dispatch / isDispatchNeeded, naming the dispatcher and the context
 * (SettingCard.kt's dispatchSafely / isDispatchNeededSafely rethrow it).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class EnvironmentException extends RuntimeException {
    public EnvironmentException(Throwable cause, CoroutineDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
