/*
 * Forwards org.chromium.net request-finished callbacks to a wrapped listener.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.RequestFinishedInfo;

public final class DelegatingRequestFinishedListener extends RequestFinishedInfo.Listener {
    public final RequestFinishedInfo.Listener delegate;

    public DelegatingRequestFinishedListener(RequestFinishedInfo.Listener listener) {
        // The base is built with the delegate's executor, and getExecutor also defers to the
        // delegate, so callbacks run on the executor the wrapped listener chose.
        super(listener.getExecutor());
        this.delegate = listener;
    }

    @Override
    public final void onRequestFinished(RequestFinishedInfo info) {
        this.delegate.onRequestFinished(info);
    }

    @Override
    public final Executor getExecutor() {
        return this.delegate.getExecutor();
    }
}
