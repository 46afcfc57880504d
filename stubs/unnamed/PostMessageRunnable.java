/*
 * Stand-in for androidx.browser's posted postMessage callback (a lambda, obfuscated `pl3` in the app): tells the
 * session's CustomTabsCallback on the main thread.
 */
package unnamed;

import android.os.Bundle;

public final class PostMessageRunnable implements Runnable {
    private final CallbackStub stub;
    private final String message;
    private final Bundle extras;

    public PostMessageRunnable(CallbackStub stub, String message, Bundle extras) {
        this.stub = stub;
        this.message = message;
        this.extras = extras;
    }

    @Override
    public void run() {
        stub.callback.onPostMessage(message, extras);
    }
}
