/*
 * Runnable that delivers a request's final outcome: kind 0 reports cancellation and any other kind
 * reports success, both through the request's callback with its state and response info. An
 * exception from the callback is swallowed and marks the state cancelled; the request is then
 * finished and the owner's pending counter decremented, in that order.
 */
package unnamed;

import org.chromium.net.UrlResponseInfo;

public final class CallbackDispatcher implements Runnable {

    public final int kind;
    public final UrlRequest2 request;
    public final UrlResponseInfo info;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UrlRequest2 urlRequest2 = this.request;
                RequestState state = urlRequest2.state;
                try {
                    urlRequest2.callback.onCanceled(state, this.info);
                } catch (Exception e) {
                    state.cancelled = true;
                }
                // Reached even when the callback threw, since its exception is caught above.
                urlRequest2.finish();
                state.owner.pendingCount.decrementAndGet();
                break;
            }
            default: {
                UrlRequest2 urlRequest2 = this.request;
                RequestState state = urlRequest2.state;
                try {
                    urlRequest2.callback.onSucceeded(state, this.info);
                } catch (Exception e) {
                    state.cancelled = true;
                }
                urlRequest2.finish();
                state.owner.pendingCount.decrementAndGet();
                break;
            }
        }
    }

    public CallbackDispatcher(UrlRequest2 urlRequest2, UrlResponseInfo urlResponseInfo, int n) {
        this.kind = n;
        this.request = urlRequest2;
        this.info = urlResponseInfo;
    }
}
