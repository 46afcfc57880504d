/*
 * Immutable holder for a single dramerex.l12 value.
 */
package unnamed;

 public final class AdUnitHolder {
   public final dramerex.l12 unit;

   public AdUnitHolder(dramerex.l12 unit) {
     this.unit = unit;
   }
 }
