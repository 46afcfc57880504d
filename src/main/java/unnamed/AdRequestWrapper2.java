/*
 * Subclass of pp0 that passes its rp0 config straight to the parent constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdRequestWrapper2 extends pp0 {
    public AdRequestWrapper2(rp0 config) {
        super(config);
    }
}
