/*
 * Subclass of vz0$a that only forwards its owner to the superclass.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsResponseWrapper extends vz0$a {

   public AdsResponseWrapper(dramerex.vz0 owner) {
      super(owner);
   }
}
