/*
 * Stand-in for the bounds provider ProtoReader.findPlacement resolves (a SharedElementStateHolder's pending entry): whether it
 * takes part (requireVisible), whether it has measured bounds (requireBounds; else fallbackRect is used), the root
 * coordinates its position is measured from (getExtent) and its own lookahead coordinates (LookaheadCoordinates).
 */
package unnamed;

public abstract class SharedBoundsProvider implements BackStackEntry {
    public boolean requireVisible;
    public boolean requireBounds;
    public FloatRect fallbackRect;

    public abstract Extent getExtent();

    public abstract SizedExtent getLayout();
}
