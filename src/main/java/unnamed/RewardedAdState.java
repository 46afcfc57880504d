/*
 * State of one rewarded-ad offer (a RewardedAdFragment's adState): the ad unit and the key of the
 * ad in play, the loaded ad until it is shown, the load/show flags and who hears the outcome. Load
 * times are kept per unit in getPrefs() ("_lalt" loaded, "_lsat" shown, "_lsadt" offer closed), so
 * an ad loaded within the last hour is reused. load() asks the ads SDK for the ad (with the SDK
 * stand-in of this build the load fails and the listener hears onAdError).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

public abstract class RewardedAdState {
    public String adUnitId;
    /** The unit of the ad in play (set from currentAdKey() when a load starts). */
    public String adKey;
    public RewardedAd rewardedAd;
    public RewardedAdListener listener;
    /** Show the ad as soon as it is loaded (false: wait for the user). */
    public boolean affinityToActive = true;
    public boolean cancelable = true;
    public boolean loading;
    public boolean showing;
    public Object pendingLoad;

    /** The ad unit this offer loads now. */
    public abstract String currentAdKey();

    /** Rewarded ads are offered only to users who see ads. */
    public boolean isEnabled(Context context) {
        return LicenseState.INSTANCE.shouldShowAds(context);
    }

    public SharedPreferences getPrefs() {
        return BaseApplication.instance.getSharedPreferences("rewarded_ads", Context.MODE_PRIVATE);
    }

    /** Starts loading the ad of the unit; the result reaches the listener through AdUpdateCallback. */
    public static void load(RewardedAdState state) {
        state.loading = true;
        final RewardedAdListener l = state.listener;
        if (l != null) {
            l.onAdLoadStarted();
        }
        RewardedAd.load(new AdRequest.Builder(state.adUnitId).build(), new AdUpdateCallback(state));
    }
}
