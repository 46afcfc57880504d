/*
 * Stand-in for Compose's LayoutNodeLayoutDelegate.MeasurePassDelegate (compose-ui internal) as
 * TaskRunner's copied measure / layout-children / place-outer blocks reach it. disposable is the
 * node's layout delegate; mode / orientationOfFill its place order and the previous one;
 * isWidthAwareTick whether the parent placed it; currentLayoutPass how the parent measured it (2 =
 * in its layout block, 3 = not used); measureState its alignment-line use; measureConstraints,
 * visibility (position), initialX (z-index) and scaleState (layer block) the pending measure/place.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class LayoutPass {
    public LayoutState disposable;
    public long measureConstraints;
    public int mode;
    public int orientationOfFill;
    public boolean isWidthAwareTick;
    public int currentLayoutPass;
    public ChangeTracker measureState;
    public Function1 scaleState;
    public long visibility;
    public float initialX;

    /** The node's inner coordinator (whose measure result places the children). */
    public abstract hxp getRoot();

    /** Marks the node and its subtree as not placed (it was not placed again in this pass). */
    public abstract void commit();
}
