/*
 * Wraps a SparseLongArray of long values per key. The entry at Integer.MIN_VALUE serves as a
 * baseline, and any missing key reads as -1. getRatio divides a key's value by that baseline.
 * getRange hands two holders to a WidgetComposable callback that forEach applies to every entry.
 */
package unnamed;

import android.util.SparseLongArray;
import kotlin.jvm.functions.Function2;

public class CategoryStats {
    public final SparseLongArray array;

    public CategoryStats(SparseLongArray array) {
        this.array = array;
    }

    public final long getMinKeyValue() {
        return this.array.get(Integer.MIN_VALUE, -1L);
    }

    public final void forEach(Function2 fn) {
        SparseLongArray array = this.array;
        int size = array.size();
        for (int i = 0; i < size; i++) {
            fn.invoke(array.keyAt(i), array.valueAt(i));
        }
    }

    public final long getValue(int key) {
        return this.array.get(key, -1L);
    }

    /**
     * Returns value divided by baseline. It returns -1 when the baseline is missing or zero, or
     * when the key is absent. For example, a baseline of 200 and a value of 50 give 0.25.
     */
    public final float getRatio(int key) {
        long min = this.getValue(Integer.MIN_VALUE);
        if (min > 0) {
            long value = this.getValue(key);
            if (value >= 0) {
                return (float) value / min;
            }
        }
        return -1;
    }

    public final KeyValuePair getRange() {
        final kotlin.jvm.internal.Ref.LongRef max = new kotlin.jvm.internal.Ref.LongRef();
        max.element = Long.MIN_VALUE;
        final kotlin.jvm.internal.Ref.IntRef min = new kotlin.jvm.internal.Ref.IntRef();
        min.element = Integer.MIN_VALUE;
        // Both holders start at the extreme minimum values. An empty array never invokes the
        // callback, so it yields the pair (Integer.MIN_VALUE, Long.MIN_VALUE).
        this.forEach(new WidgetComposable(1, max, min));
        return new KeyValuePair(min.element, max.element);
    }
}
