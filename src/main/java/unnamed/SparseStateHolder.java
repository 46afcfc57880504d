/*
 * Pairs a sparse array of view states with a sparse int array of view types, and clones both
 * arrays along with the holder.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class SparseStateHolder implements Cloneable {
    public SparseArray viewStates;
    public SparseIntArray viewTypes;

    @Override
    public final SparseStateHolder clone() {
        try {
            SparseStateHolder sparseStateHolder = (SparseStateHolder) super.clone();
            // Both fields must be non-null before cloning, or these calls throw
            // NullPointerException.
            sparseStateHolder.viewStates = this.viewStates.clone();
            sparseStateHolder.viewTypes = this.viewTypes.clone();
            return sparseStateHolder;
        } catch (CloneNotSupportedException unused) {
            // This cannot happen, since the class implements Cloneable.
            return null;
        }
    }
}
