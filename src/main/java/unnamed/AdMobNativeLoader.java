/*
 * Loads one native ad for a banner container. The native-ad part of the Google Mobile Ads SDK is
 * not in this build (see stubs/), so every load fails: loadError is set and the container is
 * populated with no ad (on the main thread, after the constructor returns), which makes it report
 * the failure to its listener. destroy() drops the container, so a pending result is not delivered.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.ArrayList;

public final class AdMobNativeLoader {
    public final String adUnitId;
    public final boolean autoResizeHeight;
    public final ArrayList<Integer> assets;
    public NativeAdContainer container;
    public LoadAdError loadError;

    public AdMobNativeLoader(Context context, String adUnitId, boolean autoResizeHeight, ArrayList<Integer> assets, NativeAdContainer container) {
        this.adUnitId = adUnitId;
        this.autoResizeHeight = autoResizeHeight;
        this.assets = assets;
        this.container = container;
        this.loadError = LoadAdError.unavailable();
        new Handler(Looper.getMainLooper()).post(() -> {
            final NativeAdContainer target = this.container;
            if (target != null) {
                target.Populate(0, null, null);
            }
        });
    }

    public void destroy() {
        container = null;
    }
}
