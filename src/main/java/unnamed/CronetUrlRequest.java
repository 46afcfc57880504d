/*
 * Presents an android.net.http UrlRequest through Cronet's ExperimentalUrlRequest API. start,
 * read, cancel, isDone and followRedirect pass straight to the delegate. Status queries are
 * wrapped in an adapter. Errors go to RequestReporter together with the engine holder, tag,
 * pending collection and wrapped finish listener.
 */
package unnamed;

import android.net.http.UrlRequest;

import java.nio.ByteBuffer;
import java.util.Collection;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;

public final class CronetUrlRequest extends ExperimentalUrlRequest {

    /**
     * Platform request that receives every call.
     */
    public final UrlRequest delegate;
    public final DelegatingRequestFinishedListener listenerAdapter;
    public final CronetEngineHolder engineHolder;
    public final String tag;
    /**
     * Collection passed as-is to RequestReporter on error.
     */
    public final Collection pending;

    public CronetUrlRequest(UrlRequest delegate, CronetEngineHolder engineHolder, String tag, Collection pending, RequestFinishedInfo.Listener listener) {
        this.delegate = delegate;
        this.engineHolder = engineHolder;
        this.tag = tag;
        this.pending = pending;
        // With no listener the adapter stays null, and reportError passes null on.
        listenerAdapter = listener == null ? null : new DelegatingRequestFinishedListener(listener);
    }

    @Override
    public final void start() {
        delegate.start();
    }

    @Override
    public final void read(ByteBuffer buffer) {
        delegate.read(buffer);
    }

    @Override
    public final void cancel() {
        delegate.cancel();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final void followRedirect() {
        delegate.followRedirect();
    }

    @Override
    public final void getStatus(org.chromium.net.UrlRequest.StatusListener statusListener) {
        // The adapter lets platform status callbacks reach a Cronet-API listener.
        delegate.getStatus(new StatusListenerAdapter(statusListener));
    }

    public final void reportError(int errorKind, CronetError errorInfo, CronetException exception) {
        Collection pending = this.pending;
        DelegatingRequestFinishedListener listenerAdapter = this.listenerAdapter;
        // Collects all state here so the reporter needs no access to this object.
        RequestReporter.report(engineHolder, tag, pending,
                listenerAdapter, errorKind, errorInfo, exception);
    }
}
