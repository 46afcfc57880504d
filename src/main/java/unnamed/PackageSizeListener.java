/*
 * The size observer a PackageSizeCalculator hands to its size run: each call goes on to the
 * JsonWriter built with the same (pos, calculator) arguments, whose onPackageStats counts the
 * packages and passes the six sizes to PackageSizeCalculator.onSizeComputed.
 */
package unnamed;

import android.content.pm.PackageStats;

public final class PackageSizeListener implements PackageSizeObserver {
    public final JsonWriter target;

    public PackageSizeListener(int pos, Object calculator) {
        this.target = new JsonWriter(pos, calculator);
    }

    @Override
    public void reset(int count) {
        target.reset(count);
    }

    @Override
    public void onUpdate(int state, int progress) {
        target.onUpdate(state, progress);
    }

    @Override
    public void onPackageStats(PackageStats stats, boolean succeeded) {
        target.onPackageStats(stats, succeeded);
    }
}
