/*
 * The object an inlined Compose Layout reads before it emits its node (ComposeUiNode.Companion, where
 * the node constructor and setters live): the copies only touch it (`ComposeDebug.TRACER.getClass()`),
 * under several names.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeDebug {
    public static final ComposeUiNode.Companion TRACER = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion INSTANCE = TRACER;
    public static final ComposeUiNode.Companion TRACE = TRACER;
    public static final ComposeUiNode.Companion tracer = TRACER;
    public static final ComposeUiNode.Companion check = TRACER;

    private ComposeDebug() {
    }
}
