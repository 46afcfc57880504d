/*
 * Subclass of pp0 that hands its rp0 parameters straight to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdsMobileRequest extends pp0
{
    public AdsMobileRequest(rp0 params) {
        super(params);
    }
}
