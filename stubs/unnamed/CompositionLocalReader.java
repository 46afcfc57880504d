/*
 * The current value of a composition local, read through a modifier node (Compose's public
 * currentValueOf) or a composer (consume); ActionLambda2 kinds 22 and 24 call it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

public final class CompositionLocalReader {
    private CompositionLocalReader() {
    }

    public static Object readCompositionLocal(CompositionLocalConsumerModifierNode node, CompositionLocal local) {
        return CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local);
    }

    public static Object readCompositionLocal(Composer composer, CompositionLocal local) {
        return composer.consume(local);
    }
}
