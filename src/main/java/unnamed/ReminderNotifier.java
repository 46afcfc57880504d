/*
 * A Runnable whose kind byte picks one of four jobs run with the stored Context. Kind 0 refreshes
 * the active notification list, and kind 1 calls WindowHelper.update first. Kind 2 counts the
 * previous day's install-history rows and posts a reminder if any exist, and any other kind posts
 * a usage digest for the day from DateUtil.addDays(-1, now). Both notifications are skipped when
 * notifications are disabled, and both open the main window class at a given page through a
 * PendingIntent.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;

import java.util.Calendar;

public final class ReminderNotifier implements Runnable {
    public final byte kind;
    public final Context context;

    public ReminderNotifier(Context context, byte b) {
        this.kind = b;
        this.context = context;
    }

    @Override
    public final void run() {
        Context appContext = this.context;
        String dateText = "";
        switch (this.kind) {
            case 0:
                ActiveNotificationList.refresh(appContext);
                return;
            case 1:
                WindowHelper.update(appContext, false);
                ActiveNotificationList.refresh(appContext);
                return;
            case 2:
                // Builds a local-midnight window. Run at 15:40 on day D, endTime is D at
                // 00:00:00.000 and timeInMillis is D-1 at 00:00, so rows with D-1 00:00 <= time <
                // D 00:00 match.
                Calendar calendar = DateUtil.getCalendar();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                long endTime = StringUtils3.setAndGetMillis(calendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
                // Moving DAY_OF_YEAR back keeps the wall-clock midnight, so on a daylight-saving
                // change the window is 23 or 25 hours long.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                long timeInMillis = calendar.getTimeInMillis();
                boolean checkEnabled = PackageManagerHelper.isCheckEnabled();
                Context context = this.context;
                int count;
                countQuery:
                {
                    if (checkEnabled) {
                        // Skip the query unless the looked-up value hashes to the expected code
                        if (Hashing.digest(PackageManagerHelper.lookup(context)).hashCode() != 559284713) {
                            // A zero count means no notification is posted below.
                            count = 0;
                            break countQuery;
                        }
                    }
                    String[] selectionArgs = {Long.toString(timeInMillis), Long.toString(endTime)};
                    try {
                        // Rows of type 2 are excluded; the cursor is closed once it has been
                        // counted, and a null cursor counts as zero.
                        AppCursorFactory cursor = ProviderClientUtils.queryProvider(context, InstallHistoryProvider.CONTENT_URI, InstallHistoryProvider.JOIN_PROJECTION, "i.type!=2 AND i.time>=? AND i.time<?", selectionArgs, null, null);
                        if (cursor != null) {
                            count = cursor.getCount();
                            cursor.close();
                        } else {
                            count = 0;
                        }
                    } catch (Exception e) {
                        // Query errors are logged and treated as zero rows, so no notification is
                        // posted.
                        DebugLog.log(context, "", e, false);
                        count = 0;
                    }
                }
                if (count > 0) {
                    Context context2 = this.context;
                    if (PermissionChecker.areNotificationsEnabled(context2)) {
                        Class wndClass = ObjectUtils.createDefault().mainWndClass;
                        Class targetClass = wndClass == null ? null : wndClass;
                        Intent intent = new Intent(context2, targetClass);
                        // Page 1 with source 3 and the window bounds tell the main window to show
                        // the install log for that day.
                        intent.putExtra(Constants.EXTRA_PAGE, 1);
                        intent.putExtra(InstallLogWnd.beginTimeExtraKey, timeInMillis);
                        intent.putExtra(InstallLogWnd.endTimeExtraKey, endTime);
                        intent.putExtra(Constants.EXTRA_SOURCE, 3);
                        // Setting the data to the intent's own URI makes intents that differ only
                        // in extras distinct, since PendingIntent matching ignores extras but
                        // compares data; without it, request code 0 could reuse an older intent
                        // with stale times.
                        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                        PendingIntent pendingIntent = AppUtils.getActivityIntent(context2, 0, intent, 0);
                        Resources resources = context2.getResources();
                        try {
                            // If formatting fails, dateText stays empty and the message is built
                            // without a date.
                            dateText = DateUtils.formatDateTime(context2, timeInMillis, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE);
                        } catch (Exception unused) {
                        }
                        String channelId = UiCompat.ensureChannel(context2, "app_install_reminder");
                        NotificationCompatBuilder notificationCompatBuilder = new NotificationCompatBuilder(context2, channelId);
                        notificationCompatBuilder.color = ColorMath.getAccentColor(context2);
                        Notification notification = notificationCompatBuilder.notification;
                        notification.icon = com.lorsaza.gphone.uninstaller.R.drawable.dw_help;
                        notificationCompatBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                        notificationCompatBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                        // Auto-cancel and alert-once are set above; the text shows the row count
                        // and the formatted date.
                        notificationCompatBuilder.contentText = NotificationCompatBuilder.truncate(resources.getString(com.lorsaza.gphone.uninstaller.R.string.alert_item_info_format, Integer.valueOf(count), dateText));
                        notificationCompatBuilder.contentTitle = NotificationCompatBuilder.truncate(resources.getString(com.lorsaza.gphone.uninstaller.R.string.install_monitor));
                        notificationCompatBuilder.contentIntent = pendingIntent;
                        notification.when = 0L;
                        notificationCompatBuilder.sortKey = "daily_install";
                        // Posted with 200 and the install reminder's ringtone, vibration and light
                        // settings; the digest path uses 203 and its own settings.
                        AlarmController.post(context2, notificationCompatBuilder, 200, AppUsageSettings.getNotyRingtone(), AppUsageSettings.isNotyVibrate(), AppUsageSettings.isNotyLight(), null);
                    }
                }
                return;
            default:
                long dayStart = DateUtil.addDays(-1, System.currentTimeMillis());
                // dayStart is passed as both the start and end of the usage and check-count
                // queries.
                long usage = UsageHistoryUtil.getAverageUsageTime(this.context, dayStart, dayStart, true);
                int appCount = CheckPhoneQuery.countChecks(this.context, dayStart, dayStart, true);
                Context context3 = this.context;
                if (PermissionChecker.areNotificationsEnabled(context3)) {
                    Class wndClass = ObjectUtils.createDefault().mainWndClass;
                    Class targetClass = wndClass == null ? null : wndClass;
                    Intent intent2 = new Intent(context3, targetClass);
                    // Page 8 with source 7 opens the dashboard at dayStart.
                    intent2.putExtra(Constants.EXTRA_PAGE, 8);
                    intent2.putExtra(DashboardWnd.EXTRA_TIME, dayStart);
                    intent2.putExtra(Constants.EXTRA_SOURCE, 7);
                    intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));
                    PendingIntent pendingIntent2 = AppUtils.getActivityIntent(context3, 0, intent2, 0);
                    Resources resources2 = context3.getResources();
                    try {
                        dateText = DateUtils.formatDateTime(context3, dayStart, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE);
                    } catch (Exception unused2) {
                    }
                    String channelId2 = UiCompat.ensureChannel(context3, "daily_usage_digest");
                    NotificationCompatBuilder notificationCompatBuilder2 = new NotificationCompatBuilder(context3, channelId2);
                    notificationCompatBuilder2.color = ColorMath.getAccentColor(context3);
                    Notification notification2 = notificationCompatBuilder2.notification;
                    notification2.icon = com.lorsaza.gphone.uninstaller.R.drawable.ic_sum_data_usage;
                    notificationCompatBuilder2.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                    notificationCompatBuilder2.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                    notificationCompatBuilder2.contentText = NotificationCompatBuilder.truncate(resources2.getString(com.lorsaza.gphone.uninstaller.R.string.alert_dash_info_format, dateText));
                    // The title shows the elapsed usage span formatted by DateUtil with arguments
                    // 1 and 2, plus the check count; the text carries the date.
                    notificationCompatBuilder2.contentTitle = NotificationCompatBuilder.truncate(resources2.getString(com.lorsaza.gphone.uninstaller.R.string.alert_item_usage_format, DateUtil.formatElapsedSpan(context3, usage, 1, 2), Integer.valueOf(appCount)));
                    notificationCompatBuilder2.contentIntent = pendingIntent2;
                    notification2.when = 0L;
                    notificationCompatBuilder2.sortKey = "daily_usage";
                    AlarmController.post(context3, notificationCompatBuilder2, 203, AppUsageSettings.getDailyUsageNotySound(), AppUsageSettings.isDailyUsageNotyVibrate(), AppUsageSettings.isDailyUsageNotyLight(), null);
                }
                return;
        }
    }

    /** A stored hu/shu time back to its interval (values past the valid range carry a 2^31 offset). */
    public static long toEpochMillis(long stored) {
        return UsageReminderManager.adjustLongOverflow(stored);
    }

    /** Whether a time gets the 2^31 offset before it is stored (the valid-interval test). */
    public static boolean isOverflowed(long time) {
        return UsageReminderManager.isValidInterval(time);
    }
}
