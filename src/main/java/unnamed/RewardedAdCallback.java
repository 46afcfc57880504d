/*
 * Receives rewarded-ad events; shown and dismissed default to doing nothing and returning Unit, so
 * implementers need to supply only onRewardEarned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

public interface RewardedAdCallback {
    default Object onAdShown(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onAdDismissed(Continuation continuation) {
        return Unit.INSTANCE;
    }

    Unit onRewardEarned(RewardItem rewardItem, Continuation continuation);
}
