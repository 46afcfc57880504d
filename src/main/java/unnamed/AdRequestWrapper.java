/*
 * Subclasses pp0 only to pass an rp0 to its constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdRequestWrapper extends pp0 {
    public AdRequestWrapper(rp0 rp) {
        super(rp);
    }
}
