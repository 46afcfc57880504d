/*
 * Load callback of the interstitial that InterstitialAdController.loadAd requests for an activity:
 * a loaded ad becomes the controller's ad with its load time (canShowAd offers it for an hour); a
 * failed load only logs (with the ads SDK stand-in of this build every load fails).
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

public final class AdLoadCallback implements com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback<InterstitialAd> {
    public final InterstitialAdController controller;
    public final WeakReference<FragmentActivity> activityRef;

    public AdLoadCallback(InterstitialAdController controller, FragmentActivity activity) {
        this.controller = controller;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        synchronized (controller) {
            controller.ad = ad;
            controller.lastLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        DebugLog.log(BaseApplication.instance, "interstitial not loaded: " + adError);
    }
}
