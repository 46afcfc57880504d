/*
 * Exposes a LinkedScatterSet through java.util.Set and forwards most calls to it unchanged. Both
 * fields hold the same set, so reads through table and writes through mutableTable always see one
 * state. addAll and removeAll work on the set's arrays directly: addAll appends each slot to the
 * set's doubly linked order list, and removeAll repeats the set's open-addressing probe before
 * handing a found slot to removeElementAt. Iteration goes through an EntryIterator2 built over
 * this adapter.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HashSetAdapter implements MapEntries, Set, KeyValue {
    public final LinkedScatterSet table;

    public HashSetAdapter(LinkedScatterSet set) {
        this.table = set;
        this.mutableTable = set;
    }

    public final LinkedScatterSet mutableTable;

    @Override // java.util.Set, java.util.Collection
    public final boolean add(Object obj) {
        return this.mutableTable.add(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean addAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        LinkedScatterSet set = this.mutableTable;
        int i = set.size;
        for (Object obj : iterable) {
            int i2 = set.findInsertIndex(obj);
            set.elements[i2] = obj;
            // link the slot after the current tail
            long[] nodes = set.nodes;
            int i3 = set.tail;
            // Each nodes entry packs the previous slot in bits 0–30 and the next slot in bits
            // 31–61, and Integer.MAX_VALUE in either field means none. The new slot gets prev =
            // old tail and next = none, because setting all of bits 31–61 makes the next field
            // 0x7fffffff.
            nodes[i2] = (i3 & 2147483647L) | 0x3fffffff80000000L;
            if (i3 != Integer.MAX_VALUE) {
                long j = i2;
                // The old tail keeps its top two bits and its prev field; only its next field is
                // replaced with the new slot.
                nodes[i3] = (nodes[i3] & 0xc00000007fffffffL) | ((j & 2147483647L) << 31);
            }
            set.tail = i2;
            // An empty list has head MAX_VALUE, so the first appended slot becomes both head and
            // tail.
            if (set.head == Integer.MAX_VALUE) {
                set.head = i2;
            }
        }
        // Returns true only when the set's size moved during the loop.
        return i != set.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        this.mutableTable.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.table.contains(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean containsAll(Collection collection) {
        for (Object obj : collection) {
            if (!this.table.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && HashSetAdapter.class == obj.getClass()) {
            return this.table.equals(((HashSetAdapter) obj).table);
        }
        return false;
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        return this.table.hashCode();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean isEmpty() {
        return this.table.size == 0;
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new EntryIterator2(this);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean remove(Object obj) {
        return this.mutableTable.remove(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean removeAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        LinkedScatterSet set = this.mutableTable;
        // The size is taken before the loop, so the result is false when no input element was
        // present.
        int i = set.size;
        for (Object obj : iterable) {
            int hashCode = obj != null ? obj.hashCode() : 0;
            // Spreads the hash the same way for every lookup. The low 7 bits become the per-slot
            // tag h2, the rest picks the first probe position, and capacity acts as the index
            // mask.
            int scrambled = (hashCode ^ (hashCode >>> 16)) * -862048943;
            int hash = scrambled ^ (scrambled >>> 16);
            int h2 = hash & 127;
            int mask = set.capacity;
            int probeOffset = (hash >>> 7) & mask;
            int probeIndex = 0;
            int index = -1;
            // probe the metadata groups until the element or an empty slot is found
            search:
            while (true) {
                long[] metadata = set.metadata;
                int word = probeOffset >> 3;
                int shift = (probeOffset & 7) << 3;
                // Loads the eight metadata bytes starting at probeOffset even when they straddle
                // two longs. For probeOffset 13, word 1 and shift 40 join the top 3 bytes of
                // metadata[1] to the low 5 bytes of metadata[2]. The sign mask zeroes the second
                // word when shift is 0, because a Java shift by 64 would not clear it.
                long group = ((metadata[word + 1] << (64 - shift)) & ((-(long) shift) >> 63)) | (metadata[word] >>> shift);
                long x = (h2 * 72340172838076673L) ^ group;
                // Multiplying h2 by the repeated-01 byte constant copies it into every byte, so
                // bytes equal to h2 become zero in x. This expression then sets the high bit of
                // each such byte. These are only candidates and are confirmed with areEqual.
                long matches = (~x) & (x - 72340172838076673L) & 0x8080808080808080L;
                while (matches != 0L) {
                    int candidate = ((Long.numberOfTrailingZeros(matches) >> 3) + probeOffset) & mask;
                    if (NullSafe.areEqual(set.elements[candidate], obj)) {
                        index = candidate;
                        break search;
                    }
                    matches &= matches - 1L;
                }
                // Stops once the group holds a byte with its high bit set and bit 1 clear, which
                // ends the probe chain without a match; index stays -1 and nothing is removed.
                if ((group & ((~group) << 6) & 0x8080808080808080L) != 0L) {
                    break;
                }
                probeIndex += 8;
                // The step grows by 8 each round (8, 16, 24 ...), giving triangular probing over
                // groups.
                probeOffset = (probeOffset + probeIndex) & mask;
            }
            if (index >= 0) {
                set.removeElementAt(index);
            }
        }
        return i != set.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        return this.mutableTable.retainAll(collection);
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return this.table.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        return DateFormatHelper.toArray(this);
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.table.toString();
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        return DateFormatHelper.toArray(this, objArr);
    }
}
