/*
 * Subclass of pp0 that only passes its configuration to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class RequestWrapper extends pp0 {
    public RequestWrapper(rp0 adWrapperConfig) {
        super(adWrapperConfig);
    }
}
