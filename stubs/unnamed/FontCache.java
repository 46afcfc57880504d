/*
 * Stand-in for Compose's internal AsyncTypefaceCache (LambdaDispatcher2 kind 25): a lock, the
 * cache of loaded typefaces and the cache of failed loads.
 */
package unnamed;

public class FontCache {
    public Object lock = new CacheLock();
    public Object primaryCache = new TypefaceLruCache();
    public Object fallbackCache = new FailedFontCache();
}
