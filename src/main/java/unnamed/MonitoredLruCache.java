/*
 * LruCache base whose constructor also registers a LocaleAndTrimCallback for itself with the
 * shared BaseApplication when one exists. Otherwise it works as a plain LruCache.
 */
package unnamed;

import androidx.collection.LruCache;

public abstract class MonitoredLruCache extends LruCache {
    public MonitoredLruCache(int maxSize) {
        super(maxSize);
        if (BaseApplication.instance != null) {
            BaseApplication sharedInstance = BaseApplication.instance;
            if (sharedInstance != null) {
                sharedInstance.addListener(new LocaleAndTrimCallback(this));
            }
        }
    }
}
