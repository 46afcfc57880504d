/*
 * An immutable hash set backed by two arrays. elements keeps members in iteration order for
 * copying and iterating, while hashTable is an open-addressed table probed linearly by contains.
 * The hash code is precomputed and returned as stored, and iteration goes through a list view that
 * is built lazily and cached. EMPTY uses one shared empty array for both.
 */
package unnamed;

import java.util.Iterator;

public final class RegularImmutableSet2 extends ImmutableSet2 {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet2 EMPTY = new RegularImmutableSet2(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] hashTable;
    /**
     * Masks a spread hash into a hashTable slot, so every probe index stays inside the table.
     */
    public final transient int hashMask;
    public final transient int size;

    public RegularImmutableSet2(int i, int i2, int i3, Object[] objArr, Object[] objArr2) {
        super((byte) 2);
        this.elements = objArr;
        this.hash = i;
        this.hashTable = objArr2;
        this.hashMask = i2;
        this.size = i3;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] objArr = this.hashTable;
        // Null is never a member, and an empty table answers false without hashing.
        if (obj == null) {
            return false;
        }
        if (objArr.length != 0) {
            // Spreads the hash code by multiplying by -862048943, rotating left 15 bits, then
            // multiplying by 461845907; the & -1 leaves the int unchanged.
            int rotateLeft = (int) (Integer.rotateLeft((int) ((obj.hashCode() * (-862048943)) & (-1)), 15) * 461845907);
            while (true) {
                int i = rotateLeft & this.hashMask;
                Object obj2 = objArr[i];
                // An empty slot ends the probe as absent, so the loop ends only if the table has a
                // null slot or holds the object.
                if (obj2 == null) {
                    return false;
                }
                if (obj2.equals(obj)) {
                    return true;
                }
                // Linear probing wraps through the mask: with hashMask 7, slot 7 is followed by
                // slot 0.
                rotateLeft = i + 1;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        // Copies size elements to the start of the given array and returns that count, so the
        // array must hold at least size slots.
        Object[] objArr2 = this.elements;
        int i = this.size;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Iterator iterator() {
        // The list view is built once and reused; an empty set shares RegularImmutableList2.EMPTY
        // instead of wrapping the array.
        ImmutableList2 list = this.cachedList;
        if (list == null) {
            ListSentinel sentinel = ImmutableList2.SENTINEL;
            int i = this.size;
            if (i == 0) {
                list = RegularImmutableList2.EMPTY;
            } else {
                list = new RegularImmutableList2(i, this.elements);
            }
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }
}
