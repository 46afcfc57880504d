/*
 * State of the foreground-app polling that BgSrvc runs while the screen is on (DateUtil.lock):
 * the tracking service's monitor (null while polling is off), the ForegroundTracker that polls,
 * the application context, and the last foreground package seen. interval is the poll period in
 * ms. Fields are read and written under the ObjectLock.class monitor or the instance lock.
 */
package unnamed;

import android.content.Context;

public final class ObjectLock {
    public static volatile long interval = 700L;

    public Object monitor;
    public ForegroundTracker slotHolder;
    public Context context;
    public Object callback;
    public String lastPackage;

    public ObjectLock() {
    }
}
