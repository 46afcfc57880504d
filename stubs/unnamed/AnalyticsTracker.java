/*
 * Stand-in for the house-ads library's tracker (the developer's own "had" library, not in the tree
 * and not served): the context its ad cards bind with and the click/CTA event log. The house-ad
 * list is absent, so there is nothing to report: events are dropped.
 */
package unnamed;

import android.content.Context;

public class AnalyticsTracker {
    public final Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    /** Records one house-ad event (category, screen, action, label): no analytics backend here. */
    public static void trackEvent(Context context, String category, String screen, String action, String label) {
    }
}
