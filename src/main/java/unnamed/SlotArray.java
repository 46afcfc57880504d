/*
 * Growable array of atomic slots. Reads past the end return null; writes past the end copy the
 * slots into a larger array and swap it in.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotArray {
    private volatile AtomicReferenceArray<Object> array;

    public SlotArray(int initialSize) {
        array = new AtomicReferenceArray<>(initialSize);
    }

    public Object get(int index) {
        AtomicReferenceArray<Object> arr = array;
        return index < arr.length()
                ? arr.get(index)
                : null;
    }

    public int size() {
        return array.length();
    }

    public void set(int index, Object value) {
        AtomicReferenceArray<Object> arr = array;
        int oldCap = arr.length();
        if (index < oldCap) {
            arr.set(index, value);
            return;
        }

        // 进行扩容。这里的扩容是非线程安全的。
        int newCap = index + 1 < oldCap * 2 ? oldCap * 2 : index + 1; // 至少要扩容为原来的 2 倍
        AtomicReferenceArray<Object> newArr = new AtomicReferenceArray<>(newCap);
        for (int i = 0; i < oldCap; i++)
            newArr.set(i, arr.get(i));
        newArr.set(index, value);
        array = newArr;
    }
}
