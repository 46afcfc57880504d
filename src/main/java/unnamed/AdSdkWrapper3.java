/*
 * A thin subclass that passes its config straight to the pp0 constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdSdkWrapper3 extends pp0 {

    public AdSdkWrapper3(rp0 config) {
        super(config);
    }
}
