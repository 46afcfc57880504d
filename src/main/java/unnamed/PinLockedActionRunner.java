/*
 * Runs a settings-changing action of a screen (ignore an app, manage its notifications, edit a
 * category) behind the PIN lock: DateSizeUtils.runWithUnlock (directly from the settings window
 * or when no lock is set, else after the unlock screen).
 */
package unnamed;

import android.content.Context;

public final class PinLockedActionRunner {
    /** Whether WebView.evaluateJavascript works in this process (null: not probed yet; TaggedRunnable kind 18). */
    public static Boolean javascriptSupported;

    private PinLockedActionRunner() {
    }

    public static void run(Context context, Runnable action) {
        DateSizeUtils.runWithUnlock(context, action);
    }

    /** The same, as the dashboard's settings shortcut calls it. */
    public static void runAction(Context context, Runnable action) {
        DateSizeUtils.runWithUnlock(context, action);
    }
}
