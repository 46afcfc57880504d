/*
 * Stands in for kotlinx.coroutines' internal thread-context calls (internal.ThreadContextKt, not
 * reachable from Kotlin outside kotlinx): install a coroutine context's thread-context elements on
 * this thread and put the previous ones back (UsageHistoryUtil.runWithThreadContext).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadContextUtils {
    private ThreadContextUtils() {
    }

    public static Object update(CoroutineContext context, Object countOrElement) {
        return kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restore(CoroutineContext context, Object oldState) {
        kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
