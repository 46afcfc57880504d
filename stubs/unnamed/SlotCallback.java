/*
 * Stand-in for the three setter lambdas of Compose's SubcomposeLayoutState (kind 0 setRoot, 1
 * setCompositionContext, 2 setMeasurePolicy), which Compose applies to its own LayoutNode; the copied
 * SubcomposeLayoutHelper only builds them.
 */
package unnamed;

public final class SlotCallback {
    public final SubcomposeLayoutHelper owner;
    public final byte kind;

    public SlotCallback(SubcomposeLayoutHelper owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
