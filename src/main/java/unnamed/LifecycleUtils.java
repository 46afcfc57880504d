/*
 * Starts a block in a lifecycle owner's coroutine scope (lifecycleScope), so it is cancelled when
 * the owner is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LifecycleUtils {
    private LifecycleUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launchInLifecycle(LifecycleOwner owner, Function2 block) {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
    }
}
