/*
 * Diff callback for the category management list: compares the adapter's current categories and
 * per-category app counts (old side) with freshly loaded ones (new side). Rows are the same
 * category when their ids match; a row needs rebinding when its label or its app count changed.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DiffInput extends DiffUtil.Callback {
    public final List<SortableItem> oldItems;
    public final List<SortableItem> newItems;
    public final SparseIntArray oldCounts;
    public final SparseIntArray newCounts;

    public DiffInput(List<SortableItem> oldItems, List<SortableItem> newItems, SparseIntArray oldCounts, SparseIntArray newCounts) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.oldCounts = oldCounts;
        this.newCounts = newCounts;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        return oldItems.get(oldPos).id == newItems.get(newPos).id;
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        final SortableItem before = oldItems.get(oldPos);
        final SortableItem after = newItems.get(newPos);
        return String.valueOf(before.label).equals(String.valueOf(after.label))
            && oldCounts.get(before.id, 0) == newCounts.get(after.id, 0);
    }
}
