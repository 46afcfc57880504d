/*
 * Comparator whose rule is chosen by kind. Its context object supplies the data for that rule: a
 * counter table, a count map, or a collection of preferred names.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {
   public final byte kind;
   public final Object context;

   public MultiKeyComparator(Object context, byte kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final int compare(Object left, Object right) {
      byte kind = this.kind;
      Object context = this.context;
      int result;
      switch(kind) {
      case 0:
         // Sorts by count, highest first: the right item's count is compared against the left's.
         SortableItem rightItem = (SortableItem)right;
         CounterTable counter = (CounterTable)context;
         Object rightCount = counter.getCount(rightItem.id);
         Long leftCount = Long.valueOf(counter.getCount(((SortableItem)left).id));
         result = ((Comparable)rightCount).compareTo(leftCount);
         break;
      case 1:
         String leftKey = (String)left;
         String rightKey = (String)right;
         MutableArrayMap counts = (MutableArrayMap)context;
         Long leftValue = (Long)counts.get(leftKey);
         Long rightValue = (Long)counts.get(rightKey);
         // Missing keys count as 0, and negating gives descending order: a mapped to 5 and b
         // absent gives compare(5, 0) > 0, which becomes negative, so a comes first.
         result = -Long.compare(leftValue == null ? 0L : leftValue.longValue(), rightValue != null ? rightValue.longValue() : 0L);
         break;
      case 2:
         result = ((Comparator)context).compare(left, right);
         if(result == 0) {
            NodeChain leftNode = ((ScoredItem)left).node;
            NodeChain rightNode = ((ScoredItem)right).node;
            // Ties on the base comparator fall back to ascending weight, then to name when the
            // weights are exactly equal.
            if(leftNode.weight() == rightNode.weight()) {
               result = DebugLog.compareStrings(leftNode.name(), rightNode.name());
            } else {
               result = Float.compare(leftNode.weight(), rightNode.weight());
            }
         }
         break;
      case 3:
         result = ((MultiKeyComparator)context).compare(left, right);
         if(result == 0) {
            Integer leftRank = Integer.valueOf(((ScoredItem)left).rank);
            Integer rightRank = Integer.valueOf(((ScoredItem)right).rank);
            result = leftRank.compareTo(rightRank);
         }
         break;
      default:
         // Preferred names come before all others, and each group sorts by String.compareTo; with
         // preferred {b}, the names a, b and c sort as b, a, c.
         Collection preferred = (Collection)context;
         String leftName = (String)left;
         String rightName = (String)right;
         if(preferred.contains(leftName)) {
            if(!preferred.contains(rightName)) {
               result = -1;
            } else {
               result = leftName.compareTo(rightName);
            }
         } else if(preferred.contains(rightName)) {
            result = 1;
         } else {
            result = leftName.compareTo(rightName);
         }
      }

      return result;
   }
}
