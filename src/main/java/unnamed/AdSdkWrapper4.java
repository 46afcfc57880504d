/*
 * Subclass of pp0 that only passes its rp0 config to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdSdkWrapper4 extends pp0 {

    public AdSdkWrapper4(final rp0 config) {
        super(config);
    }
}
