/*
 * Stands in for the owner ConditionalAction kind 2 reads an item from (never built: no caller
 * passes kind 2): something holding an indexed item list, asked for the item at one index.
 */
package unnamed;

public class IndexedItems {
    public Items items;

    /** The list part: the item at a position. */
    public interface Items {
        Object getItem(int index);
    }
}
