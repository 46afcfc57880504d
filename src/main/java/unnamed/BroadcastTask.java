/*
 * Base of the suspend blocks that BgRecv hands to ReceiverCoroutineLauncher: the work is plain blocking
 * code in run(), done once on the launching dispatcher, so the block never suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public abstract class BroadcastTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public abstract void run();

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        run();
        return Unit.INSTANCE;
    }
}
