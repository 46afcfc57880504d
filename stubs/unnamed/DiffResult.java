/*
 * Stand-in for DiffUtil.DiffResult's package-private constructor, as the DiffUtil.calculateDiff copy
 * in ComposeScreens.computeDiff builds it: the callback, the sorted diagonals and the two status
 * arrays. (The app's real diffs use DiffUtil.calculateDiff; this result is only carried.)
 */
package unnamed;

import java.util.List;

public final class DiffResult {
    public final Object callback;
    public final List<Diagonal> diagonals;
    public final int[] oldItemStatuses;
    public final int[] newItemStatuses;

    public DiffResult(Object callback, List<Diagonal> diagonals, int[] oldItemStatuses, int[] newItemStatuses) {
        this.callback = callback;
        this.diagonals = diagonals;
        this.oldItemStatuses = oldItemStatuses;
        this.newItemStatuses = newItemStatuses;
    }
}
