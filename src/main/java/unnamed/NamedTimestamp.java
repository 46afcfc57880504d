/*
 * Tells the usage tracker and the high-usage checker that packageName came to the foreground at
 * time (from the foreground polling of the tracking service).
 */
package unnamed;

import android.content.ContextWrapper;

public final class NamedTimestamp implements Runnable {
    public final String packageName;
    public final long time;

    public NamedTimestamp(String packageName, long time) {
        this.packageName = packageName;
        this.time = time;
    }

    @Override
    public void run() {
        AppBase app = ObjectUtils.createDefault();
        if (app == null) {
            return;
        }
        ContextWrapper context = new ContextWrapper(app);
        AppUsageTracker.getInstance().onForegroundChanged(context, packageName, time, false, false);
        HttpUrlBuilder.getInstance().updateAndReschedule(context, packageName);
    }
}
