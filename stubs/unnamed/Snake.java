/*
 * Stand-in for RecyclerView's package-private DiffUtil.Snake (a middle snake found by the Myers
 * search: start and end points, found from the end when reverse), reached by the
 * DiffUtil.calculateDiff copy in ComposeScreens.computeDiff.
 */
package unnamed;

public final class Snake {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean reverse;

    /** Length of the matching run: the smaller of the x and y extents. */
    public int diagonalSize() {
        return Math.min(endX - startX, endY - startY);
    }
}
