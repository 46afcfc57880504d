/*
 * Final subclass adding no behavior; its constructor just forwards rp0 upward.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdsSdkWrapper extends pp0 {
    public AdsSdkWrapper(rp0 adsParams) {
        super(adsParams);
    }
}
