/*
 * Passes location callbacks on to objects supplied by the caller. Each location result goes to a
 * LocationSink through LocationUtils.deliverLocation, and each cancellation goes to a
 * CallbackHandler. Both targets are fixed when the adapter is constructed.
 */
package unnamed;

import com.google.android.gms.internal.location.zzk;

/**
 * An adapter class that forwards calls from {@link zzk} to a {@link LocationSink}.
 */
public final class LocationCallbackAdapter extends LocationListenerBase {
    /**
     * The caller-provided callback.
     */
    public final LocationSink callback;

    /**
     * The caller-provided callback handler for handling cancellations.
     */
    public final CallbackHandler cancelHandler;

    /**
     * Instantiates a new {@link LocationCallbackAdapter} delegating to the specified
     * {@link LocationSink} and using the specified {@link CallbackHandler} for handling
     * cancellations.
     *
     * @param callback the caller-provided callback
     * @param cancelOnWorker the callback handler which will be used for handling cancellations
     */
    public LocationCallbackAdapter(
            LocationSink callback, CallbackHandler cancelOnWorker) {
        super();
        this.callback = callback;
        this.cancelHandler = cancelOnWorker;
    }

    /**
     * Forwards location results to the caller-provided callback.
     *
     * @param locationResult the location result
     */
    @Override
    public final void onLocationResult(zzk locationResult) {
        // Only the result's ق field reaches the sink, with null as the second argument.
        LocationUtils.deliverLocation(
                locationResult.ق, null, this.callback);
    }

    /**
     * Handles cancellation.
     */
    @Override
    public final void onCancelled() {
        // A null handler passed to the constructor fails only here, with a NullPointerException.
        this.cancelHandler.cancel();
    }
}
