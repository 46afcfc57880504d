/*
 * The navigation-event side of a back dispatcher (androidx.navigationevent's NavigationEventDispatcher,
 * as the copied activity-compose back handler reaches it, LambdaDispatcher2 kind 8): attach adds a
 * handler to the dispatcher, where back gestures reach it.
 */
package unnamed;

import androidx.navigationevent.NavigationEventDispatcher;
import androidx.navigationevent.NavigationEventHandler;

public final class NavigationHelper {
    public final NavigationEventDispatcher dispatcher;

    public NavigationHelper(NavigationEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static void attach(NavigationHelper helper, NavigationEventHandler handler) {
        helper.dispatcher.addHandler(handler);
    }
}
