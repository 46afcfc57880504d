/*
 * Records one package change in the install log (PkgUpdateWorker): inserts into DataProvider's
 * install/pkg/<package>, which also updates the package's row. updateType 1 added, 2 removed,
 * 3 replaced; for added and replaced packages the label, flags and category are read from the
 * PackageManager (a package that is already gone again is recorded without them).
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public final class PkgUpdateTask {
    public final int updateType;
    public final Context context;
    public final String packageName;
    public final String versionName;
    public final long versionCode;

    public PkgUpdateTask(int updateType, Context context, String packageName, String versionName, long versionCode) {
        this.updateType = updateType;
        this.context = context;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public Uri run() {
        String label = null;
        int flags = 0;
        int category = -1;
        if (updateType == 1 || updateType == 3) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
                CharSequence name = ai.loadLabel(pm);
                label = name != null ? name.toString() : packageName;
                flags = ai.flags;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    category = ai.category;
                }
            } catch (PackageManager.NameNotFoundException e) {
                DebugLog.log(context, "pkg " + packageName + " not found while recording its update");
            }
        }
        ContentValues values = new ContentValues(7);
        if (label != null) {
            values.put("name", label);
        }
        // a removal has no version; the install table's ver is NOT NULL with default ''
        if (versionName != null) {
            values.put("ver", versionName);
        }
        values.put("vcode", versionCode);
        values.put("type", updateType);
        values.put("aiflag", flags);
        values.put("cat", category);
        Uri uri = InstallHistoryProvider.PKG_URI.buildUpon().appendPath(packageName).build();
        Uri row = ContentBatchHelper.insert(context, uri, values);
        // the app list cache (marked stale by UnifyPkgChangedRecv) rereads the package rows now that
        // they hold the removal; its broadcast rebuilds the open app lists
        final AppObjCache cache = AppObjCache.INSTANCE;
        if (updateType == 2 && cache != null) {
            cache.reload(context);
        }
        return row;
    }
}
