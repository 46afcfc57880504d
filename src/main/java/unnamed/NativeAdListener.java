/*
 * Told by a native banner view how its ad load ended: failed (with the SDK's error) or shown.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface NativeAdListener {
    void onAdFailedToLoad(LoadAdError error);

    void onAdRendered();
}
