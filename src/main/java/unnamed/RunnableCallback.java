/*
 * Unlock result receiver that runs the wrapped action only when the result is true; a false result
 * does nothing.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.lock.UnlockPinWnd;

public final class RunnableCallback extends UnlockPinWnd.UnlockResultReceiver {
    public final Runnable action;

    public RunnableCallback(Runnable runnable) {
        super();
        this.action = runnable;
    }

    @Override
    public final void onUnlockResult(boolean z) {
        if (z) {
            this.action.run();
        }
    }
}
