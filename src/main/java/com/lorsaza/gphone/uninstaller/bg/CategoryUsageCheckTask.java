/*
 * Checks whether the category of the shared UsageAlarms package has used up its limit. If so, it
 * broadcasts a category reminder and records the reminder time for that category id. Otherwise it
 * schedules the next category check after the returned delay.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import unnamed.AppUsageTracker;
import unnamed.AsyncTasks;
import unnamed.GrayscaleMode;
import unnamed.UsageAlarms;
import unnamed.UsageMonitor;

public final class CategoryUsageCheckTask extends AsyncTasks.EmptyListener
{
    public final Context context;

    public CategoryUsageCheckTask (Context context)
    {
        this.context = context;
    }

    @Override
    public void onSuccess ()
    {
        UsageAlarms next = UsageAlarms.getInstance();
        // This is the same lock AppUsageCheckTask takes, so the two checks on the shared package
        // state do not interleave.
        synchronized (next) {
            GrayscaleMode.scheduleGrayscaleMode(context, next.packageName);
            long delay = next.getCategoryUsageDelay(context);
            if (delay >= 0 && next.packageName != null) {
                final int category = next.getCategoryId();
                // Integer.MIN_VALUE means the package has no category, and then no further check
                // is scheduled.
                if (category != Integer.MIN_VALUE) {
                    UsageMonitor m = UsageMonitor.getInstance(context);
                    final long limit = m.getLimitById(category);
                    final long usage = AppUsageTracker.getInstance().getUsageSince(context, category);
                    // A reminder and a reschedule are mutually exclusive. Once the reminder fires,
                    // no new check is queued by this task.
                    if (usage > 0 && usage >= limit) {
                        MainRecv.sendCategoryReminderBroadcast(category, limit, usage, context, next.packageName);
                        m.setLastTimeById(category, System.currentTimeMillis(), context);
                    } else {
                        next.scheduleCategoryUsageCheck(context, delay);
                    }
                }
            }
        }
    }

    @Override
    public void onError (Exception e)
    {
    }
}
