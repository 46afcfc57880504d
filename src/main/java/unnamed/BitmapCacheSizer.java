/*
 * LruCache of icons sized in bytes: kind 0 holds Bitmaps by path, other kinds Drawables by key
 * (a non-bitmap drawable counts as a 48dp ARGB square); the size unit is the cache's max size unit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Keeps a size-bounded LRU cache in which the kind, fixed at construction, decides how sizeOf and
 * entryRemoved cast every key and value. LruCache calls sizeOf for each added entry, totals the
 * results against maxSize and evicts the least recently used entries. Kind 0 counts bytes while
 * other kinds count rounded kilobytes, so maxSize must be given in the unit of its kind.
 */
public final class BitmapCacheSizer extends LruCache<Object, Object>
{
    public final byte kind;

    public BitmapCacheSizer(int maxSize, byte kind)
    {
        super(maxSize);

        this.kind = kind;
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue)
    {
        // Both branches only cast and return, so a key or value of another type throws
        // ClassCastException here.
        switch (this.kind)
        {
            case 0:
                String     path      = (String) key;
                Bitmap     bitmap    = (Bitmap) oldValue;
                Bitmap                newBitmap = (Bitmap) newValue;

               return;
            default:
               String     url        = (String) key;
               Drawable   drawable   = (Drawable) oldValue;
               Drawable                newDrawable = (Drawable) newValue;

               return;
        }
    }

    @Override
    protected final int sizeOf(Object key, Object value)
    {
        switch (this.kind)
        {
            case 0:
            String     path    = (String) key;
            Bitmap     bitmap  = (Bitmap) value;
               // Bytes actually held by the bitmap, e.g. 100 rows of 400 row bytes give 40000.
               return bitmap.getHeight() * bitmap.getRowBytes();
            default:
            String     url       = (String) key;
            Drawable drawable       = (Drawable) value;
               Bitmap bitmap1    = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            float                 height;
            float                 size;

            if (bitmap1 != null) {
               height = (float)bitmap1.getRowBytes();
               size = (float)bitmap1.getHeight();
            } else {
               // A drawable without a bitmap is priced as a 48dp square at 4 bytes per pixel; if
               // dpToPxInt returns 96, a row is 384 bytes.
               size = (float) DisplayUtils2.dpToPxInt(48.0F);
               height = (float)4 * size;
            }

               // Adding 0.5 before truncating rounds to the nearest kilobyte: 40000 / 1024 = 39.06
               // gives 39, and the 96 px square gives 36.
               return (int)(height * size / (float)1024 + 0.5F);
        }
    }
}
