/*
 * Exposes the vz0$a builder under this name and passes the request straight through.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdBuilderWrapper extends vz0$a {
    public AdBuilderWrapper(dramerex.vz0 adRequest) {
        super(adRequest);
    }
}
