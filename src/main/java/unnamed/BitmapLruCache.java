/*
 * Sizes cache entries by kind: kind 0 holds Bitmaps weighed in bytes, while any other kind holds
 * Drawables weighed in rounded kilobytes. The capacity given to the constructor must therefore use
 * the unit of its kind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapLruCache extends MonitoredLruCache {
    public final int kind;

    public BitmapLruCache(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override // androidx.collection.LruCache
    public final void entryRemoved(final boolean evicted, final Object key, final Object oldValue, final Object newValue) {
        // Removed bitmaps and drawables need no extra cleanup.
    }

    @Override // androidx.collection.LruCache
    public final int sizeOf(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Bitmap value = (Bitmap) obj2;
                int height = value.getHeight();
                return value.getRowBytes() * height;
            }
            default: {
                Drawable drawable = (Drawable) obj2;
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = null;
                }
                float rowBytes;
                float height;
                if (bitmap != null) {
                    rowBytes = bitmap.getRowBytes();
                    height = bitmap.getHeight();
                } else {
                    // Estimate a 48dp square image with 4 bytes per pixel.
                    height = DeviceUtils2.dpToPxInt(48.0f);
                    rowBytes = 4.0f * height;
                }
                // Size in kilobytes, rounded.
                return (int) (rowBytes * height / 1024.0f + 0.5f);
            }
        }
    }
}
