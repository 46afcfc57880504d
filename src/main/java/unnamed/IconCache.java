/*
 * Process-wide in-memory icon caches. grayIcons keeps the grayscale, half-transparent app icons
 * (package name -> Bitmap) that InstallerHelper.getGrayscaleIcon draws, sized by bitmap bytes up
 * to 1/32 of the heap.
 */
package unnamed;

public final class IconCache {
    public static final IconCache INSTANCE = new IconCache();

    public final BitmapCacheSizer grayIcons =
            new BitmapCacheSizer((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 32), (byte) 0);

    private IconCache() {
    }
}
