/*
 * Stand-in for a Compose modifier node that reads composition locals (a CompositionLocalConsumer-
 * ModifierNode; ActionLambda2 kind 22 reads a local through it).
 */
package unnamed;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;

public interface LocalConsumerNode extends CompositionLocalConsumerModifierNode {
}
