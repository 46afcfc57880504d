/*
 * AppObj records of one scan keyed by package name. Writers lock `lock` so that a record's fields
 * are changed together (PackageSizeCalculator writes six sizes under it).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.HashMap;

public final class AppObjStore {
    public final Object lock = new Object();
    public final HashMap<String, AppObj> appsByPackage = new HashMap<String, AppObj>();

    public void add(AppObj app) {
        synchronized (lock) {
            appsByPackage.put(app.packageName, app);
        }
    }

    public AppObj get(String packageName) {
        synchronized (lock) {
            return appsByPackage.get(packageName);
        }
    }
}
