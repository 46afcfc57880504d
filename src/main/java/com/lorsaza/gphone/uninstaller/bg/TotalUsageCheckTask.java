/*
 * Compares today's total usage time with the high-total threshold. When the threshold is reached,
 * it broadcasts a high-usage reminder and stores the reminder time under
 * last_high_total_usage_remind_time. Otherwise it schedules the next total-usage check after the
 * delay that UsageAlarms returns. It also updates grayscale scheduling for the shared package
 * first, without taking the UsageAlarms lock that the app and category checks use.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.db.UsageHistory;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.AsyncTasks;
import unnamed.ComponentHelper;
import unnamed.GrayscaleMode;
import unnamed.PreferenceProvider.MultiProcessPrefs;
import unnamed.UsageAlarms;

public final class TotalUsageCheckTask extends AsyncTasks.EmptyListener
{
    public final Context context;

    public TotalUsageCheckTask (Context context)
    {
        this.context = context;
    }

    @Override
    public void onSuccess ()
    {
        UsageAlarms next = UsageAlarms.getInstance();
        GrayscaleMode.scheduleGrayscaleMode(context, next.packageName);
        long delay = next.getHighTotalRemindDelay(context);
        // A negative delay ends the task with no broadcast and no reschedule.
        if (delay >= 0) {
            final long limit = PrefWnd.getHighTotalThreshold();
            final long usage = UsageHistory.getTotalUseTimeToday(context);
            // Both conditions must hold. For example, 0 ms of use against a 0 threshold does not
            // fire, while 7,200,000 ms against 7,200,000 does.
            if (usage > 0 && usage >= limit) {
                final Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder");
                intent.setPackage(context.getPackageName());
                intent.putExtra("sw", true);
                // A null package and Integer.MIN_VALUE as the category, which the category check
                // treats as no category, mark this reminder as device-wide, with h and u carrying
                // the threshold and the total.
                intent.putExtra("p", (String) null);
                intent.putExtra("c", Integer.MIN_VALUE);
                intent.putExtra("h", limit);
                intent.putExtra("u", usage);
                intent.putExtra("db", true);
                ComponentHelper.sendBroadcastSafely(context, intent);
                final long now = System.currentTimeMillis();

                final MultiProcessPrefs prefs = PrefWnd.PrefFragment.getPrefs();
                MultiProcessPrefs.PrefsEditor editor = prefs.new PrefsEditor();
                editor.putLong(now, "last_high_total_usage_remind_time");
                editor.commit();
                MyBackupAgent.notifyDataChanged(context);
            } else {
                // Reaching this line means no reminder was sent, so another check is queued. After
                // a reminder, nothing is queued by this task.
                next.scheduleTotalUsageCheck(context, delay);
            }
        }
    }

    @Override
    public void onError (Exception e)
    {
    }
}
