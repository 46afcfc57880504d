/*
 * Stand-in for Cronet's Java fallback request (org.chromium.net.impl.JavaUrlRequest, not served; only
 * cronet-api is): the UrlRequest the copied request plumbing (UrlCallbackTask, DispatchRunnable ...)
 * reports to its callback. failed marks a callback that threw; counters.activeCount is the engine's
 * count of running requests. Only the Cronet engine creates requests.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UrlRequest;

public abstract class UrlRequestState extends UrlRequest {
    public boolean failed;
    public Counters counters;

    /** The engine's request counters. */
    public static class Counters {
        public final AtomicInteger activeCount = new AtomicInteger();
    }
}
