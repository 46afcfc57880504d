/*
 * Stand-in for Compose's SubcomposeSlotReusePolicy as the copied SubcomposeLayoutState
 * (SubcomposeLayoutHelper) holds it. (TreeVisitors also names Compose's Owner so, calling getRoot: that
 * member is declared; no class of the tree implements the Owner role.)
 */
package unnamed;

public interface LayoutOwner {
    /** Compose Owner.getRoot(): the root layout node (TreeVisitors.findRoot, in the Owner role). */
    LayoutItem getRoot();
}
