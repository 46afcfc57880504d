/*
 * Receives either a native ad renderer on success or the load error on failure.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface ResultCallback4 {
    void onSuccess(NativeAdRenderer renderer);

    void onFailure(LoadAdError error);
}
