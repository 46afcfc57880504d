/*
 * Stand-in for activity-compose's BackHandlerInfo (not public): the info a back handler's navigation
 * event handler is registered with: its owner (may be null) and the callback it belongs to.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigationevent.NavigationEventInfo;

public final class BackHandler extends NavigationEventInfo {
    public final Object owner;
    public final OnBackPressedCallback callback;

    public BackHandler(Object owner, OnBackPressedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
