/*
 * Another final pp0 subclass that only forwards its rp0 configuration to the parent.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AlternateAdsBaseWrapper extends pp0 {
    public AlternateAdsBaseWrapper(rp0 config) {
        super(config);
    }
}
