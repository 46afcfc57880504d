/*
 * Cronet request callback that forwards every event (redirect, response start, read, success,
 * failure, cancel) to one wrapped callback. Arguments are passed unchanged, and all behaviour
 * comes from the delegate.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public final class DelegatingUrlCallback extends UrlRequest.Callback {
    /**
     * Set once in the constructor and never checked for null. A null delegate fails on the first
     * event.
     */
    public final UrlRequest.Callback delegate;

    public DelegatingUrlCallback(UrlRequest.Callback callback) {
        delegate = callback;
    }

    @Override
    public final void onCanceled(UrlRequest request, UrlResponseInfo info) {
        delegate.onCanceled(request, info);
    }

    @Override
    public final void onFailed(UrlRequest request, UrlResponseInfo info, CronetException e) {
        delegate.onFailed(request, info, e);
    }

    @Override
    public final void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception {
        // An IOException from the delegate's read handling is not caught here and propagates to
        // the caller unchanged.
        delegate.onReadCompleted(request, info, byteBuffer);
    }

    @Override
    public final void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String s) throws Exception {
        delegate.onRedirectReceived(request, info, s);
    }

    @Override
    public final void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception {
        delegate.onResponseStarted(request, info);
    }

    @Override
    public final void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        delegate.onSucceeded(request, info);
    }
}
