/*
 * Decides, for a given activity, whether to offer a cached interstitial ad or start loading one.
 * It acts only when the activity is not a LifecycleOwner or has reached STARTED, and only when the
 * shared settings are enabled. The activity's OnMenuCallback is registered with AdHolder, and a
 * cached ad or a new load is used only when AdLog allows it, consent has been obtained, and no
 * load or show is in progress.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ActivityAdGate extends InterstitialShowTask {
    public static boolean enabled = true;

    @Override
    public final void run() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (!(activity instanceof LifecycleOwner) || ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AdHolder adHolder = AdHolder.getInstance();
            // The activity must implement OnMenuCallback, or this cast throws ClassCastException.
            OnMenuCallback onMenuCallback = (OnMenuCallback) activity;
            adHolder.getClass();
            BaseApplication baseApp = BaseApplication.instance;
            if (!AdLog.isEnabled(activity)) {
                return;
            }
            // The callback that AdHolder currently reports is not added again.
            if (onMenuCallback != adHolder.getCurrentCallback()) {
                adHolder.callbacks.add(onMenuCallback);
            }
            if (AdLog.isAllowed(activity) && NetworkUtil.isConsentObtained() && !adHolder.loading && !adHolder.showing) {
                // An ad cached within the last hour is used; otherwise a new one is loaded.
                if (adHolder.cachedAd != null && adHolder.cachedAtMs > System.currentTimeMillis() - 3600000L) {
                    onMenuCallback.setAdReady(true);
                    AdLog.logShown();
                } else {
                    AdManager.loadAds(new InterstitialLoader(adHolder));
                }
            }
        }
    }

    public ActivityAdGate(Activity activity) {
        super(activity);
    }
}
