/*
 * Stand-in for Compose's SemanticsModifierNode as ActionLambda2 kind 28 (the collapsed-semantics walk)
 * calls it: needsLayer = shouldMergeDescendantSemantics (starts a merging configuration),
 * needsUpdate = shouldClearDescendantSemantics, drawToCanvas = applySemantics (writes its properties).
 */
package unnamed;

public abstract class SemanticsModifierRole extends DiffResult {
    public boolean needsLayer() {
        return false;
    }

    public boolean needsUpdate() {
        return false;
    }

    public abstract void drawToCanvas(SemanticsPropertySink receiver);
}
