/*
 * Subclass of pp0 that only forwards its rp0 parameters to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdSdkWrapper2 extends pp0 {
    public AdSdkWrapper2(rp0 params) {
        super(params);
    }
}
