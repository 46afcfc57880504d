/*
 * Stand-in for the GMS client connection callbacks (GoogleApiClient.ConnectionCallbacks role) that
 * TaggedValue2 implements; its forwarding role hands both calls to the held delegate.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
