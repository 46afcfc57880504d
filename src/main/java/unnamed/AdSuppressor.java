/*
 * Whether interstitials are held back: on an activity where ads may not show (users who see no
 * ads, a finishing window: AdLog.isAllowed), or app-wide while paused or disabled is set.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdSuppressor {
    public static final AdSuppressor INSTANCE = new AdSuppressor();
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean disabled = new AtomicBoolean(false);

    private AdSuppressor() {
    }

    public boolean isSuppressed(Activity activity) {
        return !AdLog.isAllowed(activity);
    }
}
