/*
 * Stand-in for the node a copied text node's layout pass reaches (ComposeUiUtils.updateLayout): layout() asks
 * Compose to measure the node again when it is a layout node.
 */
package unnamed;

import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.LayoutModifierNodeKt;

public final class TextLeaf {
    public final Object node;

    public TextLeaf(Object node) {
        this.node = node;
    }

    public void layout() {
        if (node instanceof LayoutModifierNode) {
            LayoutModifierNodeKt.invalidateMeasurement((LayoutModifierNode) node);
        }
    }
}
