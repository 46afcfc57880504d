/*
 * Turns an unlock result into one of two runnables: success runs onSuccess, and failure runs
 * onFailure if one was given. onSuccess is called without a null check, so it has to be non-null.
 */
package com.lorsaza.gphone.uninstaller.lock;

import unnamed.ActivityRunnable;
import unnamed.DispatchRunnable2;

/**
 * Callback for pin
 */
public final class UnlockCallback extends UnlockPinWnd.UnlockResultReceiver {

    public final Runnable onSuccess;
    public final Runnable onFailure;

    public UnlockCallback(DispatchRunnable2 onSuccess, ActivityRunnable onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onUnlockResult(boolean success) {
        if (success) {
            onSuccess.run();
        } else {
            if (onFailure != null) {
                onFailure.run();
            }
        }
    }
}
