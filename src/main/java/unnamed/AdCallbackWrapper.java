/*
 * Adds nothing to pp0; it only hands the rp0 value to pp0's constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdCallbackWrapper extends pp0 {
    public AdCallbackWrapper(rp0 config) {
        super(config);
    }
}
