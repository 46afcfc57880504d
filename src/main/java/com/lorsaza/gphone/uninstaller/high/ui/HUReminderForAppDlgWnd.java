/*
 * Shows a high-usage reminder dialog for one app by filling in HighUsageRemindWnd's action hooks
 * with per-package calls. The package comes from the saved state, the launching intent or a new
 * intent. From it loadArgs derives the label and the icon path, before the base class handles
 * onCreate or onNewIntent. Every reminder call passes Integer.MIN_VALUE as the category; in this
 * file that value is named noCategory.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;

import unnamed.Constants;
import unnamed.DateUtil;
import unnamed.TabbedActivity;
import unnamed.UsageReminderManager;
import unnamed.AppUsageSettings;
import unnamed.ObjectUtils;
import unnamed.AppUtils2;

import unnamed.InstallerHelper;

public final class HUReminderForAppDlgWnd extends HighUsageRemindWnd {
    public static final String EXTRA_PKG = HUReminderForAppDlgWnd.class.getName() + ".pkg";
    public String pkgName;
    public String appLabel;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saved state is preferred, so after recreation the package saved in onSaveInstanceState
        // wins over the original intent.
        loadArgs(savedInstanceState != null ? savedInstanceState :
                getIntent().getExtras());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        loadArgs(intent.getExtras());
        super.onNewIntent(intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the package is saved. appLabel and iconPath are rebuilt from it by loadArgs on
        // restore.
        outState.putString(EXTRA_PKG, pkgName);
    }

    public final void loadArgs(Bundle args) {
        if (args != null) {
            pkgName = args.getString(EXTRA_PKG);
            // A null or empty package is kept as the label instead of being looked up. A null args
            // bundle leaves all three fields unchanged.
            appLabel = TextUtils.isEmpty(pkgName) ? pkgName :
                    InstallerHelper.getAppLabel(this, pkgName);
            iconPath = pkgName;
        }
    }

    /**
     * The appLabel argument travels as TEXT_KEY text. The appLabel field is recomputed from the
     * package, not taken from this argument.
     */
    public static void start(Context context, String pkgName, String appLabel, boolean reminderMode) {
        // Nothing is launched unless isIdle returns true.
        if (!isIdle(context)) {
            return;
        }

        Intent intent = new Intent(context, HUReminderForAppDlgWnd.class);
        intent.putExtra(EXTRA_PKG, pkgName);
        intent.putExtra(TEXT_KEY, appLabel);
        intent.putExtra(SILENT_KEY, reminderMode);
        // NEW_TASK is required because the context may not be an Activity, such as a receiver or
        // service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onFirstAction() {
        String pkgName = this.pkgName;
        int noCategory = Integer.MIN_VALUE;
        long interval = AppUsageSettings.getHighUsageDontRemindTime();
        // Suppresses reminders until now plus the configured interval. An interval of 3600000 ms,
        // for example, sets the time one hour ahead.
        BgRecv.sendSetLastRemindTime(noCategory, System.currentTimeMillis() + interval, this, pkgName, true);
    }

    @Override
    public final void onSecondAction() {
        UsageReminderManager.scheduleAlarm(this, pkgName, Integer.MIN_VALUE, true);
    }

    @Override
    public final void onExtraAction() {
        String pkgName = this.pkgName;
        int noCategory = Integer.MIN_VALUE;
        UsageReminderManager.scheduleAlarm(this, pkgName, noCategory, true);

        // Opens the main window at start page 4, passing the package and its label.
        Intent intent = new Intent(this, ObjectUtils.createDefault().mainWndClass);
        intent.putExtra(Constants.EXTRA_START_PAGE, 4);
        intent.putExtra(TabbedActivity.PACKAGE_NAME_EXTRA, pkgName);
        intent.putExtra(TabbedActivity.APP_NAME_EXTRA, appLabel);
        startActivity(intent);
    }

    @Override
    public final void applyRemindChoice(int choice) {
        // Choice 1 moves the time one day ahead with true. Choice 2 sends -1 with false. Any other
        // choice does nothing.
        if (choice == 1) {
            BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE,
                    DateUtil.addDays(1, System.currentTimeMillis()), this, pkgName, true);
        } else if (choice == 2) {
            BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE, -1L, this, pkgName, false);
        }
    }
}
