/*
 * Single-method roles TypedWrapper implements under one merged interface name: cancel (a no-op
 * cancellable), isSupported, and refreshSubscription (re-requests the activity-recognition updates
 * of its location client).
 */
package unnamed;

public interface DeliveryCallback {
    void cancel();

    boolean isSupported();

    void refreshSubscription();
}
