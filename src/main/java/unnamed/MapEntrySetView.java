/*
 * Exposes map entries as an immutable set that holds at most one entry, with size 1 when present
 * was set and 0 otherwise. Membership is checked against the backing map itself. Iteration and
 * array copying both go through an EntryList over this view, which is built on first use and then
 * cached in cachedList.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends ImmutableSetBase {
    public final transient MapBase map;
    public final transient Object[] entries;
    public final transient boolean present;

    public MapEntrySetView(MapBase map, Object[] entries, int isPresent) {
        super((byte) 1);
        this.map = map;
        this.entries = entries;
        this.present = isPresent != 0;
    }

    @Override
    public final boolean contains(Object target) {
        if (target instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) target;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value never matches, so an entry with a null value counts as absent even if
            // the map holds null for its key.
            if (value != null && value.equals(map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Both iterator and copyIntoArray share this lazily built list, so the EntryList is
        // created at most once per view.
        o22 list = cachedList;
        if (list == null) {
            list = new EntryList(this);
            cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return present ? 1 : 0;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        o22 list = cachedList;
        if (list == null) {
            list = new EntryList(this);
            cachedList = list;
        }
        return list.齴(array);
    }
}
