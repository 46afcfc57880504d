/*
 * Turns broadcasts carrying one fixed action into updates on a
 * RestoreUsageFragment.RestoreViewModel, passing text to its statusMessage and a status number to
 * its resultCode.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.BaseApplication;
import unnamed.BaseApplication2;
import unnamed.StringUtils2;

public final class UsageStatusReceiver extends BroadcastReceiver {
    public final RestoreUsageFragment.RestoreViewModel owner;

    public UsageStatusReceiver(RestoreUsageFragment.RestoreViewModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (StringUtils2.areEqual("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate", intent.getAction())) {
                // Null intents and other actions are ignored; a missing "us" extra defaults to 0,
                // which, like any value outside 1 to 3, changes nothing.
                switch (intent.getIntExtra("us", 0)) {
                    case 1:
                        this.owner.statusMessage.魙(((BaseApplication) BaseApplication2.getApplicationContext()).getString(R.string.bl_waiting));
                        // Case 1 passes the waiting text, from the application context, and result
                        // 1; case 2 passes only result 2.
                        this.owner.resultCode.update(1, true);
                        break;
                    case 2:
                        this.owner.resultCode.update(2, true);
                        break;
                    case 3:
                        // Missing counts default to 0; with ci=3 and tt=10, pg_get_app_usage is
                        // formatted with 3 and 10.
                        int current = intent.getIntExtra("ci", 0);
                        int total = intent.getIntExtra("tt", 0);
                        this.owner.statusMessage.魙(context.getString(R.string.pg_get_app_usage, current, total));
                }
            }

        }
    }
}
