/*
 * Task that records a last-call time for one key. While holding the reminder manager's shared
 * instance lock, it updates or creates the cached row for the key, then writes the same time to
 * the provider row whose path ends with the key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public final class LastCallTimeUpdater extends BaseTask {
    public final String key;
    public final long time;
    public final UsageReminderManager owner;
    public final Context context;

    public LastCallTimeUpdater(UsageReminderManager owner
            , String key, long time, Context context) {
        this.owner = owner;
        this.key = key;
        this.time = time;
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized (UsageReminderManager.instance) {
            HighUsageReminderRow u = owner.usageMap.get(key);
            // A key with no cached row gets a fresh one, so the first call seen for a key is still
            // cached as well as stored.
            if (null == u) {
                u = new HighUsageReminderRow(key);
                owner.usageMap.put(key, u);
            }
            u.lcTime = time;
            var uri = HighUsageContract.PKG_URI.buildUpon()
                    .appendPath(key)
                    .build();
            var cv = new ContentValues(1);
            cv.put("lc_time", time);
            ContentBatchHelper.insert(context, uri, cv);
        }
    }
}
