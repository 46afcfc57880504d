/*
 * Handles the app's own broadcasts and the system boot and suspend events, and turns each action
 * into a scheduled task, a preference write or a service start. Static helpers build the intents
 * that come back here, so work queued from other components runs through onReceive. The background
 * service starts along two paths: runCheck and startBgService either broadcast ActionStartBgSrvc
 * or call toggleBgService directly, and toggleBgService guards against a double start with
 * BgSrvc.serviceState. Static inProgress flags on the activity database init and integrity tasks
 * keep repeated broadcasts from starting a second run.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import unnamed.ActivityDbInitTask;
import unnamed.ActivityDbIntegrityTask;
import unnamed.AppBase;
import unnamed.AppGlobals;
import unnamed.AppUsageSettings;
import unnamed.AppUsageTracker;
import unnamed.AuthRetryStep;
import unnamed.BaseApplication;
import unnamed.BootUseInfoTask;
import unnamed.ReceiverCoroutineLauncher;
import unnamed.ComposeUiUtils;
import unnamed.DateUtil;
import unnamed.DebugLog;
import unnamed.DirectBootChecker;
import unnamed.DisplayColorSetter;
import unnamed.DisplayUtils2;
import unnamed.ErrorReporterC;
import unnamed.ForegroundModeTask;
import unnamed.HighUsageRemindTask;
import unnamed.LastCallTimeUpdater;
import unnamed.NavigationCallback;
import unnamed.ObjectUtils;
import unnamed.PrefsAccess;
import unnamed.PrefsContentProvider;
import unnamed.ReceiverHelper;
import unnamed.RemotePreferences;
import unnamed.SettingsEditor;
import unnamed.SetRemindTimeTask;
import unnamed.StartBgServiceTask;
import unnamed.StartForegroundTask;
import unnamed.AsyncTaskRunner;
import unnamed.UsageAccessHelper;
import unnamed.UsageReminderManager;
import unnamed.UsageReminderTask;

import unnamed.PrefixCache;
import unnamed.DeviceUtils2;

public final class BgRecv extends BroadcastReceiver {
	/**
	 * This is a per-process flag that only register sets, so a second register call in the same
	 * process does nothing.
	 */
	public static boolean sActive;

	/**
	 * Called once when the background process starts (AppBase.onCreate): marks BgRecv active in
	 * this process and starts the tracking service the way runCheck does.
	 */
	public static void register(Context context) {
		if (sActive) {
			return;
		}
		sActive = true;
		runCheck(context);
	}

	public static void runCheck(Context context) {
		boolean debug = AppBase.isDebug;
		BaseApplication app = ObjectUtils.createDefault();
		boolean isMainProcess = app.isMainProcess;
		// When the user is unlocked, the work goes to ErrorReporterC through NavigationCallback.
		// Before unlock, the service start is requested at once, and whether this is the main
		// process is passed as startFgMode.
		if (DirectBootChecker.isUserUnlocked()) {
			NavigationCallback.scheduleCallback(new ErrorReporterC(app, isMainProcess, (byte) 0));
		} else {
			startBgService(context, isMainProcess);
		}
	}

	public static void sendSetLastRemindTime(int code, long lastRemindTime,
											  Context context, String packageName, boolean showReminder) {
		// The intent is limited to this package. Its single-letter extras p, c, t and a are read
		// back by the ActionHighUsageSetLastRemindTime case in onReceive, where a missing p or c
		// picks which update runs.
		Intent it = new Intent("com.lorsaza.gphone.uninstaller.ActionHighUsageSetLastRemindTime");
		it.setPackage(context.getPackageName());
		it.putExtra("p", packageName);
		it.putExtra("c", code);
		it.putExtra("t", lastRemindTime);
		it.putExtra("a", showReminder);
		ReceiverHelper.sendBroadcastSafely(context, it);
	}

	/**
	 * The class is not static, so run can call the enclosing receiver's setResult. Every command
	 * first needs a non-empty cmd, a pkg_name that the package manager resolves and a non-empty
	 * app_name.
	 */
	private class RemoteControlAction {
		private static final String EXTRA_CMD = "cmd";
		private static final String EXTRA_PACKAGE_NAME = "pkg_name";
		private static final String EXTRA_APP_NAME = "app_name";
		private static final String EXTRA_SWITCH = "switch";
		private static final String CMD_APP = "app";
		private static final String CMD_GET_TOP_APP = "get_top_app";
		private static final String CMD_GET_TOP_APP_AND_TIME = "get_top_app_and_time";

		private Context mCxt;

		private RemoteControlAction(Context context) {
			mCxt = context;
		}

		void run(Intent it) {
			String cmd = it.getStringExtra(EXTRA_CMD);
			if (TextUtils.isEmpty(cmd)) {
				DebugLog.log(mCxt, "remote_control_action: cmd not specified!");
				return;
			}
			boolean isAppCmd = CMD_APP.equals(cmd);
			String packageName = it.getStringExtra(EXTRA_PACKAGE_NAME);
			if (TextUtils.isEmpty(packageName)) {
				DebugLog.log(mCxt, "remote_control_action: " + EXTRA_PACKAGE_NAME + " not specified!");
				return;
			}
			// Any lookup failure, including a package that is not installed, leaves ai null and
			// ends the command.
			ApplicationInfo ai = null;
			try {
				ai = mCxt.getPackageManager().getApplicationInfo(packageName, 0);
			} catch (Exception ignore) {
			}
			if (ai == null) {
				DebugLog.log(mCxt, "remote_control_action: " + packageName + " is illegal!");
				return;
			}
			String appName = it.getStringExtra(EXTRA_APP_NAME);
			if (TextUtils.isEmpty(appName)) {
				DebugLog.log(mCxt, "remote_control_action: " + EXTRA_APP_NAME + " not specified!");
				return;
			}
			// Only the app command logs its caller; the query commands stay silent.
			if (isAppCmd) {
				DebugLog.log(mCxt, "remote_control_action: by " + appName + " (" + packageName + ")");
			}
			String msg;
			switch (cmd) {
				case CMD_APP: {
					// With a switch extra, tracking changes only when the requested value differs
					// from the current one. Without the extra, the command only reports the
					// current state as val in the result bundle.
					if (it.hasExtra(EXTRA_SWITCH)) {
						boolean enable = it.getBooleanExtra(EXTRA_SWITCH, false);
						DebugLog.log(mCxt, "remote_control_action: cmd " + cmd + " set " + (enable ? "enable" : "disable"));
						if (PrefsWnd.prefsHelper.isAppUsageV2Enabled() != enable) {
							PrefsWnd.prefsHelper.setAppUsageTracking(mCxt, enable, false);
						} else {
							msg = "remote_control_action: cmd " + cmd + " cur is " + (enable ? "enabled" : "disabled") + ", ignored!";
							DebugLog.log(mCxt, msg);
						}
					} else {
						boolean enabled = PrefsWnd.prefsHelper.isAppUsageV2Enabled();
						Bundle bundle = new Bundle();
						bundle.putString(EXTRA_CMD, cmd);
						bundle.putBoolean("val", enabled);
						setResult(Activity.RESULT_OK, null, bundle);
						msg = "remote_control_action: cmd " + cmd + " return " + (enabled ? "enabled" : "disabled");
						DebugLog.log(mCxt, msg);
					}
				}
				break;
				case CMD_GET_TOP_APP_AND_TIME: {
					AppUsageTracker tracker = AppUsageTracker.getInstance();
					String topPackage = tracker.getCurrentPackage();
					// With no current package, the result holds an empty string for val and 0 for
					// val2.
					long time = topPackage != null ? tracker.getTotalUsageTime(mCxt, topPackage) : 0;
					Bundle bundle = new Bundle();
					bundle.putString(EXTRA_CMD, cmd);
					bundle.putString("val", topPackage != null ? topPackage : "");
					bundle.putLong("val2", time);
					setResult(Activity.RESULT_OK, null, bundle);
				}
				break;
				case CMD_GET_TOP_APP: {
					String topPackage = UsageAccessHelper.getForegroundPackage();
					Bundle bundle = new Bundle();
					bundle.putString(EXTRA_CMD, cmd);
					bundle.putString("val", topPackage != null ? topPackage : "");
					setResult(Activity.RESULT_OK, null, bundle);
				}
				break;
				default:
					msg = "remote_control_action: unknown cmd [" + cmd + "]!";
					DebugLog.log(mCxt, msg);
					break;
			}
		}
	}

	public static void toggleBgService(Context context, boolean ok) {
		if (ok) {
			// The state is set to 1 before the start, so further calls do nothing while it is
			// nonzero; only a nonzero state leads to a stop request.
			if (BgSrvc.serviceState.get() == 0) {
				DebugLog.log(context, "bg srvc: start service");
				BgSrvc.serviceState.set(1);
				Intent it = new Intent(context, BgSrvc.class);
				PrefixCache pres = new PrefixCache(context, (byte) 7);
				int sdkInt = Build.VERSION.SDK_INT;
				// On SDK 26 to 30 the start runs through StartForegroundTask on
				// NavigationCallback. Other versions call startForegroundServiceSafely directly,
				// and both paths use the same PrefixCache.
				if (sdkInt >= Build.VERSION_CODES.O &&
						sdkInt < Build.VERSION_CODES.S) {
					NavigationCallback.execute(new StartForegroundTask(context, it, pres));
					it.getComponent();
				} else {
					ReceiverHelper.startForegroundServiceSafely(context, it, pres);
				}
				long nowTime = System.currentTimeMillis();
				SharedPreferences pref = context.getSharedPreferences("data_cleaner", Context.MODE_PRIVATE);
				long initTime = pref.getLong("it", 0);
				// The first start only records the init time under it and returns, so no integrity
				// check runs until a later start.
				if (initTime == 0) {
					SharedPreferences.Editor ed = pref.edit();
					ed.putLong("it", nowTime);
					ComposeUiUtils.commitEditor(ed);
					return;
				}
				// With no stored lrt, the init time counts as the last remind, and the check below
				// needs at least 2678400000 ms to have passed since then.
				long lastRemindTime = pref.getLong("lrt", initTime);
				if (nowTime - lastRemindTime >= 2678400000L) {
					long fromDate = System.currentTimeMillis();
					AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
					int duration = prefsHelper.getAppUsageDuration();
					// The look-back is at least 3653 days. For example, a setting of 30 becomes
					// 3653, and fromDate is the start of the day 3653 days before now.
					if (duration < 3653) duration = 3653;
					fromDate = DateUtil.startOfDay(fromDate - ((long) duration * DateUtils.DAY_IN_MILLIS));
					Object[] params = new Object[] {context, fromDate};
					AsyncTaskRunner task = new ActivityDbIntegrityTask();
					task.executeParallel(params);
				}
			}
		} else {
			if (BgSrvc.serviceState.get() != 0) {
				DebugLog.log(context, "bg srvc: stop service");
				ReceiverHelper.stopServiceSafely(context, new Intent(context, BgSrvc.class));
			}
		}
	}

	/**
	 * Init app/activity db ASAP.<p>
	 * Receiver will be handled and it's OK to call initActivityDb(Context, int) duplicated.<p>
	 */
	public static boolean initActivityDb(Context context, int recordedDays) {
		RemotePreferences pref = PrefsContentProvider.obtainSecureStorage(context, "no_backup_app");
		SettingsEditor editor = new SettingsEditor(pref);
		// The day count is queued for storage before the broadcast is sent. The method returns
		// whatever sendBroadcastSafely returns.
		editor.putInt(recordedDays, "restored_days_setup");
		editor.commitAsync();
		DebugLog.log(context, "init usage/activity db for " + recordedDays + " days");
		Intent it = new Intent(context, BgRecv.class);
		it.setAction("com.lorsaza.gphone.uninstaller.ActionInitActivityDb");
		it.putExtra("rd", recordedDays);
		return ReceiverHelper.sendBroadcastSafely(context, it);
	}

	public static void startBgService(Context ctxt, boolean startFgMode) {
		// With usage tracking off, the request goes through the receiver with s=2. With it on, a
		// caller passing true sends s=1, and any other caller starts the service directly through
		// toggleBgService.
		if (!PrefsWnd.prefsHelper.isAppUsageV2Enabled()) {
			Intent it = new Intent(ctxt, BgRecv.class);
			it.setAction("com.lorsaza.gphone.uninstaller.ActionStartBgSrvc");
			it.putExtra("s", 2);
			ReceiverHelper.sendBroadcastSafely(ctxt, it);
		} else {
			if (startFgMode) {
				Intent it = new Intent(ctxt, BgRecv.class);
				it.setAction("com.lorsaza.gphone.uninstaller.ActionStartBgSrvc");
				it.putExtra("s", 1);
				ReceiverHelper.sendBroadcastSafely(ctxt, it);
				return;
			}
			toggleBgService(ctxt, true);
		}
	}

	@Override
	public final void onReceive(Context context, Intent it) {
		// A missing intent, context or resources ends handling with no work done.
		if (null == it || null == context || null == context.getResources()) {
			return;
		}
		String act = it.getAction();
		if (TextUtils.isEmpty(act)) {
			return;
		}
		Context appContext = context.getApplicationContext();

		switch (act) {
			case "com.lorsaza.gphone.uninstaller.RemoteControlAction": {
				new RemoteControlAction(context).run(it);
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionInitActivityDb": {
				// A missing rd arrives as -1 and is replaced below by 14 days.
				int recordedDays = it.getIntExtra("rd", -1);
				boolean debug = AppBase.isDebug;
				AppBase app = ObjectUtils.createDefault();
				// Usage tracking is switched off first. inProgress is set before the task runs, so
				// a repeated init broadcast is ignored while one is under way.
				if (!ActivityDbInitTask.inProgress) {
					AppUsageTracker.setActive(false);
					if (recordedDays < 0) {
						recordedDays = 14;
					}
					ActivityDbInitTask.logInit(recordedDays, app, "begin");
					ActivityDbInitTask.inProgress = true;
					new ActivityDbInitTask(app, recordedDays).executeParallel();
				}
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionHighUsageSetLastRemindTime": {
				String packageName = it.getStringExtra("p");
				int code = it.getIntExtra("c", Integer.MIN_VALUE);
				long lastRemindTime = it.getLongExtra("t", 0);
				int action;
				// A null p selects the total-usage case (3); otherwise a missing c gives the
				// per-app case (1) and a present c the code case (2). For example, p set with no c
				// gives 1, which is handled by LastCallTimeUpdater.
				if (packageName == null) {
					action = 3;
				} else if (code == Integer.MIN_VALUE) {
					action = 1;
				} else {
					action = 2;
				}
				if (action == 3) {
					// For total usage, a t of -1 turns the reminder off, and any other t is stored
					// as the last remind time; both paths notify the backup agent.
					if (lastRemindTime == -1) {
						AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
						PrefsAccess.put(Boolean.FALSE, "high_total_usage_enable");
						MyBackupAgent.notifyDataChanged(context);
					} else {
						AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
						PrefsAccess.put(lastRemindTime, "last_high_total_usage_remind_time");
						MyBackupAgent.notifyDataChanged(context);
					}
				} else if (action == 2) {
					UsageReminderManager mgr = UsageReminderManager.getInstance(context);
					NavigationCallback.scheduleTask(new SetRemindTimeTask(mgr, code, lastRemindTime, context));
				} else {
					UsageReminderManager mgr = UsageReminderManager.getInstance(context);
					NavigationCallback.scheduleTask(new LastCallTimeUpdater(mgr, packageName, lastRemindTime, context));
				}
				// The reminder is shown only when a is true, and only after the update above has
				// been scheduled.
				boolean showReminder = it.getBooleanExtra("a", false);
				if (showReminder) {
					ReceiverCoroutineLauncher.launch(this, new HighUsageRemindTask(action, code, lastRemindTime, context, packageName));
				}
			}
			break;
			case Intent.ACTION_BOOT_COMPLETED: {
				NavigationCallback.scheduleCallback(new BootUseInfoTask(appContext, (byte) 0));
				// Boot schedules BootUseInfoTask and then runs the same start check as register,
				// without touching sActive.
				runCheck(context);
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage": {
				// Each of the four check actions passes its own selector, 0 to 3, to
				// UsageReminderTask.
				NavigationCallback.scheduleCallback(new UsageReminderTask(appContext,
						(byte) 0));
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage": {
				NavigationCallback.scheduleCallback(new UsageReminderTask(appContext,
						(byte) 1));
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage": {
				NavigationCallback.scheduleCallback(new UsageReminderTask(appContext,
						(byte) 2));
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionCheckHighPhoneCheck": {
				NavigationCallback.scheduleCallback(new UsageReminderTask(appContext,
						(byte) 3));
			}
			break;
			case Intent.ACTION_MY_PACKAGE_UNSUSPENDED: {
				DebugLog.logDebug(context, "app unsuspended by the system");
			}
			break;
			case Intent.ACTION_MY_PACKAGE_SUSPENDED: {
				DebugLog.logDebug(context, "app suspended by the system");
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionStartBgSrvc": {
				int sect = it.getIntExtra("s", 0);
				// Only s values 1 and 2 start work; a missing s reads as 0 and is ignored.
				if (sect == 1 || sect == 2) {
					ReceiverCoroutineLauncher.launch(this,
							new StartBgServiceTask(context, sect, (byte) 0));
				}
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc": {
				int sect = it.getIntExtra("s", 0);
				ReceiverCoroutineLauncher.launch(this,
						new ForegroundModeTask(context, sect));
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDb": {
				boolean debug = AppBase.isDebug;
				AppBase app = ObjectUtils.createDefault();
				if (!ActivityDbIntegrityTask.inProgress) {
					ActivityDbIntegrityTask.logIntegrityCheck(app, "begin");
					ActivityDbIntegrityTask.inProgress = true;
					new ActivityDbIntegrityTask(app).executeParallel();
				}
			}
			break;
			case "com.lorsaza.gphone.uninstaller.ActionSetDisplayColorNormal": {
				// Changing the display color needs WRITE_SECURE_SETTINGS; without it, the request
				// is only logged.
				if (!DeviceUtils2.hasAllPermissions(context, Manifest.permission.WRITE_SECURE_SETTINGS)) {
					DebugLog.log(context, "set grayscale mode error: permission not granted");
					return;
				}
				// The time of this change is recorded before grayscale is turned off.
				DisplayColorSetter.lastSetTime = System.currentTimeMillis();
				DisplayColorSetter.applyGrayscale(context, false);
			}
			break;
		}
	}
}
