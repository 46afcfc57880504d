/*
 * The USER_UNLOCKED receiver UserUnlockUtils.executeWhenUnlocked registers while the user is locked:
 * on the broadcast, the first of it and the caller's own re-check (the shared executed flag) takes
 * the task, unregisters this receiver, runs the task on the executor and hands it to the result.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UnlockReceiver extends BroadcastReceiver {
    public final AtomicBoolean executed;
    public final Context context;
    public final SettableFuture<Object> result;
    public final ListenableFutureTask task;
    public final Executor executor;

    public UnlockReceiver(AtomicBoolean executed, Context context, SettableFuture<Object> result, ListenableFutureTask task, Executor executor) {
        this.executed = executed;
        this.context = context;
        this.result = result;
        this.task = task;
        this.executor = executor;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (!executed.compareAndSet(false, true)) {
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignore) {
            // already unregistered
        }
        executor.execute(task);
        result.setFuture(task);
    }
}
