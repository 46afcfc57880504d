/*
 * Contract that turns an ad request and content into a load result.
 */
package unnamed;

import dramerex.h1;
import dramerex.wp2;

public interface AdLoader2 {
    AdLoadResult loadAd(wp2 adRequest, h1 adContent);
}
