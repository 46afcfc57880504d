/*
 * The companion of Compose's ComposeUiNode (its node constructor, setters) that the copied
 * Layout/Box bodies touch before starting a node (the class-init read of the Kotlin companion).
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class NodeFactoryHolder {
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;

    private NodeFactoryHolder() {
    }
}
