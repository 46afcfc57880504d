/*
 * Index and range checks ListSubView (mode 0) runs against its own size before it shifts an index
 * into the backing list.
 */
package unnamed;

import java.util.List;

public final class ListChecks {
    private ListChecks() {
    }

    public static void checkElementIndex(List list, int index) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkRange(List list, int fromIndex, int toIndex) {
        int size = list.size();
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
