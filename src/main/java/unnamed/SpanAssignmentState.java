/*
 * Mutable scratch state for one StaggeredGridLayoutManager position, which reset returns to its
 * unset values.
 */
package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public final class SpanAssignmentState {
    public int offset;
    public boolean isLastVisible;
    public boolean isFullSpan;
    public boolean isFirstVisible;
    public int[] spanIndexes;
    public final StaggeredGridLayoutManager layoutManager;
    public int position;

    public SpanAssignmentState(final StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.reset();
    }

    public final void reset() {
        this.position = -1;
        // Integer.MIN_VALUE marks the offset as unset, as -1 does for the position.
        this.offset = Integer.MIN_VALUE;
        this.isLastVisible = false;
        this.isFullSpan = false;
        this.isFirstVisible = false;
        final int[] spanIndexes = this.spanIndexes;
        // The span index array may not exist yet; when it does, it is reused and filled with -1
        // instead of being reallocated.
        if (spanIndexes != null) {
            Arrays.fill(spanIndexes, -1);
        }
    }
}
