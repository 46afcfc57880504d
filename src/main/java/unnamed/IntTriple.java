/*
 * Immutable triple of ints; the constructor assigns each field by name, whatever the declaration
 * order.
 */
package unnamed;

public final class IntTriple {
   public final int second;
   public final int third;
   public final int first;

   public IntTriple(int first, int second, int third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
