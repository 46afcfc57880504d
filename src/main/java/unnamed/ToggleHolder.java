/*
 * The app services' ad-check switch as TaskCoroutine kind 26 reads it: while flag is set, the window's
 * startup run also checks the rewarded ad-free period. (PlayServicesObserver's AppServices, outside the
 * build, is the fuller form of this role.)
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ToggleHolder {
    public final AtomicBoolean flag = new AtomicBoolean();
}
