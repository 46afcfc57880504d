/*
 * Pairs an int index with a float scale in final fields.
 */
package unnamed;

public final class IndexScale {
   public final int index;
   public final float scale;


   public IndexScale(int index, float scale) {
      this.index = index;
      this.scale = scale;
   }
}
