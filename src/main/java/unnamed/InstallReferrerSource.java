/*
 * The palette builder of a bitmap as its callers name it (ad rows, package colours): generate()
 * runs androidx Palette over the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public final class InstallReferrerSource {
    public final Bitmap bitmap;

    public InstallReferrerSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The palette of the bitmap (synchronous). */
    public Palette generate() {
        return new Palette.Builder(bitmap).generate();
    }
}
