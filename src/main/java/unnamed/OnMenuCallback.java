/*
 * A window that shows interstitial ads (the log windows), registered with AdHolder: told when a
 * cached interstitial is ready to show (setAdReady) and when the ad's loading state changes
 * (onStateChanged(loading)). Windows that don't react keep the empty defaults.
 */
package unnamed;

public interface OnMenuCallback {
    /** Whether this window may show ads now (UsageAppExtras registers with AdHolder when it may); nothing by default. */
    default void onAdEligibilityChanged(boolean showAd) {
    }

    default void setAdReady(boolean ready) {
    }

    default void onStateChanged(boolean loading) {
    }
}
