/*
 * Key set view of an ImmutableMap: membership asks the map, while iteration, array copying and the
 * list view all delegate to the supplied AlternatingList.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSet {
   public final transient ImmutableMap map;
   public final transient AlternatingList list;

   public ImmutableMapKeySet(ImmutableMap map, AlternatingList list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final boolean contains(Object target) {
      // A key counts as present only if the map returns a non-null value for it.
      return this.map.get(target) != null;
   }

   @Override
   public final Iterator iterator() {
      return list.listIterator(0);
   }

   @Override
   public final int size() {
      return this.map.size;
   }

   @Override
   public final int copyIntoArray(Object[] dest) {
      return this.list.copyIntoArray(dest);
   }

   @Override
   public final ImmutableList asList() {
      return this.list;
   }
}
