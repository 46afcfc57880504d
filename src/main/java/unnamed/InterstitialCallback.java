/*
 * Events of an interstitial shown by InterstitialAdController: while it is on screen the controller
 * counts as showing; its last registered window hears that the ad was shown (onCheckChanged true)
 * and closed again (false). After the ad is closed or fails to show, a new one is loaded for the
 * activity.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

import java.lang.ref.WeakReference;

public final class InterstitialCallback implements InterstitialAdEventCallback {
    public final InterstitialAdController controller;
    public final WeakReference<Activity> activityRef;
    public final InterstitialAd ad;

    public InterstitialCallback(InterstitialAdController controller, Activity activity, InterstitialAd ad) {
        this.controller = controller;
        this.activityRef = new WeakReference<>(activity);
        this.ad = ad;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        controller.showing = true;
        final InterstitialListener listener = controller.getLastListener();
        if (listener != null) {
            listener.onCheckChanged(true);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        DebugLog.log(BaseApplication.instance, "interstitial not shown: " + error);
        finished();
    }

    private void finished() {
        controller.showing = false;
        ad.setAdEventCallback(null);
        final InterstitialListener listener = controller.getLastListener();
        if (listener != null) {
            listener.onCheckChanged(false);
        }
        final Activity activity = activityRef.get();
        if (activity instanceof FragmentActivity && !controller.destroyed && !activity.isFinishing()) {
            controller.loadAd((FragmentActivity) activity);
        }
    }
}
