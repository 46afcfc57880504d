/*
 * Subclasses vz0$a unchanged, only passing the delegate to its constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdSdkWrapper extends vz0$a {

    public AdSdkWrapper(dramerex.vz0 delegate) {
        super(delegate);
    }
}
