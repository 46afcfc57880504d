/*
 * Stand-in for Compose's requireCoordinator/requireLayoutNode as the copied text node calls it: the layout leaf of
 * a node (kind 1 = its layout).
 */
package unnamed;

public final class MeasureHelper {
    public static TextLeaf measure(DiffResult node, int kind) {
        return new TextLeaf(node);
    }
}
