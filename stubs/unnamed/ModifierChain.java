/*
 * Stand-in for a Compose-internal chain of value decorators (ActionLambda2 kind 10): the decorators in order and
 * the value they folded to last.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public class ModifierChain {
    public final SnapshotStateList<Object> elements = new SnapshotStateList<>();
    public ModifierValue accumulated;
}
