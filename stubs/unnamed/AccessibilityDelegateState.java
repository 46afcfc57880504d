/*
 * Stand-in for Compose's AndroidComposeViewAccessibilityDelegateCompat as ActionLambda2 kind 2 (its
 * sendScrollEventIfNeeded lambda) reaches it: the host view, the current semantics nodes by virtual id
 * (getTable), the accessibility-focused and hovered virtual ids (startIndex, endIndex) with their node
 * infos (startAnim, endAnim), the scroll ranges last sent per node (startSources, endSources),
 * findPointerIndex (semantics id -> virtual view id), extractValue (a node's bounds in screen) and
 * invalidateNode (notify the subtree's accessibility state changed).
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public abstract class AccessibilityDelegateState {
    public View view;
    public int startIndex;
    public int endIndex;
    public NodeBoundsTarget startAnim;
    public NodeBoundsTarget endAnim;
    public final SparseArray startSources = new SparseArray();
    public final SparseArray endSources = new SparseArray();

    public abstract int findPointerIndex(int semanticsId);

    public abstract SparseArray getTable();

    public abstract Object extractValue(Object semanticsNodeWithBounds);

    public abstract void invalidateNode(NodeOwner layoutNode);
}
