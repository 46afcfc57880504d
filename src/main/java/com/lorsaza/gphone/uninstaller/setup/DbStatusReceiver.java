/*
 * Turns activity-database status broadcasts into RestoreUsageViewModel state. Status 1 resets the
 * message to the waiting text and sets progress 1. Status 2 sets progress 2, which
 * RestoreUsageFragment.showPanels treats as done. Status 3 shows a counter-of-total progress text.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.AppUtils;

public final class DbStatusReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((intent == null) || !"com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate".equals(intent.getAction())) {
            return;
        }
        // A missing "us" extra reads as 0, which matches no case, so that broadcast changes
        // nothing; the same goes for any status other than 1 to 3.
        int status = intent.getIntExtra("us", 0);
        var progress = viewModel.progress;
        var message = viewModel.message;
        switch (status) {
            case 1:
                message.setValue(context.getString(R.string.bl_waiting));
                progress.setValue(1);
                break;
            case 2:
                progress.setValue(2);
                break;
            case 3: {
                int counter = intent.getIntExtra("ci", 0);
                int total = intent.getIntExtra("tt", 0);
                // For example, ci=3 and tt=10 fill the progress string with 3 and 10; missing
                // extras give 0 and 0.
                message.setValue(context.getString(R.string.pg_get_app_usage, counter, total));
                break;
            }
        }
    }

    public final RestoreUsageFragment.RestoreUsageViewModel viewModel;

    public DbStatusReceiver(RestoreUsageFragment.RestoreUsageViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
