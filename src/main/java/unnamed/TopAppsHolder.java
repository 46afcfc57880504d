/*
 * The top-apps card's data (BackgroundTaskCoroutine kind 27): the app, the day (time) and how many
 * days back to count; the load fills usageTree/totalSize and publishes the first three nodes on
 * state (posted: the load runs off the main thread).
 */
package unnamed;

import java.util.List;

public final class TopAppsHolder {
    public static final String TAG = "TopAppsHolder";
    public final AppBase app;
    public long time;
    public int days;
    public UsageTree usageTree;
    public long totalSize;
    public final TopAppsState state = new TopAppsState();

    public TopAppsHolder(AppBase app, long time, int days) {
        this.app = app;
        this.time = time;
        this.days = days;
    }

    /** The published top nodes; update posts the new list to the observers. */
    public static final class TopAppsState extends ObservableValue<List> {
        public void update(List nodes) {
            postValue(nodes);
        }
    }
}
