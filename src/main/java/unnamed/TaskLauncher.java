/*
 * Starting coroutine tasks: launch(scope, context, start, block, mask) is kotlinx launch with its
 * defaults (CoroutineLauncher.launch); launch(owner, block) runs a block in a lifecycle owner's
 * scope (ScopeHelper.launch); start(mode, context, scope, block) makes a job that does not run
 * until it is started or joined (CoroutineStart.LAZY): the queued loads of UsageListAdapter's
 * notification rows, which a QueueDrainTask then runs newest first.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class TaskLauncher {
    private TaskLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }

    public static Job launch(LifecycleOwner owner, Function2 block) {
        return ScopeHelper.launch(owner, block);
    }

    public static Job start(int mode, CoroutineContext context, CoroutineScope scope, Function2 block) {
        return BuildersKt.launch(scope, context, CoroutineStart.LAZY, block);
    }
}
