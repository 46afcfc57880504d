/*
 * Supplies list-diff answers for two lists whose element type is picked by kind: 0 compares
 * ListItem ids, 1 compares TimeModeConfig ids (ownerId; UsageLogAdapter's rows), and any other value compares PseudoAppObj package names
 * (Objects.equals). Sizes come straight from the two lists for every kind, and
 * contents are never reported equal.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.util.List;
import java.util.Objects;

public final class ListDiffCallback2 extends DiffUtil.Callback {
    public final byte kind;
    public final List oldList;
    public final List newList;

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Every kind answers false, so no old/new pair is ever treated as having identical
        // contents, even when the same object sits at both positions.
        switch (this.kind) {
            case 0 -> {
                return false;
            }
            case 1 -> {
                return false;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public int getNewListSize() {
        return switch (this.kind) {
            case 0 -> this.newList.size();
            case 1 -> this.newList.size();
            default -> this.newList.size();
        };
    }

    @Override
    public int getOldListSize() {
        return switch (this.kind) {
            case 0 -> this.oldList.size();
            case 1 -> this.oldList.size();
            default -> this.oldList.size();
        };
    }

    public ListDiffCallback2(List oldList, List newList, byte kind) {
        super();
        this.kind = kind;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return switch (this.kind) {
            // Both elements are cast to the type that kind chooses, so a list holding another type
            // throws ClassCastException here rather than comparing.
            case 0 -> ((ListItem) this.oldList.get(oldItemPosition)).id
                    == ((ListItem) this.newList.get(newItemPosition)).id;
            case 1
            -> ((TimeModeConfig) this.oldList.get(oldItemPosition)).ownerId == ((TimeModeConfig) this.newList.get(newItemPosition)).ownerId;
            default -> Objects.equals(((PseudoAppObj) this.oldList.get(oldItemPosition)).packageName, ((PseudoAppObj) this.newList.get(newItemPosition)).packageName);
        };
    }

    /**
     * The row type kind 0 compares: an element with a numeric id (no builder of kind 0 is left in the
     * tree; the tree-wide unnamed.ListItem is a marker interface without the id).
     */
    public static class ListItem {
        public long id;
    }
}
