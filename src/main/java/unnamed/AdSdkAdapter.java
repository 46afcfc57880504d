/*
 * Subclass of the SDK's vz0$a that only forwards vz to its constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdSdkAdapter extends vz0$a {
    public AdSdkAdapter(dramerex.vz0 vz) {
        super(vz);
    }
}
