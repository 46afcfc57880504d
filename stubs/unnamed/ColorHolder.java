/*
 * The colour side of ContinuationDispatcher kind 19's band node (DrawWrapper): colorProvider answers the
 * band colour at draw time (LambdaDispatcher2 kind 28 reads it on every draw).
 */
package unnamed;

import androidx.compose.ui.Modifier;

import java.util.function.Supplier;

public abstract class ColorHolder extends Modifier.Node {
    public Supplier<ColorValue> colorProvider;
}
