/*
 * Picks the ContextMetric once at construction: WorkManagerUtils.DEFAULT_INSTANCE on API 34 and
 * above, AdHelper.INSTANCE_C below.
 */
package unnamed;

import android.os.Build;

public final class SdkVersionHelper implements SdkHelper {

    public final ContextMetric helper;

    public SdkVersionHelper() {
        ContextMetric handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? WorkManagerUtils.DEFAULT_INSTANCE : AdHelper.INSTANCE_C;
        this.helper = handler;
        ArrayUtils.asList(new Integer[]{ 1, 2, 4, 8, 16, 32, 64, 128 });
    }
}
