/*
 * Main-thread task of AdManager.loadAds while the ads SDK is still initializing (kind 1): once
 * initialization has finished it requests the ad for the waiting listener; until then it checks
 * again every 100 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ListenerTask implements Runnable {
    public final int kind;
    public final ConsentListener listener;

    public ListenerTask(int kind, ConsentListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (AdManager.initState == 2) {
            AdManager.requestAd(this.listener, AdManager.initialized);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(this, 100L);
        }
    }
}
