/*
 * Stand-in for Compose's ImageBitmapConfig -> Bitmap.Config mapping (toBitmapConfig, whose
 * compiled name is mangled) as UiCompat's copied bitmap factory calls it: 0 Argb8888, 1 Alpha8,
 * 2 Rgb565, 3 F16 (API 26+), 4 Gpu (HARDWARE, API 26+); anything else ARGB_8888.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

public final class BitmapConfigs {
    private BitmapConfigs() {
    }

    public static Bitmap.Config toBitmapConfig(int config) {
        switch (config) {
            case 1:
                return Bitmap.Config.ALPHA_8;
            case 2:
                return Bitmap.Config.RGB_565;
            case 3:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.RGBA_F16 : Bitmap.Config.ARGB_8888;
            case 4:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            default:
                return Bitmap.Config.ARGB_8888;
        }
    }
}
