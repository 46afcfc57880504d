/*
 * A list item holding a native banner ad view and its index, built on BaseItem with the given key
 * and false.
 */
package unnamed;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;

public final class NativeBannerItem extends BaseItem {
    public final blAdMobNativeBannerAdView adView;
    public final int index;

    public NativeBannerItem(String key, blAdMobNativeBannerAdView adView, int index) {
        super(key, false);
        this.adView = adView;
        this.index = index;
    }
}
