/*
 * Stand-in for the shared-content state a SharedElementStateHolder (SharedElementInternalState copy) is made with (Compose's
 * SharedContentState role): its settings state, whose value (a StoredStateMap) must be set while the tab shows.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public class GraphHolder {
    public final MutableState settings = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
