/*
 * Holds a growable list of items together with the ItemParent given at construction.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemCollector {
    public final ArrayList items = new ArrayList<>();

    public final ItemParent parent;

    public ItemCollector(ItemParent parent) {
        this.parent = parent;
    }
}
