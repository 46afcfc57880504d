/*
 * Stand-in for Compose's NodeCoordinator as ActionLambda2 kind 16 (the default bring-into-view
 * rectangle) reads it: its tail node (getNodeState(), attached or not) and its measured size
 * (packedSize, a packed IntSize: width in the high, height in the low 32 bits).
 * The copied draw pass (DrawScopeDelegate) also reads: the coordinator as the Density of its draw, nodeChain (its
 * layout node), wrapped (the inner coordinator), getTailNode() and draw(canvas, layer) (draws this coordinator).
 */
package unnamed;

public abstract class CoordinatesNode implements androidx.compose.ui.unit.Density {
    public long packedSize;
    public NodeOwner nodeChain;
    public CoordinatesNode wrapped;

    public androidx.compose.ui.Modifier.Node getTailNode() {
        return getNodeState();
    }

    public abstract void draw(androidx.compose.ui.graphics.Canvas canvas, androidx.compose.ui.graphics.layer.GraphicsLayer layer);

    public abstract DiffResult getNodeState();
}
