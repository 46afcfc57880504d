/*
 * When the dashboard may ask Play billing to show its in-app messages (e.g. a declined
 * subscription payment): at most once per process, and only to a live activity.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InAppMessagePolicy {
    public static final InAppMessagePolicy INSTANCE = new InAppMessagePolicy();

    /** Whether in-app messages are wanted at all. */
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    /** Set by isAllowed once a request has been let through. */
    private final AtomicBoolean requested = new AtomicBoolean(false);

    private InAppMessagePolicy() {
    }

    /** True for a live activity while no request was made yet in this process; the first true uses it up. */
    public boolean isAllowed(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed() && requested.compareAndSet(false, true);
    }
}
