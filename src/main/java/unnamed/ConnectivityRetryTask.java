/*
 * Runs one upload attempt. It first queues a StoreInit built from the holder's pending store onto
 * the main store. It then sends the request at once if there is a connected active network, or
 * queues a SuspendedTask if not. A ConnectionException from these steps becomes a rescheduled
 * attempt with the count raised by one. The completion callback in finally runs after every
 * attempt, whatever the outcome.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
    public final RequestHolder requestHolder;
    public final UploadTarget request;
    public final int retryCount;
    public final Runnable onComplete;

    public ConnectivityRetryTask(RequestHolder requestHolder, UploadTarget uploadTarget, int retryCount, Runnable runnable) {
        this.requestHolder = requestHolder;
        this.request = uploadTarget;
        this.retryCount = retryCount;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        UploadTarget uploadTarget = this.request;
        int i = this.retryCount;
        Runnable runnable = this.onComplete;
        RequestHolder requestHolder = this.requestHolder;
        RequestStore requestStore = (RequestStore) requestHolder.store;
        try {
            RequestStore pendingStore = (RequestStore) requestHolder.pending;
            Objects.requireNonNull(pendingStore);
            requestStore.enqueue(new StoreInit(pendingStore, (byte) 1));
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null NetworkInfo
            // means there is no active network, and it takes the same suspended path as a
            // disconnected one.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) requestHolder.context).getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                requestHolder.sendRequest(uploadTarget, i);
            } else {
                requestStore.enqueue(new SuspendedTask(requestHolder, uploadTarget, i));
            }
        } catch (ConnectionException unused) {
            ((RetryScheduler) requestHolder.handler).scheduleRetry(uploadTarget, i + 1, false);
        } finally {
            runnable.run();
        }
    }
}
