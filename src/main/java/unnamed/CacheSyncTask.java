/*
 * After a package was added or replaced (UnifyPkgChangedRecv), drops its cached icon so the new
 * icon is loaded the next time the package is shown.
 */
package unnamed;

public final class CacheSyncTask implements Runnable {
    public final String packageName;

    public CacheSyncTask(String packageName, byte kind) {
        this.packageName = packageName;
    }

    @Override
    public void run() {
        if (packageName != null) {
            NoIconBitmapCache.iconCache.remove(packageName);
        }
    }
}
