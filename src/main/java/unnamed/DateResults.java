/*
 * Reads the time picked in a date picker host from the fragment result it sends under its class
 * name: the "t" value (DetailFragment.restoreSelection, DashboardNav.startWithArgs: the two hosts
 * post the same bundle), 0 when the result comes under another request key or holds no time.
 */
package unnamed;

import android.os.Bundle;

public final class DateResults {
    private DateResults() {
    }

    public static long timeOf(String requestKey, Bundle result) {
        if (result == null || !(DetailFragment.class.getName().equals(requestKey)
                || DashboardNav.class.getName().equals(requestKey))) {
            return 0L;
        }
        return result.getLong("t", 0L);
    }
}
