/*
 * Passes its rp0 config to the pp0 constructor and adds nothing else.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class ParamsRequestWrapper extends pp0 {
    public ParamsRequestWrapper(rp0 config) {
        super(config);
    }
}
