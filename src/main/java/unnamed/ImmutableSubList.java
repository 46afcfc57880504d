/*
 * Read-only window onto another ImmutableList that shares the parent's backing array and shifts
 * every index by a fixed offset.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList list, int start, int end) {
        super((byte) 0);
        parent = list;
        offset = start;
        // The third argument is stored as the window's size, not an end index: new
        // ImmutableSubList(list, 2, 3) covers parent positions 2 to 4.
        length = end;
    }

    @Override // java.util.List
    public final Object get(int index) {
        Checks.checkElementIndex(index, length);
        int call = offset;
        return parent.get(index + call);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return length;
    }

    @Override // java.util.List
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Checks.checkPositionIndexes(fromIndex, toIndex, length);
        int call = offset;
        // A nested window is made by the parent rather than wrapping this one: with offset 2,
        // subList(1, 3) becomes parent.subList(3, 5).
        return parent.subList(fromIndex + call, toIndex + call);
    }

    @Override // unnamed.ImmutableList
    public final int internalArrayStart() {
        return parent.internalArrayStart() + offset;
    }

    @Override // unnamed.ImmutableList
    public final Object[] internalArray() {
        return parent.internalArray();
    }

    @Override // unnamed.ImmutableList
    public final int internalArrayEnd() {
        return parent.internalArrayStart() + offset + length;
    }
}
