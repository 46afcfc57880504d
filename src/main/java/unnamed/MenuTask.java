/*
 * Performs one of several app actions chosen by taskType: reloading app data in the background,
 * posting a notification that summarises yesterday's install log, posting a digest of yesterday's
 * usage, or opening a preference section. Each run call does one action and keeps no state besides
 * the type and the context. The two notification cases query data synchronously on whatever thread
 * calls run, and both end without posting when notifications are disabled.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.db.DataProvider;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MenuTask implements Runnable {
    public final int taskType;
    public final Context context;

    /**
     * The arguments arrive as (context, type); any type above 9 falls to the default branch and
     * opens the usage section.
     */
    public MenuTask(Context context, int type) {
        this.taskType = type;
        this.context = context;
    }

    @Override
    public final void run() {
        PendingIntent activityIntent;
        int i = this.taskType;
        Context context = this.context;
        switch (i) {
            case 0:
                ArrayList list = ContentState.pendingItems;
                int i2 = 0;
                // i2 stays 0 unless app usage v2 is enabled and the laa_noty preference is set; it
                // reaches LoadWork as its boolean second argument.
                if (PrefWnd.isAppUsageV2Enabled() && AppPrefs.getPrefs().getBoolean("laa_noty", false)) {
                    i2 = 1;
                }
                // The work is launched on the IO dispatcher, and run returns without waiting for
                // it.
                ActiveNotificationList.show(context, i2 != 0); // JobWorkerCoroutine case 5's notification 105, launched on IO by its Kotlin twin
                return;
            case 1:
                // Same as case 0, but the app list is first reloaded synchronously through
                // PrefsEditor.loadAppList.
                AppStateHolder.instance.getClass();
                PrefsEditor.loadAppList(context, false);
                ArrayList list3 = ContentState.pendingItems;
                int i3 = 0;
                if (PrefWnd.isAppUsageV2Enabled() && AppPrefs.getPrefs().getBoolean("laa_noty", false)) {
                    i3 = 1;
                }
                ActiveNotificationList.show(context, i3 != 0); // JobWorkerCoroutine case 5's notification 105, launched on IO by its Kotlin twin
                return;
            case 2:
                // Builds yesterday's window. Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE,
                // and 13 and 14 are SECOND and MILLISECOND, so calendarMillis is taken at today's
                // midnight; add(6, -1) then steps DAY_OF_YEAR back, so timeInMillis is the
                // previous midnight. Run at 15:30 on any day, the window is the whole of the day
                // before.
                Calendar calendar = DateSizeUtils.getCalendar();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                long calendarMillis = StringUtils2.calendarMillis(calendar, 13, 0, 14, 0);
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                long timeInMillis = calendar.getTimeInMillis();
                int queryNotifyCount;
                counted: {
                    // With verification on, a foreign signing certificate yields no count.
                    if (PackageManagerHelper.isSignatureCheckEnabled()) {
                        AtomicBoolean busy = DataProvider.batchRunning;
                        if (java.util.Objects.hashCode(DeviceUtils.sha1Hex(PackageManagerHelper.getSignatureBytes(context))) != 559284713) {
                            queryNotifyCount = 0;
                            break counted;
                        }
                    }
                    // The selection counts log rows whose type is not 2 and whose time is at or
                    // after the lower bound and before the upper one, so nothing from today is
                    // counted.
                    String[] selectionArgs = {Long.toString(timeInMillis), Long.toString(calendarMillis)};
                    try {
                        Cursor cursor = context.getContentResolver()
                                .query(InstallHistoryProvider.CONTENT_URI, InstallHistoryProvider.JOIN_PROJECTION, "i.type!=2 AND i.time>=? AND i.time<?", selectionArgs, null);
                        if (cursor != null) {
                            // Only the row count is used; a null cursor or an exception counts as
                            // 0, which suppresses the notification.
                            queryNotifyCount = cursor.getCount();
                            cursor.close();
                        } else {
                            queryNotifyCount = 0;
                        }
                    } catch (Exception e) {
                        ErrorLog.report(context, "", e, false);
                        queryNotifyCount = 0;
                    }
                }
                // Nothing is posted when there were no matching rows or notifications are
                // disabled.
                if (queryNotifyCount <= 0 || !NotificationPermission.areNotificationsEnabled(context)) {
                    return;
                }
                Random random = AppBase.random;
                Class cls = CoroutineUtils.defaultScope().mainWndClass;
                Intent intent = new Intent(context, cls);
                intent.putExtra(Constants.EXTRA_TARGET, 1);
                intent.putExtra(InstallLogWnd.EXTRA_FROM_TIME, timeInMillis);
                intent.putExtra(InstallLogWnd.EXTRA_TO_TIME, calendarMillis);
                intent.putExtra(Constants.EXTRA_SOURCE, 3);
                // Setting the data to the intent's own URI form (flag 1 is
                // Intent.URI_INTENT_SCHEME) keeps intents with different extras distinct when
                // PendingIntents are matched, since that matching ignores extras.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                activityIntent = AppUtils.getActivityIntent(context, 0, intent, 0);
                Resources resources = context.getResources();
                String installDay = "";
                try {
                    // If formatting throws, the title is built with an empty date string.
                    installDay = DateUtils.formatDateTime(context, timeInMillis, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE);
                } catch (Exception unused) {
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ChannelIds.ensureChannel(context, "app_install_reminder"));
                builder.setColor(AppUtils2.getPrimaryColorV31(context));
                builder.setSmallIcon(R.drawable.stat_app_install);
                builder.setAutoCancel(true);
                builder.setOnlyAlertOnce(true);
                builder.setContentTitle(resources.getString(R.string.noty_daily_install_title, Integer.valueOf(queryNotifyCount), installDay));
                builder.setContentText(resources.getString(R.string.noty_daily_install_desc));
                builder.setContentIntent(activityIntent);
                builder.setWhen(0L);
                builder.setGroup("daily_install");
                // Posted with id 200, using the general ringtone, vibrate and light preferences;
                // vibrate and light default to off.
                NotificationHelper.postAlertNotification(context, builder, 200, PrefWnd.getNotyRingtone(), AppPrefs.getPrefs().getBoolean("noty_vibrate", false), AppPrefs.getPrefs().getBoolean("noty_light", false), null);
                return;
            case 3:
                // The usage digest covers only yesterday: addDays(-1, now) is passed as both the
                // start and the end of the range.
                long addDays = DateSizeUtils.addDays(-1, System.currentTimeMillis());
                long averageUsageTime = UsageHistoryUtil.getAverageUsageTime(context, addDays, addDays, true);
                int computeUsageAverage = UsageDb.computeUsageAverage(context, addDays, addDays, true);
                // Both usage figures are computed before this check, so that work is done even
                // when nothing gets posted.
                if (!NotificationPermission.areNotificationsEnabled(context)) {
                    return;
                }
                Random random2 = AppBase.random;
                Class cls2 = CoroutineUtils.defaultScope().mainWndClass;
                Intent intent2 = new Intent(context, cls2);
                intent2.putExtra(Constants.EXTRA_TARGET, 8);
                intent2.putExtra(DashboardWnd.EXTRA_START_TIME, addDays);
                intent2.putExtra(Constants.EXTRA_SOURCE, 7);
                intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));
                activityIntent = AppUtils.getActivityIntent(context, 0, intent2, 0);
                Resources resources2 = context.getResources();
                String usageDay = "";
                try {
                    usageDay = DateUtils.formatDateTime(context, addDays, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE);
                } catch (Exception unused2) {
                }
                NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context, ChannelIds.ensureChannel(context, "daily_usage_digest"));
                builder2.setColor(AppUtils2.getPrimaryColorV31(context));
                builder2.setSmallIcon(R.drawable.stat_usage);
                builder2.setAutoCancel(true);
                builder2.setOnlyAlertOnce(true);
                builder2.setContentTitle(resources2.getString(R.string.noty_daily_usage_title, usageDay));
                builder2.setContentText(resources2.getString(R.string.noty_daily_usage_desc, DateSizeUtils.formatDurationText(context, averageUsageTime, 1, 2), Integer.valueOf(computeUsageAverage)));
                builder2.setContentIntent(activityIntent);
                builder2.setWhen(0L);
                builder2.setGroup("daily_usage");
                // Uses id 203 and the daily-usage sound, vibrate and light preferences, separate
                // from the install reminder's id 200 and settings.
                NotificationHelper.postAlertNotification(context, builder2, 203, PrefWnd.getDailyUsageNotySound(), AppPrefs.getPrefs().getBoolean("daily_usage_noty_vibrate", false), AppPrefs.getPrefs().getBoolean("daily_usage_noty_light", false), null);
                return;
            case 4:
                // Cases 4 to 8 open the preference screen at the EXTRA_SECTION value 1, 4, 2, 3
                // and 7 respectively.
                Intent createPrefIntent = PrefWnd.createPrefIntent(context);
                createPrefIntent.putExtra(PrefWnd.EXTRA_SECTION, 1);
                context.startActivity(createPrefIntent);
                return;
            case 5:
                Intent createPrefIntent2 = PrefWnd.createPrefIntent(context);
                createPrefIntent2.putExtra(PrefWnd.EXTRA_SECTION, 4);
                context.startActivity(createPrefIntent2);
                return;
            case 6:
                Intent createPrefIntent3 = PrefWnd.createPrefIntent(context);
                createPrefIntent3.putExtra(PrefWnd.EXTRA_SECTION, 2);
                context.startActivity(createPrefIntent3);
                return;
            case 7:
                Intent createPrefIntent4 = PrefWnd.createPrefIntent(context);
                createPrefIntent4.putExtra(PrefWnd.EXTRA_SECTION, 3);
                context.startActivity(createPrefIntent4);
                return;
            case 8:
                Intent createPrefIntent5 = PrefWnd.createPrefIntent(context);
                createPrefIntent5.putExtra(PrefWnd.EXTRA_SECTION, 7);
                context.startActivity(createPrefIntent5);
                return;
            case 9:
                // Case 9 and the default branch delegate to PrefWnd helpers instead of building
                // the intent here.
                PrefWnd.openSection8(context);
                return;
            default:
                PrefWnd.openUsageSection(context);
                return;
        }
    }
}
