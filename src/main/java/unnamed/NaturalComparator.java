/*
 * Two singleton comparators over Comparable values: NATURAL calls left.compareTo(right), and
 * REVERSE swaps the arguments. reversed returns the opposite singleton instead of wrapping, so
 * reversing twice gives back the same instance.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalComparator implements Comparator {
   public static final NaturalComparator NATURAL = new NaturalComparator((byte)0);
   public static final NaturalComparator REVERSE = new NaturalComparator((byte)1);
   public final byte kind;

   public NaturalComparator(byte kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object left, Object right) {
      switch(this.kind) {
      case 0:
         return ((Comparable)left).compareTo((Comparable)right);
      default: {
         Comparable comparable = (Comparable)left;
         return ((Comparable)right).compareTo(comparable);
      }
      }
   }

   @Override
   public final Comparator reversed() {
      switch(this.kind) {
      case 0:
         return REVERSE;
      default:
         return NATURAL;
      }
   }
}
