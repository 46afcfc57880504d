/*
 * Stands in for Play Billing's internal pending async call (billing 8's BillingClientImpl, not on the
 * class path) as its timeout task (PriorityRunnable's default kind) reaches it: the client it runs on,
 * its request type (for the failure log) and complete, which hands the result to the caller once.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class AsyncBillingCall {
    public final ReconnectingClient client;
    public final int requestType;
    public final Consumer<BillingResult> listener;
    private final AtomicBoolean done = new AtomicBoolean();

    public AsyncBillingCall(ReconnectingClient client, int requestType, Consumer<BillingResult> listener) {
        this.client = client;
        this.requestType = requestType;
        this.listener = listener;
    }

    /** The first result wins: a late answer after a timeout (or the reverse) is dropped. */
    public void complete(BillingResult result) {
        if (done.compareAndSet(false, true)) {
            listener.accept(result);
        }
    }
}
