/*
 * Stand-in for the house-ads library's ad source (same class as AnalyticsTracker in the library:
 * RecommendPanelFragment binds its cards with it). The house-ad list is not in the tree, so every
 * nextAd() is the same empty ad (NativeAdData.NONE): the panel's second card hides as a repeat and
 * the first shows no title and a transparent icon. The panel is only built when the resource flag
 * show_house_ad_on_drawer is true (it is false).
 */
package unnamed;

import android.app.Activity;

public class AdTracker extends AnalyticsTracker {
    public AdTracker(Activity activity) {
        super(activity);
    }

    /**
     * The copied text-field state's keyboard action runner (BannerState: KeyboardActionRunner(keyboard
     * controller)) under this name: no context, no ad, nothing tracked.
     */
    public AdTracker(AdConfig keyboardController) {
        super((android.content.Context) null);
    }

    /** The next house ad to show: always the empty ad (no list). */
    public NativeAdData nextAd() {
        return NativeAdData.NONE;
    }

    /** Logs a click on a panel element (source, app, element label, extra): nothing to log to. */
    public static void logClick(Activity activity, String source, String app, String label, String extra) {
        trackEvent(activity, source, app, label, extra);
    }
}
