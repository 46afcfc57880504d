/*
 * Main-thread task that starts the ads SDK for AdManager.loadAds (kind 3): the first caller's
 * listener gets its ad request once the SDK reports that its adapters are initialized. A failure
 * to start marks initialization done but not successful, so requests go on without the SDK.
 */
package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;

public final class AppListenerTask implements Runnable {
    public final int kind;
    public final Context app;
    public final ConsentListener listener;

    public AppListenerTask(int kind, Context app, ConsentListener listener) {
        this.kind = kind;
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void run() {
        String appId = AdManager.getAppId(this.app);
        try {
            MobileAds.initialize(this.app, new InitializationConfig.Builder(appId).build(), status -> finish(true));
        } catch (Throwable t) {
            DebugLog.log(this.app, "init ads sdk err", t, false);
            finish(false);
        }
    }

    private void finish(boolean success) {
        synchronized (AdManager.class) {
            AdManager.initialized = success;
            AdManager.initState = 2;
        }
        AdManager.requestAd(this.listener, success);
    }
}
