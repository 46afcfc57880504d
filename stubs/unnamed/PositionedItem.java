/*
 * Stand-in for a library-internal item with a position, as the copied sort (TaggedComparator
 * kind 9, ascending position) reads it.
 */
package unnamed;

public class PositionedItem {
    public int position;
}
