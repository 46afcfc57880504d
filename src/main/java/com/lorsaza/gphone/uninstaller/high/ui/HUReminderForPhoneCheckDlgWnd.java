/*
 * Shows a phone-check reminder dialog with a fixed battery-drain icon and only text and
 * silent-mode extras. Pausing is turned off: getRemindInterval returns 0 and setDontRemindTime
 * ignores its argument. The negative button is hidden, and the extra action opens the main window
 * at start page 5.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.Constants;
import unnamed.ObjectUtils;

public final class HUReminderForPhoneCheckDlgWnd extends HighUsageRemindWnd {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The icon fields are set before super.onCreate so they are already in place when the base
        // class runs.
        iconPath = null;
        iconResId = R.drawable.ic_sched_battery_drain_warn;
        super.onCreate(savedInstanceState);
        // Hidden after super.onCreate, since findViewById needs the layout the base class sets up.
        findViewById(R.id.negative_btn).setVisibility(View.GONE);
    }

    public static void start(Context context, String text, boolean reminderMode) {
        // Nothing is launched unless isIdle returns true. NEW_TASK lets a context that is not an
        // Activity start the dialog.
        if (!isIdle(context)) {
            return;
        }

        Intent intent = new Intent(context, HUReminderForPhoneCheckDlgWnd.class);
        intent.putExtra(TEXT_KEY, text);
        intent.putExtra(SILENT_KEY, reminderMode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final long getRemindInterval() {
        //不使用暂停功能
        return 0;
    }

    @Override
    public final void setDontRemindTime(long time) {

    }

    @Override
    public final void onExtraAction() {
        Intent intent = new Intent(this, ObjectUtils.createDefault().mainWndClass);
        intent.putExtra(Constants.EXTRA_START_PAGE, 5);
        startActivity(intent);
    }
}
