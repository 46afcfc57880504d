/*
 * Fragment and lifecycle helpers shared by the screens: show(owner, block) runs a coroutine
 * block in the owner's lifecycle scope (CallbackDispatcher2's activity-result follow-ups). Other
 * users add their members here.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static Job show(LifecycleOwner owner, Function2 block) {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
