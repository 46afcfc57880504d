/*
 * Stand-in for Compose's BackgroundNode (the outline of its shape, built under observed reads, ActionLambda2 kind
 * 7): the style that builds the layer for a size and layout direction, and the layer it built last.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public class ShapeLayerNode {
    public Object pendingLayer;
    public Style style;

    /** Builds the layer (Shape.createOutline) for a packed size, a layout direction and the density/draw scope. */
    public interface Style {
        Object createLayer(long size, LayoutDirection layoutDirection, Object density);
    }
}
