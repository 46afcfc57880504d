/*
 * After a reminder was postponed ("remind me later"), schedules the next check of the same kind
 * for the new remind time: action 3 total usage, 2 the category given by code, 1 the package.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class HighUsageRemindTask extends BroadcastTask {
    public final int action;
    public final int code;
    public final long remindTime;
    public final Context context;
    public final String packageName;

    public HighUsageRemindTask(int action, int code, long remindTime, Context context, String packageName) {
        this.action = action;
        this.code = code;
        this.remindTime = remindTime;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // A delay of 0 would make the checker compute it from the usage totals, so at least 1 ms.
        long delay = Math.max(1L, remindTime - System.currentTimeMillis());
        HttpUrlBuilder checker = HttpUrlBuilder.getInstance();
        if (action == 3) {
            checker.scheduleTotalUsageCheck(context, delay);
        } else if (action == 2) {
            checker.scheduleCategoryUsageCheck(context, delay);
        } else {
            checker.updateAndReschedule(new ContextWrapper(context), packageName);
            checker.scheduleAppUsageCheck(context, delay);
        }
    }
}
