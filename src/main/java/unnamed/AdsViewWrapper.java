/*
 * Subclass of vz0$a that only hands its owner to super.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsViewWrapper extends vz0$a {

   public AdsViewWrapper(dramerex.vz0 owner) {
      super(owner);
   }
}
