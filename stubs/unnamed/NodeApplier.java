/*
 * Stand-in for the Compose-internal applier of SlotNode trees (UiHelpers.ComposeSlot emits nodes only
 * under it): a plain AbstractApplier over SlotNode.
 */
package unnamed;

public abstract class NodeApplier extends androidx.compose.runtime.AbstractApplier<SlotNode> {
    public NodeApplier(SlotNode root) {
        super(root);
    }
}
