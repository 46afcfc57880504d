/*
 * An iterable view of one group row in a GroupTable, tied to the table version that was current
 * when the view was made.
 */
package unnamed;

import java.util.Iterator;

public final class RowRange implements Ranged, Iterable, RangeMarker {
    public final GroupTable table;
    public final int index, version;

    public RowRange(GroupTable table, int index, int version) {
        this.table = table;
        this.index = index;
        this.version = version;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof RowRange)) {
            return false;
        }
        RowRange rowRange = (RowRange) obj;
        // All three must match: index, version and table identity.
        return rowRange.index == this.index && rowRange.version == this.version && rowRange.table == this.table;
    }

    /**
     * Version is left out of the hash. This is still consistent with equals, because equal ranges
     * always share index and table.
     */
    public final int hashCode() {
        return this.index + (this.table.hashCode() * 31);
    }

    @Override
    public final Iterator iterator() {
        GroupTable table = this.table;
        // A version mismatch means the table changed after this range was created, and iteration
        // fails before it reads any rows.
        if (table.version != this.version) {
            SlotErrors.throwConcurrentModification();
        }
        int i = this.index;
        table.ensureRow(i);
        int i2 = i + 1;
        // Each row has a five-int record, and slot 3 is added to the index to give the end bound.
        // For example, index 4 reads groups[23]; if that holds 3, iteration starts at 5 with an
        // end bound of 7.
        return new IndexedRangeIterator(table, i2, table.groups[i * 5 + 3] + i);
    }
}
