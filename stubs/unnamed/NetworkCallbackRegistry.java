/*
 * Stand-in for WorkManager's SharedNetworkCallback (private in NetworkRequestConstraintController)
 * as the copied unregister lambda (DispatchingLambda kind 5) uses it: under lock, the listeners of
 * the one shared network callback; the callback is unregistered when the last listener goes.
 */
package unnamed;

import android.net.ConnectivityManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkCallbackRegistry {
    public static final Object lock = new Object();
    public static final Map<Object, Object> listeners = new LinkedHashMap<>();
    public static final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback();

    private NetworkCallbackRegistry() {
    }
}
