/*
 * Subclass of vz0$a that only forwards its owner to the superclass constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsWrapper2 extends vz0$a {
   public AdsWrapper2(dramerex.vz0 owner) {
      super(owner);
   }
}
