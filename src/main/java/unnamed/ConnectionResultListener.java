/*
 * A Play services client's binding report (BaseGmsClient.ConnectionProgressReportCallbacks) under
 * the name the client holder implements (DelegatingHolder2 kind 6, the library's
 * LegacyClientCallbackAdapter role): onReportServiceBinding reaches onConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public interface ConnectionResultListener extends BaseGmsClient.ConnectionProgressReportCallbacks {
    void onConnectionResult(ConnectionResult result);

    @Override
    default void onReportServiceBinding(ConnectionResult result) {
        onConnectionResult(result);
    }
}
