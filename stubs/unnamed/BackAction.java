/*
 * Stand-in for the copied OnBackPressedDispatcher (androidx.activity; OnBackPressedOwner hands it
 * out): callback is the fallback run when no handler takes a back press (DispatchedInput), and
 * getDispatcher() its navigation-event side, whose callback is the event dispatcher back handlers
 * attach to (LambdaDispatcher2 kind 8).
 */
package unnamed;

import androidx.navigationevent.NavigationEventDispatcher;

public class BackAction {
    /** The navigation-event side: callback is where handlers are attached. */
    public static final class EventSide {
        public final NavigationHelper callback = new NavigationHelper(new NavigationEventDispatcher());
    }

    public Runnable callback;
    private final EventSide eventSide = new EventSide();

    public BackAction(Runnable fallback) {
        this.callback = fallback;
    }

    public EventSide getDispatcher() {
        return eventSide;
    }

    /** A back press nobody handled: runs the fallback. */
    public void onBackPressed() {
        if (callback != null) {
            callback.run();
        }
    }
}
