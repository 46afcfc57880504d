/*
 * Thin subclass that passes the given vz0 instance straight to its superclass constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsWrapper extends vz0$a
{

    public AdsWrapper(dramerex.vz0 ad)
    {
        super(ad);
    }

}
