/*
 * Listener on executeWhenUnlocked's result future (kind 11 of the merged callback; the last flag is
 * unused by this kind): when the result ends before the task was handed over (the caller cancelled
 * it), it claims the shared executed flag and unregisters the USER_UNLOCKED receiver.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UnlockCallback implements Runnable {
    public final Future result;
    public final AtomicBoolean executed;
    public final Context context;
    public final UnlockReceiver receiver;
    public final byte kind;
    public final boolean flag;

    public UnlockCallback(Future result, AtomicBoolean executed, Context context, UnlockReceiver receiver, byte kind, boolean flag) {
        this.result = result;
        this.executed = executed;
        this.context = context;
        this.receiver = receiver;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (result.isCancelled() && executed.compareAndSet(false, true)) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignore) {
                // already unregistered
            }
        }
    }
}
