/*
 * Runs a suspend block in another coroutine context from decompiled Java view models (kotlinx
 * withContext): AppUsageFragment2's usage load calls it withContext, CategoryUsageFragment's
 * runWith. Returns the block's result, or COROUTINE_SUSPENDED while it is still running.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class CoroutineRunner {
    private CoroutineRunner() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** withContext under the name CategoryUsageFragment uses. */
    @SuppressWarnings("rawtypes")
    public static Object runWith(CoroutineContext context, Function2 block, Continuation continuation) {
        return withContext(context, block, continuation);
    }
}
