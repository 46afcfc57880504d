/*
 * Walks the groups stored in the htz table from start up to end and yields one ehi per group.
 * Records take five ints each in table.ق, and next jumps ahead by each group's size. The table
 * version 驊 is captured at construction and checked again on every next, calling ijn.鷯 when it has
 * changed.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedRangeIterator implements Iterator, bd {
    public final htz table;
    public final int end;
    public int index;
    public final int expectedVersion;

    public IndexedRangeIterator(htz table, int start, int end) {
        this.table = table;
        this.end = end;
        index = start;
        expectedVersion = table.驊;
        // Construction while table.鱵 is set also calls ijn.鷯.
        if (table.鱵) {
            ijn.鷯();
        }
    }

    @Override
    public final boolean hasNext() {
        return index < end;
    }

    @Override
    public final Object next() {
        htz table = this.table;
        int version = table.驊;
        int expected = expectedVersion;
        if (version != expected) {
            ijn.鷯();
        }
        int current = index;
        // Skip over the whole group: its size is stored in the fourth slot of the five-int record
        index = table.ق[current * 5 + 3] + current;
        return new ehi(table, current, expected);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
