/*
 * Writes package-table build status broadcasts into BuildPkgTblViewModel. Intents that are null or
 * carry another action are ignored, and a missing "s" extra reads as status 0.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppScanner;
import unnamed.ObjectUtils;

public final class BuildStatusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((intent == null) || !ObjectUtils.areEqual(AppScanner.ACTION_STATUS, intent.getAction())) {
            return;
        }
        int status = intent.getIntExtra("s", 0);
        // The "t" text is stored before the status is set, so an observer woken by the status
        // already sees the message.
        if (status == 2) {
            viewModel.message = intent.getStringExtra("t");
        }
        // setValue needs the main thread, and LocalBroadcastManager delivers to its receivers on
        // the main looper.
        viewModel.status.setValue(status);
    }

    public final BuildPkgTblFragment.BuildPkgTblViewModel viewModel;

    public BuildStatusReceiver(BuildPkgTblFragment.BuildPkgTblViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
