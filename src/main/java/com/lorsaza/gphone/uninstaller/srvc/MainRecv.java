/*
 * Handles the app's own broadcasts and the boot broadcast, turning each action string into
 * scheduling, widget refresh, background work or a high-usage reminder. The static helpers are the
 * producers: two of them register daily repeating alarms that come back here as check actions, one
 * delivers the init action now or after a short delay, and the send* helpers build reminder
 * intents whose extras onReceive later reads back. onReceive checks its inputs, then picks one
 * case by action, and every case returns without falling through. Reminder output follows
 * AppUsageSettings.getHighUsageNotyMode(): 2 shows a toast, 1 posts a notification, and any other
 * value opens a dialog window.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.high.MyToastSrvc;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForAppDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForCategoryDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForPhoneCheckDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForTotalUsageDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyJobs;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider;
import com.lorsaza.gphone.uninstaller.wnd.ShowDlgProxyWnd;

import java.util.Calendar;

import unnamed.AlarmController;
import unnamed.AlarmHolder;
import unnamed.AlarmScheduler;
import unnamed.AppScope;
import unnamed.AppUsageSettings;
import unnamed.AppUtils2;
import unnamed.CategoryRegistry;
import unnamed.CoroutineLauncher;
import unnamed.ReceiverCoroutineLauncher;
import unnamed.DateUtil;
import unnamed.DebugLog;
import unnamed.DispatcherHolder;
import unnamed.EventBus2;
import unnamed.IgnoredAppsManager;
import unnamed.ListenerState;
import unnamed.LocationProbeCoroutine;
import unnamed.NotificationAccess;
import unnamed.PendingIntentFactory;
import unnamed.PinGuard;
import unnamed.ReceiverHelper;
import unnamed.ReminderNotifier;
import unnamed.ScheduleJobsLambda;
import unnamed.SchemaBuilder;
import unnamed.SparseArrays;
import unnamed.StringUtils3;
import unnamed.TextFormatUtils;
import unnamed.TodayUsageTask;
import unnamed.UsageReminderManager;
import unnamed.WindowHelper;

import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider;
import com.lorsaza.gphone.uninstaller.widget41.cat.RequestUpdateOutOfDateWidgetsKt;
import unnamed.ListenerStateEvent;

public final class MainRecv extends BroadcastReceiver {

	/**
	 * Zero, used here as the minute, second and millisecond values when the daily alarm times are
	 * built.
	 */
	public static final int DEFAULT_CODE = 0;

	/**
	 * Run again whenever the preference changes or at init. It always cancels first, so at most
	 * one alarm for this action stays registered, and it only re-arms the alarm when the
	 * daily-install option is on.
	 */
	public static void scheduleDailyInstallCheck(final Context ctx) {
		final AlarmManager am = (AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE);
		if (am != null) {
			final Intent intent = new Intent(ctx, MainRecv.class);
			intent.setAction("com.lorsaza.gphone.uninstaller.ActionCheckDailyInstall");
			// The same factory call builds the intent for both cancel and set, so cancel removes
			// the alarm the previous call set.
			final PendingIntent pendingIntent = PendingIntentFactory.create(ctx, intent);
			try {
				am.cancel(pendingIntent);
			} catch (Exception ignore) {
				DebugLog.log(ctx, "failed to cancel daily install checking alarm");
			}

			if (PrefsWnd.isNotyDailyInstall()) {
				// Takes today's date at 09:00, with seconds and milliseconds passed as zero. If
				// that time has passed, one day of 86,400,000 ms is added, so at 14:30 the first
				// trigger is tomorrow at 09:00 and at 07:00 it is today at 09:00.
				final long curtime = System.currentTimeMillis();
				final Calendar calendar = DateUtil.getCalendarInstance();
				calendar.setTimeInMillis(curtime);
				calendar.set(Calendar.HOUR_OF_DAY, 9);
				calendar.set(Calendar.MINUTE, DEFAULT_CODE);
				long startTime = StringUtils3.nextAlignedTime(calendar, Calendar.SECOND, DEFAULT_CODE,
						Calendar.MILLISECOND, DEFAULT_CODE);
				if (startTime < curtime) {
					startTime += 24 * 60 * 60 * 1000;
				}

				try {
					// RTC does not wake the device, and inexact repeating lets the system batch
					// the daily delivery, so the check can run somewhat later than 09:00.
					am.setInexactRepeating(AlarmManager.RTC, startTime, AlarmManager.INTERVAL_DAY,
							pendingIntent);
				} catch (Exception ignore) {
					DebugLog.log(ctx, "failed to submit daily install checking alarm");
				}
			}
		}
	}

	/**
	 * Works the same way as scheduleDailyInstallCheck, but targets 05:00 and is gated by the
	 * daily-usage reminder preference. For example, at 04:10 the first trigger is today at 05:00,
	 * and at 06:00 it moves to tomorrow.
	 */
	public static void scheduleDailyUsageCheck(final Context ctx) {
		final AlarmManager am = (AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE);
		if (am != null) {
			final Intent intent = new Intent(ctx, MainRecv.class);
			intent.setAction("com.lorsaza.gphone.uninstaller.ActionCheckDailyUsage");
			final PendingIntent pendingIntent = PendingIntentFactory.create(ctx, intent);
			try {
				am.cancel(pendingIntent);
			} catch (Exception ignore) {
				DebugLog.log(ctx, "failed to cancel daily usage checking alarm");
			}

			if (PrefsWnd.isDailyUsageReminder()) {
				final long curtime = System.currentTimeMillis();
				final Calendar calendar = DateUtil.getCalendarInstance();
				calendar.setTimeInMillis(curtime);
				calendar.set(Calendar.HOUR_OF_DAY, 5);
				calendar.set(Calendar.MINUTE, DEFAULT_CODE);
				long startTime = StringUtils3.nextAlignedTime(calendar, Calendar.SECOND, DEFAULT_CODE,
						Calendar.MILLISECOND, DEFAULT_CODE);
				if (startTime < curtime) {
					startTime += 24 * 60 * 60 * 1000;
				}

				try {
					am.setInexactRepeating(AlarmManager.RTC, startTime, AlarmManager.INTERVAL_DAY,
							pendingIntent);
				} catch (Exception ignore) {
					DebugLog.log(ctx, "failed to submit daily usage checking alarm");
				}
			}
		}
	}

	/**
	 * Sends the init action through the shared AlarmHolder.SCHEDULER, either at once (boot) or
	 * 2000 ms later. A call that arrives while an earlier init is still waiting replaces it, so
	 * only the latest request runs. pr comes from goAsync() and is kept with the pending intent
	 * until delivery.
	 */
	public static void sendInitDelayed(final Context ctx, final boolean boot,
			final BroadcastReceiver.PendingResult pr) {
		final AlarmScheduler as = AlarmHolder.SCHEDULER;
		final Intent intent = new Intent(ctx, MainRecv.class);
		intent.setAction("com.lorsaza.gphone.uninstaller.ActionInit");
		final PendingIntent pi = PendingIntentFactory.create(ctx, intent);
		// cancel an init that is still pending before scheduling a new one
		synchronized (as) {
			if (pi != null) {
				// A non-negative index means an earlier init for this same pending intent is still
				// queued; its alarm id identifies the delayed send to withdraw.
				final int index = as.indexOf(pi);
				if (index >= 0) {
					// The delayed send queued for this intent is withdrawn, so the replaced init
					// cannot fire late.
					as.cancelAlarm(as.pendingIntents.keyAt(index));
				}
				as.finishPending(pi);
			}
		}
		// Boot uses no delay, and other callers wait 2000 ms. The delay is measured again below
		// and clamped at zero, so for boot it normally comes out as 0 and the intent is sent at
		// once.
		final long triggerAt = (boot ? 0 : 2000) + System.currentTimeMillis();
		synchronized (as) {
			if (pr != null) {
				// Stores the async PendingResult under the same pending-intent key that
				// finishPending receives.
				as.pendingResults.put(pi, pr);
			}
			long delay = triggerAt - System.currentTimeMillis();
			if (delay < 0) {
				delay = 0;
			}
			if (delay == 0) {
				synchronized (as) {
					try {
						// A cancelled pending intent is ignored, and finishPending still runs so
						// the stored PendingResult is not left open.
						pi.send();
					} catch (PendingIntent.CanceledException ignore) {
					}
					as.finishPending(pi);
				}
			} else {
				// A positive delay, for example about 2000 ms when not booting, hands the intent
				// to the scheduler with its absolute trigger time.
				as.schedule(delay, pi, triggerAt);
			}
		}
	}

	/**
	 * Restricted to this package. The "sh" flag comes back to the ActionShowTodayUsage case of
	 * onReceive.
	 */
	public static void sendShowTodayUsage(final Context ctx, final boolean show) {
		final Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowTodayUsage");
		intent.setPackage(ctx.getPackageName());
		intent.putExtra("sh", show);
		ReceiverHelper.sendBroadcastSafely(ctx, intent);
	}

	/**
	 * "sw"=true selects the usage-reminder branch and "c" carries the category. "db"=true is sent,
	 * but the category branch in onReceive never reads it. "h" holds the threshold and "u" the
	 * measured usage, both in milliseconds.
	 */
	public static void sendCategoryUsageReminder(final int cat,
			final long highUsageTodayMs, final long totalUsageTodayMs,
			final Context ctx, final String packageName) {
		final Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder");
		intent.setPackage(ctx.getPackageName());
		intent.putExtra("sw", true);
		intent.putExtra("p", packageName);
		intent.putExtra("c", cat);
		intent.putExtra("h", highUsageTodayMs);
		intent.putExtra("u", totalUsageTodayMs);
		intent.putExtra("db", true);
		ReceiverHelper.sendBroadcastSafely(ctx, intent);
	}

	/**
	 * Category Integer.MIN_VALUE marks an app-level reminder, and "db"=false makes onReceive take
	 * the session path, which is gated by isAlertEnabled.
	 */
	public static void sendSessionUsageReminder(final Context ctx,
			final String packageName, final long highUsageSessionMs,
			final long totalUsageSessionMs) {
		final Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder");
		intent.setPackage(ctx.getPackageName());
		intent.putExtra("sw", true);
		intent.putExtra("p", packageName);
		intent.putExtra("c", Integer.MIN_VALUE);
		intent.putExtra("h", highUsageSessionMs);
		intent.putExtra("u", totalUsageSessionMs);
		intent.putExtra("db", false);
		ReceiverHelper.sendBroadcastSafely(ctx, intent);
	}

	/**
	 * Same as the session variant except "db"=true, which routes to the daily path, gated by
	 * isNotifyEnabled, that also refreshes media and widgets.
	 */
	public static void sendDailyUsageReminder(final Context ctx,
			final String packageName, final long highUsageDailyMs, final long totalUsageDailyMs) {
		final Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder");
		intent.setPackage(ctx.getPackageName());
		intent.putExtra("sw", true);
		intent.putExtra("p", packageName);
		intent.putExtra("c", Integer.MIN_VALUE);
		intent.putExtra("h", highUsageDailyMs);
		intent.putExtra("u", totalUsageDailyMs);
		intent.putExtra("db", true);
		ReceiverHelper.sendBroadcastSafely(ctx, intent);
	}

	@Override
	public final void onReceive(final Context ctx, final Intent intent) {
		// A context without resources cannot load the strings every reminder path needs, so the
		// broadcast is dropped.
		if (null == ctx || null == ctx.getResources() || null == intent) {
			return;
		}
		final String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}
		switch (action) {
		case "com.lorsaza.gphone.uninstaller.ActionBgSrvcStateChanged": {
			// "c" reports the service being created or stopped, and "fg" reports a
			// foreground-state change. An intent with neither extra does nothing.
			if (intent.hasExtra("c")) {
				final boolean started = intent.getBooleanExtra("c", true);
				DebugLog.log(ctx, started ? "bg srvc created" : "bg srvc stopped");
				AlarmController.postState(ctx,
						AppUsageSettings.isTodayUsageReminderEnabled());
				ReceiverCoroutineLauncher.launch(this, new TodayUsageTask(started, ctx));
			} else if (intent.hasExtra("fg")) {
				DebugLog.log(ctx, intent.getBooleanExtra("fg", true) ? "bg srvc foreground set"
						: "bg srvc non-foreground set");
				AlarmController.postState(ctx,
						AppUsageSettings.isTodayUsageReminderEnabled());
				WindowHelper.refreshMedia(ctx, false);
			}
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionShowTodayUsage": {
			final boolean show = intent.getBooleanExtra("sh", false);
			// Uses the application context because the task may outlive this short-lived receiver
			// call.
			ReceiverCoroutineLauncher.launch(this, new TodayUsageTask(ctx.getApplicationContext(), show));
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionScreenOn": {
			final boolean screenLocked = intent.getBooleanExtra("sl", false);
			// Probes only on an unlocked screen, and only if the category widget has never
			// refreshed (time 0) or last refreshed at least 30 minutes (1,800,000 ms) ago. A
			// refresh at 10:00 skips a screen-on at 10:20, and one at 10:31 launches.
			if (!screenLocked &&
					(0 == WidgetCategoryProvider.lastUpdateTime || System.currentTimeMillis() >= WidgetCategoryProvider.lastUpdateTime
									+ 30 * 60 * 1000)) {
				CoroutineLauncher.launch(
						AppScope.INSTANCE,
						DispatcherHolder.DEFAULT,
						0,
						// Queues an update of the category widgets that are 30 minutes out of date
						// (the suspend function sets lastUpdateTime).
						(kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super Object>, Object>)
								(scope, cont) -> RequestUpdateOutOfDateWidgetsKt.requestUpdateOutOfDateWidgets(
										(kotlinx.coroutines.CoroutineScope) scope, cont),
						2);
			}
			return;
		}
		case "android.intent.action.BOOT_COMPLETED": {
			DebugLog.log(ctx, "boot completed");
			// goAsync keeps the broadcast alive past onReceive, and sendInitDelayed holds the
			// result until the init intent goes out with no delay.
			sendInitDelayed(ctx, true, goAsync());
			return;
		}
		case "com.lorsaza.gphone.uninstaller.NotificationListenerServiceConnectionChanged": {
			EventBus2.INSTANCE.post(ListenerStateEvent.CHANGED);
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionDeviceRotated": {
			ReceiverCoroutineLauncher.launch(this, new ReminderNotifier(ctx, (byte) 1));
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionHighUsageAppsContentChanged": {
			if (AppUsageSettings.isHighAppUsageEnabled(ctx)) {
				WindowHelper.refreshMedia(ctx, false);
				WidgetMUAProvider.refresh(ctx);
			}
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder": {
			// "sw" defaults to true, so only an explicit false reaches the phone-check branch at
			// the end of this case.
			if (intent.getBooleanExtra("sw", true)) {
				final String packageName = intent.getStringExtra("p");
				final int category = intent.getIntExtra("c", Integer.MIN_VALUE);
				// No package means a total-usage reminder. The category extra is read but not used
				// on this path.
				if (null == packageName) {
					final long totalUsageTodayMs = intent.getLongExtra("u", -1),
							highUsageTodayMs = intent.getLongExtra("h", -1);
					DebugLog.log(ctx,
							StringUtils3.formatLongPrefix(totalUsageTodayMs, "remind total usage:", "/")
								.append(highUsageTodayMs)
								.toString());
					final int behavior = AppUsageSettings.getHighUsageNotyMode();
					// The next reminder alarm is scheduled only when no PIN is required. The last
					// argument is true only for the toast and notification modes.
					if (!PinGuard.isPinRequired(ctx)) {
						UsageReminderManager.scheduleAlarm(ctx, null, Integer.MIN_VALUE,
								2 == behavior || 1 == behavior);
					}
					final String highUsageCntStr = StringUtils3.concat3("<b>",
						DateUtil.formatElapsedSpan(ctx, totalUsageTodayMs,
							0, 2),
						"</b>");

					switch (behavior) {
						// Toast Message
						case 2: {
							final String msg = ctx.getString(R.string.text_today_usage_same_category,
									highUsageCntStr);
							MyToastSrvc.show(ctx, null, Integer.MIN_VALUE,
								msg,
								2);
							// In toast mode, startAlarm runs right after the toast, as on the
							// other toast paths.
							UsageReminderManager.startAlarm(ctx);
							return;
						}
						// Notification Bar
						case 1: {
							final String highUsageTodayStr = DateUtil.formatElapsedSpan(ctx,
								totalUsageTodayMs, 1,
							2);
							final boolean areNotificationsEnabled = NotificationAccess.areNotificationsEnabled(ctx);
							if (areNotificationsEnabled) {
								// The fixed id 202, together with cancelAndGetManager, means each
								// new total-usage notification replaces the previous one.
								final int notificationId = 202;
								final NotificationManager nm = UsageReminderManager.cancelAndGetManager(ctx, notificationId);
								if (nm != null) {
									final Resources res = ctx.getResources();
									final String msg = ctx.getString(R.string.text_today_usage_same_category,
										highUsageCntStr);
									final Intent dlgIntent = new Intent(ctx,
											HUReminderForTotalUsageDlgWnd.class);
									dlgIntent.putExtra(HighUsageRemindWnd.TEXT_KEY, msg);
									dlgIntent.putExtra(HighUsageRemindWnd.SILENT_KEY, true);
									// Intent equality ignores extras, so the intent's own URI is
									// set as its data. That keeps pending intents with different
									// text from being treated as the same one, and
									// FLAG_UPDATE_CURRENT refreshes the extras.
									dlgIntent.setData(Uri.parse(dlgIntent.toUri(Intent.URI_INTENT_SCHEME)));
									final PendingIntent pi = PendingIntentFactory.createPending(
											ctx, 0, dlgIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);
									UsageReminderManager.notifyWithSound(ctx, notificationId, nm,
										UsageReminderManager.buildNotification(ctx, R.raw.noti_yemalo,
											UsageReminderManager.getChannelName(ctx),
											res.getString(R.string.text_noti_total_usage, highUsageTodayStr),
											pi));
								}
							}
							return;
						}
						default: {
							HUReminderForTotalUsageDlgWnd.launchDialog(ctx,
									ctx.getString(R.string.text_today_usage_same_category,
										highUsageCntStr),
									false);
							return;
						}
					}
				}
				// An ignored package gets no reminder of any kind, whether app or category.
				final boolean ig = IgnoredAppsManager.getInstance(ctx).isIgnored(packageName);
				if (ig) {
					return;
				}
				// Defaults to daily when "db" is absent.
				final boolean daily = intent.getBooleanExtra("db", true);
				final long durationMs = intent.getLongExtra("u", -1),
						highDurationMs = intent.getLongExtra("h", -1);
				if (Integer.MIN_VALUE == category) {
					final StringBuilder sb = new StringBuilder(daily ? "daily" : "session");
					SchemaBuilder.appendAll(sb, "-based remind app:", packageName, ",");
					sb.append(durationMs)
							.append("/")
							.append(highDurationMs);
					DebugLog.log(ctx, sb.toString());
					if (daily) {
						// The daily path always refreshes media and the usage widgets before
						// returning, even when notifications are off for this package.
						if (UsageReminderManager.getReminderRecords(ctx).isNotifyEnabled(packageName)) {
							final int behavior = AppUsageSettings.getHighUsageNotyMode();
							if (!PinGuard.isPinRequired(ctx)) {
								UsageReminderManager.scheduleAlarm(ctx, packageName, Integer.MIN_VALUE,
									2 == behavior || 1 == behavior);
							}

							final String label = AppUtils2.getAppLabel(ctx, packageName);
							final String highUsageCntStr = StringUtils3.concat3("<b>",
								DateUtil.formatElapsedSpan(ctx, durationMs,
									0, 2),
								"</b>");

							switch (behavior) {
								// Toast Message
								case 2: {
									final String msg = UsageReminderManager.buildHtmlMessage(ctx, label,
										highUsageCntStr);
									// The last argument of MyToastSrvc.show differs by reminder
									// kind: 2 for total usage, 0 for an app, 1 for a category, and
									// 3 for phone checks.
									MyToastSrvc.show(ctx, packageName, Integer.MIN_VALUE,
										msg,
										0);
									UsageReminderManager.startAlarm(ctx);
									break;
								}
								// Notification Bar
								case 1: {
									final String highUsageTodayStr =
										DateUtil.formatElapsedSpan(ctx,
											durationMs, 1,
											2);
									UsageReminderManager.showReminderNotification(ctx, packageName,
										label,
										highUsageTodayStr, highUsageCntStr);
									break;
								}
								default: {
									HUReminderForAppDlgWnd.start(ctx, packageName,
										UsageReminderManager.buildHtmlMessage(ctx, label, highUsageCntStr),
										false);
									break;
								}
							}
						}
						WindowHelper.refreshMedia(ctx, false);
						WidgetMUAProvider.refresh(ctx);
						return;
					}
					// The session path is gated by the alert setting, not the notify setting, and
					// it does not refresh widgets.
					if (!UsageReminderManager.getReminderRecords(ctx).isAlertEnabled(packageName)) {
						return;
					}
					final int behavior = AppUsageSettings.getHighUsageNotyMode();
					if (!PinGuard.isPinRequired(ctx)) {
						UsageReminderManager.scheduleAlarm(ctx, packageName, Integer.MIN_VALUE,
								2 == behavior || 1 == behavior);
					}

					final String label = AppUtils2.getAppLabel(ctx, packageName);
					final String highUsageCntStr = StringUtils3.concat3("<b>",
						DateUtil.formatElapsedSpan(ctx, durationMs,
							0, 2),
						"</b>");

					switch (behavior) {
						// Toast Message
						case 2: {
							final String msg = UsageReminderManager.buildMessageWithSuffix(ctx, label,
								highUsageCntStr);
							MyToastSrvc.show(ctx, packageName, Integer.MIN_VALUE,
								msg,
								0);
							UsageReminderManager.startAlarm(ctx);
							return;
						}
						// Notification Bar
						case 1: {
							final String highUsageDailyStr =
								DateUtil.formatElapsedSpan(ctx,
									durationMs, 1,
									2);
							UsageReminderManager.showReminderNotification(ctx, packageName,
								label,
								highUsageDailyStr, highUsageCntStr);
							return;
						}
						default: {
							HUReminderForAppDlgWnd.start(ctx, packageName,
								UsageReminderManager.buildMessageWithSuffix(ctx, label, highUsageCntStr),
								false);
							return;
						}
					}
				} else {
					final StringBuilder sb = new StringBuilder();
					sb.append("remind category #")
							.append(category)
							.append(",").append(durationMs)
							.append("/").append(highDurationMs);
					DebugLog.log(ctx, sb.toString());
					// A category with no reminder record is ignored.
					if (!UsageReminderManager.getReminderRecords(ctx).hasRecord(category)) {
						return;
					}
					final int behavior = AppUsageSettings.getHighUsageNotyMode();
					if (!PinGuard.isPinRequired(ctx)) {
						UsageReminderManager.scheduleAlarm(ctx, packageName, category,
								2 == behavior || 1 == behavior);
					}

					// The category display name is formatted through pref_yemalo_cat_format here
					// and again in the toast and dialog paths.
					final String catName = CategoryRegistry.getCategoryName(category).toString();
					final String highUsageCntStr = StringUtils3.concat3("<b>",
						DateUtil.formatElapsedSpan(ctx, durationMs,
							0, 2),
						"</b>");
					switch (behavior) {
						// Toast Message
						case 2: {
							final String msg = UsageReminderManager.buildHtmlMessage(ctx, ctx.getString(R.string.pref_yemalo_cat_format, catName),
									highUsageCntStr);
							MyToastSrvc.show(ctx, packageName, category,
									msg,
									1);
							UsageReminderManager.startAlarm(ctx);
							return;
						}
						// Notification Bar
						case 1: {
							final String highUsageTodayStr = DateUtil.formatElapsedSpan(ctx,
									durationMs, 1,
									2);
							final boolean areNotificationsEnabled = NotificationAccess.areNotificationsEnabled(ctx);
							if (areNotificationsEnabled) {
								// The category is added to the base id, so each category gets its
								// own notification slot and only replaces its own earlier one.
								final int notificationId = 1895825408 + category;
								final NotificationManager nm = UsageReminderManager.cancelAndGetManager(ctx, notificationId);
								if (nm != null) {
									final Resources res = ctx.getResources();
									final String catFormated = ctx.getString(R.string.pref_yemalo_cat_format,
											catName);
									final String formattedMsg = UsageReminderManager.buildHtmlMessage(ctx, catFormated,
											highUsageCntStr);
									final Intent dlgIntent = new Intent(ctx, HUReminderForCategoryDlgWnd.class);
									dlgIntent.putExtra(HUReminderForCategoryDlgWnd.EXTRA_PKG, packageName);
									dlgIntent.putExtra(HUReminderForCategoryDlgWnd.EXTRA_CAT, category);
									dlgIntent.putExtra(HighUsageRemindWnd.TEXT_KEY, formattedMsg);
									dlgIntent.putExtra(HighUsageRemindWnd.SILENT_KEY, true);
									dlgIntent.setData(Uri.parse(dlgIntent.toUri(Intent.URI_INTENT_SCHEME)));
									final PendingIntent pi = PendingIntentFactory.createPending(ctx, 0,
											dlgIntent,
											PendingIntent.FLAG_UPDATE_CURRENT);
									UsageReminderManager.notifyWithSound(ctx, notificationId, nm,
											UsageReminderManager.buildNotification(ctx, R.raw.noti_yemalo,
											UsageReminderManager.getChannelName(ctx),
											res.getString(R.string.pref_yemalo_cat_noti_format,
													TextFormatUtils.truncate(25, catFormated),
													highUsageTodayStr),
											pi));
								}
							}
							return;
						}
						default: {
							HUReminderForCategoryDlgWnd.start(ctx, packageName, category,
									UsageReminderManager.buildHtmlMessage(ctx,
											ctx.getString(R.string.pref_yemalo_cat_format, catName),
											highUsageCntStr),
									false);
						}
					}
				}
				// This return ends the category default path as well, so no path in this case
				// falls into the init case below.
				return;
			} else {
				// The phone-check counts default to -1 when missing. Only "pu" is shown to the
				// user, and "ph" appears only in the log.
				final int checkCount = intent.getIntExtra("pu", -1),
						checkLimit = intent.getIntExtra("ph", -1);
				DebugLog.log(ctx, "remind check:" + checkCount + "/" + checkLimit);
				final int behavior = AppUsageSettings.getHighUsageNotyMode();

				final String highUsageCntStr = StringUtils3.wrapInt("<b>", checkCount, "</b>");
				switch (behavior) {
				// Toast Message
				case 2: {
					MyToastSrvc.show(ctx, null, Integer.MIN_VALUE,
						ctx.getString(R.string.text_today_usage_same_hour, highUsageCntStr),
						3);
					UsageReminderManager.startAlarm(ctx);
					return;
				}
				// Notification Bar
				case 1: {
					final String highUsageCntAsStr = Integer.toString(checkCount);
					final boolean areNotificationsEnabled = NotificationAccess
							.areNotificationsEnabled(ctx);
					if (areNotificationsEnabled) {
						// The fixed id 201 keeps phone-check notifications separate from the
						// total-usage notification, which uses 202.
						final int notificationId = 201;
						final NotificationManager nm = UsageReminderManager.cancelAndGetManager(ctx, notificationId);
						if (nm != null) {
							final Resources res = ctx.getResources();
							final String msg = ctx.getString(R.string.text_today_usage_same_hour,
									highUsageCntStr);
							final Intent dlgIntent = new Intent(ctx, HUReminderForPhoneCheckDlgWnd.class);
							dlgIntent.putExtra(HighUsageRemindWnd.TEXT_KEY, msg);
							dlgIntent.putExtra(HighUsageRemindWnd.SILENT_KEY, true);
							dlgIntent.setData(Uri.parse(dlgIntent.toUri(Intent.URI_INTENT_SCHEME)));
							final PendingIntent pi = PendingIntentFactory.createPending(ctx, 0,
									dlgIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
							UsageReminderManager.notifyWithSound(ctx, notificationId, nm,
									UsageReminderManager.buildNotification(ctx, R.raw.noti_one,
									UsageReminderManager.getChannelName(ctx),
									res.getString(R.string.text_noti_one, highUsageCntAsStr),
									pi));
						}
					}
					return;
				}
				default: {
					HUReminderForPhoneCheckDlgWnd.start(ctx,
							ctx.getString(R.string.text_today_usage_same_hour, highUsageCntStr),
							false);
					return;
				}
				}
			}
		}
		case "com.lorsaza.gphone.uninstaller.ActionInit": {
			// Init re-arms both daily alarms from their current preferences, then runs the
			// background check, starts the daily summary and queues two job-scheduling coroutines
			// on the IO dispatcher.
			scheduleDailyInstallCheck(ctx);
			scheduleDailyUsageCheck(ctx);
			BgRecv.runCheck(ctx);
			// The daily email, export and backup workers are queued by ScheduleJobsLambda blocks 4, 6
			// and 2, each run independently in the application scope on the IO dispatcher.
			final AppScope scope = AppScope.INSTANCE;
			final kotlinx.coroutines.CoroutineDispatcher io = DispatcherHolder.IO;
			CoroutineLauncher.launch(scope, io, 0,
					new ScheduleJobsLambda(ctx, (byte) 4), 2);
			// Two ScheduleJobsLambda instances differ only in their byte argument (6, then 2).
			// Each one runs independently in the application scope.
			CoroutineLauncher.launch(scope, io, 0,
				new ScheduleJobsLambda(ctx, null, (byte) 6), 2);
			CoroutineLauncher.launch(scope, io, 0,
					new ScheduleJobsLambda(ctx, null, (byte) 2), 2);
			WidgetCategoryProvider.requestUpdateAllWidgets(ctx);
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionCheckDailyUsage": {
			final Context appCtx = ctx.getApplicationContext();
			// The preference is checked again here, so an alarm delivery does nothing while the
			// option is off.
			if (PrefsWnd.isDailyUsageReminder()) {
				ReceiverCoroutineLauncher.launch(this, new ReminderNotifier(appCtx, (byte) 3));
			}
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionMUAContentChanged": {
			WindowHelper.refreshMedia(ctx, false);
			WidgetMUAProvider.refresh(ctx);
			WidgetUsageProvider.refresh(ctx);
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionLAAContentChanged": {
			ReceiverCoroutineLauncher.launch(this, new ReminderNotifier(ctx, (byte) 0));
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ManuallyEnableTrackUsageOption": {
			final boolean value = intent.getBooleanExtra("eb", false);
			// Writes only on a real change, so a repeated broadcast with the same value does not
			// re-apply the tracking setting.
			if (AppUsageSettings.isAppUsageV2Enabled() != value) {
				AppUsageSettings.setAppUsageTracking(ctx, value, true);
			}
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionCheckDailyInstall": {
			final Context appCtx = ctx.getApplicationContext();
			// Same recheck as the daily-usage case, for the install-check option.
			if (PrefsWnd.isNotyDailyInstall()) {
				ReceiverCoroutineLauncher.launch(this, new ReminderNotifier(appCtx, (byte) 2));
			}
			return;
		}
		case "com.lorsaza.gphone.uninstaller.ActionShowHighBubbleRemovedDlg": {
			final Intent i = new Intent(ctx, ShowDlgProxyWnd.class);
			i.putExtra(ShowDlgProxyWnd.EXTRA_DIALOG, 1);
			// A receiver context is not an activity, so NEW_TASK is required to start the proxy
			// window.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(i);
		}
		}
	}
}
