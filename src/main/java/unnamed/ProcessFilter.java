/*
 * Test applied to each running process of the app while ViewFinder2.find scans them; returning
 * true ends the scan.
 */
package unnamed;

import android.app.ActivityManager;

public interface ProcessFilter {
    boolean isForeground(ActivityManager.RunningAppProcessInfo info);
}
