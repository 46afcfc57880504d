/*
 * Stand-in for Compose's requireLayoutNode(node) as the copied RippleNode reads it (only the node's density):
 * the layout node's Density comes from Compose's public DelegatableNodeKt.requireDensity.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;

public final class DelegateUtils {
    /** The part of the layout node the copied code reads. */
    public static final class LayoutNodeRef {
        public final Density density;

        LayoutNodeRef(Density density) {
            this.density = density;
        }
    }

    private DelegateUtils() {
    }

    public static LayoutNodeRef getLayoutNode(DelegatableNode node) {
        return new LayoutNodeRef(DelegatableNodeKt.requireDensity(node));
    }
}
