/*
 * Keeps per-app and per-id reminder limits in memory and turns them into notifications, ringtones
 * and vibrations. getInstance lazily creates one shared instance, which registers a content
 * observer on two URIs and then runs a HighUsageLoadTask, waiting up to one second for it. The
 * getters lock on that shared instance, read usageMap by package name or idEntries by id, and use
 * the global settings when an entry is missing or holds -1. showReminderNotification cancels any
 * earlier notification with the same id, builds a new one through buildNotification and posts it
 * through notifyWithSound.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.SparseArray;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForAppDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;

import java.util.Map;

/**
 * Manager for high usage reminder notifications.
 * Observes the reminder content URIs for changes.
 */
public final class UsageReminderManager {
	/**
	 * Volatile so the double-checked creation in getInstance gives other threads a fully
	 * constructed object.
	 */
	public static volatile UsageReminderManager instance;
	/**
	 * Action name made from this class's fully qualified name plus a suffix.
	 */
	public static final String ACTION_CNT_CHANGED = UsageReminderManager.class.getName() + ".CntChanged";

	/**
	 * Reminder settings keyed by package name; every read in this class holds the shared
	 * instance's monitor.
	 */
	public final Map<String, HighUsageReminderRow> usageMap = new java.util.HashMap<>();
	/**
	 * Reminder records keyed by int id; an ItemData whose lcTime is -1 counts as having no record.
	 */
	public final SparseArray<ItemData> idEntries = new SparseArray<>();
	public final Dispatcher lock = new Dispatcher((byte) 14);

	public UsageReminderManager(Context context) {
		final ContentChangeObserver observer = new ContentChangeObserver(this, (byte) 2);
		final ContentResolver cr = context.getApplicationContext().getContentResolver();
		// One observer watches both URIs, the same ones ContentNotifyTask notifies after it
		// writes, so a change to either reaches the same callback.
		cr.registerContentObserver(HighUsageContract.CONTENT_URI, false, observer);
		cr.registerContentObserver(HighCategoryUsageContract.CONTENT_URI, false, observer);
	}

	public static void notifyWithSound(Context ctx, int id, NotificationManager manager,
			NotificationCompatBuilder builder) {
		final Notification nt = builder.notification;
		// Every reminder gets the same group key, so the system can bundle them together.
		builder.groupKey = "over_use";

		final Uri ring = AppUsageSettings.getHighUsageNotySound();
		if (ring != null) {
			nt.sound = ring;
			// -1 is Notification.STREAM_DEFAULT; the AudioAttributes set next decide how the sound
			// is routed.
			nt.audioStreamType = -1;
			nt.audioAttributes = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
		}

		if (AppUsageSettings.isHighUsageNotyVibrate(ctx)) {
			// Off and on durations in milliseconds: no delay, on 300, off 200, on 100, off 100, on
			// 100.
			nt.vibrate = new long[]{0, 300, 200, 100, 100, 100};
		}
		try {
			// Any failure while posting is swallowed, so a reminder can be dropped with no sign.
			manager.notify(id, builder.build());
		} catch (Throwable t) {
		}
	}

	public static String buildHtmlMessage(Context ctx, String label, String usageTime) {
		return ctx.getString(R.string.comp_app_usage_reminder,
				StringUtils3.wrap("<b>", label, "</b>"), usageTime);
	}

	public static String buildMessageWithSuffix(Context ctx, String label, String usageTime) {
		String s = ctx.getString(R.string.to_run, StringUtils3.wrap("<b>", label, "</b>"), usageTime);
		LocaleHelper.getCurrentLocale();
		s += " (" + ctx.getString(R.string.move_to_your_away2) + ")";
		return s;
	}

	public static NotificationCompatBuilder buildNotification(Context ctx, int icon, String title, String text,
			PendingIntent pendIntent) {
		final NotificationCompatBuilder builder = new NotificationCompatBuilder(ctx,
				UiCompat.ensureChannel(ctx, "high_usage_reminder"));
		builder.color = ColorMath.getAccentColor(ctx);
		final Notification nt = builder.notification;
		nt.icon = icon;
		// Auto-cancel removes the notification when tapped; only-alert-once stops later updates to
		// the same id from sounding again.
		builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
		builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
		builder.contentTitle = NotificationCompatBuilder.truncate(title);
		builder.contentText = NotificationCompatBuilder.truncate(text);
		nt.tickerText = NotificationCompatBuilder.truncate(text);
		builder.contentIntent = pendIntent;
		builder.number = 1;
		nt.when = System.currentTimeMillis();

		return builder;
	}

