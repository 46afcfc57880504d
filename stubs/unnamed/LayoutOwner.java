/*
 * Stand-in for Compose's SubcomposeSlotReusePolicy as the copied SubcomposeLayoutState
 * (SubcomposeLayoutHelper) holds it. (TreeVisitors also names Compose's Owner so, calling getRoot; that
 * role is not written.)
 */
package unnamed;

public interface LayoutOwner {
}
