/*
 * Starts coroutine blocks in the lifecycle scope of an activity, a fragment or a view owner, so
 * they are cancelled with it. The different names are the forms callers use for the same start.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ScopeHelper {
    private ScopeHelper() {
    }

    /** Launches block in scope. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, Function2 block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Launches block in the owner's lifecycle scope. */
    @SuppressWarnings("rawtypes")
    public static Job launch(LifecycleOwner owner, Function2 block) {
        return launch(LifecycleOwnerKt.getLifecycleScope(owner), block);
    }

    @SuppressWarnings("rawtypes")
    public static Job launchIn(LifecycleOwner owner, Function2 block) {
        return launch(owner, block);
    }

    /** For a fragment's view lifecycle owner: the block ends with the view. */
    @SuppressWarnings("rawtypes")
    public static Job launchInView(LifecycleOwner viewOwner, Function2 block) {
        return launch(viewOwner, block);
    }

    /** Starts a block that collects flows for the owner's lifetime. */
    @SuppressWarnings("rawtypes")
    public static Job collectIn(LifecycleOwner owner, Function2 block) {
        return launch(owner, block);
    }
}
