/*
 * Stand-in for protobuf-lite's shared empty repeated-field list (ProtobufArrayList's empty list): an
 * immutable empty ObjectList.
 */
package unnamed;

import java.util.AbstractList;

public final class EmptyObjectList extends AbstractList implements ObjectList {
    public static final EmptyObjectList EMPTY = new EmptyObjectList();

    private EmptyObjectList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
