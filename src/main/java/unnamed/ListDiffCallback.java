/*
 * Decides whether two positions in the old and new lists hold the same item, for a list diff. Both
 * positions are moved by the same offset.
 */
package unnamed;

public final class ListDiffCallback {
    public final DiffHost parent;
    public DiffResult diffResult;
    public int offset;
    public ItemList newList;
    public ItemList oldList;
    public boolean detectMoves;

    public ListDiffCallback(DiffHost parent, DiffResult diffResult, int offset, ItemList newList, ItemList oldList, boolean detectMoves) {
        this.parent = parent;
        this.diffResult = diffResult;
        this.offset = offset;
        this.newList = newList;
        this.oldList = oldList;
        this.detectMoves = detectMoves;
    }

    /**
     * Returns true when the two items have equal contents. Failing that, it also returns true when
     * both items are of the same runtime class. So two items of one class always count as the same
     * item.
     */
    public final boolean isSameItem(int newPosition, int oldPosition) {
        ListItem newItem = (ListItem) newList.get(offset + newPosition);
        ListItem oldItem = (ListItem) oldList.get(offset + oldPosition);
        boolean same = DebugLog.areContentsEqual(newItem, oldItem);
        if (!same) {
            if (newItem.getClass() == oldItem.getClass()) {
                same = true;
            }
        }
        return same;
    }
}
