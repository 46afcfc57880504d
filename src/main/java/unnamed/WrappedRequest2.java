/*
 * Concrete pp0 subclass that only passes its rp0 argument on to pp0's constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class WrappedRequest2 extends pp0 {

    public WrappedRequest2(rp0 adWrapperConfig) {
        super(adWrapperConfig);
    }
}
