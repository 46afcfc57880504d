/*
 * Runs a task at once, or only after a successful PIN unlock. The lock applies when the caller is
 * not the preferences window, a PIN is stored, and "lock_app_settings" is on, which it is by
 * default. A failed unlock drops the task without any callback.
 */
package com.lorsaza.gphone.uninstaller.lock;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class PinGuard {


    public static void runIfUnlocked(Context context, Runnable onUnlocked) {
        boolean lockRequired =
                !(context instanceof PrefWnd) &&
                        PinStore.hasPin(context) &&
                        PrefWnd.Settings.getInstance().getBoolean("lock_app_settings", true);
        if (lockRequired) {
            UnlockPinWnd.UnlockPinLauncher.startUnlock(context, new UnlockPinWnd.UnlockResultReceiver() {
                @Override
                public void onUnlockResult(boolean success) {
                    if (success) {
                        onUnlocked.run();
                    }
                }
            });
        } else {
            onUnlocked.run();
        }
    }
}
