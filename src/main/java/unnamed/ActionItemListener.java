/*
 * Menu click listener that hands its stored RemoteAction to DirectBootChecker.performAction and
 * returns true, so the menu counts the click as handled.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

public final class ActionItemListener implements MenuItem.OnMenuItemClickListener {

    public final RemoteAction action;

    @Override
    public final boolean onMenuItemClick(final MenuItem eventItem) {
        DirectBootChecker.performAction(this.action);
        return true;
    }

    public ActionItemListener(final RemoteAction action) {
        this.action = action;
    }
}
