/*
 * The layout-node factory the decompiled layouts hand composer.createNode (ComposeUiNode.Constructor,
 * which Kotlin code outside Compose cannot name): ActivityWindowHelper's radio row, WebViewItem,
 * DateUtil, AutoEmailHelper read it under these names.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

public final class NodeFactories {
    private NodeFactories() {
    }

    public static final Function0 CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function0 layoutNode = CONSTRUCTOR;
    public static final Function0 LAYOUT_NODE = CONSTRUCTOR;
}
