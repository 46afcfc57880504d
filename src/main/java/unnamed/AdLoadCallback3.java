package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Callback interface for receiving the result of an ad load.
 */
public interface AdLoadCallback3 {
    /**
     * Implementations receive either the loaded NativeAd2 or the SDK's LoadAdError.
     */
    void onAdLoaded(NativeAd2 nativeAd);
    void onAdFailedToLoad(LoadAdError loadAdError);
}
