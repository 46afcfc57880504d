/*
 * Compares today's phone-check count against the threshold from preferences and broadcasts a
 * high-usage reminder when the threshold is reached. The reminder time is stored under
 * last_phone_check_remind_time and the backup agent is told the data changed. This task never
 * reschedules itself, even when the count is below the threshold.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.db.CheckStore;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.AsyncTasks;
import unnamed.ComponentHelper;
import unnamed.PreferenceProvider.MultiProcessPrefs;
import unnamed.UsageAlarms;

public final class PhoneCheckTask extends AsyncTasks.EmptyListener
{
    public final Context context;

    public PhoneCheckTask (Context context)
    {
        this.context = context;
    }

    @Override
    public void onSuccess ()
    {
        UsageAlarms next = UsageAlarms.getInstance();
        long delay = next.getPhoneCheckRemindDelay(context);
        // A negative delay skips the check entirely.
        if (delay >= 0) {
            final int limit = PrefWnd.getPhoneCheckThreshold();
            final long curTime = System.currentTimeMillis();
            final int usage = CheckStore.getCheckCountInRange(curTime, curTime, context, true);
            // There is no positive-usage guard here, so a threshold of 0 fires even with 0 checks.
            if (usage >= limit) {
                // The intent is limited to this app's own package. The ph and pu extras carry the
                // threshold and the count.
                final Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder");
                intent.setPackage(context.getPackageName());
                intent.putExtra("sw", false);
                intent.putExtra("ph", limit);
                intent.putExtra("pu", usage);
                intent.putExtra("db", true);
                ComponentHelper.sendBroadcastSafely(context, intent);
                final long now = System.currentTimeMillis();

                // The reminder time is written through the multi-process preferences. commit()
                // runs before the backup notification so the backup sees the new value.
                final MultiProcessPrefs prefs = PrefWnd.PrefFragment.getPrefs();
                MultiProcessPrefs.PrefsEditor editor = prefs.new PrefsEditor();
                editor.putLong(now, "last_phone_check_remind_time");
                editor.commit();
                MyBackupAgent.notifyDataChanged(context);
            }
        }
    }

    @Override
    public void onError (Exception e)
    {
    }
}
