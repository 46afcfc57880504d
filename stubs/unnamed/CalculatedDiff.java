/*
 * Stand-in for DiffUtil.DiffResult's package-private constructor, as the DiffUtil.calculateDiff copy
 * in ComposeScreens.computeDiff builds it: the callback, the sorted diagonals and the two status
 * arrays. (The app's real diffs use DiffUtil.calculateDiff; this result is only carried.) ComposeScreens.kt
 * names it DiffResult through an import alias (DiffResult is the Compose Modifier.Node stand-in).
 */
package unnamed;

import java.util.List;

public final class CalculatedDiff {
    public final Object callback;
    public final List<Diagonal> diagonals;
    public final int[] oldItemStatuses;
    public final int[] newItemStatuses;

    public CalculatedDiff(Object callback, List<Diagonal> diagonals, int[] oldItemStatuses, int[] newItemStatuses) {
        this.callback = callback;
        this.diagonals = diagonals;
        this.oldItemStatuses = oldItemStatuses;
        this.newItemStatuses = newItemStatuses;
    }
}
