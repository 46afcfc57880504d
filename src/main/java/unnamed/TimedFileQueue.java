/*
 * The ad controller's load queue: busy while a load runs (read and written under the queue's monitor), and
 * the ad unit ids that have a loaded ad ready. Ads loads fail here (the SDK is a stand-in), so no id is
 * ever marked ready unless a load reports one.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class TimedFileQueue {
    private static final Set<String> READY = new HashSet<>();

    public boolean busy;

    /** Records that the ad unit has (ready true) or no longer has a loaded ad. */
    public static void setReady(String adId, boolean ready) {
        synchronized (READY) {
            if (ready) {
                READY.add(adId);
            } else {
                READY.remove(adId);
            }
        }
    }

    /** Whether any of the ad units has a loaded ad ready. */
    public static boolean isAnyAdReady(String[] adIds) {
        if (adIds == null) {
            return false;
        }
        synchronized (READY) {
            for (String id : adIds) {
                if (READY.contains(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
