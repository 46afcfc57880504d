/*
 * Reads package sizes below API 26 through the hidden PackageManager.getPackageSizeInfo(String,
 * IPackageStatsObserver), found once by reflection. Each read waits for the observer's answer:
 * 30 seconds on devices with fewer than four processors, 10 seconds otherwise. No method, a
 * failed answer or no answer in time: the package is passed as not read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LegacySizeCalculator extends PackageSizeReader {
    private static Method sizeInfoMethod;
    private static boolean sizeInfoLooked;

    public final PackageManager packageManager;
    public final long timeoutMillis;

    public LegacySizeCalculator(Context context, LatchedSizeListener callback, Set set, AtomicBoolean cancelled) {
        super(context, callback, set, cancelled);
        this.packageManager = this.context.getPackageManager();
        this.timeoutMillis = Runtime.getRuntime().availableProcessors() < 4 ? 30000L : 10000L;
    }

    private static synchronized Method sizeInfoMethod(Context context) {
        if (!sizeInfoLooked) {
            sizeInfoLooked = true;
            try {
                sizeInfoMethod = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            } catch (Throwable t) {
                AppLog.log(context, "failed to find PackageManager.getPackageSizeInfo() method");
                sizeInfoMethod = null;
            }
        }
        return sizeInfoMethod;
    }

    @Override
    public PackageStats read(String packageName) {
        Method method = sizeInfoMethod(context);
        if (method == null) {
            return null;
        }
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<PackageStats> result = new AtomicReference<PackageStats>();
        IPackageStatsObserver observer = new IPackageStatsObserver.Stub() {
            @Override
            public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                if (succeeded) {
                    result.set(stats);
                }
                done.countDown();
            }
        };
        try {
            method.invoke(packageManager, packageName, observer);
            if (!done.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception e) {
            return null;
        }
        return result.get();
    }
}
