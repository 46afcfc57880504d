/*
 * Small helpers for Android sparse arrays.
 */
package unnamed;

import android.util.SparseIntArray;

public final class SparseArrays {
    private SparseArrays() {
    }

    /** Puts every key/value pair of src into dst (existing keys are overwritten). */
    public static void copyInto(SparseIntArray dst, SparseIntArray src) {
        final int size = src.size();
        for (int i = 0; i < size; i++) {
            dst.put(src.keyAt(i), src.valueAt(i));
        }
    }
}
