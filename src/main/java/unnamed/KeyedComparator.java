/*
 * Comparator whose ordering depends on a mode code and reads its sort keys from the data object
 * supplied with it.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.Comparator;

public final class KeyedComparator implements Comparator {
    public final int mode;
    public final Object data;

    public KeyedComparator(final int mode, final Object data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final int c = this.mode;
        final Object d = this.data;
        // Any mode other than 0 orders strings by their Long values in the ArrayMap, largest
        // first, and counts absent keys as 0.
        switch (c) {
            default: {
                final String s = (String)o;
                final String s2 = (String)o2;
                final SimpleArrayMap map = (ArrayMap)d;
                final Long l = (Long)map.get(s);
                final Long l2 = (Long)map.get(s2);
                return -CompareUtils.compareLongs(l == null ? 0L : l.longValue(), l2 != null ? l2.longValue() : 0L);
            }
            case 0: {
                // The arguments are passed as o2 then o, which reverses whatever order
                // nullSafeCompare gives the two CategoryStats values. A category with no entry
                // supplies -1.
                return AppUtils3.nullSafeCompare(((CategoryStats)d).getValue(((AppCategory)o2).category), ((CategoryStats)d).getValue(((AppCategory)o).category));
            }
        }
    }
}
