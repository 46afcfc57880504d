/*
 * Stand-in for Compose's ImageBitmap(width, height, config) factory (its JVM name is mangled) as
 * UiHelpers3's shadow-bitmap cache calls it: config is the ImageBitmapConfig value (0 ARGB_8888,
 * 1 ALPHA_8, 2 RGB_565, 3 RGBA_F16, 4 HARDWARE).
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapFactory2 {
    private static final Bitmap.Config[] CONFIGS = {
        Bitmap.Config.ARGB_8888, Bitmap.Config.ALPHA_8, Bitmap.Config.RGB_565, Bitmap.Config.RGBA_F16, Bitmap.Config.HARDWARE
    };

    public static BitmapHolder create(int width, int height, int config) {
        Bitmap.Config platform = config >= 0 && config < CONFIGS.length ? CONFIGS[config] : Bitmap.Config.ARGB_8888;
        return new BitmapHolder(Bitmap.createBitmap(width, height, platform));
    }
}
