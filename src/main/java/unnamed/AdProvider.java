/*
 * Supplies a primary ad of type g11 and a secondary ad of type xc2.
 */
package unnamed;

import dramerex.g11;
import dramerex.xc2;

public interface AdProvider {
    g11 getPrimaryAd();
    xc2 getSecondaryAd();
}
