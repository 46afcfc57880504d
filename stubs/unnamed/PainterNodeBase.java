/*
 * Stands in for Compose's Modifier.Node as the copied draw-pass code (DrawScopeDelegate.drawContent, Wrapper2's
 * traversal) reads it: node (the node itself or its delegating owner), next link, kindSet (flags: the same bits under
 * Wrapper2's name), aggregateKindSet (kinds of this node and the ones after it) and its coordinator. Compose's own
 * fields are internal; these are set by the copied code only.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class PainterNodeBase extends Modifier.Node {
    public PainterNodeBase node = this;
    public PainterNodeBase next;
    public int kindSet;
    public int flags;
    public int aggregateKindSet;
    public CoordinatesNode coordinator;
}