	public static void showReminderNotification(Context ctx, String packageName, String label, String subText,
			String usageTime) {
		if (!PermissionChecker.areNotificationsEnabled(ctx)) {
			return;
		}

		// A package always maps to the same id, so a new reminder for that app replaces its
		// earlier one instead of stacking.
		final int id = packageName.hashCode() ^ 0xf0f0f0f0;
		final NotificationManager manager = cancelAndGetManager(ctx, id);
		if (manager == null) {
			return;
		}

		final Resources res = ctx.getResources();
		final String msg = buildHtmlMessage(ctx, label, usageTime);
		final Intent intent = new Intent(ctx, HUReminderForAppDlgWnd.class);
		intent.putExtra(HUReminderForAppDlgWnd.EXTRA_PKG, packageName);
		intent.putExtra(HighUsageRemindWnd.TEXT_KEY, msg);
		intent.putExtra(HighUsageRemindWnd.SILENT_KEY, true);
		// Setting the data to the intent's own URI form makes intents for different packages
		// unequal under Intent.filterEquals, which ignores extras, so each package gets its own
		// PendingIntent.
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		final PendingIntent pendIntent = AppUtils.getActivityIntent(ctx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		final NotificationCompatBuilder builder = buildNotification(ctx, R.drawable.quantum_ic_hourglass_empty_white_24, getChannelName(ctx),
				res.getString(R.string.comp_app_usage_reminder_content, TextFormatUtils.ellipsize(15, label), subText),
				pendIntent);
		// A null array or a null first element leaves the notification without a large icon.
		final Object[] bitmapAndSize = InstallerHelper.toBitmapWithSize(InstallerHelper.getAppIcon(ctx, packageName), false, 48);
		if (bitmapAndSize != null) {
			final Bitmap bmp = (Bitmap) bitmapAndSize[0];
			if (bmp != null) {
				builder.setLargeIcon(bmp);
			}
		}

		notifyWithSound(ctx, id, manager, builder);
	}

	/**
	 * With sync true, starts the task and waits at most one second on its monitor, returning early
	 * only if that monitor is notified; interruption is ignored. With sync false, starts a task
	 * only when sInProgress shows none running.
	 */
	public static void startSync(Context ctx, boolean sync) {
		if (sync) {
			final AsyncTaskRunner task = new HighUsageLoadTask(ctx);
			synchronized (task) {
				task.executeSerial(new Void[0]);
				try {
					task.wait(1000);
				} catch (InterruptedException e) {
				}
			}
		} else {
			if (!HighUsageLoadTask.sInProgress.get()) {
				new HighUsageLoadTask(ctx).executeSerial(new Void[0]);
			}
		}
	}

	/** MainRecv's name for getInstance: the shared reminder records. */
	public static UsageReminderManager getReminderRecords(Context ctx) {
		return getInstance(ctx);
	}

	public static UsageReminderManager getInstance(Context ctx) {
		if (instance == null) {
			synchronized (UsageReminderManager.class) {
				if (instance == null) {
					instance = new UsageReminderManager(ctx);
					// The first load is started while the class lock is held, so any other first
					// caller waits for it too.
					startSync(ctx, true);
				}
			}
		}
		return instance;
	}

	/**
	 * Start a ringtone for over usage time.
	 */
	public static void startAlarm(Context ctx) {
		final Uri ring = AppUsageSettings.getHighUsageNotySound();
		if (ring != null) {
			final AppBase app = ObjectUtils.createDefault();
			try {
				// The ringtone is kept on the shared app object, so the previous one is stopped
				// before a new one plays.
				if (app.ringtone != null) {
					app.ringtone.stop();
				}
				app.ringtone = RingtoneManager.getRingtone(app, ring);
				if (app.ringtone != null) {
					app.ringtone.play();
				}
			} catch (Exception e) {
			}
		}
		if (AppUsageSettings.isHighUsageNotyVibrate(ctx) && DateSizeUtils.hasVibrator(ctx)) {
			try {
				final Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
				if (vibrator != null) {
					vibrator.cancel();
					// Cancel first stops any vibration still running; repeat index -1 plays the
					// pattern once.
					vibrator.vibrate(new long[]{0, 300, 200, 100, 100, 100}, -1);
				}
			} catch (Exception e) {
			}
		}
	}

	public static NotificationManager cancelAndGetManager(Context ctx, int id) {
		final NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			try {
				// Clears an older notification with this id; errors are ignored and the manager is
				// still returned.
				manager.cancel(id);
			} catch (Throwable t) {
			}
			return manager;
		}
		return null;
	}

	public static String getChannelName(Context ctx) {
		String msg;
		// The title is either a random quote or the fixed reminder string, depending on a user
		// setting.
		if (PrefWnd.isHighUsageQuoteEnabled(ctx)) {
			msg = ComposeUtils.randomMessage(ctx);
		} else {
			msg = ctx.getString(R.string.high_usage_reminder);
		}
		return msg;
	}

