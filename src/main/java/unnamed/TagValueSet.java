/*
 * Holds parallel tag and object arrays with a mutability flag; EMPTY is one shared instance with
 * no entries that is not mutable.
 */
package unnamed;

import java.util.Arrays;

public final class TagValueSet {
   public int memoizedSerializedSize = -1;
   public final int[] tags;
   public final Object[] objects;
   public boolean isMutable;
   public static final TagValueSet EMPTY;

   public TagValueSet(int[] tags, Object[] objects, boolean isMutable) {
      this.tags = tags;
      this.objects = objects;
      this.isMutable = isMutable;
   }

   static {
      EMPTY = new TagValueSet(new int[0], new Object[0], false);
   }

   @Override
   public final boolean equals(Object other) {
      // Two TagValueSet instances compare equal when their tags and objects match, which is
      // consistent with the constant hashCode.
      if (this == other) {
         return true;
      } else if (other != null && other instanceof TagValueSet) {
         TagValueSet otherSet = (TagValueSet)other;
         return Arrays.equals(this.tags, otherSet.tags) && Arrays.equals(this.objects, otherSet.objects);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return 506991;
   }

}
