/*
 * Stand-in for RecyclerView's package-private DiffUtil.Diagonal (a run of matching items starting
 * at old position x and new position y), reached by the DiffUtil.calculateDiff copy in
 * ComposeScreens.computeDiff.
 */
package unnamed;

public final class Diagonal {
    public final int x;
    public final int y;
    public final int size;

    public Diagonal(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
