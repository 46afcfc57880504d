/*
 * Wraps a SparseLongArray of counts keyed by int, where key Integer.MIN_VALUE holds the total and
 * -1 marks an absent key.
 */
package unnamed;

import android.util.SparseLongArray;
import kotlin.collections.builders.ListBuilder;

public class CounterTable {
    public final android.util.SparseLongArray values;

    public CounterTable(SparseLongArray values) {
        this.values = values;
    }

    public final long getCount(int key) {
        return this.values.get(key, -1L);
    }

    public final long getTotal() {
        return this.values.get(Integer.MIN_VALUE, -1L);
    }

    /**
     * Share of the total for key, or -1 when the total is not positive or key is absent; e.g. a
     * count of 50 out of 200 gives 0.25.
     */
    public final float getRatio(int key) {
        long total = getCount(Integer.MIN_VALUE);
        if (total > 0L) {
            long count = getCount(key);
            if (count >= 0L)
                return count / (float) total;
        }
        return -1.0F;
    }

    public final void forEachEntry(BinaryInvoker boolInvoker) {
        SparseLongArray array = this.values;
        int size = array.size();
        for (int i = 0; i < size; i++)
            boolInvoker.invoke(array.keyAt(i), array.valueAt(i));
    }

    /**
     * Starts from the minimum long and int and keeps the entry with the largest count (the first
     * one on ties); returns its key then its count.
     */
    public final Pair3 snapshot() {
        long maxCount = Long.MIN_VALUE;
        int maxKey = Integer.MIN_VALUE;
        final SparseLongArray array = this.values;
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i) > maxCount) {
                maxCount = array.valueAt(i);
                maxKey = array.keyAt(i);
            }
        }
        return new Pair3(maxKey, maxCount);
    }
}
