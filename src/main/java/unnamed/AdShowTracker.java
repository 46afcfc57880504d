/*
 * The banner waterfall's pacing (TaggedHolder kind 18): when each window class last showed its primary
 * banner (AdManager2.adSlotIds, the per-class times that map holds) and whether a native banner may be
 * queued for a window.
 */
package unnamed;

import android.app.Activity;

import androidx.collection.MutableObjectLongMap;

public final class AdShowTracker {
    public static final MutableObjectLongMap lastShownTimes = AdManager2.adSlotIds;

    private AdShowTracker() {
    }

    /** A native banner is queued only where the window may show the ad panel at all (ads allowed, not ad-free). */
    public static boolean canShowNativeBanner(Activity activity) {
        return !activity.isFinishing() && AdManager.canShowUi(activity);
    }
}
