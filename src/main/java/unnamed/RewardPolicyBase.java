/*
 * Hands out the reward policy of a rewarded-video offer (AdFreeRewardedVideoWnd.RewardPolicyProvider).
 */
package unnamed;

public abstract class RewardPolicyBase {
    public abstract RewardPolicy createRewardPolicy();
}
