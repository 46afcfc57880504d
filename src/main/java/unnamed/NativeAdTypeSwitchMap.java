/*
 * Builds the lookup table that switch statements on NativeAd.NativeAdType use to turn enum
 * ordinals into case labels.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public abstract class NativeAdTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType;

    static {
        // maps NativeAdType ordinals to switch case labels
        int[] map = new int[NativeAd.NativeAdType.values().length];
        try {
            // The array has one slot per enum value, so any ordinal without a mapping stays 0, the
            // default branch.
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType = map;
    }
}
