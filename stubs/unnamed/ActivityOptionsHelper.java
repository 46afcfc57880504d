/*
 * Stand-in for androidx ActivityOptionsCompat's scene-transition factory as the dashboard card copy
 * (AppsCardFragment) calls it: makeSceneTransitionAnimation over Pair2 (view, transition name) pairs,
 * the platform ActivityOptions kept in options (the library's private impl field).
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.util.Pair;
import android.view.View;

public final class ActivityOptionsHelper {
    public final ActivityOptions options;

    private ActivityOptionsHelper(ActivityOptions options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public static ActivityOptionsHelper makeOptions(Activity activity, Pair2[] sharedElements) {
        final Pair<View, String>[] pairs = new Pair[sharedElements.length];
        for (int i = 0; i < pairs.length; i++) {
            pairs[i] = Pair.create((View) sharedElements[i].first, (String) sharedElements[i].second);
        }
        return new ActivityOptionsHelper(ActivityOptions.makeSceneTransitionAnimation(activity, pairs));
    }
}
