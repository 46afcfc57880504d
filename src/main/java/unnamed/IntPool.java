/*
 * The type of MergedStaticHelpers.coroutineTypeFactory, built once with 22 and read nowhere in the tree: a
 * bounded pool of reusable ints (acquire hands out a pooled value or the next fresh one, release takes one back
 * while the pool has room).
 */
package unnamed;

public final class IntPool {
    public final int capacity;
    private final int[] pooled;
    private int size;
    private int next;

    public IntPool(int capacity) {
        this.capacity = capacity;
        this.pooled = new int[capacity];
    }

    public synchronized int acquire() {
        return size > 0 ? pooled[--size] : next++;
    }

    public synchronized void release(int value) {
        if (size < capacity) {
            pooled[size++] = value;
        }
    }
}
