/*
 * Stand-in for Compose's package-private ColorSpaceVerificationHelperV34.obtainAndroidColorSpace
 * as UiCompat's copied colour-space conversion calls it: the framework's named BT.2020 HLG / PQ
 * spaces (API 34) for Compose's, else null (the caller then builds the space by hand).
 */
package unnamed;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;

public final class ColorSpaceApi34 {
    private ColorSpaceApi34() {
    }

    public static ColorSpace toFrameworkColorSpace(androidx.compose.ui.graphics.colorspace.ColorSpace colorSpace) {
        if (ObjectUtils.areEqual(colorSpace, ColorSpaces.INSTANCE.getBt2020Hlg())) {
            return ColorSpace.get(ColorSpace.Named.BT2020_HLG);
        }
        if (ObjectUtils.areEqual(colorSpace, ColorSpaces.INSTANCE.getBt2020Pq())) {
            return ColorSpace.get(ColorSpace.Named.BT2020_PQ);
        }
        return null;
    }
}
