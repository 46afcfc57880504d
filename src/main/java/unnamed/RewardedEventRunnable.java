/*
 * Runs a rewarded ad's show event on the UI thread (RewardedAdCallback2): kind 0 the ad is on
 * screen, 1 it could not be shown, 2 it was closed. The offer's listener hears onAdShown or
 * onAdDismissed.
 */
package unnamed;

public final class RewardedEventRunnable implements Runnable {
    public final RewardedAdCallback2 callback;
    public final int kind;

    public RewardedEventRunnable(RewardedAdCallback2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        final RewardedAdState state = callback.rewardedAd;
        final RewardedAdListener listener = state.listener;
        if (kind == 0) {
            state.showing = true;
            if (listener != null) {
                listener.onAdShown();
            }
        } else {
            state.showing = false;
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    }
}
