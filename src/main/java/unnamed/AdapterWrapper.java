/*
 * Final subclass that only passes its outer vz0 to the vz0$a constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdapterWrapper extends vz0$a {
    public AdapterWrapper(dramerex.vz0 outer) {
        super(outer);
    }
}
