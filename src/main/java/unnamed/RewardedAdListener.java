/*
 * Hears how a rewarded ad of a RewardedAdFragment goes: the load started, loaded, could not start
 * (onAdLoadFailed: ads off, no consent...) or failed in the SDK (onAdError with the SDK's error code
 * and message), the ad was shown and closed, and the user earned the reward. RewardedAdFragment
 * forwards these to its target fragment or its activity when that is a RewardedAdListener.
 */
package unnamed;

public interface RewardedAdListener {
    void onAdLoadStarted();

    void onAdLoaded();

    void onAdLoadFailed();

    void onAdError(int code, String message);

    void onAdShown();

    void onAdDismissed();

    void onUserEarnedReward();
}
