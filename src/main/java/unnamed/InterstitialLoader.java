/*
 * Starts an interstitial ad load for an AdHolder once consent is granted, and the holder also
 * receives the load callbacks. If consent is denied, nothing happens. If starting the load throws,
 * the holder's loading flag is cleared again. The log call runs after both the success path and
 * the failure path.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

public final class InterstitialLoader implements ConsentListener {
    public final AdHolder owner;

    public InterstitialLoader(AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentResult(boolean consentGranted) {
        AdHolder adHolder = owner;
        if (!consentGranted) {
            return;
        }
        try {
            adHolder.interstitialAd = null;
            adHolder.loading = true;
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            AdRequest adRequest = new AdRequest.Builder(adUnitId).build();
            InterstitialAd.load(adRequest, adHolder);
        } catch (Throwable th) {
            adHolder.loading = false;
        }
        AdLog.log();
    }
}
