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

    /** The entries of params from offset on (SwitchTask kind 17); filter and limit are optional (null). */
    public static java.util.List collect(ActionParams params, Object filter, int offset, Object limit) {
        return params.collect(filter, offset, limit);
    }
}
