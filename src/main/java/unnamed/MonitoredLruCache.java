/*
 * LruCache base whose constructor also registers a LocaleAndTrimCallback for itself with the
 * shared BaseApplication when AppHelper provides one. Otherwise it works as a plain LruCache.
 */
package unnamed;

import androidx.collection.LruCache;

public abstract class MonitoredLruCache extends LruCache {
    public MonitoredLruCache(int maxSize) {
        super(maxSize);
        BaseApplication baseApplication = BaseApplication.instance;
        if (AppHelper.getSharedInstance() != null) {
            BaseApplication sharedInstance = AppHelper.getSharedInstance();
            if (sharedInstance != null) {
                sharedInstance.addCallback(new LocaleAndTrimCallback(this));
            }
        }
    }
}
