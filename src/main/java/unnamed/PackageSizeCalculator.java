/*
 * Computes storage sizes for a set of installed packages on a background coroutine and writes them
 * into app records. calculate picks StorageStatsSizeCalculator from API 26 or LegacySizeCalculator
 * below it, starts the work on BackgroundScope, then blocks the calling thread on a latch held by
 * a LatchedSizeListener that wraps this object's PackageSizeListener. onSizeComputed stores each
 * successful result into the AppScanTask store or the AppObj map, as chosen by mode.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PackageSizeCalculator {
    /**
     * Size of the set last passed to calculate; 0 means that call returned at once.
     */
    public int appCount;
    public final Context context;
    public final PackageSizeListener listener;
    /**
     * Handed to the size calculator; calculate resets it to false before each run.
     */
    public final AtomicBoolean cancelled;
    // 0: results go to an AppScanTask, 1: results go to a map of AppObj keyed by package name
    public int mode;
    /**
     * Either the AppScanTask or the MutableScatterMap of AppObj, matching mode; onSizeComputed
     * casts it accordingly.
     */
    public Object target;

    public PackageSizeCalculator(Context context) {
        // Keeping only the application context means a passed Activity is not held during the
        // background work.
        this.context = context.getApplicationContext();
        this.listener = new PackageSizeListener(0, this);
        this.cancelled = new AtomicBoolean(false);
    }

    /**
     * Builds the map from each AppObj through its packageName; the list must hold only AppObj, or
     * the cast fails.
     */
    public PackageSizeCalculator(Context context, ArrayList list) {
        this(context);
        this.mode = 1;
        MutableScatterMap map = ScatterMapKt.mutableScatterMapOf();
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object item = list.get(i);
            i++;
            AppObj obj = (AppObj) item;
            map.set(obj.packageName, obj);
        }
        this.target = map;
    }

    public PackageSizeCalculator(AppScanTask task, Context context) {
        this(context);
        this.mode = 0;
        this.target = task;
    }

    public final void calculate(Set set) throws InterruptedException {
        // An empty set returns before logging or starting any work.
        if ((this.appCount = set.size()) == 0) {
            return;
        }
        AtomicBoolean cancelled = this.cancelled;
        cancelled.set(false);
        String message = "calc pkg size: begin " + this.appCount + " apps";
        Context context = this.context;
        AppLog.log(context, message);
        CountDownLatch latch = new CountDownLatch(1);
        LatchedSizeListener callback = new LatchedSizeListener(this.listener, latch, false);
        BackgroundScope scope = BackgroundScope.INSTANCE;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            if (sdkInt >= 26) {
                StorageStatsSizeCalculator calculator = new StorageStatsSizeCalculator(context, callback, set, cancelled);
                int size = calculator.packages.size();
                String[] permissions = {"android.permission.PACKAGE_USAGE_STATS"};
                // Without PACKAGE_USAGE_STATS access, NoUsageAccessSizeTask is started instead of
                // SizeCalcTask.
                if (PermissionUtils.hasPermissions(calculator.context, permissions)) {
                    CoroutineUtils.startCoroutineDefaults(scope, Dispatchers2.DEFAULT, 0, new SizeCalcTask(calculator, size, null, 1), 2);
                } else {
                    CoroutineUtils.startCoroutineDefaults(scope, Dispatchers2.DEFAULT, 0, new NoUsageAccessSizeTask(calculator, size, null), 2);
                }
            }
        } else {
            LegacySizeCalculator calculator = new LegacySizeCalculator(context, callback, set, cancelled);
            int size = calculator.packages.size();
            CoroutineUtils.startCoroutineDefaults(scope, Dispatchers2.DEFAULT, 0, new SizeCalcTask(calculator, size, null, 0), 2);
        }
        // Wait for the background calculation, at most five minutes.
        latch.await(5L, TimeUnit.MINUTES);
        AppLog.log(context, "calc pkg size: end");
    }

    /**
     * calculate(set) as the unused-apps loaders call it (StateMachineCoroutine kind 9,
     * TaskSuspendLambda): they sort by the sizes read; an interrupted wait ends the run early and
     * keeps the thread's interrupt flag.
     */
    public final void bind(Set set) {
        try {
            calculate(set);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Copies one package's six size values into its AppObj only when succeeded is true; a failed
     * result changes nothing.
     */
    public final void onSizeComputed(String packageName, boolean succeeded, int index, int total, long codeSize, long dataSize, long cacheSize, long externalCodeSize, long externalDataSize, long externalCacheSize) {
        switch (this.mode) {
            case 0:
                // Shows progress on every third package, at index 2, 5, 8 and so on; e.g. index 5
                // of 40 shows the pg_calc_pkg_size text for 5 and 40, then the package name on the
                // next line.
                if (index % 3 == 2) {
                    ProgressNotifier.showProgress(((AppScanTask) this.target).context
                            .getString(R.string.pg_calc_pkg_size, Integer.valueOf(index), Integer.valueOf(total)) + "\n" + packageName);
                }
                if (succeeded) {
                    AppObjStore store = ((AppScanTask) this.target).appStore;
                    // Holding store.lock keeps the six writes together for other code that locks
                    // the same object; a package missing from appsByPackage is skipped.
                    synchronized (store.lock) {
                        AppObj obj = store.appsByPackage.get(packageName);
                        if (obj != null) {
                            obj.codeSize = codeSize;
                            obj.dataSize = dataSize;
                            obj.cacheSize = cacheSize;
                            obj.externalCodeSize = externalCodeSize;
                            obj.externalDataSize = externalDataSize;
                            obj.externalCacheSize = externalCacheSize;
                        }
                    }
                }
                return;
            default:
                if (succeeded) {
                    // A null result from న skips the update.
                    AppObj obj = (AppObj) ((MutableScatterMap) this.target).get(packageName);
                    if (obj != null) {
                        obj.codeSize = codeSize;
                        obj.dataSize = dataSize;
                        obj.cacheSize = cacheSize;
                        obj.externalCodeSize = externalCodeSize;
                        obj.externalDataSize = externalDataSize;
                        obj.externalCacheSize = externalCacheSize;
                    }
                }
                return;
        }
    }
}
