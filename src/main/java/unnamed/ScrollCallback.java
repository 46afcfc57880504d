/*
 * A list page told which rows are visible after a scroll (first and last visible position), asked
 * to reload (onReloadRequested), and given the time picked in the overuse-time picker
 * (onDialogResult(hours, minutes, tag)). The picker (TimePickerDlg) reports to an EntryListener:
 * onEntryChanged forwards to onDialogResult.
 */
package unnamed;

public interface ScrollCallback extends EntryListener {
    void onScrolled(int firstVisibleItem, int lastVisibleItem);

    default void onReloadRequested() {
    }

    default void onDialogResult(int hours, int minutes, String tag) {
    }

    @Override
    default void onEntryChanged(int row, int col, String value) {
        onDialogResult(row, col, value);
    }

    @Override
    default void onEntryRemoved(int row, int col) {
    }
}
