/*
 * When the user last earned an ad-free period with a rewarded video, and whether a new reward may
 * be offered now.
 */
package unnamed;

import android.content.Context;

public interface RewardPolicy {
    long getRewardedTime(Context context);

    boolean isRewardAvailable(Context context);
}
