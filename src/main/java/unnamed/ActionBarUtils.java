/*
 * Action-bar helpers: a custom view from a layout, placed with the given gravity.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;

public final class ActionBarUtils {
    private ActionBarUtils() {
    }

    /** Inflates layoutId as the bar's custom view and shows it (title kept off). */
    public static void setCustomLayout(ActionBar actionBar, int layoutId, int gravity) {
        actionBar.setCustomView(layoutId);
        android.view.View view = actionBar.getCustomView();
        if (view != null) {
            view.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.MATCH_PARENT, gravity));
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
