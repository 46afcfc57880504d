/*
 * Holds an item list, a map keyed by long values and a timestamp, all fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedItems {
    public final LongSparseMap items;
    public final ArrayList itemsList;
    public final long timestamp;

    /**
     * The constructor takes the list first and the map second.
     */
    public TimedItems(ArrayList list, LongSparseMap longSparseMap, long timestamp) {
        this.itemsList = list;
        this.items = longSparseMap;
        this.timestamp = timestamp;
    }
}
