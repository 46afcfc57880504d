/*
 * Adds no behaviour; it only passes an rp0 configuration on to pp0's constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdsContextWrapper extends pp0 {
    public AdsContextWrapper(rp0 adWrapperConfig) {
        super(adWrapperConfig);
    }
}
