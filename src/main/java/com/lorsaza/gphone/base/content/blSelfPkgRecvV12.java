/*
 * Reacts to the system broadcast that the app's own package was replaced. When the shared settings
 * instance exists, it logs the new version, rebroadcasts removed, added and replaced actions
 * limited to this package on Oreo or later, and starts delayed initialisation through MainRecv. In
 * every accepted case it then enqueues a one-shot SelfPkgUpdatedWorker as unique work, and that
 * worker decides whether to show the update notification.
 */
package com.lorsaza.gphone.base.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.OneTimeWorkRequest;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AppBase;
import unnamed.AppUsageSettings;
import unnamed.CollectionUtils;
import unnamed.DebugLog;
import unnamed.DeviceFeatures2;
import unnamed.ObjectUtils;
import unnamed.ReceiverHelper;
import unnamed.WorkConstraints;
import unnamed.WorkManagerUtils;

public final class blSelfPkgRecvV12 extends BroadcastReceiver {

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // A null context, intent or resources means nothing can be done, and any action other than
        // the own-package replacement is ignored.
        if (null == intent || null == ctx || null == ctx.getResources())
            return;

        final String act = intent.getAction();
        if (act == null || !act.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            return;
        }

        final AppUsageSettings prefsSettings = AppUsageSettings.instance;
        if (prefsSettings != null) {
            final boolean isDebug = AppBase.isDebug;
            DebugLog.log(ctx, "app replaced-v" + ObjectUtils.createDefault().subtitle);

            // All three intents carry the same package URI and EXTRA_REPLACING true, because the
            // copies are made from changedIntent before only their action changes; setPackage
            // keeps delivery inside this app.
            if (DeviceFeatures2.isOreoOrLaterApi(ctx)) {
                // Re-send the package change broadcasts for our own package
                Intent changedIntent = new Intent("com.lorsaza.gphone.uninstaller.PACKAGE_REMOVED");
                changedIntent.setPackage(ctx.getPackageName());
                changedIntent.putExtra(Intent.EXTRA_REPLACING, true);
                final Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
                changedIntent.setData(uri);
                Intent addIntent = new Intent(changedIntent);
                addIntent.setAction("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED");
                Intent replaceIntent = new Intent(changedIntent);
                replaceIntent.setAction("com.lorsaza.gphone.uninstaller.PACKAGE_REPLACED");
                ReceiverHelper.sendBroadcastSafely(ctx, changedIntent);
                ReceiverHelper.sendBroadcastSafely(ctx, addIntent);
                ReceiverHelper.sendBroadcastSafely(ctx, replaceIntent);
            }

            // goAsync keeps the broadcast pending until its result is finished, which lets the
            // delayed init run past the end of onReceive.
            MainRecv.sendInitDelayed(ctx, false, goAsync());
        }

        // The constraints hold no network request and an empty URI set. The request is built even
        // when settings are missing, because the worker checks that case itself.
        Object networkRequest = null;
        Set uris = CollectionUtils.toSet(new LinkedHashSet<>());
        WorkConstraints constraints = new WorkConstraints(networkRequest, 1, false, false, false, false, -1L, -1L, uris);

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SelfPkgUpdatedWorker.class)
                .addTag("SelfPkgUpdatedWorker")
                .setConstraints(constraints.constraints)
                .build();

        // The unique name matches the tag, so repeated replacements share one work slot, and the
        // policy value 2 decides how an already pending request is handled.
        WorkManagerUtils.enqueueUniqueWork(
            WorkManagerUtils.getOrCreateWorkManager(ctx),
            "SelfPkgUpdatedWorker",
            2,
            workRequest
         );
    }
}
