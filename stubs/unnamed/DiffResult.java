/*
 * Stand-in for Compose's Modifier.Node as the copied node code (TreeVisitors' traversals, the node elements,
 * SharedTransitionDrawModifier ...) reads it: owner (= node, itself), parent / child / outer / next links,
 * kindSet, flagsCopy / aggregateMask (aggregate child kind set), isAttached. Compose's own fields are internal;
 * these are set by the copied code only.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class DiffResult extends Modifier.Node {
    public DiffResult owner = this;
    public DiffResult parent;
    public DiffResult child;
    public DiffResult outer;
    public DiffResult next;
    public int kindSet;
    public int flagsCopy;
    public int aggregateMask;
    public boolean isAttached;
    /** kindSet and next under the names ActionLambda2 kind 28 reads (set by the copied code only). */
    public int kindMask;
    public DiffResult sibling;
}
