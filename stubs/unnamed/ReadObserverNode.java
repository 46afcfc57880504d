/*
 * Stand-in for the node kind "observes snapshot reads" of the copied Compose modifier nodes (RippleNode,
 * FocusTargetNode): Compose's own ObserverModifierNode (onObservedReadsChanged).
 */
package unnamed;

public interface ReadObserverNode extends androidx.compose.ui.node.ObserverModifierNode {
}
