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
     * Seeds two holders with the minimum long and int, lets MinMaxAccumulator update them over
     * every entry, and returns their final values as key then count.
     */
    public final Pair3 snapshot() {
        ListBuilder maxCount = new ListBuilder();
        maxCount.value = Long.MIN_VALUE;

        IntHolder2 maxKey = new IntHolder2();
        maxKey.value = Integer.MIN_VALUE;

        forEachEntry(new MinMaxAccumulator(maxCount, maxKey, (byte) 10));
        return new Pair3(maxKey.value, maxCount.value);
    }
}
