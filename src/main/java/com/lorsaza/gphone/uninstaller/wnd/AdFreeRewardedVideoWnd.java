/*
 * Decides whether the user may watch a rewarded video to earn an ad-free period, and whether such
 * a period is in force now. checkAdFreeStatus first checks the shared AdFreeState flag, and may
 * refresh the static timing fields of RewardedAdBase from the remote config JSON. It then tests
 * the stored reward time against the current time and writes the outcome to adFreeState.adFree.
 * Code that touches those static fields locks RewardedAdBase.class. RewardPolicyProvider hands out
 * the same DefaultRewardPolicy((byte) 1) used here.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdFreeRewardedVideoWnd extends unnamed.RewardedAdBase {

    public final static class RewardPolicyProvider
            extends unnamed.RewardPolicyBase {
        @Override
        public final unnamed.RewardPolicy createRewardPolicy() {
            return new unnamed.DefaultRewardPolicy((byte) 1);
        }
    }

    /**
     *
     * @return
     * 0 = inside the ad-free period granted by a reward
     * 1 = a rewarded video may be offered
     * 2 = no rewarded video
     */
    public static int checkAdFreeStatus(Context ctx, boolean fromEntryPoint) {
        final var adFreeState = unnamed.AdFreeState.instance;
        var result = 0;
        if (adFreeState.enabled.get()) {
            result = 1;
            // The policy supplies the recorded reward time and whether a new reward may be
            // offered.
            final unnamed.RewardPolicy rewardPolicy = new unnamed.DefaultRewardPolicy((byte) 1);
            // Remote limits are reloaded only for calls from an entry point; other calls reuse the
            // last loaded values.
            if (fromEntryPoint) {
                final var cfg = unnamed.RemoteConfig.getInstance();
                final var client = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) cfg.client;
                String rc = null;
                if (client != null && cfg.ready) {
                    try {
                        // Any failure reading the key leaves rc null, so the previous limits stay
                        // in effect.
                        rc = client.getString("ad_free_reward");
                    } catch (Throwable ignored) {}
                }
                if (rc != null) {
                    synchronized (unnamed.RewardedAdBase.class) {
                        try {
                            // Only this constructor can throw JSONException, since optInt never
                            // does, so malformed JSON changes no field at all.
                            final var jo = new JSONObject(rc);
                            int hours = jo.optInt("no_reward_dlg_after_loaded", 24);
                            // Clamped to 0..720 hours; the default 24 gives 86400000 ms.
                            if (hours < 0) {
                                hours = 0;
                            } else if (hours > 24 * 30) {
                                hours = 24 * 30;
                            }
                            unnamed.RewardedAdBase.noRewardDialogMillis = hours * 3600000L;

                            int days = jo.optInt("no_reward_after_rewarded", 7);
                            // Clamped to 0..365 days; the default 7 gives 604800000 ms.
                            if (days < 0) {
                                days = 0;
                            } else if (days > 365) {
                                days = 365;
                            }
                            unnamed.RewardedAdBase.noRewardAfterRewardedMillis = days * 86400000L;

                            hours = jo.optInt("ad_free_period", 1);
                            // Clamped to 0..24 hours; the default 1 gives 3600000 ms, and hours
                            // and millis are stored together.
                            if (hours < 0) {
                                hours = 0;
                            } else if (hours > 24) {
                                hours = 24;
                            }
                            unnamed.RewardedAdBase.adFreeHours = hours;
                            unnamed.RewardedAdBase.adFreeMillis = hours * 3600000L;
                        } catch (JSONException ignored) {}
                    }
                }
            }

            boolean inAdFreePeriod = false;
            synchronized (unnamed.RewardedAdBase.class) {
                final long rewardedTime = rewardPolicy.getRewardedTime(ctx);
                // A rewarded time of 0 means no reward is recorded, so the ad-free period is not
                // in force.
                if (rewardedTime != 0L) {
                    final long now = System.currentTimeMillis();
                    // The window is half open: with reward time T and 3600000 ms, T+3599999 is
                    // inside and T+3600000 is outside.
                    inAdFreePeriod = now >= rewardedTime
                            && now < rewardedTime + unnamed.RewardedAdBase.adFreeMillis;
                }
            }

            if (inAdFreePeriod) {
                adFreeState.adFree.set(true);
                result = 0;
            } else {
                adFreeState.adFree.set(false);
                // Outside the period, the result stays 1 only while the policy still allows a
                // reward.
                if (!rewardPolicy.isRewardAvailable(ctx)) {
                    result = 2;
                }
            }
        } else {
            result = 2;
        }

        // unexpected signature hash
        if (result == 0 && unnamed.PackageManagerHelper.isSupported()
                && unnamed.Hashing.hash(unnamed.PackageManagerHelper.getSignatureInfo(ctx)).hashCode()
                != 559284713) {
            // The check runs only when PackageManagerHelper reports support, and it changes just
            // the return value from 0 to 2.
            result = 2;
        }

        return result;
    }
}
