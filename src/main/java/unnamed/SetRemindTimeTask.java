/*
 * Stores the last remind time of one category's high-usage reminder: in UsageReminderManager's
 * cache and in the category's row of the h_usage_cat table (husage_cat/cat/<id + 1>, "lc_time").
 * The category twin of LastCallTimeUpdater.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public final class SetRemindTimeTask extends BaseTask {
    public final UsageReminderManager owner;
    public final int categoryId;
    public final long time;
    public final Context context;

    public SetRemindTimeTask(UsageReminderManager owner, int categoryId, long time, Context context) {
        this.owner = owner;
        this.categoryId = categoryId;
        this.time = time;
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized (UsageReminderManager.instance) {
            ItemData item = owner.idEntries.get(categoryId);
            if (item != null) {
                item.lcTime = time;
            }
            Uri uri = HighCategoryUsageContract.CAT_URI.buildUpon()
                    .appendPath(Integer.toString(categoryId + 1))
                    .build();
            ContentValues cv = new ContentValues(1);
            cv.put("lc_time", time);
            ContentBatchHelper.insert(context, uri, cv);
        }
    }
}
