/*
 * Loader 104 of AppListFragment (callbacks: WebMessageBridge kind 3): fills in the storage sizes of
 * the cached apps whose sizes are still unknown (appSize < 0, the marker AppObj.resetFields
 * leaves), through PackageSizeCalculator in its AppObj-map mode, so the size columns and size
 * sorts have figures when loadApps rebuilds the list. The result is always TRUE; the sizes land in
 * the shared AppObj records themselves. Cancelling or abandoning sets the calculator's cancel flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PackageSizeLoader extends BundleLoader {
    /** The fragment's column mode at the time the loader was made (kept for the loader's owner). */
    public final int sortMode;
    /** Computes into the AppObj records of the current run; null while none runs. */
    public volatile PackageSizeCalculator calculator;

    public PackageSizeLoader(Context context, Bundle args, int sortMode) {
        super(context, args);
        this.sortMode = sortMode;
    }

    @Override
    public Object loadInBackground2() {
        final AppObjCache cache = AppObjCache.getInstance();
        final ArrayList<AppObj> unknown = new ArrayList<>();
        final Set<String> names = new HashSet<>();
        synchronized (cache.mLock) {
            for (AppObj app : cache.mApps.values()) {
                if (app != null && app.appSize < 0L) {
                    unknown.add(app);
                    names.add(app.packageName);
                }
            }
        }
        if (unknown.isEmpty()) {
            return Boolean.TRUE;
        }
        final PackageSizeCalculator calc = new PackageSizeCalculator(getContext(), unknown);
        calculator = calc;
        try {
            calc.calculate(names);
        } catch (InterruptedException e) {
            calc.cancelled.set(true);
            Thread.currentThread().interrupt();
        } finally {
            calculator = null;
        }
        return Boolean.TRUE;
    }

    @Override
    public void onCanceled(Object result) {
        cancelRun();
    }

    @Override
    public void onAbandon() {
        super.onAbandon();
        cancelRun();
    }

    private void cancelRun() {
        final PackageSizeCalculator calc = calculator;
        if (calc != null) {
            calc.cancelled.set(true);
        }
    }
}
