/*
 * One app category as lists show it: its id (Integer.MIN_VALUE for "uncategorized") and its
 * label. toString gives the label, so adapters and spinners can show it directly.
 */
package unnamed;

public final class SortableItem {
    public final int id;
    public final CharSequence label;

    public SortableItem(int id, CharSequence label) {
        this.id = id;
        this.label = label;
    }

    /** The label as the pair's second component (DispatchLambda kind 20 orders the items by it). */
    public final CharSequence getSecond() {
        return label;
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
