/*
 * The list AppLogWnd.appendRunningProcesses fills from ActivityManager, kept between calls so a
 * second dump within a second reuses it; lastQueryTime is when it was last queried.
 */
package unnamed;

import java.util.ArrayList;

public final class RunningServicesCache {
    public static long lastQueryTime;
    public static ArrayList<ServiceEntry> entries;

    private RunningServicesCache() {
    }
}
