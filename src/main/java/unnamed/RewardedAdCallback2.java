/*
 * Rewarded ad event callback that moves each event onto the UI thread of the activity it was built
 * with. It posts a RewardedEventRunnable with code 0, 2 or 1 for the three events.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

import java.lang.ref.WeakReference;

public final class RewardedAdCallback2 implements RewardedAdEventCallback {
    public final RewardedAdState rewardedAd;
    public final WeakReference activityRef;

    public RewardedAdCallback2(RewardedAdState rewardedAd, FragmentActivity activity) {
        this.rewardedAd = rewardedAd;
        // Only a weak reference is kept, so the callback does not keep the activity alive. Once
        // the activity is collected, events are dropped without running anything.
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new RewardedEventRunnable(this, 0));
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new RewardedEventRunnable(this, 2));
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new RewardedEventRunnable(this, 1));
        }
    }
}