	/**
	 * Schedules a reminder one minute from now.
	 */
	public static void scheduleAlarm(Context ctx, String pkg, int id, boolean once) {
		final long lastTime = System.currentTimeMillis() + 60000L;
		BgRecv.sendSetLastRemindTime(id, lastTime, ctx, pkg, once);
	}

	public static boolean isValidInterval(long interval) {
		// Accepts -1 or 60,000 to 14,400,000 inclusive (one minute to four hours); 59,999 and
		// 14,400,001 both fail.
		return interval == -1L ||
				(interval >= 60000L && interval <= 14400000L);
	}

	// Values outside the valid range are shifted back by 2^31.
	public static long adjustLongOverflow(long old) {
		// Example: 3,600,000 passes and is returned as it is; a failing value has 2,147,483,648
		// subtracted, and the result is not checked again.
		if (isValidInterval(old)) {
			return old;
		}
		return old - 0x80000000L;
	}

	/**
	 * Returns Long.MAX_VALUE when reminders are off or the app is ignored; otherwise limit minus
	 * usage, e.g. 3,600,000 − 4,000,000 = −400,000 once usage is over the limit.
	 */
	public final long getRemainingMillis(Context ctx, String pkgName) {
		if (!isNotifyEnabled(pkgName)) {
			return Long.MAX_VALUE;
		}
		if (IgnoredAppsManager.getInstance(ctx).isIgnored(pkgName)) {
			return Long.MAX_VALUE;
		}
		final long usageMs = UsageHistoryUtil.getAppUseTimeToday(ctx, pkgName);
		final long limitMs = getLimitMillis(pkgName);
		return limitMs - usageMs;
	}

	public final long getLimitMillis(String pkgName) {
		// Locks the shared instance rather than this, so getInstance must have run first or this
		// throws NullPointerException; a missing entry and -1 both give the global high-usage
		// time.
		synchronized (instance) {
			final HighUsageReminderRow item = usageMap.get(pkgName);
			if (item == null) {
				return PrefWnd.getHighUsageTimeMillis();
			}
			long millis = item.huTime;
			if (millis == -1L) {
				millis = PrefWnd.getHighUsageTimeMillis();
			}
			return millis;
		}
	}

	public final long getWarnMillis(String pkgName) {
		synchronized (instance) {
			final HighUsageReminderRow item = usageMap.get(pkgName);
			if (item == null) {
				return PrefWnd.getHighUsageTimeMillis();
			}
			long millis = item.shuTime;
			if (millis == -1L) {
				millis = PrefWnd.getHighUsageTimeMillis();
			}
			return millis;
		}
	}

	public final long getTimeForId(int id) {
		synchronized (instance) {
			final ItemData item = idEntries.get(id);
			long huTime;
			// A missing id or a huTime of -1 gives the global category time, not the per-app one.
			if (item == null || (huTime = item.huTime) == -1L) {
				huTime = PrefWnd.getHighCatUsageTimeMillis();
			}
			return huTime;
		}
	}

	public final boolean isNotifyEnabled(String pkgName) {
		synchronized (instance) {
			final HighUsageReminderRow item = usageMap.get(pkgName);
			// Absent packages count as off; an entry must not be disabled and must have
			// notifyEnabled set.
			if (item == null || item.isDisabled() || !item.huFlag) {
				return false;
			}
		}
		return true;
	}

	public final boolean isAlertEnabled(String pkgName) {
		synchronized (instance) {
			final HighUsageReminderRow item = usageMap.get(pkgName);
			if (item == null || item.isDisabled() || !item.shuFlag) {
				return false;
			}
		}
		return true;
	}

	public final boolean hasRecord(int id) {
		synchronized (instance) {
			final ItemData item = idEntries.get(id);
			if (item == null || item.lcTime == -1L) {
				return false;
			}
		}
		return true;
	}

	public final int countEnabledApps() {
		int count = 0;
		synchronized (instance) {
			// Counts every entry that is not disabled, whatever its notify or alert flags; null
			// values are skipped.
			for (HighUsageReminderRow item : usageMap.values()) {
				if (item == null) {
					continue;
				}
				if (!item.isDisabled()) {
					count++;
				}
			}
		}
		return count;
	}

	public final int countActiveSlots() {
		int count = 0;
		synchronized (instance) {
			final int size = idEntries.size();
			for (int i = 0; i < size; ++i) {
				final ItemData item = idEntries.valueAt(i);
				if (item == null) {
					continue;
				}
				// Same lcTime test as hasRecord.
				if (item.lcTime != -1L) {
					++count;
				}
			}
		}
		return count;
	}
}
