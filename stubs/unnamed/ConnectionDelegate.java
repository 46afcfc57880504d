/*
 * Stand-in for the GMS connection callbacks a forwarding TaggedValue2 hands its calls to.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public interface ConnectionDelegate extends GoogleApiClient.ConnectionCallbacks {
}
