/*
 * Tracks the device's network state: starting registers a default network callback with
 * ConnectivityManager, stopping unregisters it, and fetchValue reads the current state through
 * ConfigFlags. The callback is built with a reference back to this monitor and kind 1.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkMonitor extends ValueObserver {
    /**
     * Reads appContext in a field initialiser, so it must already be set by the ValueObserver
     * constructor, which runs before field initialisers.
     */
    public final ConnectivityManager connectivityManager = ((ConnectivityManager) appContext.getSystemService("connectivity"));
    public final NetworkCallbackHandler networkCallback = new NetworkCallbackHandler(this, (byte) 1);

    public NetworkMonitor(Context context, ConfigSource bv) {
        super(context, bv);
    }

    @Override
    public final void startObserving() {
        // IllegalArgumentException and SecurityException from registration are caught, so starting
        // never throws them.
        try {
            FieldSchema instance = FieldSchema.getInstance();
            int flags = ConfigFlags.defaultFlags;
            instance.getClass();
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException e) {
            FieldSchema instance2 = FieldSchema.getInstance();
            int flags2 = ConfigFlags.defaultFlags;
            instance2.getClass();
        } catch (SecurityException e2) {
            FieldSchema instance3 = FieldSchema.getInstance();
            int flags3 = ConfigFlags.defaultFlags;
            instance3.getClass();
        }
    }

    @Override
    public final void stopObserving() {
        // Unregistering catches the same two exceptions, so stopping without a successful start
        // does not throw IllegalArgumentException from here.
        try {
            FieldSchema instance = FieldSchema.getInstance();
            int flags = ConfigFlags.defaultFlags;
            instance.getClass();
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException e) {
            FieldSchema instance2 = FieldSchema.getInstance();
            int flags2 = ConfigFlags.defaultFlags;
            instance2.getClass();
        } catch (SecurityException e2) {
            FieldSchema instance3 = FieldSchema.getInstance();
            int flags3 = ConfigFlags.defaultFlags;
            instance3.getClass();
        }
    }

    @Override
    public final Object fetchValue() {
        return ConfigFlags.getNetworkState(this.connectivityManager);
    }
}
