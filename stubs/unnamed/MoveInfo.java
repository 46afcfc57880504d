/*
 * Stand-in for DefaultItemAnimator.MoveInfo (package-private): the holder and its move from
 * (left, top) to (right, bottom), the field names the copied move runnable (TaggedRunnable kind 3) reads.
 */
package unnamed;

public final class MoveInfo {
    public final LayoutBehavior holder;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public MoveInfo(LayoutBehavior holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.left = fromX;
        this.top = fromY;
        this.right = toX;
        this.bottom = toY;
    }
}
