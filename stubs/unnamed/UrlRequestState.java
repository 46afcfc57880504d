/*
 * Stand-in for Cronet's Java fallback request (org.chromium.net.impl.JavaUrlRequest, not served; only
 * cronet-api is): the UrlRequest the copied request plumbing (UrlCallbackTask, DispatchRunnable ...)
 * reports to its callback. failed marks a callback that threw; counters.activeCount is the engine's
 * count of running requests. Only the Cronet engine creates requests.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public abstract class UrlRequestState extends UrlRequest {
    public boolean failed;
    public Counters counters;
    /** JavaUrlRequest.mState: 1 started, 2 redirect received, 4 awaiting read (onResponseStarted fires on 1 -> 4). */
    public final AtomicInteger status = new AtomicInteger();
    /** mUrlResponseInfo: the response of the current hop. */
    public UrlResponseInfo response;
    /** mCallbackAsync: the callback side that posts to the app's executor. */
    public UrlRequestController controller;
    /** mPendingRedirectUrl: where the redirect being reported goes. */
    public String redirectUrl;
    /** mCurrentUrl: the URL of the current hop (a followed redirect moves redirectUrl here). */
    public String currentUrl;

    /** The step that opens the connection to currentUrl and starts the request (fireOpenConnection's body). */
    public abstract Runnable openConnection();

    /** Wraps a step so that a throw fails the request (errorSetting). */
    public abstract Runnable errorSetting(Runnable step);

    /** Runs a named step on the request's executor. */
    public abstract void post(Runnable step, String name);

    /** read's doRead step: reads the response body into buffer and reports the result (processReadResult). */
    public abstract Runnable readStep(java.nio.ByteBuffer buffer);

    /** Runs a named step on the request's executor so that a throw fails the request (read's executor call). */
    public void execute(Runnable step, String name) {
        post(errorSetting(step), name);
    }

    /** The engine's request counters. */
    public static class Counters {
        public final AtomicInteger activeCount = new AtomicInteger();
    }
}
