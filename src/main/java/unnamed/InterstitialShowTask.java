/*
 * Posted to a window to show the interstitial ad there (InterstitialAdController.tryShow) once the
 * window has settled. The window is held weakly, so a pending task does not keep a closed window
 * alive. delayNext asks for the next post to wait a little longer (800 ms).
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class InterstitialShowTask implements Runnable {
	/** Set when the next post should be delayed; cleared by the poster once used. */
	public static volatile boolean delayNext;

	public final WeakReference<Activity> activityRef;

	public InterstitialShowTask(Activity activity) {
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public void run() {
		Activity activity = activityRef.get();
		if (activity != null) {
			InterstitialAdController.tryShow(activity);
		}
	}
}
