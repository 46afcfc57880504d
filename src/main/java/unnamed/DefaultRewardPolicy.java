/*
 * The reward policy of the ad-free offer, kept in the "ad_free_reward" preferences: the time of the
 * last reward ("rt") and of the last offer ("ot"). A new reward may be offered when none was earned
 * within RewardedAdBase.noRewardAfterRewardedMillis and the offer was not shown within
 * RewardedAdBase.noRewardDialogMillis.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

public final class DefaultRewardPolicy implements RewardPolicy {
    public static final String PREFS = "ad_free_reward";

    public final byte kind;

    public DefaultRewardPolicy(byte kind) {
        this.kind = kind;
    }

    @Override
    public long getRewardedTime(Context context) {
        return MultiProcessPreferencesManager.getPreferences(context, PREFS).getLong("rt", 0L);
    }

    public long getOfferTime(Context context) {
        return MultiProcessPreferencesManager.getPreferences(context, PREFS).getLong("ot", 0L);
    }

    @Override
    public boolean isRewardAvailable(Context context) {
        long now = System.currentTimeMillis();
        long noRewardAfterRewarded;
        long noRewardDialog;
        synchronized (RewardedAdBase.class) {
            noRewardAfterRewarded = RewardedAdBase.noRewardAfterRewardedMillis;
            noRewardDialog = RewardedAdBase.noRewardDialogMillis;
        }
        long rewarded = getRewardedTime(context);
        long offered = getOfferTime(context);
        return (rewarded == 0L || now - rewarded >= noRewardAfterRewarded)
                && (offered == 0L || now - offered >= noRewardDialog);
    }

    public void setRewardedTime(Context context, long time) {
        write(context, "rt", time);
    }

    public void setOfferTime(Context context, long time) {
        write(context, "ot", time);
    }

    private static void write(Context context, String key, long time) {
        PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, PREFS));
        editor.putLong(time, key);
        editor.apply();
    }
}
