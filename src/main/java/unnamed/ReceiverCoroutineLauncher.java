/*
 * Runs a suspend block for a BroadcastReceiver after onReceive returns: the broadcast is kept
 * pending with goAsync and finished when the block completes, whether it succeeds or fails.
 * launch uses the default dispatcher, launchIn the given context.
 */
package unnamed;

import android.content.BroadcastReceiver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class ReceiverCoroutineLauncher {
    public static Job launch(BroadcastReceiver receiver,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return launchIn(receiver, Dispatchers.getDefault(), block);
    }

    public static Job launchIn(BroadcastReceiver receiver, CoroutineContext context,
                               Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // goAsync is null when the receiver is called outside a broadcast (e.g. directly).
        final BroadcastReceiver.PendingResult pending = receiver.goAsync();
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, block);
        job.invokeOnCompletion(cause -> {
            if (pending != null) {
                try {
                    pending.finish();
                } catch (IllegalStateException ignored) {
                }
            }
            return Unit.INSTANCE;
        });
        return job;
    }

    /** launch for a plain body (MainRecv's ReminderNotifier): runAsync. */
    public static Job launch(BroadcastReceiver receiver, Runnable body) {
        return runAsync(receiver, body);
    }

    /**
     * Same as launch for a plain (non-suspending) body: the body runs on the IO dispatcher while
     * the broadcast is kept pending.
     */
    public static Job runAsync(BroadcastReceiver receiver, Runnable body) {
        return launchIn(receiver, Dispatchers.getIO(), (scope, continuation) -> {
            body.run();
            return Unit.INSTANCE;
        });
    }

    /** Compose's changedToDownIgnoreConsumed over the tree's PointerInputChange copy (UiHelpers' velocity feed). */
    public static boolean isPressStart(PointerInputChange change) {
        return !change.previousPressed && change.pressed;
    }

    /** Compose's changedToUpIgnoreConsumed over the same copy (the feed's names it isDown). */
    public static boolean isDown(PointerInputChange change) {
        return change.previousPressed && !change.pressed;
    }
}
