/*
 * Wraps the observer of one size run and opens the caller's latch when the run ends:
 * PackageSizeCalculator.calculate waits on that latch (at most five minutes). onFinished counts
 * the latch down once; later calls do nothing. Results that come after onFinished are dropped.
 */
package unnamed;

import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

public final class LatchedSizeListener implements PackageSizeObserver {
    public final PackageSizeObserver target;
    public final CountDownLatch latch;
    /** True once the run has ended. */
    public volatile boolean finished;

    public LatchedSizeListener(PackageSizeObserver target, CountDownLatch latch, boolean finished) {
        this.target = target;
        this.latch = latch;
        this.finished = finished;
    }

    @Override
    public void reset(int count) {
        if (!finished) {
            target.reset(count);
        }
    }

    @Override
    public void onUpdate(int state, int progress) {
        if (!finished) {
            target.onUpdate(state, progress);
        }
    }

    @Override
    public void onPackageStats(PackageStats stats, boolean succeeded) {
        if (!finished) {
            target.onPackageStats(stats, succeeded);
        }
    }

    public void onFinished() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        latch.countDown();
    }
}
