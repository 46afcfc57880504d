/*
 * Stand-in for the node kind "reads composition locals" of the copied Compose modifier nodes (RippleNode reads
 * LocalView through AppIconStyleResolver.readCompositionLocal): Compose's CompositionLocalConsumerModifierNode.
 */
package unnamed;

public interface ViewAware extends LayoutMarker, androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
}
