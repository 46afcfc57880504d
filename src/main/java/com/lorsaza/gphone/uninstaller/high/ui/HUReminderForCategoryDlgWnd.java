/*
 * Shows a high-usage reminder dialog for a category, optionally tied to a package, with a fixed
 * battery-warning icon. The category and package are read from saved state or intent extras in
 * onCreate, and from the new intent in onNewIntent, before the base class runs each time. Both are
 * written back in onSaveInstanceState. The "don't remind" interval is the global high-usage
 * setting. setDontRemindTime stores its time under a preference key and then notifies
 * MyBackupAgent.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;

import unnamed.Constants;
import unnamed.DateUtil;
import unnamed.UsageReminderManager;
import unnamed.AppUsageSettings;
import unnamed.PrefsAccess;
import unnamed.ObjectUtils;

public final class HUReminderForCategoryDlgWnd extends HighUsageRemindWnd {
    public static final String EXTRA_CAT = HUReminderForCategoryDlgWnd.class.getName() + ".cat";
    public static final String EXTRA_PKG = HUReminderForCategoryDlgWnd.class.getName() + ".pkg";
    public String pkgName;
    public int category;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saved state is preferred, so after recreation the values from onSaveInstanceState win
        // over the original intent.
        Bundle args = savedInstanceState != null? savedInstanceState :
                getIntent().getExtras();
        if (args != null) {
            // A missing category becomes Integer.MIN_VALUE. If the whole bundle is null, category,
            // package and icon fields keep their previous values.
            category = args.getInt(EXTRA_CAT, Integer.MIN_VALUE);
            pkgName = args.getString(EXTRA_PKG);
            iconPath = null;
            iconResId = R.drawable.ic_sched_batt_warn;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Same parsing as onCreate, but only from the new intent's extras.
        Bundle args = intent.getExtras();
        if (args != null) {
            category = args.getInt(EXTRA_CAT, Integer.MIN_VALUE);
            pkgName = args.getString(EXTRA_PKG);
            iconPath = null;
            iconResId = R.drawable.ic_sched_batt_warn;
        }

        super.onNewIntent(intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRA_PKG, pkgName);
        // Both values are saved so a recreated dialog keeps the same category and package.
        outState.putInt(EXTRA_CAT, category);
    }

    /**
     * Nothing is launched unless isIdle returns true. NEW_TASK lets a context that is not an
     * Activity start the dialog.
     */
    public static void start(Context context, String pkgName, int category, String text, boolean reminderMode) {
        if (!isIdle(context)) {
            return;
        }

        Intent intent = new Intent(context, HUReminderForCategoryDlgWnd.class);
        intent.putExtra(EXTRA_PKG, pkgName);
        intent.putExtra(EXTRA_CAT, category);
        intent.putExtra(TEXT_KEY, text);
        intent.putExtra(SILENT_KEY, reminderMode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final long getRemindInterval() {
        // Returns the same setting that onFirstAction adds to the current time.
        return AppUsageSettings.getHighUsageDontRemindTime();
    }

    @Override
    public final void setDontRemindTime(long time) {
        // Any long is stored as given, including 0, with no range check.
        PrefsAccess.putLong(time, "high_usage_dont_remind_time");
        MyBackupAgent.notifyDataChanged(this);
    }

    @Override
    public final void onFirstAction() {
        String pkgName = this.pkgName;
        int category = this.category;
        long interval = AppUsageSettings.getHighUsageDontRemindTime();
        // Suppresses this category's reminders until now plus the interval. An interval of
        // 86400000 ms, for example, sets the time one day ahead.
        BgRecv.sendSetLastRemindTime(category, interval + System.currentTimeMillis(), this, pkgName, true);
    }

    @Override
    public final void onSecondAction() {
        UsageReminderManager.scheduleAlarm(this,
                pkgName, category, true);
    }

    @Override
    public final void onExtraAction() {
        String pkgName = this.pkgName;
        int category = this.category;
        UsageReminderManager.scheduleAlarm(this, pkgName, category, true);

        Intent intent = new Intent(this, ObjectUtils.createDefault().mainWndClass);
        // Opens the main window at start page 8, with no package or label extras.
        intent.putExtra(Constants.EXTRA_START_PAGE, 8);
        startActivity(intent);
    }

    @Override
    public final void applyRemindChoice(int choice) {
        // Choice 1 moves this category's time one day ahead with true. Choice 2 sends -1 with
        // false. Other choices do nothing.
        if (choice == 1) {
            BgRecv.sendSetLastRemindTime(category,
                    DateUtil.addDays(1, System.currentTimeMillis()), this, pkgName, true);
        } else if (choice == 2) {
            BgRecv.sendSetLastRemindTime(category, -1L, this, pkgName, false);
        }
    }
}
