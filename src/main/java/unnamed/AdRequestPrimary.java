/*
 * Subclass of pp0 that only passes its rp0 argument to the superclass.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdRequestPrimary extends pp0 {
   public AdRequestPrimary(rp0 rp) {
      super(rp);
   }
}
