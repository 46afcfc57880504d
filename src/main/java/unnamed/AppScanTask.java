/*
 * A scan whose records get their package sizes from PackageSizeCalculator (mode 0): the
 * application context and the store of the scanned AppObj records.
 */
package unnamed;

import android.content.Context;

public final class AppScanTask {
    public final Context context;
    public final AppObjStore appStore;

    public AppScanTask(Context context, AppObjStore appStore) {
        this.context = context.getApplicationContext();
        this.appStore = appStore;
    }
}
