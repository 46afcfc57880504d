/*
 * Stand-in for the callback side of Cronet's Java fallback request (JavaUrlRequest's async callback
 * wrapper, not served): the request it belongs to, the app's UrlRequest.Callback, and finish (the
 * request is over: release its resources). Only the Cronet engine creates one.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public abstract class UrlRequestController {
    public UrlRequestState requestState;
    public UrlRequest.Callback callback;

    public abstract void finish();

    /** AsyncUrlRequestCallback.execute: runs task on the app's executor; name labels its failure. */
    public abstract void post(Runnable task, String name);

    /**
     * AsyncUrlRequestCallback.onResponseStarted: the app's callback hears of the response on its
     * executor; a throwing callback fails the request (marked failed, then finished).
     */
    public void onResponseStarted(org.chromium.net.UrlResponseInfo info) {
        post(() -> {
            try {
                callback.onResponseStarted(requestState, info);
            } catch (Exception e) {
                requestState.failed = true;
                finish();
            }
        }, "onResponseStarted");
    }
}
