/*
 * Final pp0 subclass whose only code passes its rp0 configuration to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdsBaseWrapper extends pp0 {
    public AdsBaseWrapper(rp0 config) {
        super(config);
    }
}
