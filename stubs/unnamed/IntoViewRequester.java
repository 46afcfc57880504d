/*
 * Stand-in for Compose foundation's BringIntoViewResponderNode (its private localRectOf, which SwitchTask kind 7
 * reaches): the node that answers a child's bring-into-view request with the child's bounds in its own
 * coordinates. coordinates are this node's layout coordinates once placed; state is the scroll container it
 * reports to.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class IntoViewRequester {
    public final IntoViewState state;
    public LayoutCoordinates coordinates;

    public IntoViewRequester(IntoViewState state) {
        this.state = state;
    }

    /**
     * The bounds the provider answers (or the child's whole box), moved to the requester's coordinates; null
     * while either side is not attached.
     */
    public static FloatRect findBounds(IntoViewRequester requester, LayoutCoordinates child, ActionLambda2 boundsProvider) {
        LayoutCoordinates parent = requester.coordinates;
        if (parent == null || !parent.isAttached() || !child.isAttached()) {
            return null;
        }
        Rect box = parent.localBoundingBoxOf(child, false);
        FloatRect local = (FloatRect) boundsProvider.invoke();
        if (local == null) {
            local = new FloatRect(0.0f, 0.0f, box.getRight() - box.getLeft(), box.getBottom() - box.getTop());
        }
        return local.translate(box.getLeft(), box.getTop());
    }
}
