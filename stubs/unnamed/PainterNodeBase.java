/*
 * Stands in for Compose's Modifier.Node as the copied draw-pass code (DrawScopeDelegate.drawContent, Wrapper2's
 * traversal) reads it: the same node copy as DiffResult (kindSet is DiffResult's), with the draw pass's own names:
 * node (the node itself or its delegating owner), next link (typed to this class: it hides DiffResult.next), flags (the
 * same bits under Wrapper2's name), aggregateKindSet (kinds of this node and the ones after it) and its coordinator.
 * Compose's own fields are internal; these are set by the copied code only.
 */
package unnamed;

public abstract class PainterNodeBase extends DiffResult {
    public PainterNodeBase node = this;
    public PainterNodeBase next;
    public int flags;
    public int aggregateKindSet;
    public CoordinatesNode coordinator;
}
