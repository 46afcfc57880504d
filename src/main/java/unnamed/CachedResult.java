/*
 * Holds a finished result with fixed size and headers, and hands its payload to the success
 * callback when dispatched.
 */
package unnamed;

import java.util.Map;

/**
 * A {@link ModelState} with fixed dimensions, headers and callbacks; the payload is
 * handed to the success callback on dispatch.
 */
public final class CachedResult implements ModelState {
    public final int        width;
    public final int        height;
    public final Function1  failureCallback;
    public final Function1  successCallback;
    // Selects how dispatch() reads the payload.
    public final byte       kind;
    public final PayloadWrapper   payload;
    public final Map        headers;


    /**
     * The last argument becomes kind, so the caller picks the payload's read path here; width,
     * height and headers are returned exactly as given.
     */
    public CachedResult(int width, int height, Map headers, Function1 failureCallback, Function1 successCallback, PayloadWrapper payload, byte theFinalByteArray) {
        kind = theFinalByteArray;
        this.successCallback = successCallback;
        this.payload = payload;
        this.width = width;
        this.height = height;
        this.headers = headers;
        this.failureCallback = failureCallback;
    }

    // -- ModelState contract --

    @Override public Map getHeaders() { return headers; }
    @Override public int getWidth()  { return width; }
    @Override public int getHeight(){ return height; }

    @Override
    public void dispatch() {
        // The payload's runtime type must match kind: 0 reads KeyframeSource.store.data, any other
        // value reads KeyframeStore.data, and a mismatch fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                successCallback.invoke(((KeyframeSource) payload).store.data);
                return;
            default:
                successCallback.invoke(((KeyframeStore) payload).data);
                return;
        }
    }

    /**
     * Returned as given; dispatch itself never calls it.
     */
    @Override
    public Function1 getFailureCallback() {
        return failureCallback;
    }
}
