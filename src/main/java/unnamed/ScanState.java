/*
 * An AdLoader's store of preloaded native ads (getCacheStore). The static cacheEntries/cachedKeys
 * list the cached ads and their keys under the ScanState class lock (null entries = nothing cached);
 * active is set while a preload runs, complete once it has ended. The ads SDK is not served here,
 * so no preload ever stores an ad: getAd finds nothing and the no-ad paths run.
 * (PackageRegistry names another role of this name: its members are not written.)
 */
package unnamed;

import java.util.ArrayList;

public final class ScanState {
    public static ArrayList cacheEntries;
    public static final ArrayList cachedKeys = new ArrayList();

    public final AdLoader owner;
    public boolean active;
    public boolean complete;

    public ScanState(AdLoader owner) {
        this.owner = owner;
    }

    /** The cached ad stored under key, or null. */
    public NativeAd2 getAd(String key) {
        synchronized (ScanState.class) {
            if (cacheEntries == null || key == null) {
                return null;
            }
            int index = cachedKeys.indexOf(key);
            return index >= 0 && index < cacheEntries.size() ? (NativeAd2) cacheEntries.get(index) : null;
        }
    }
}
