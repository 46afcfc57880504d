/*
 * Compose's snapshot mutation policies under the name UiUtils.renderInputRow reads: NEVER_EQUAL = neverEqualPolicy().
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class SnapshotPolicy {
    public static final SnapshotMutationPolicy NEVER_EQUAL = SnapshotStateKt.neverEqualPolicy();

    private SnapshotPolicy() {
    }
}
