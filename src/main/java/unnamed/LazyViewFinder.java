/*
 * Lazy view look-up of a window: invoke() finds the view with the given id in the activity's
 * content. EventLog wraps it with ImageUtils.createStrategy(3, ..) (an unsynchronized lazy), so the
 * look-up runs on first use, after setContentView.
 */
package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class LazyViewFinder implements Function0 {
    public final Activity activity;
    public final int id;

    public LazyViewFinder(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public Object invoke() {
        return this.activity.findViewById(this.id);
    }
}
