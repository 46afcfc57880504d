/*
 * Stand-in for a library-internal keyed entry (a Compose runtime group record) as the copied
 * library code reaches it: its id (WidgetUtils3.findByKey) and its sort key (TaggedComparator kind 7).
 */
package unnamed;

public class KeyedEntry {
    public int id;
    public Comparable key;
}
