/*
 * Abstract API call that subclasses complete by reporting, for a given connection, whether the
 * call is supported, a version number and the Feature array it needs.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class GmsFeatureCheck extends ApiCallBase {
    public GmsFeatureCheck(int kind) {
        super(kind);
    }

    public abstract boolean isSupported(ApiClientConnection connection);

    public abstract int getVersion(ApiClientConnection connection);

    public abstract Feature[] getRequiredFeatures(ApiClientConnection connection);
}
