/*
 * A window that takes part in interstitial ads: InterstitialAdController keeps the windows that
 * registered in order and only shows an interstitial while one is the last registered; a window
 * takes itself off with InterstitialAdController.removeListener when it is destroyed.
 */
package unnamed;

public interface InterstitialListener {
    /** The interstitial's visibility changed (true: it is shown over this window). */
    default void onCheckChanged(boolean shown) {
    }

    /** The interstitial shown over this window was closed. */
    default void onExitRequested() {
    }
}
