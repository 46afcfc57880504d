/*
 * Stand-in for Compose graphics' named colour spaces (androidx.compose.ui.graphics.colorspace.ColorSpaces)
 * as the copied Compose-to-framework colour-space conversion (UiCompat.createBitmapWithColorSpace)
 * reads them: each constant is the real ColorSpaces instance.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

public final class NamedColorSpaces {
    private NamedColorSpaces() {
    }

    public static final ColorSpace SRGB = ColorSpaces.INSTANCE.getSrgb();
    public static final ColorSpace LINEAR_SRGB = ColorSpaces.INSTANCE.getLinearSrgb();
    public static final ColorSpace EXTENDED_SRGB = ColorSpaces.INSTANCE.getExtendedSrgb();
    public static final ColorSpace LINEAR_EXTENDED_SRGB = ColorSpaces.INSTANCE.getLinearExtendedSrgb();
    public static final ColorSpace BT709 = ColorSpaces.INSTANCE.getBt709();
    public static final ColorSpace BT2020 = ColorSpaces.INSTANCE.getBt2020();
    public static final ColorSpace DCI_P3 = ColorSpaces.INSTANCE.getDciP3();
    public static final ColorSpace DISPLAY_P3 = ColorSpaces.INSTANCE.getDisplayP3();
    public static final ColorSpace NTSC_1953 = ColorSpaces.INSTANCE.getNtsc1953();
    public static final ColorSpace SMPTE_C = ColorSpaces.INSTANCE.getSmpteC();
    public static final ColorSpace ADOBE_RGB = ColorSpaces.INSTANCE.getAdobeRgb();
    public static final ColorSpace PRO_PHOTO_RGB = ColorSpaces.INSTANCE.getProPhotoRgb();
    public static final ColorSpace ACES = ColorSpaces.INSTANCE.getAces();
    public static final ColorSpace ACESCG = ColorSpaces.INSTANCE.getAcescg();
    public static final ColorSpace CIE_XYZ = ColorSpaces.INSTANCE.getCieXyz();
    public static final ColorSpace CIE_LAB = ColorSpaces.INSTANCE.getCieLab();
}
