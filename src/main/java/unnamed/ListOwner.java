/*
 * Owner of a list whose rows can be selected; PriorityRunnable kind 13, posted after the list is
 * filled, selects its first row.
 */
package unnamed;

public class ListOwner {
    /** A list that selects the row at a position. */
    public interface SelectableList {
        void select(int position);
    }

    public SelectableList list;
}
