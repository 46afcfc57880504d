/*
 * Reports whether the active network is connected, using the ConnectivityManager obtained from the
 * context in the AppState held by the base class.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChecker extends BaseHelper {
    public static final byte[] EMPTY_BYTES = new byte[0];

    @Override // unnamed.BaseHelper
    public final boolean isCancelled() {
        return false;
    }

    public final boolean isNetworkConnected() {
        requireNetworkPermission();
        ConnectivityManager connectivityManager = (ConnectivityManager) ((AppState) this.state).context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            try {
                // A SecurityException leaves activeNetworkInfo null, as does a missing
                // ConnectivityManager, so both cases report false.
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
            }
        }
        return (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) ? false : true;
    }

    public ConnectivityChecker(AppState appState) {
        super(appState, 0);
    }
}
