/*
 * Stand-in for androidx.browser's posted navigation-event callback (a lambda, obfuscated `ckj` in the app):
 * tells the session's CustomTabsCallback on the main thread.
 */
package unnamed;

import android.os.Bundle;

public final class NavigationEventRunnable implements Runnable {
    private final CallbackStub stub;
    private final int navigationEvent;
    private final Bundle extras;

    public NavigationEventRunnable(CallbackStub stub, int navigationEvent, Bundle extras) {
        this.stub = stub;
        this.navigationEvent = navigationEvent;
        this.extras = extras;
    }

    @Override
    public void run() {
        stub.callback.onNavigationEvent(navigationEvent, extras);
    }
}
