/*
 * Relays full-screen content callbacks to an activity's UI thread. Each callback reads the weakly
 * held activity and, if it still exists, posts a CallbackRunnable that carries this holder and a
 * code: 0 for start, 1 for stop, 2 for failure.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityCallbackHolder implements FullScreenCallback {
    public final AdCallbackTarget listener;
    /**
     * Weak so this holder does not keep a finished activity alive; once the activity is collected,
     * callbacks are dropped without running.
     */
    public final WeakReference activityRef;

    public ActivityCallbackHolder(AdCallbackTarget callbackTarget, androidx.fragment.app.glf activity) {
        this.listener = callbackTarget;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onFailure(FullScreenContentError fullScreenContentError) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new CallbackRunnable(this, (byte) 2));
        }
    }

    @Override
    public final void onStop() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new CallbackRunnable(this, (byte) 1));
        }
    }

    @Override
    public final void onStart() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new CallbackRunnable(this, (byte) 0));
        }
    }
}
