/*
 * Value wrapper around one ImmutableList2, taking its equality, hash and text from that list;
 * INSTANCE wraps a freshly built list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ValueWrapper4 {
    public static final TaggedComparator EMPTY;
    public static final ValueWrapper4 INSTANCE;
    public final ImmutableList2 list;

    static {
        EMPTY = new TaggedComparator((byte) 22);
        List emptyList = Collections.EMPTY_LIST;
        final ImmutableList2 object;
        object = new ImmutableList2();
        INSTANCE = new ValueWrapper4(object);
    }

    public ValueWrapper4(final ImmutableList2 list) {
        this.list = list;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Equal only to another ValueWrapper4 whose list equals this one; null and other types
        // give false.
        boolean result = obj instanceof ValueWrapper4;
        
        if (result) {
            result = ((ValueWrapper4) obj).list.equals(this.list);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The bitwise complement of the list hash still gives equal wrappers equal hashes.
        return ~this.list.hashCode();
    }

    @Override
    public final String toString() {
        return this.list.toString();
    }
}
