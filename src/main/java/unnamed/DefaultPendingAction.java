/*
 * The action the interstitial code runs before it tries to show an ad
 * (InterstitialAdController.pendingAction): it makes sure the app's interstitial controller
 * (AdInterstitialManager.GetInstance) exists, so InterstitialAdController.instance is set.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

public final class DefaultPendingAction implements Runnable {
    public final byte kind;

    public DefaultPendingAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AdInterstitialManager.GetInstance();
    }
}
