/*
 * Base of a window's headless list-helper fragment (AppListWnd.ListHelper): its host is the window
 * (getHost); subclasses refresh the window's ads (onAdRefresh) and react when the list is reset
 * (onReset; the base has nothing of its own to reset).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class ListHelperBase extends Fragment {
    /** Asks the host window to refresh its ads. */
    public abstract void onAdRefresh();

    /** The list was reset; subclasses put their views back to the empty state. */
    public void onReset() {
    }
}
