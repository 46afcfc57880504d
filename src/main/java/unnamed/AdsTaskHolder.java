/*
 * A final pp0 subclass whose constructor only hands its rp0 to pp0.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdsTaskHolder extends pp0 {
    public AdsTaskHolder(rp0 adsParams) {
        super(adsParams);
    }
}
