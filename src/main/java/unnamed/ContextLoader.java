/*
 * Loader 105 of AppListFragment (callbacks: AuthCallStep kind 6), for the list sorted by APK size
 * (AppComparator mode 12 compares codeSize): reads every cached app's package info again
 * (AppObj.loadPackageInfo: APK file length as codeSize, permission count, installer, install and
 * update times, version) with the application context the callbacks set in appContext, so the
 * loader holds no activity. The result is always TRUE; the figures land in the shared AppObj records.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;

public final class ContextLoader extends BundleLoader {
    /** The application context the package lookups log errors with; set by the callbacks. */
    public Context appContext;

    public ContextLoader(Context context, Bundle args) {
        super(context, args);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Object loadInBackground2() {
        final AppObjCache cache = AppObjCache.getInstance();
        final ArrayList<AppObj> apps;
        synchronized (cache.mLock) {
            apps = new ArrayList<>(cache.mApps.values());
        }
        for (AppObj app : apps) {
            if (isAbandoned()) {
                break;
            }
            if (app != null) {
                app.loadPackageInfo(appContext, packageManager);
            }
        }
        return Boolean.TRUE;
    }
}
