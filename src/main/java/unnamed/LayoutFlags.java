/*
 * The compact-layout flag of the copied dialog content (ComposableLambdaImpl3 kind 1: a compact
 * dialog gives its text box a smaller bottom padding). Nothing in the tree switches it on, so
 * dialogs use the regular 24 dp.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class LayoutFlags {
    public static final MutableState<Boolean> STATE = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    private LayoutFlags() {
    }
}
