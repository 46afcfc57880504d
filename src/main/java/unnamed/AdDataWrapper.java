/*
 * Concrete pp0 that only forwards its rp0 config to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdDataWrapper extends pp0 {
    public AdDataWrapper(rp0 config) {
        super(config);
    }
}
