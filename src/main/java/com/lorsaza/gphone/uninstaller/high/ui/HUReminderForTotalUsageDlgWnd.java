/*
 * Shows the high-usage reminder dialog for total usage, built on HighUsageRemindWnd, and supplies
 * the icon, the remind interval and the work behind each button. launchDialog starts the window
 * only when isIdle allows it. Every reminder call here passes Integer.MIN_VALUE as its first
 * argument. The first action and applyRemindChoice postpone the next reminder through BgRecv. The
 * second and extra actions reschedule the alarm through UsageReminderManager.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;

import unnamed.AppUsageSettings;
import unnamed.Constants;
import unnamed.DateUtil;
import unnamed.ObjectUtils;
import unnamed.PrefsAccess;
import unnamed.UsageReminderManager;

/**
 * Show high usage reminder for total usage.
 */
public final class HUReminderForTotalUsageDlgWnd extends HighUsageRemindWnd {
  public static final int REQUEST_NONE = 0;

  /**
   * Returns without showing anything while isIdle is false. The manually flag is stored under
   * SILENT_KEY. FLAG_ACTIVITY_NEW_TASK lets cxt be a non-Activity context, which Android requires
   * for startActivity.
   */
  public static void launchDialog(final Context cxt, final String text, final boolean manually) {
    if (!isIdle(cxt)) {
      return;
    }
    final Intent intent = new Intent(cxt, HUReminderForTotalUsageDlgWnd.class);
    intent.putExtra(TEXT_KEY, text);
    intent.putExtra(SILENT_KEY, manually);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    cxt.startActivity(intent);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // The icon fields are set before super.onCreate, so they are already in place when the base
    // class's onCreate runs.
    iconPath = null;
    iconResId = R.drawable.ic_system_icon_ashmem_24dp;
    super.onCreate(savedInstanceState);
  }

  @Override
  public final long getRemindInterval() {
    return AppUsageSettings.getHighUsageDontRemindTime();
  }

  @Override
  public final void onFirstAction() {
    final long interval = AppUsageSettings.getHighUsageDontRemindTime();
    // Moves the last remind time to now plus the don't-remind interval. For example, an interval
    // of 3600000 ms pushes it one hour ahead.
    BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE, System.currentTimeMillis() + interval, this, null, true);
  }

  @Override
  public final void onSecondAction() {
    UsageReminderManager.scheduleAlarm(this, null, Integer.MIN_VALUE, true);
  }

  @Override
  public final void onExtraAction() {
    // Reschedules the alarm before opening the main window on page 8, so the reminder keeps
    // running after the user leaves the dialog.
    UsageReminderManager.scheduleAlarm(this, null, Integer.MIN_VALUE, true);
    final Intent intent;
    final Class<?> cl = ObjectUtils.createDefault().mainWndClass;
    intent = new Intent(this, cl);
    intent.putExtra(Constants.EXTRA_PAGE, 8);
    startActivity(intent);
  }

  @Override
  public final void setDontRemindTime(final long time) {
    PrefsAccess.putLong(time, "high_usage_dont_remind_time");
    // Notifies the backup agent so the newly stored preference is included in the next backup.
    MyBackupAgent.notifyDataChanged(this);
  }

  @Override
  public final void applyRemindChoice(final int choice) {
    // Choice 1 postpones the reminder by one calendar day from now. Choice 2 sends -1 with a false
    // final flag. Any other value does nothing.
    if (choice == 1) {
      BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE,
          DateUtil.addDays(1, System.currentTimeMillis()), this, null, true);
    } else if (choice == 2) {
      BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE, -1L, this, null, false);
    }
  }
}
