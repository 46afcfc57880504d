/*
 * Stand-in for a library-internal scored item, as the copied sort (TaggedComparator's default kind,
 * descending score) reads it.
 */
package unnamed;

public class WeightedItem {
    public float score;
}
