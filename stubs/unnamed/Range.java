/*
 * Stand-in for RecyclerView's package-private DiffUtil.Range (the old and new list bounds still to
 * be diffed), reached by the DiffUtil.calculateDiff copy in ComposeScreens.computeDiff.
 */
package unnamed;

public final class Range {
    public int oldListStart;
    public int oldListEnd;
    public int newListStart;
    public int newListEnd;

    public int oldSize() {
        return oldListEnd - oldListStart;
    }

    public int newSize() {
        return newListEnd - newListStart;
    }
}
