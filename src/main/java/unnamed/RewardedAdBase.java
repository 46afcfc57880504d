/*
 * Screen that offers an ad-free period for watching a rewarded video (AdFreeRewardedVideoWnd).
 * The timing limits come from the remote config (AdFreeRewardedVideoWnd.checkAdFreeStatus) and are
 * guarded by this class's lock. On open the offer time is recorded and a rewarded ad is loaded; an
 * earned reward records the reward time (the ad-free period runs adFreeMillis from then) and the
 * screen ends with RESULT_OK. With the ads SDK stand-in no ad loads, so the screen ends at once
 * with RESULT_CANCELED and startup goes on.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

public abstract class RewardedAdBase extends HostActivity
        implements AdLoadCallback<RewardedAd>, RewardedAdEventCallback, OnUserEarnedRewardListener {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /** No new offer within this time after the last one (default 24 h). */
    public static long noRewardDialogMillis = 24L * 3600000L;
    /** No new reward within this time after the last one (default 7 days). */
    public static long noRewardAfterRewardedMillis = 7L * 86400000L;
    /** Length of the ad-free period a reward gives (default 1 h). */
    public static int adFreeHours = 1;
    public static long adFreeMillis = 3600000L;

    public final DefaultRewardPolicy policy = new DefaultRewardPolicy((byte) 1);
    public boolean rewarded;

    @Override
    public AdManager CreateAdManager() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        if (savedInstanceState == null) {
            policy.setOfferTime(this, System.currentTimeMillis());
            try {
                RewardedAd.load(new AdRequest.Builder(AD_UNIT_ID).build(), this);
            } catch (Throwable th) {
                DebugLog.log(this, "load rewarded ad err", th, false);
                finish();
            }
        }
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        if (IsWndInvalid()) {
            return;
        }
        ad.setAdEventCallback(this);
        ad.show(this, this);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        DebugLog.log(this, "rewarded ad not loaded: " + adError);
        finish();
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        rewarded = true;
        policy.setRewardedTime(this, System.currentTimeMillis());
        AdFreeState.instance.adFree.set(true);
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        finish();
    }
}
