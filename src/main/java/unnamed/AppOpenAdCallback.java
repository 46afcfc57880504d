/*
 * Events of a shown app-open ad (CoroutineAction kind 0): while the ad is on screen the manager
 * counts as showing (no new load starts); when it is closed or fails to show, the manager's
 * loading state gets false, which the show step observes to report the attempt as finished.
 */
package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public final class AppOpenAdCallback implements AppOpenAdEventCallback {
    public final Activity activity;
    public final AppOpenAdManager manager;
    public final AppOpenAd ad;

    public AppOpenAdCallback(Activity activity, AppOpenAdManager manager, AppOpenAd ad) {
        this.activity = activity;
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        finish();
    }

    /** The ad is gone: not showing any more, and the observers of the loading state are told. */
    public void finish() {
        manager.isShowing = false;
        manager.getLoadingState().setValue(Boolean.FALSE);
    }
}
