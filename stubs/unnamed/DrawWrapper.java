/*
 * The modifier node of ContinuationDispatcher kind 19's band (a drawWithCache block): shape is its
 * outline (null = the theme's large shape), densityLazy the band height in dp (a DpValue), and the
 * colour comes from ColorHolder. It reads composition locals (the theme) at its position.
 */
package unnamed;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;

import kotlin.Lazy;

public class DrawWrapper extends ColorHolder implements CompositionLocalConsumerModifierNode, LayoutMarker {
    public OutlineShape shape;
    public Lazy<DpValue> densityLazy;
}
