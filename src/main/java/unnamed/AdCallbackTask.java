/*
 * Runs one ad SDK callback chosen by kind, casting target and arg to the types that kind expects.
 * Kinds 0 and 1 deliver a native ad load success or failure to a LoadTask, 2 stores a loaded
 * interstitial on an AdLog, and 3 forwards a native load error. Any other kind stores a rewarded
 * ad. Passing the wrong objects for a kind fails with ClassCastException.
 */
package unnamed;

import dramerex.bn1;

import android.content.SharedPreferences;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

public final class AdCallbackTask extends BaseTask {
    public final Object arg;
    public final int kind;
    public final Object target;

    public AdCallbackTask(int kind, Object target, Object arg) {
        super();
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object arg = this.arg;
        switch (kind) {
            case 0: {
                LoadTask loadTask = (LoadTask) target;
                bn1 bn = (bn1) arg;
                // This is computed before attempts is incremented. With maxAttempts 3, attempts 1
                // gives true and attempts 3 gives false; maxAttempts 1 always gives false.
                boolean hasMoreAttempts = false;
                if (loadTask.maxAttempts > 1 && loadTask.attempts < loadTask.maxAttempts) {
                    hasMoreAttempts = true;
                }
                NativeAdLoadQueue.onLoadResult(false, hasMoreAttempts);
                loadTask.attempts++;
                // The task is registered for the ad's events before the callback sees the ad.
                bn.setAdEventCallback(loadTask);
                AdLoadCallback3 adLoadCallback = loadTask.callback;
                if (adLoadCallback != null) {
                    NativeAdHolder holder = new NativeAdHolder();
                    holder.nativeAd = bn;
                    adLoadCallback.onAdLoaded(holder);
                }
                break;
            }
            case 1: {
                LoadTask loadTask = (LoadTask) target;
                LoadAdError loadAdError = (LoadAdError) arg;
                NativeAdLoadQueue.onLoadResult(true, false);
                // Setting attempts to maxAttempts makes the attempts < maxAttempts test in case 0
                // false from now on.
                loadTask.attempts = loadTask.maxAttempts;
                AdLoadCallback3 adLoadCallback = loadTask.callback;
                if (adLoadCallback != null) {
                    adLoadCallback.onAdFailedToLoad(loadAdError);
                }
                // The callback is cleared after the failure is reported, so later successes on
                // this task reach no callback.
                loadTask.callback = null;
                break;
            }
            case 2: {
                AdLog adLog = (AdLog) target;
                InterstitialAd ad = (InterstitialAd) arg;
                adLog.loading = false;
                adLog.interstitialAd = ad;
                // The load time is recorded before listeners are told the ad is no longer loading.
                adLog.cachedAtMs = System.currentTimeMillis();
                OnMenuCallback onMenuCallback = (OnMenuCallback) adLog.getCurrentCallback();
                if (onMenuCallback != null) {
                    onMenuCallback.onStateChanged(false);
                }
                AdLog.flush();
                break;
            }
            case 3: {
                NativeAdListener listener = (NativeAdListener) target;
                LoadAdError loadAdError = (LoadAdError) arg;
                listener.onAdFailedToLoad(loadAdError);
                break;
            }
            default: {
                AdUpdateCallback callback = (AdUpdateCallback) target;
                RewardedAd ad = (RewardedAd) arg;
                RewardedAdState holder = (RewardedAdState) callback.getHolder();
                holder.rewardedAd = ad;
                if (holder.adUnitId != null) {
                    // Remember when an ad for this unit was last loaded.
                    SharedPreferences.Editor editor = holder.getPrefs().edit();
                    // The key is _lalt followed by the unit id, so unit abc is stored under
                    // _laltabc.
                    editor.putLong("_lalt" + holder.adUnitId, System.currentTimeMillis());
                    PrefsUtils.apply(editor);
                }
                RewardedAdListener listener = holder.listener;
                // The ad is stored and its load time saved before the listener is told it loaded.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                break;
            }
        }
    }
}
