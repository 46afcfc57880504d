/*
 * Base for immutable sets kept in an open-addressed hash table whose size is a power of two.
 * construct removes duplicates from the caller's array in place, picks a table size through
 * chooseTableSize and returns an empty, single-element or hashed set. The hashed set stores the
 * sum of element hash codes, which equals the value hashCode() computes, so equals can reject a
 * mismatch cheaply. A list view of the elements is built lazily and cached in asListCache.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollection2 implements Set {

    public transient ElementIterator asListCache;

    // Smallest power of two that keeps the load factor at or below 0.7
    public static int chooseTableSize(int size) {
        // Example: size 5 gives highestOneBit(4) = 4, doubled to 8, and 8 * 0.7 = 5.6 >= 5, so 8;
        // size 6 needs 16.
        int max = Math.max(size, 2);
        if (max < 751619276) {
            int tableSize = Integer.highestOneBit(max - 1);
            do {
                tableSize += tableSize;
            } while (tableSize * 0.7 < max);
            return tableSize;
        }
        // At or above the threshold the table is capped at 1073741824 slots, and checkCondition
        // rejects sizes that reach it.
        CompletableHelper.checkCondition("collection too large", max < 1073741824);
        return 1073741824;
    }

    /**
     * The objects array is rewritten: unique elements move to the front in first-seen order and
     * the rest are nulled, so callers must not reuse it.
     */
    public static ImmutableSetBase construct(int n, Object... objects) {
        if (n == 0) {
            return HashedImmutableSet.EMPTY_SET;
        }
        if (n == 1) {
            Object obj = objects[0];
            Objects.requireNonNull(obj);
            return new SingleImmutableSet(obj);
        }
        int tableSize = chooseTableSize(n);
        Object[] table = new Object[tableSize];
        int tableMask = tableSize - 1;
        int hashSum = 0;
        int i = 0;
        int uniqueSize = 0;
        // Open addressing: duplicates are skipped and unique elements are compacted to the front
        while (i < n) {
            Object o = objects[i];
            ViewModelLookup.checkElementNotNull(i, o);
            int hashCode = o.hashCode();
            int probe = HashSpreader.spread(hashCode);
            while (true) {
                // Linear probing: the index wraps through the mask, and the 0.7 load factor keeps
                // a free slot available, so the loop ends.
                int index = probe & tableMask;
                Object existing = table[index];
                if (existing == null) {
                    objects[uniqueSize] = o;
                    table[index] = o;
                    hashSum += hashCode;
                    uniqueSize++;
                    break;
                }
                if (existing.equals(o)) {
                    break;
                }
                probe++;
            }
            i++;
        }
        Arrays.fill(objects, uniqueSize, n, null);
        if (uniqueSize == 1) {
            Object obj = objects[0];
            Objects.requireNonNull(obj);
            return new SingleImmutableSet(obj);
        }
        int expectedTableSize = tableSize / 2;
        // If duplicates shrank the set enough, the table is rebuilt. Example: 8 inputs with 2
        // distinct values give a 16-slot table, while chooseTableSize(2) = 4 < 8, so construct
        // runs again with 2.
        if (chooseTableSize(uniqueSize) < expectedTableSize) {
            return construct(uniqueSize, objects);
        }
        int capacity = objects.length;
        // The element array is trimmed only when under three quarters of it is used; otherwise the
        // caller's array is kept as-is.
        Object[] array = uniqueSize < (capacity >> 1) + (capacity >> 2) ? Arrays.copyOf(objects, uniqueSize) : objects;
        return new HashedImmutableSet(hashSum, tableMask, uniqueSize, array, table);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Fast reject for two hashed sets: set equality needs equal hash sums, so differing sums
        // settle the answer without containsAll.
        if (other instanceof ImmutableSetBase
                && this instanceof HashedImmutableSet
                && other instanceof HashedImmutableSet
                && ((HashedImmutableSet) this).hash != other.hashCode()) {
            return false;
        }
        if (other instanceof Set) {
            Set set = (Set) other;
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException e) {
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Iterator iterator = iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // The sum of element hash codes does not depend on iteration order, as set equality
            // needs.
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    public ElementIterator createAsList() {
        Object[] array = toArray(ImmutableCollection2.EMPTY_ARRAY);
        SnapshotListIterator snapshotListIterator = ElementIterator.EMPTY_ITERATOR;
        return ElementIterator.construct(array.length, array);
    }

    @Override
    public ElementIterator openIterator() {
        // The list view is built on first use and then reused; the field is transient, so it is
        // rebuilt after deserialization.
        ElementIterator cached = asListCache;
        if (cached == null) {
            cached = createAsList();
            asListCache = cached;
        }
        return cached;
    }

    public ReadOnlyListIterator indexedIterator() {
        return openIterator().listIterator(0);
    }
}
