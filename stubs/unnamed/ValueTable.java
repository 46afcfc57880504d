/*
 * Stand-in for the small library table TaggedHolder2's constructor gives the non-map kinds as their two empty
 * slots: an initial capacity and an access-order flag, as a LinkedHashMap takes them.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ValueTable extends LinkedHashMap {
    public ValueTable(int capacity, boolean accessOrder) {
        super(capacity, 0.75f, accessOrder);
    }
}
