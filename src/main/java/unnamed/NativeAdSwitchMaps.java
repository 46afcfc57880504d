/*
 * Builds int lookup tables indexed by enum ordinal, each sized from the enum's values() length and
 * filled once during static initialization with 1-based numbers: ordinal 0 gets 1, ordinal 1 gets
 * 2, and so on. The two public fields receive tables built in this block.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public abstract class NativeAdSwitchMaps
{
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection;
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeMediaAspectRatio;

    static {
        // One slot per SwipeGestureDirection constant; slots 0 to 3 receive 1 to 4, and any slot
        // not written here keeps the default 0.
        int[] directionMap = new int[NativeAd.SwipeGestureDirection.values().length];
        try {
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized by the AdChoicesPlacement constant count; slots 0 to 3 receive the numbers 1 to 4
        // in ordinal order.
        int[] placementMap = new int[AdChoicesPlacement.values().length];
        try {
            placementMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placementMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            placementMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            placementMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection = placementMap;
        // The aspect-ratio table fills five ordinals, so ordinal 4 maps to 5.
        int[] aspectRatioMap = new int[NativeAd.NativeMediaAspectRatio.values().length];
        try {
            aspectRatioMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatioMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatioMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatioMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            aspectRatioMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeMediaAspectRatio = aspectRatioMap;
    }
}
