/*
 * Stand-in for Compose's observeReads { } as the copied modifier nodes call it (RippleNode.resolveRippleBounds,
 * FocusTargetNode): runs the block while the owner's snapshot observer records its reads, so a later change
 * calls the node's onObservedReadsChanged. Compose's public ObserverModifierNodeKt.observeReads does the work.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.ObserverModifierNodeKt;

import kotlin.jvm.functions.Function0;

public final class FocusDispatch {
    private FocusDispatch() {
    }

    @SuppressWarnings("unchecked")
    public static void dispatch(ReadObserverNode node, Function0 block) {
        ObserverModifierNodeKt.observeReads((Modifier.Node & ObserverModifierNode) node, block);
    }
}
