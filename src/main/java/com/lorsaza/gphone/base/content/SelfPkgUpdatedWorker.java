/*
 * Runs as background work after the app's own package is replaced. It posts one notification only
 * when the settings instance exists, the version counts as upgraded and notifications are enabled,
 * and tapping it opens the main window with a flag extra. runWork builds the tap intent, makes sure
 * a notification channel exists, fills a NotificationCompatBuilder and hands it to
 * AlarmController.postNotification under a fixed id. Every path, the early exits included, ends in
 * a success result, so the work is never retried.
 */
package com.lorsaza.gphone.base.content;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lorsaza.gphone.base.work.blBaseWorker;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import unnamed.AlarmController;
import unnamed.AppBase;
import unnamed.AppUsageSettings;
import unnamed.ColorMath;
import unnamed.Constants;
import unnamed.NotificationCompatBuilder;
import unnamed.ObjectUtils;
import unnamed.PendingIntentFactory;
import unnamed.PermissionChecker;
import unnamed.UiCompat;

public final class SelfPkgUpdatedWorker extends blBaseWorker {

    public SelfPkgUpdatedWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result.Success runWork() {
        // Each guard below returns success rather than failure, so missing settings, a version
        // that isn't upgraded or disabled notifications skip the notification without marking the
        // work failed.
        Context ctx = getApplicationContext();
        final AppUsageSettings prefsSettings = AppUsageSettings.instance;
        if (prefsSettings == null)
            return (ListenableWorker.Result.Success) ListenableWorker.Result.success();
        final AppUsageSettings appPrefs = PrefsWnd.prefsHelper;
        if (!AppUsageSettings.isVersionUpgraded(ctx))
            return (ListenableWorker.Result.Success) ListenableWorker.Result.success();
        if (!PermissionChecker.areNotificationsEnabled(ctx))
            return (ListenableWorker.Result.Success) ListenableWorker.Result.success();
        final boolean isDebug = AppBase.isDebug;

        Class<?> clzz = ObjectUtils.createDefault().mainWndClass;
        Intent intent = new Intent(ctx, clzz);
        intent.putExtra(Constants.EXTRA_FLAG, 1);
        // Intent.toUri includes the extra, and using it as the data URI makes this intent differ
        // in filterEquals from plain launches of the same class, so the PendingIntent with request
        // code 0 is not matched to one of those.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent contentIntent = PendingIntentFactory.createPending(ctx, 0, intent, 0);

        Resources resources = ctx.getResources();
        // The channel id is fixed, and the same formatted string naming the app serves as channel
        // name and as content text.
        String chnlId = UiCompat.ensureChannelWithFallback(ctx, "bl_new_version",
                ctx.getString(R.string.ch_new_version, ObjectUtils.createDefault().getDisplayName()));
        NotificationCompatBuilder builder = new NotificationCompatBuilder(ctx, chnlId);
        builder.color = ColorMath.getAccentColor(ctx);
        builder.notification.icon = R.drawable.ic_stat_notify_upd;
        // auto-cancel
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        // only alert once
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.contentText = NotificationCompatBuilder.truncate(
                resources.getString(R.string.ch_new_version, ObjectUtils.createDefault().getDisplayName()));
        builder.contentTitle = NotificationCompatBuilder.truncate(
                resources.getString(R.string.app_changed));
        builder.contentIntent = contentIntent;
        builder.notification.when = System.currentTimeMillis();
        final int id = 100;
        AlarmController.postNotification(ctx, builder, id,
                null, false, false, null);

        return (ListenableWorker.Result.Success) ListenableWorker.Result.success();
    }
}
