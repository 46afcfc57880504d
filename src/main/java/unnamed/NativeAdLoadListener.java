/*
 * The listener of one queued native ad load (NativeAdSlot.adListener): how many ads it asks for, and
 * onLoadFailed when NativeAdLoadQueue could not start the load. A failed SDK load ends in
 * onLoadFailed too.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

public abstract class NativeAdLoadListener implements NativeAdLoaderCallback {
    /** The number of ads to load (at least 1). */
    public int adCount = 1;

    public abstract void onLoadFailed();

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        onLoadFailed();
    }
}
