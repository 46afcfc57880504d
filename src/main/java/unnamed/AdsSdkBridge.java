/*
 * Subclass of vz0$a that passes the given vz0 straight to its superconstructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsSdkBridge extends vz0$a {
    public AdsSdkBridge(dramerex.vz0 impl) {
        super(impl);
    }

}
