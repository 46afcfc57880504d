/*
 * The accessibility node info of the focused (or hovered) virtual view, as ActionLambda2 kind 2
 * refreshes it after a scroll: updateBounds sets its bounds in screen (Compose:
 * currentlyFocusedANI.setBoundsInScreen(boundsInScreen(node))).
 */
package unnamed;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class NodeBoundsTarget {
    public final AccessibilityNodeInfoCompat info;

    public NodeBoundsTarget(AccessibilityNodeInfoCompat info) {
        this.info = info;
    }

    public void updateBounds(Object boundsInScreen) {
        info.setBoundsInScreen((Rect) boundsInScreen);
    }
}
