/*
 * Wraps another Cronet request-finished listener and forwards both the executor lookup and each
 * finished-request callback to it unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.RequestFinishedInfo;

public final class DelegatingRequestListener extends RequestFinishedInfo.Listener {
    public final RequestFinishedInfo.Listener delegate;

    public DelegatingRequestListener(RequestFinishedInfo.Listener listener) {
        // The super constructor needs an executor up front, so the delegate's is read here. A null
        // listener throws at this call.
        super(listener.getExecutor());
        this.delegate = listener;
    }

    @Override
    public final Executor getExecutor() {
        return this.delegate.getExecutor();
    }

    @Override
    public final void onRequestFinished(RequestFinishedInfo requestFinishedInfo) {
        this.delegate.onRequestFinished(requestFinishedInfo);
    }
}
