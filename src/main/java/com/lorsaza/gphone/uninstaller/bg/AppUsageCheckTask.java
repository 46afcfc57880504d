/*
 * Runs when a background task finishes and checks whether the package held by the shared
 * UsageAlarms instance has passed its session limit or its daily limit. When a limit is passed it
 * sends a reminder broadcast and records the reminder time. Otherwise it schedules the next check
 * after the delay that UsageAlarms returns. The session check runs first, and if it fires, the
 * daily check is skipped.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import unnamed.AppUsageTracker;
import unnamed.AsyncTasks;
import unnamed.GrayscaleMode;
import unnamed.UsageAlarms;
import unnamed.UsageMonitor;
import unnamed.UsageNotifications;

public final class AppUsageCheckTask extends AsyncTasks.EmptyListener
{
    public final Context context;

    public AppUsageCheckTask (Context context)
    {
        this.context = context;
    }

    @Override
    public void onSuccess ()
    {
        UsageAlarms next = UsageAlarms.getInstance();
        // CategoryUsageCheckTask locks the same singleton, so the two checks cannot interleave
        // their reads of packageName and their rescheduling.
        synchronized (next) {
            GrayscaleMode.scheduleGrayscaleMode(context, next.packageName);
            long delay = next.getAppUsageDelay(context);
            // A negative delay, or no current package, ends the task without scheduling another
            // check.
            if (delay >= 0 && next.packageName != null) {
                UsageMonitor m = UsageMonitor.getInstance(context);
                if (m.isPackageAlerting(next.packageName)) {
                    final long limit = m.getLimitForPackage(next.packageName);
                    AppUsageTracker inst = AppUsageTracker.getInstance();
                    // An empty current package name is mapped to null, so the equals test below
                    // fails instead of matching an empty name.
                    final String pkg = TextUtils.isEmpty(inst.curPkgName) ? null : inst.curPkgName;
                    if (next.packageName.equals(pkg)) {
                        AppUsageTracker aui = AppUsageTracker.getInstance();
                        long usedTime;
                        // A sessionStartTime of 0 means no session is running; -1 then fails the
                        // usedTime > 0 test. For example, a session started 30 minutes ago gives
                        // 1,800,000 ms, which meets a limit of 1,800,000 and fires the reminder.
                        if (aui.sessionStartTime == 0) {
                            usedTime = -1;
                        } else {
                            usedTime = System.currentTimeMillis() - aui.sessionStartTime;
                        }
                        if (usedTime > 0 && usedTime >= limit) {
                            MainRecv.sendSessionAppReminderBroadcast(context, next.packageName, limit, usedTime);
                            m.setLastTime(context, next.packageName, System.currentTimeMillis());
                            // Returning here skips both the daily check and the reschedule.
                            return;
                        }
                    }
                }
                if (m.isPackageWatched(next.packageName)) {
                    final long limit = m.getPackageLimit(next.packageName);
                    AppUsageTracker aui = AppUsageTracker.getInstance();
                    long usage = aui.getTotalUsage(context, next.packageName);
                    // Zero usage never fires, even when the limit is 0.
                    if (usage > 0 && usage >= limit) {
                        MainRecv.sendDailyAppReminderBroadcast(context, next.packageName, limit, usage);
                        UsageNotifications.refreshTopAppUsage(context, false);
                        m.setLastTime(context, next.packageName, System.currentTimeMillis());
                        return;
                    }
                }
                // This line is reached only when neither reminder fired.
                next.scheduleAppUsageCheck(context, delay);
            }
        }
    }

    @Override
    public void onError (Exception e)
    {
    }
}
