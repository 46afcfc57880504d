/*
 * The server ad of startup step 3: loads an app-open ad and shows it on the launcher. Startup
 * (held by the step) resumes when no ad loads, when it cannot be shown, or when it is closed.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class ServerAdJob implements Runnable, AdLoadCallback<AppOpenAd>, AppOpenAdEventCallback {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public final Constants host;
    public boolean resumed;

    public ServerAdJob(Constants host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            AppOpenAd.load(new AdRequest.Builder(AD_UNIT_ID).build(), this);
        } catch (Throwable th) {
            DebugLog.log(host, "load server ad err", th, false);
            resume();
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        if (host.IsWndInvalid() || !host.IsVisible()) {
            resume();
            return;
        }
        ad.setAdEventCallback(this);
        ad.show(host);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        DebugLog.log(host, "server ad not loaded: " + adError);
        resume();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        resume();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        resume();
    }

    /** Ends the hold of step 3 once, on the main thread. */
    public void resume() {
        if (resumed) {
            return;
        }
        resumed = true;
        host.runOnUiThread(host::resumeStartup);
    }
}
