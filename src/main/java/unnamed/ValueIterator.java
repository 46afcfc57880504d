/*
 * Iterates the entries of an ImmutableArrayMap (ViewSet kind 5 builds it with kind 2). The
 * SlotArray (0) and IndexedList (1) kinds, library copies nothing built, are gone.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;

public final class ValueIterator implements Iterator {
    // Selects which kind of container is iterated.
    public final byte kind;
    public final Object source;
    /**
     * For kinds 0 and 2 this is the index of the last element handed out; for kind 1 it is the
     * index of the next element to hand out.
     */
    public int position;

    /**
     * Used for kinds 0 and 2. Position starts at -1 so that the first next reads index 0. An
     * AbstractMap whose class does not match b is not rejected here; the ClassCastException comes
     * on the first hasNext or next call.
     */
    public ValueIterator(AbstractMap abstractMap, byte b) {
        this.kind = b;
        this.source = abstractMap;
        this.position = -1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                SlotArray slotArray = (SlotArray) this.source;
                int i = SlotArray.TAG;
                return this.position + 1 < slotArray.size;
            case 1:
                // Example: a two-element list yields indexes 0 and 1, after which position is 2
                // and this returns false.
                return this.position < ((IndexedList) this.source).size();
            default:
                return this.position + 1 < ((ImmutableArrayMap) this.source).size;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                SlotArray slotArray = (SlotArray) this.source;
                int i = SlotArray.TAG;
                if (!hasNext()) {
                    XChaCha20Poly1305ProtoSerialization.throwNoSuchElement();
                    return null;
                }
                Object[] slots = slotArray.slots;
                int slotIndex = this.position + 1;
                this.position = slotIndex;
                if (slots[slotIndex] != null) {
                    XChaCha20Poly1305ProtoSerialization.throwUnexpectedElement();
                }
                return null;
            case 1:
                IndexedList indexedList = (IndexedList) this.source;
                int current = this.position;
                if (current >= indexedList.size()) {
                    int outOfBounds = this.position;
                    int length = String.valueOf(outOfBounds).length();
                    // The builder capacity is the digit count plus 21, which is the length of the
                    // "Out of bounds index: " prefix.
                    ContinuationHelper.throwIndexError(StringConcat.build(new StringBuilder(length + 21), "Out of bounds index: ", outOfBounds));
                    return null;
                }
                int index = this.position;
                this.position = index + 1;
                return indexedList.get(index);
            default:
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                ImmutableArrayMap immutableArrayMap = (ImmutableArrayMap) this.source;
                int entryIndex = this.position + 1;
                this.position = entryIndex;
                JSExecutionContext.Scope.checkElement(immutableArrayMap.entries[entryIndex]);
                return null;
        }
    }

    /**
     * Kind 1 only. Position starts at 0 because for this kind it names the next index to return.
     */
    public ValueIterator(IndexedList indexedList) {
        this.kind = (byte) 1;
        this.source = indexedList;
        this.position = 0;
    }
}
