/*
 * Background task whose reminderType selects one of four usage checks: per app (0), per category
 * (1), total usage (2) and, for any other value, phone checks. Each branch reads the
 * HttpUrlBuilder singleton and stops early when its delay or remaining time is negative. Otherwise
 * it either sends a reminder and records the send time, or schedules itself to check again later.
 * Cases 0 and 1 hold the singleton's lock for the whole check so scheme cannot change between
 * reads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

public final class UsageReminderTask extends ErrorCatchingRunnable {
    public final Context context;
    /**
     * Selects both the branch in runTask and the error helper in onError; any value other than 0
     * to 3 takes the default branch.
     */
    public final byte reminderType;

    public UsageReminderTask(Context appContext, byte reminderType) {
        super();
        this.reminderType = reminderType;
        this.context = appContext;
    }

    @Override
    public final void onError(Exception e) {
        // Types 1 and 3 share logFailureIgnored; any other unlisted value goes to logFailure.
        switch (this.reminderType) {
            case 0:
                logFailureQuietly(e);
                return;
            case 1:
                logFailureIgnored(e);
                return;
            case 2:
                logFailureSilently(e);
                return;
            case 3:
                logFailureIgnored(e);
                return;
            default:
                logFailure(e);
                return;
        }
    }

    @Override
    public final void runTask() {
        switch (this.reminderType) {
            case 0:
                HttpUrlBuilder httpUrlBuilder = HttpUrlBuilder.getInstance();
                Context context = this.context;
                synchronized (httpUrlBuilder) {
                    // The controller is muted before any check, even when the remaining time later
                    // turns out negative.
                    ComponentSetup.muteController(context, (String) httpUrlBuilder.scheme);
                    long remainingMillis = httpUrlBuilder.getRemainingBlockMillis(context);
                    // A negative remaining time or a null scheme ends the check with nothing sent
                    // and nothing rescheduled.
                    if (remainingMillis >= 0) {
                        if (httpUrlBuilder.scheme != null) {
                            UsageReminderManager usageReminderManager = UsageReminderManager.getInstance(context);
                            // The session check runs only when alerts are on for this app and it
                            // is also the current package; otherwise the daily-limit check below
                            // runs.
                            if (usageReminderManager.isAlertEnabled((String) httpUrlBuilder.scheme)) {
                                long warnTime = usageReminderManager.getWarnMillis((String) httpUrlBuilder.scheme);
                                String currentPackage = AppUsageTracker.getInstance().getCurrentPackage();
                                if (httpUrlBuilder.scheme.equals(currentPackage)) {
                                    AppUsageTracker appUsageTracker = AppUsageTracker.getInstance();
                                    // Session length is now minus lastOpenTime, or -1 when no open
                                    // was recorded, which fails the > 0 test. Example: opened 45
                                    // minutes ago with a 30-minute warn time, the session reminder
                                    // is sent.
                                    long currentTime = appUsageTracker.lastOpenTime == 0 ? -1L : System.currentTimeMillis() - appUsageTracker.lastOpenTime;
                                    if (currentTime > 0 && currentTime >= warnTime) {
                                        MainRecv.sendSessionUsageReminder(context, (String) httpUrlBuilder.scheme, warnTime, currentTime);
                                        // The send time is recorded through a scheduled
                                        // LastCallTimeUpdater; no further check is scheduled after
                                        // a reminder is sent.
                                        NavigationCallback.scheduleTask(new LastCallTimeUpdater(usageReminderManager, (String) httpUrlBuilder.scheme, System.currentTimeMillis(), context));
                                    } else {
                                        // A session below the warn time falls back to the
                                        // daily-limit check.
                                        if (usageReminderManager.isNotifyEnabled((String) httpUrlBuilder.scheme)) {
                                            long limit = usageReminderManager.getLimitMillis((String) httpUrlBuilder.scheme);
                                            long totalTime = AppUsageTracker.getInstance().getTotalUsageTime(context, (String) httpUrlBuilder.scheme);
                                            // Example: with a 2 h limit, 1.5 h of use reschedules
                                            // the check after remainingMillis, while 2 h sends the
                                            // daily reminder.
                                            if (totalTime > 0 && totalTime >= limit) {
                                                MainRecv.sendDailyUsageReminder(context, (String) httpUrlBuilder.scheme, limit, totalTime);
                                                // Alarms are refreshed after a daily reminder,
                                                // before its send time is recorded.
                                                NotificationPosterKt.updateTopAppUsageReminder(context, false);
                                                NavigationCallback.scheduleTask(new LastCallTimeUpdater(usageReminderManager, (String) httpUrlBuilder.scheme, System.currentTimeMillis(), context));
                                            } else {
                                                httpUrlBuilder.scheduleAppUsageCheck(context, remainingMillis);
                                            }
                                        } else {
                                            httpUrlBuilder.scheduleAppUsageCheck(context, remainingMillis);
                                        }
                                    }
                                } else {
                                    // The same daily-limit check runs when the app is not the
                                    // current package.
                                    if (usageReminderManager.isNotifyEnabled((String) httpUrlBuilder.scheme)) {
                                        long limit2 = usageReminderManager.getLimitMillis((String) httpUrlBuilder.scheme);
                                        long totalTime2 = AppUsageTracker.getInstance().getTotalUsageTime(context, (String) httpUrlBuilder.scheme);
                                        if (totalTime2 > 0 && totalTime2 >= limit2) {
                                            MainRecv.sendDailyUsageReminder(context, (String) httpUrlBuilder.scheme, limit2, totalTime2);
                                            NotificationPosterKt.updateTopAppUsageReminder(context, false);
                                            NavigationCallback.scheduleTask(new LastCallTimeUpdater(usageReminderManager, (String) httpUrlBuilder.scheme, System.currentTimeMillis(), context));
                                        } else {
                                            httpUrlBuilder.scheduleAppUsageCheck(context, remainingMillis);
                                        }
                                    } else {
                                        httpUrlBuilder.scheduleAppUsageCheck(context, remainingMillis);
                                    }
                                }
                            } else {
                                // The same daily-limit check also runs when session alerts are off
                                // for the app.
                                if (usageReminderManager.isNotifyEnabled((String) httpUrlBuilder.scheme)) {
                                    long limit3 = usageReminderManager.getLimitMillis((String) httpUrlBuilder.scheme);
                                    long totalTime3 = AppUsageTracker.getInstance().getTotalUsageTime(context, (String) httpUrlBuilder.scheme);
                                    if (totalTime3 > 0 && totalTime3 >= limit3) {
                                        MainRecv.sendDailyUsageReminder(context, (String) httpUrlBuilder.scheme, limit3, totalTime3);
                                        NotificationPosterKt.updateTopAppUsageReminder(context, false);
                                        NavigationCallback.scheduleTask(new LastCallTimeUpdater(usageReminderManager, (String) httpUrlBuilder.scheme, System.currentTimeMillis(), context));
                                    } else {
                                        httpUrlBuilder.scheduleAppUsageCheck(context, remainingMillis);
                                    }
                                } else {
                                    httpUrlBuilder.scheduleAppUsageCheck(context, remainingMillis);
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                HttpUrlBuilder httpUrlBuilder2 = HttpUrlBuilder.getInstance();
                Context context2 = this.context;
                synchronized (httpUrlBuilder2) {
                    ComponentSetup.muteController(context2, (String) httpUrlBuilder2.scheme);
                    long remainingMillis2 = httpUrlBuilder2.getPortRemainingMillis(context2);
                    if (remainingMillis2 >= 0) {
                        if (httpUrlBuilder2.scheme != null) {
                            int categoryId = httpUrlBuilder2.lookupPort();
                            // Integer.MIN_VALUE means the scheme has no category, so the check
                            // ends without rescheduling.
                            if (categoryId != Integer.MIN_VALUE) {
                                UsageReminderManager usageReminderManager2 = UsageReminderManager.getInstance(context2);
                                long time = usageReminderManager2.getTimeForId(categoryId);
                                long usage = AppUsageTracker.getInstance().getUsageTime(context2, categoryId);
                                if (usage > 0 && usage >= time) {
                                    // Over the limit but not allowed, the task schedules an alarm
                                    // for the scheme and category instead of sending the reminder.
                                    if (HttpUrlBuilder.isActionAllowed(context2, (String) httpUrlBuilder2.scheme)) {
                                        MainRecv.sendCategoryUsageReminder(categoryId, time, usage, context2, (String) httpUrlBuilder2.scheme);
                                        NavigationCallback.scheduleTask(new SetRemindTimeTask(usageReminderManager2, categoryId, System.currentTimeMillis(), context2));
                                    } else {
                                        UsageReminderManager.scheduleAlarm(context2, (String) httpUrlBuilder2.scheme, categoryId, true);
                                    }
                                } else {
                                    // Below the category's time, the check runs again after
                                    // remainingMillis2.
                                    httpUrlBuilder2.scheduleCategoryUsageCheck(context2, remainingMillis2);
                                }
                            }
                        }
                    }
                    return;
                }
            case 2:
                HttpUrlBuilder httpUrlBuilder3 = HttpUrlBuilder.getInstance();
                Context context3 = this.context;
                // Unlike cases 0 and 1, this branch holds no lock.
                ComponentSetup.muteController(context3, (String) httpUrlBuilder3.scheme);
                long delayMillis = HttpUrlBuilder.getPhoneCheckDelay(context3);
                if (delayMillis >= 0) {
                    long totalUsage = PrefsWnd.prefsHelper.getHighTotalUsageTimeMillis();
                    long appTime = UsageHistoryUtil.getTodayUsageTime(context3);
                    // Zero or negative usage, or usage under the threshold, reschedules the check
                    // after delayMillis. Example: a 5 h threshold with 4 h of use waits for the
                    // next check.
                    if (appTime <= 0 || appTime < totalUsage) {
                        httpUrlBuilder3.scheduleTotalUsageCheck(context3, delayMillis);
                    } else {
                        // tryAcquire is called only when isActionAllowed is false, because of the
                        // short-circuit OR.
                        if (HttpUrlBuilder.isActionAllowed(context3, (String) httpUrlBuilder3.scheme) || httpUrlBuilder3.tryAcquire(context3, (String) httpUrlBuilder3.scheme)) {
                            Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder");
                            // setPackage confines the broadcast to this app's own package.
                            intent.setPackage(context3.getPackageName());
                            intent.putExtra("sw", true);
                            intent.putExtra("p", (String) null);
                            intent.putExtra("c", Integer.MIN_VALUE);
                            intent.putExtra("h", totalUsage);
                            intent.putExtra("u", appTime);
                            intent.putExtra("db", true);
                            ReceiverHelper.sendBroadcastSafely(context3, intent);
                            long currentTimeMillis = System.currentTimeMillis();
                            // The send time is stored and the backup agent told, so the stored
                            // value reaches the app's backup.
                            PrefsAccess.put(currentTimeMillis, "last_high_total_usage_remind_time");
                            MyBackupAgent.notifyDataChanged(context3);
                        } else {
                            // When sending is not allowed, an alarm is scheduled with no package
                            // and the Integer.MIN_VALUE category.
                            UsageReminderManager.scheduleAlarm(context3, null, Integer.MIN_VALUE, true);
                        }
                    }
                }
                return;
            default:
                HttpUrlBuilder httpUrlBuilder4 = HttpUrlBuilder.getInstance();
                Context context4 = this.context;
                // This branch uses an instance method for its delay, where case 2 uses a static
                // one.
                long delayMillis2 = httpUrlBuilder4.getHighUsageDelay(context4);
                if (delayMillis2 >= 0) {
                    int phoneCountMax = PrefsWnd.prefsHelper.getHighPhoneCheckCount();
                    long checkNow = System.currentTimeMillis();
                    int phoneCount = CheckPhoneQuery.countChecks(context4, checkNow, checkNow, true);
                    // A count below the maximum, or a send that is not allowed, ends the check
                    // with nothing sent and, unlike the other branches, nothing rescheduled.
                    if (phoneCount >= phoneCountMax && (HttpUrlBuilder.isActionAllowed(context4, (String) httpUrlBuilder4.scheme) || httpUrlBuilder4.tryAcquire(context4, (String) httpUrlBuilder4.scheme))) {
                        Intent intent2 = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder");
                        intent2.setPackage(context4.getPackageName());
                        intent2.putExtra("sw", false);
                        // The extras carry both the configured maximum and the current count.
                        intent2.putExtra("ph", phoneCountMax);
                        intent2.putExtra("pu", phoneCount);
                        intent2.putExtra("db", true);
                        ReceiverHelper.sendBroadcastSafely(context4, intent2);
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Records the send time under its own key, separate from the total-usage
                        // reminder's key.
                        PrefsAccess.put(currentTimeMillis2, "last_phone_check_remind_time");
                        MyBackupAgent.notifyDataChanged(context4);
                    }
                }
                return;
        }
    }

    private void logFailure(Exception e) {
    }

    private void logFailureQuietly(Exception e) {
    }

    private void logFailureSilently(Exception e) {
    }

    private void logFailureIgnored(Exception e) {
    }
}
