/*
 * Enum of NOT_SET and EVENT_OVERRIDE; its static initializer pairs them with the codes 0 and 5 in
 * a SparseArray.
 */
package unnamed;

import android.util.SparseArray;

public enum OverrideMode {
    NOT_SET,
    EVENT_OVERRIDE;

    static {
        SparseArray model = new SparseArray();
        model.put(0, OverrideMode.NOT_SET);
        model.put(5, OverrideMode.EVENT_OVERRIDE);
    }
}
