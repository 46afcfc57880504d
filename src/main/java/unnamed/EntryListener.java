/*
 * Callback for changes to and removals of entries addressed by row and column.
 */
package unnamed;

public interface EntryListener {
    void onEntryChanged(int row, int col, String value);

    void onEntryRemoved(int row, int col);
}
