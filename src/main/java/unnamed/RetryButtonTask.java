/*
 * Countdown of the old main window's retry button: the button is enabled again after the given
 * number of seconds, unless the job was cancelled because a newer step restarted the countdown.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class RetryButtonTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final RetryHolder holder;
    public final int seconds;

    public RetryButtonTask(RetryHolder holder, int seconds, Object unused) {
        this.holder = holder;
        this.seconds = seconds;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        holder.retryButton.postDelayed(new Enable(holder, scope), seconds * 1000L);
        return kotlinx.coroutines.DelayKt.delay(Long.MAX_VALUE, continuation);
    }

    public static final class Enable implements Runnable {
        public final RetryHolder holder;
        public final CoroutineScope scope;

        public Enable(RetryHolder holder, CoroutineScope scope) {
            this.holder = holder;
            this.scope = scope;
        }

        /** Skipped when the countdown job was cancelled meanwhile. */
        @Override
        public void run() {
            if (CoroutineScopeKt.isActive(scope)) {
                holder.retryButton.setEnabled(true);
                CoroutineScopeKt.cancel(scope, null);
            }
        }
    }
}
