/*
 * Compose's ModifierNodeElement as the copied node elements extend it (their node type is DiffResult,
 * the Modifier.Node role). The copies write the node factory under one of two names: create/update
 * (ModifierNodeElement's own) or createNode/updateNode; create/update forward to the latter, so either
 * form is reached. An element must override one of the two pairs.
 */
package unnamed;

import androidx.compose.ui.node.ModifierNodeElement;

public abstract class NodeElement2 extends ModifierNodeElement<DiffResult> {

    @Override
    public DiffResult create() {
        return createNode();
    }

    @Override
    public void update(DiffResult node) {
        updateNode(node);
    }

    public DiffResult createNode() {
        throw new IllegalStateException(getClass().getName() + " overrides neither create() nor createNode()");
    }

    public void updateNode(DiffResult node) {
        throw new IllegalStateException(getClass().getName() + " overrides neither update() nor updateNode()");
    }
}
