/*
 * The list page an app-list adapter (AppListAdapter6) works for: row taps and long presses are sent
 * back to it (toggle or start a selection, refresh the selected count), and its swipe/search touch
 * helper sees the rows' touches first.
 */
package unnamed;

public interface AppListHost {
    AppListAdapter6 getAdapter();

    void refreshCount();

    boolean startSelection(int position);

    SwipeDismissTouchListener getSearchHelper();
}
