/*
 * Shows the app's recorded diagnostic logs in a swipeable pager and sends them, with a long dump
 * of settings and device state, as a feedback email. Each log page fragment builds the main or
 * background log report on a worker thread and posts the text back to its view. The email menu
 * item adds a headless AppLogEmailTask fragment under the tag "bhs" only when none is already
 * attached. That task's buildAttachment appends the settings dump to the given StringBuilder and
 * writes the log reports into a log file, which it returns. The static helpers append the running
 * process and service list, cached for about a second in RunningServicesCache, and a license state
 * entry; both are reused by the email task.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.graphics.Typeface;
import android.os.AsyncTask;

import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.bg.noty.NotyListenerSrvc;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.widget41.EnableTrackUsage1x1WidgetProvider;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.lorsaza.gphone.uninstaller.lock.PinStore;

import unnamed.AppUtils;
import unnamed.LocaleHelper;
import unnamed.IgnoredAppsManager;
import unnamed.UsageReminderManager;
import unnamed.GmsAvailability;
import unnamed.ContrastResolver;
import unnamed.UsageAccessHelper;
import unnamed.ServiceEntry;
import unnamed.Purchase2;
import unnamed.AppUtils2;
import unnamed.StringUtils2;
import unnamed.OnMenuCallback;
import unnamed.FeedbackEmailTask;
import unnamed.TabPagerAdapter;
import unnamed.ViewHolder;
import unnamed.FlagResolver;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider;
import unnamed.MuaSettingsRestorer;
import unnamed.AppBase;
import unnamed.NotyIgnoredAppsStore;
import unnamed.DeviceUtils;
import unnamed.AdHolder;
import unnamed.BaseApplication;
import unnamed.DateSizeUtils;
import unnamed.UsageDb;
import unnamed.DeviceUtils2;
import unnamed.HighCategoryUsageContract;
import unnamed.GmailSender;
import unnamed.AppPrefs;
import unnamed.IgnoreListAdapter;
import unnamed.TagsUtils;
import unnamed.LogSource;
import unnamed.BillingClientHolder;
import unnamed.ProcessHelper;
import unnamed.ThemeUtils;
import kotlinx.coroutines.DelayKt;
import unnamed.ReminderNotifier;
import unnamed.BarDataSource;
import unnamed.LogHolder;
import unnamed.DebugLog;
import unnamed.FragmentArgs;
import unnamed.TaggedHolder3;
import unnamed.HeartBeatStore;
import unnamed.HeartBeatStorage;
import unnamed.JsonPrefsStore;
import unnamed.InsetsHolder;
import unnamed.ExtraSpace;
import unnamed.AppIconCache;
import unnamed.AdGate;
import unnamed.UsageHistoryUtil;
import unnamed.Diagnostics2;
import unnamed.ImportLogger;
import unnamed.PackageManagerHelper;
import unnamed.JsonPrefsStore;
import unnamed.WorkUtils;
import unnamed.DebugLogUtil;
import unnamed.BaseActivity;
import unnamed.AutoEmailHelper;
import unnamed.JsonPrefsRegistry;
import unnamed.BubbleIgnoredApps;
import unnamed.WidgetUtils;
import unnamed.CoroutineUtils;
import unnamed.LogTextSource;
import unnamed.RunningServicesCache;
import unnamed.ProcessInfoReflection;
import unnamed.BatteryQueries;
import unnamed.WidgetSupport;

/**
 * The ad is shown and AdHolder registration is made on the first onResumeFragments, and the
 * registration is removed in onDestroy, so the two calls stay paired over the activity's life.
 */
public final class AppLogWnd extends BaseActivity implements OnMenuCallback {

	/**
	 * Assigned in onCreate before any menu can be shown; onOptionsItemSelected reads its delegate
	 * field and casts it to BaseActivity to reach the fragment manager, so the adapter must be
	 * built with this activity as its second argument.
	 */
	public AppLogPagerAdapter pageFactory;
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Gives the text of the main and background debug logs, returning an empty string when the
	 * matching DebugLog holder has not been set, so callers never receive null.
	 */
	public static final class LogTextProvider extends LogTextSource {

		@Override
		public final String getMainLog(Context ctx) {
			// The static holder is read once into a local, so the null check and the buildReport
			// call see the same object even if the field is replaced meanwhile.
			final LogHolder source = DebugLog.mainLog;
			if (null != source)
				return source.store.buildReport(ctx);
			return "";
		}

		@Override
		public final String getBgLog(Context ctx) {
			// Same pattern as getMainLog, but for the background process log holder.
			final LogHolder source = DebugLog.bgLog;
			if (null != source)
				return source.store.buildReport(ctx);
			return "";
		}
	}

	/**
	 * One page of the log pager: the main log (ARG_SECTION true, first page) or the background
	 * log (second page) as selectable monospace text, read off the main thread.
	 */
	public static final class AppLogFragment extends Fragment {
		/**
		 * Set in onCreateView and cleared in onDestroyView; the callback posted by the worker
		 * checks it for null, so a report that finishes after the view is gone is dropped instead
		 * of written into a dead view.
		 */
		public TextView textView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final Context ctx = requireContext();
			final ScrollView scroll = new ScrollView(ctx);
			final TextView text = new TextView(ctx);
			// Converts 8 dp to pixels; for example a density of 2.0 gives 16 px and 1.5 gives 12
			// px, with any fraction cut off by the int cast.
			final int pad = (int) (8 * ctx.getResources().getDisplayMetrics().density);
			text.setPadding(pad, pad, pad, pad);
			// Monospace keeps columns in the report aligned, and selectable text lets the user
			// copy parts of the log.
			text.setTypeface(Typeface.MONOSPACE);
			text.setTextIsSelectable(true);
			scroll.addView(text);
			textView = text;
			return scroll;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			final Bundle args = getArguments();
			// Missing arguments fall back to the main log, and a missing ARG_SECTION key also
			// defaults to true; only an explicit false selects the background log.
			final boolean mainLog = null == args || args.getBoolean(FragmentArgs.ARG_SECTION, true);
			// Taken on the main thread before the task is queued, because requireContext would
			// throw if the fragment were detached by the time the worker runs; the application
			// context stays valid regardless.
			final Context app = requireContext().getApplicationContext();
			// buildReport may be slow, so it runs on the shared AsyncTask pool rather than on the
			// UI thread.
			AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
				final LogTextProvider provider = new LogTextProvider();
				final String log = mainLog ? provider.getMainLog(app) : provider.getBgLog(app);
				// view.post moves the result back to the UI thread, where TextView may be touched.
				view.post(() -> {
					if (null != textView) {
						textView.setText(log);
					}
				});
			});
		}

		@Override
		public void onDestroyView() {
			// Dropping the reference stops a late worker callback from setting text on the
			// destroyed view and lets the old view hierarchy be collected.
			textView = null;
			super.onDestroyView();
		}
	}

	/**
	 * Appends a "running service" section with numbered lines such as "2:pkg/pkg.Svc:ongoing$\n".
	 * The list lives in static RunningServicesCache fields and is rebuilt from ActivityManager
	 * only when stale, otherwise the cached entries are printed as they are.
	 */
	public static void appendRunningProcesses(Context ctx, StringBuilder buff) {
		DebugLogUtil.appendSection(buff, "running service");
		final long curTime = System.currentTimeMillis();
		// Example: lastQueryTime 10,000 and now 10,600 gives 600, so the cached list is reused; at
		// 11,000 the value is 1000 and the list is rebuilt. A negative value, from the clock
		// moving back, also forces a rebuild.
		final long elapsed = curTime - RunningServicesCache.lastQueryTime;
		// Assigned inside the condition only when the age is within the fresh range; on the
		// rebuild path it is set after the refill, so it is never null when the print loop runs.
		ArrayList<ServiceEntry> entries;
		// the list is queried again only when the cached one is older than 1 second
		if (elapsed < 0 || elapsed >= 1000 || (entries = RunningServicesCache.entries) == null) {
			// The same ArrayList object is kept and cleared rather than replaced, so the static
			// field always points at the list being filled; the first call creates it with room
			// for 32 entries.
			final ArrayList<ServiceEntry> cached = RunningServicesCache.entries;
			if (null == cached) {
				RunningServicesCache.entries = new ArrayList<>(32);
			} else {
				cached.clear();
			}
			entries = RunningServicesCache.entries;
			final Context appCtx = ctx.getApplicationContext();
			appCtx.getPackageName();
			// "activity" is the value of Context.ACTIVITY_SERVICE.
			final ActivityManager am = (ActivityManager) appCtx.getSystemService("activity");
			final List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
			// A null process list is treated as empty, so only the service query below contributes
			// entries.
			final int procNum = null == procs ? 0 : procs.size();
			for (int p = 0; p < procNum; ++p) {
				final ActivityManager.RunningAppProcessInfo info = procs.get(p);
				// The reflective lookup runs once per process; the result is stored in
				// ProcessInfoReflection, and if the field cannot be found flagsField stays null
				// and every process is read with flags 0.
				if (!ProcessInfoReflection.initialized) {
					try {
						ProcessInfoReflection.flagsField = ActivityManager.RunningAppProcessInfo.class.getField("flags");
					} catch (Throwable e) {
						ProcessInfoReflection.flagsField = null;
					}
					try {
						ActivityManager.RunningAppProcessInfo.class.getField("processState");
					} catch (Throwable e) {
						// nothing
					}
					ProcessInfoReflection.initialized = true;
				}
				final Field flagsField = ProcessInfoReflection.flagsField;
				int flags;
				if (null != flagsField) {
					try {
						flags = flagsField.getInt(info);
					} catch (Throwable e) {
						flags = 0;
					}
				} else {
					flags = 0;
				}
				// With bit 1 set, a process is listed regardless of importance. Otherwise it is
				// skipped when bit 2 is set, when importance is outside 100 to 169, or when
				// importanceReasonCode is non-zero. Example: flags 0, importance 125, reason 0 is
				// listed; importance 200 is skipped.
				if ((flags & 1) == 0) {
					if ((flags & 2) != 0)
						continue;
					final int importance = info.importance;
					if (importance < 100 || importance >= 170 || info.importanceReasonCode != 0)
						continue;
				}
				// Processes are stored as foreground entries with no class name, so they print as
				// "n:processName:ongoing".
				final ServiceEntry entry = new ServiceEntry();
				entry.foreground = true;
				entry.name = info.processName;
				entry.className = null;
				entries.add(entry);
			}
			// At most 1000 running services are returned; a null result adds no service entries.
			final List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(1000);
			if (null != services) {
				for (ActivityManager.RunningServiceInfo info : services) {
					final boolean started = info.started;
					// Only started services running in a process with a non-zero pid, and whose
					// process is not flagged FLAG_PERSISTENT_PROCESS, are added.
					if (!started && info.clientLabel == 0 || (info.flags & ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS) != 0 || !started || info.pid == 0)
						continue;
					final ServiceEntry entry = new ServiceEntry();
					// Unlike process entries, services keep their own foreground flag and their
					// component class, giving "pkg/class" with ":ongoing" only for foreground
					// services.
					entry.foreground = info.foreground;
					entry.name = info.service.getPackageName();
					entry.className = info.service.getClassName();
					entries.add(entry);
				}
			}
			// The timestamp is stored only after both queries finish, so the next call within a
			// second reuses this list.
			RunningServicesCache.lastQueryTime = curTime;
		}
		// Numbering starts at 1; an entry with a null className prints only its name, then
		// ":ongoing" if foreground, and each line ends with "$\n".
		for (int i = 0, size = entries.size(); i < size; ++i) {
			final ServiceEntry entry = entries.get(i);
			buff.append(1 + i);
			buff.append(':');
			buff.append(entry.name);
			if (null != entry.className) {
				buff.append('/');
				buff.append(entry.className);
			}
			if (entry.foreground)
				buff.append(":ongoing");
			buff.append("$\n");
		}
	}

	/**
	 * Writes nothing unless AdGate reports itself enabled. When unlocked, a fixed decoded line is
	 * written, followed by one entry per purchase order id. Otherwise a boolean "na" entry is
	 * written, computed from a file scan with a package check as fallback.
	 */
	public static void appendLicenseState(Context ctx, /*out*/StringBuilder buff) {
		final AdGate gate = AdGate.instance;
		if (gate.isEnabled(ctx)) {
			if (gate.unlocked.get()) {
				buff.append(new String(android.util.Base64.decode("UFJPIGxpY2Vuc2U6eWVz", android.util.Base64.DEFAULT)));
				buff.append("$\n");
				final List<Purchase2> purchases = LicWnd.getPurchases();
				if (null != purchases) {
					for (Purchase2 purchase : purchases)
						DebugLogUtil.appendEntry(buff, new String(android.util.Base64.decode("TGljZW5zZQ==", android.util.Base64.DEFAULT)), purchase.getOrderId(), false, null);
				}
			} else {
				// -1: file not read, 0: no keyword found, 1: keyword found
				int matchState = -1;
				String line;
				BufferedReader reader = null;
				// Filled from the first four entries of DateSizeUtils.encodedStringsB; a shorter
				// array or a bad entry throws inside the try, which leaves matchState at -1.
				String[] keywords = new String[4];

				try {
					final byte[] encodedPath = "L2V0Yy9ob3N0cw==".getBytes();
					String path = new String(android.util.Base64.decode(encodedPath, 0, encodedPath.length, android.util.Base64.DEFAULT));
					for (int s = 0; s < keywords.length; ++s) {
						keywords[s] = new String(android.util.Base64.decode(DateSizeUtils.encodedStringsB[s], android.util.Base64.DEFAULT));
					}

					reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
					while ((line = reader.readLine()) != null) {
						// Text from the first '#' onward is cut before matching; for example "abc
						// # def" is tested as "abc ".
						int cmt = line.indexOf('#');
						if (cmt >= 0) {
							line = line.substring(0, cmt);
						}
						for (int i = 0; i < keywords.length; i++) {
							// Each line is lowercased with Locale.US, so locale-specific case
							// rules do not change the text before contains is checked against each
							// decoded keyword; the first hit stops both loops.
							if (null != keywords[i] && line.toLowerCase(Locale.US).contains(keywords[i])) {
								matchState = 1;
								break;
							}
						}
						if (matchState == 1) {
							break;
						}
					}
					// Reached only when every line was read without error; only then does a
					// still-unset state become 0, so any exception leaves -1.
					reader.close();
					if (matchState == -1) {
						matchState = 0;
					}
				} catch (Exception e) {
					// nothing
				} finally {
					// Closes the reader on the exception path too; closing it a second time after
					// a normal close has no effect.
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							// nothing
						}
					}
				}
				boolean flagged = false;
				// State -1 (file not read) falls back to checking, on rooted devices only, whether
				// any package named in encodedStringsA is installed; entries that fail to decode
				// are skipped. State 0 leaves the flag false without any package check, and 1 sets
				// it directly.
				if (matchState < 0) {
					if (DeviceUtils.isRootedDevice()) {
						PackageManagerHelper.getPackageManager(ctx);
						for (String encodedStr : DateSizeUtils.encodedStringsA) {
							final String pkgName;
							try {
								pkgName = new String(android.util.Base64.decode(encodedStr, android.util.Base64.DEFAULT));
							} catch (IllegalArgumentException e) {
								continue;
							}
							if (null != PackageManagerHelper.getPackageInfo(PackageManagerHelper.getPackageManager(ctx), pkgName, 0L)) {
								flagged = true;
								break;
							}
						}
					}
				} else if (matchState == 1) {
					flagged = true;
				}
				DebugLogUtil.appendBoolean(buff, "na", flagged);
			}
		}
	}

	/**
	 * Supplies the recipients, subject and attachment for the shared feedback email task; the
	 * activity adds it as a headless fragment under the tag "bhs".
	 */
	public static final class AppLogEmailTask extends FeedbackEmailTask {

		@Override
		public final String[] getRecipients() {
			return new String[] {"feedback@example.com"};
		}

		@Override
		public final String getSubject() {
			// The subject is the application's display name followed by " log".
			return CoroutineUtils.defaultScope().getDisplayName() + " log";
		}

		@Override
		public final File buildAttachment(BaseApplication app, StringBuilder buff) {
			final AppBase baseApp = CoroutineUtils.defaultScope();
			DebugLogUtil.appendAppInfo(app, baseApp.subtitle,
					Integer.toString(baseApp.versionCode), buff, dateString);

			// On devices that fail the hasEnoughRam check, a single "*noty access supported" entry
			// with "no" replaces the two notification listener entries.
			if (FlagResolver.hasEnoughRam()) {
				DebugLogUtil.appendBoolean(buff, "noty access granted", FlagResolver.isNotificationListenerEnabled(app));
				DebugLogUtil.appendBoolean(buff, "noty srvc connected", NotyListenerSrvc.isListenerConnected());
			} else {
				DebugLogUtil.appendEntry(buff, "*noty access supported", "no", false, null);
			}
			appendLicenseState(app, buff);

			// The background process name is the package name with ":bg" appended, for example
			// "pkg:bg".
			final String bgProcName = CoroutineUtils.defaultScope().getPackageName() + ":bg";
			// Heart-beat statistics are written only when ProcessHelper.isAppProcess accepts this
			// name for the context given.
			if (ProcessHelper.isAppProcess(app, bgProcName)) {
				// heart-beat bookkeeping of this process (HeartBeatStore) and of the bg process
				final TaggedHolder3 holder = HeartBeatStore.instance;
				HeartBeatStorage store = (HeartBeatStorage) holder.primary; // the heart-beat storage
				// Each read of holder.primary is null-checked separately. A missing store gives 0,
				// null keys and an empty entry list.
				final long acTime = null == store ? 0L : store.getLong("ac");
				store = (HeartBeatStorage) holder.primary;
				final Object[] keys = null == store ? null : TaggedHolder3.getDailyCounts(store);
				store = (HeartBeatStorage) holder.primary;
				TaggedHolder3.appendDiagnostics(acTime, keys,
						null == store ? new ArrayList<>() : TaggedHolder3.getHeartBeats(store), null, buff);
				if (!TextUtils.isEmpty(bgProcName)) {
					// The background process's storage is fetched by name three times, once for
					// each value passed to appendDiagnostics, and each line is written with the
					// "bg " prefix.
					TaggedHolder3.appendDiagnostics(TaggedHolder3.getStorage(bgProcName).getLong("ac"),
							TaggedHolder3.getDailyCounts(TaggedHolder3.getStorage(bgProcName)),
							TaggedHolder3.getHeartBeats(TaggedHolder3.getStorage(bgProcName)), "bg ", buff);
				}
				// Each ratio is turned into a percent rounded half up: 0.125 gives 12.5 + 0.5 =
				// 13, while 0.124 gives 12.9, which truncates to 12.
				final float[] pair = TaggedHolder3.getHeartBeatRatio(app, bgProcName);
				DebugLogUtil.appendComposite(buff, "app killed by sys", (int) (pair[0] * 100 + 0.5f), '%', ',',
						' ', (int) (pair[1] * 100 + 0.5f), '%');
			}
			DebugLogUtil.appendSection(buff, "settings");
			DebugLogUtil.appendEntry(buff, "use_cnt", PrefWnd.getAppUseCount(), false, null);
			final Locale locale = CoroutineUtils.defaultScope().localeSupport.overrideLocale;
			if (null != locale) {
				DebugLogUtil.appendText(buff, "lang", LocaleHelper.toLocaleTag(locale));
			}
			DebugLogUtil.appendEntry(buff, "theme", PrefWnd.getAppTheme(), false, null);
			DebugLogUtil.appendEntry(buff, "sys colors", ThemeUtils.supportsSysColors() ? PrefWnd.isSysColorsEnabled() : "not available", false, null);

			// The user contrast preference is read only on API 34 and later; on older systems both
			// contrast lines show "not available".
			String contrast = "not available";
			if (UsageHistoryUtil.isApi34()) {
				contrast = PreferenceManager.getDefaultSharedPreferences(app).getString("bl_color_contrast", "system_default");
			}
			DebugLogUtil.appendText(buff, "user color contrast", contrast);
			if (UsageHistoryUtil.isApi34()) {
				int contrastLevel = ContrastResolver.getContrastLevel(app);
				// Levels 0, 1 and 2 map to DEFAULT, MEDIUM and HIGH; any other value is shown raw,
				// for example 3 gives "UNKNOWN(3)".
				if (contrastLevel == 0)
					contrast = "DEFAULT";
				else if (contrastLevel == 1)
					contrast = "MEDIUM";
				else if (contrastLevel == 2)
					contrast = "HIGH";
				else
					contrast = "UNKNOWN(" + contrastLevel + ")";
			} else {
				contrast = "not available";
			}
			DebugLogUtil.appendEntry(buff, "sys color contrast", contrast, false, null);
			// A stored 0 means no user choice: the calendar's first day is used and prefixed with
			// "default, ". An explicit value is prefixed with '*'. Example: stored 0 and calendar
			// first day 2 gives "week_starts:default, " plus that day's name plus "(2)$\n".
			int weekStart = PrefWnd.getWeekStart();
			buff.append("week_starts:");
			if (0 == weekStart) {
				weekStart = DateSizeUtils.getCalendar().getFirstDayOfWeek();
				buff.append("default, ");
			} else {
				buff.append('*');
			}
			buff.append(DateSizeUtils.getWeekdayName(weekStart));
			buff.append('(');
			buff.append(weekStart);
			buff.append(')');
			buff.append("$\n");
			// A package init state of 0 is logged as true; any other state is logged as false.
			DebugLogUtil.appendBoolean(buff, "pkg_db_init", 0 == UsageDb.getPkgInitState(app));
			DebugLogUtil.appendBoolean(buff, "act_db_init", UsageDb.isActDbInitialized(app));
			// Logs -1 when the key has never been written to the "no_backup_app" preferences.
			DebugLogUtil.appendEntry(buff, "restored_day_setup", MultiProcessPreferencesManager.getPreferences(app, "no_backup_app").getInt("restored_days_setup", -1), false, null);
			DebugLogUtil.appendEntry(buff, "top_wnd", PrefWnd.getDefaultWnd(), false, null);
			DebugLogUtil.appendEntry(buff, "swipe_strikethrough", AppPrefs.getPrefs().getBoolean("swipe_strikethrough", true), false, null);
			DebugLogUtil.appendEntry(buff, "log_install", AppPrefs.getPrefs().getBoolean("log_pkg", true), false, null);
			final boolean rootAccess = PrefWnd.isRootAccessEnabled();
			DebugLogUtil.appendBoolean(buff, "root_access", rootAccess);
			DebugLogUtil.appendBoolean(buff, "root_uninstaller", AppPrefs.getPrefs().getBoolean("root_uninstaller", false));
			DebugLogUtil.appendEntry(buff, "root_confirm", AppPrefs.getPrefs().getBoolean("root_confirm", true), false, null);
			// Root details are collected only while root access is enabled. checkRootPermission is
			// called twice: the first result becomes root_user, and the second call fills envBuff
			// for root_env.
			if (rootAccess) {
				DebugLogUtil.appendEntry(buff, "root_user", DeviceUtils.checkRootPermission(new StringBuilder(128)), false, null);
				final StringBuilder envBuff = new StringBuilder(128);
				DeviceUtils.checkRootPermission(/*out*/ envBuff);
				DebugLogUtil.appendEntry(buff, "root_env", envBuff.toString(), false, null);
				DebugLogUtil.appendComposite(buff, "su_version", DeviceUtils.getSuVersionString(true), '(', DeviceUtils.getSuVersionString(false), ')');
				DebugLogUtil.appendText(buff, "su_cn", DeviceUtils.isSuperSu() ? "u:r:init:s0" : null);
			}
			DebugLogUtil.appendBoolean(buff, "app_usage", PrefWnd.isAppUsageV2Enabled());
			DebugLogUtil.appendComposite(buff, "au_duration", PrefWnd.getAppUsageDuration(app), "day");
			DebugLogUtil.appendText(buff, "au_oldest_record", DateSizeUtils.formatTimestamp(UsageHistoryUtil.getEarliestUsageTime(app)));
			DebugLogUtil.appendComposite(buff, "au_list_duration", PrefWnd.getAppListUsageDuration(), "day");
			Set<String> ignoredApps = IgnoredAppsManager.getInstance(app).getIgnoredApps();
			// A null ignored-app set is counted as 0 rather than throwing.
			DebugLogUtil.appendCount(buff, "au_dont_track_apps", null == ignoredApps ? 0 : ignoredApps.size());
			// These three lines are logged inverted: a filter is true when the matching timeline
			// option is disabled.
			DebugLogUtil.appendBoolean(buff, "filter_app_events", !PrefWnd.isAppUsageTimelineEnabled());
			DebugLogUtil.appendBoolean(buff, "filter_scr_events", !PrefWnd.isScrUsageTimelineEnabled());
			DebugLogUtil.appendBoolean(buff, "filter_noty_events", !PrefWnd.isNotyUsageTimelineEnabled());
			boolean bgSrvcRunning;
			// From the main process, or when BgSrvc.serviceState is 0, running services are
			// searched for BgSrvc's class name. A missing ActivityManager or a failing query
			// counts as not running. In any other case the service is assumed to be running.
			if (ProcessHelper.isMainProcess(app) || BgSrvc.serviceState.get() == 0) {
				bgSrvcRunning = false;
				final String srvcName = BgSrvc.class.getName();
				final ActivityManager am = (ActivityManager) app.getSystemService("activity");
				List<ActivityManager.RunningServiceInfo> services;
				if (null != am) {
					try {
						services = am.getRunningServices(Integer.MAX_VALUE);
					} catch (Exception e) {
						services = null;
					}
				} else {
					services = null;
				}
				if (null != services) {
					for (ActivityManager.RunningServiceInfo info : services) {
						if (null == info)
							continue;
						final ComponentName service = info.service;
						if (null != service && srvcName.equals(service.getClassName())) {
							bgSrvcRunning = true;
							break;
						}
					}
				}
			} else {
				bgSrvcRunning = true;
			}
			DebugLogUtil.appendBoolean(buff, "bg_srvc_running", bgSrvcRunning);
			DebugLogUtil.appendEntry(buff, "checky_when_scr_on", PrefWnd.isCheckyOnScreenOn(), false, null);
			DebugLogUtil.appendBoolean(buff, "notification_log", PrefWnd.isNotyLogEnabled());
			Set<String> dontNotyApps = NotyIgnoredAppsStore.getInstance(app).getIgnoredApps();
			DebugLogUtil.appendCount(buff, "noty_dont_track_apps", null == dontNotyApps ? 0 : dontNotyApps.size());
			DebugLogUtil.appendBoolean(buff, "place_log", PrefWnd.isLocationLogEnabled(app));
			final boolean pinLock = PinStore.hasPin(app);
			DebugLogUtil.appendBoolean(buff, "lock_with_pin", pinLock);
			if (pinLock) {
				DebugLogUtil.appendEntry(buff, "lock_app_settings", AppPrefs.getPrefs().getBoolean("lock_app_settings", true), false, null);
				DebugLogUtil.appendEntry(buff, "lock_high_usage_options", AppPrefs.getPrefs().getBoolean("lock_high_usage_opts", false), false, null);
			}
			DebugLogUtil.appendEntry(buff, "show_mua_noty", PrefWnd.isMuaNotyEnabled(), false, null);
			DebugLogUtil.appendText(buff, "mua_noty_icon", PrefWnd.getMuaNotyIconTheme());
			// When the most-used-apps notification is off, this logs false whatever the stored
			// preference holds.
			DebugLogUtil.appendEntry(buff, "mua_noty_last_1day", !PrefWnd.isMuaNotyEnabled() ? false : AppPrefs.getPrefs().getBoolean("mua_noty_last_1_day", false), false, null);
			DebugLogUtil.appendEntry(buff, "mua_noty_priority", PrefWnd.getMuaNotyPriority(), false, null);
			// Colors are logged as unsigned hex: the default 1052688 prints as "101010" and
			// -6710887 prints as "ff999999".
			DebugLogUtil.appendText(buff, "mua_noty_bg", Integer.toHexString(AppPrefs.getPrefs().getInt("mua_noty_bg_color", 1052688)));
			DebugLogUtil.appendText(buff, "mua_noty_text", Integer.toHexString(AppPrefs.getPrefs().getInt("mua_noty_text_color", -6710887)));
			DebugLogUtil.appendEntry(buff, "mua_noty_max_apps", AppPrefs.getPrefs().getInt("mua_noty_max_apps", 8), false, null);
			final Set<String> ignoreApps = IgnoreListAdapter.loadIgnoredApps(app);
			DebugLogUtil.appendEntry(buff, "mua_ignore_apps", null == ignoreApps ? 0 : ignoreApps.size(), false, null);
			DebugLogUtil.appendEntry(buff, "show_laa_noty", AppPrefs.getPrefs().getBoolean("laa_noty", false), false, null);
			DebugLogUtil.appendEntry(buff, "laa_noty_priority", PrefWnd.getLaaNotyPriority(), false, null);
			DebugLogUtil.appendText(buff, "laa_noty_bg", Integer.toHexString(AppPrefs.getPrefs().getInt("laa_noty_bg_color", 1052688)));
			DebugLogUtil.appendText(buff, "laa_noty_text", Integer.toHexString(AppPrefs.getPrefs().getInt("laa_noty_text_color", -6710887)));
			DebugLogUtil.appendEntry(buff, "today_usage_noty", PrefWnd.isTodayUsageReminderEnabled(), false, null);
			DebugLogUtil.appendText(buff, "tu_noty_bg", Integer.toHexString(AppPrefs.getPrefs().getInt("today_usage_noty_bg_color", 1052688)));
			// The default text color depends on the API level: "606060" on API 31 and later,
			// "ff606060" before it.
			DebugLogUtil.appendText(buff, "tu_noty_text", Integer.toHexString(AppPrefs.getPrefs().getInt("today_usage_noty_text_color",
					UsageHistoryUtil.isApi31() ? 0x606060 : 0xff606060)));
			DebugLogUtil.appendEntry(buff, "tu_noty_priority", PrefWnd.getTodayUsageNotyPriority(), false, null);
			DebugLogUtil.appendEntry(buff, "daily_usage_noty", PrefWnd.isDailyUsageReminderEnabled(), false, null);
			DebugLogUtil.appendEntry(buff, "du_noty_vibrate", AppPrefs.getPrefs().getBoolean("daily_usage_noty_vibrate", false), false, null);
			DebugLogUtil.appendEntry(buff, "du_noty_light", AppPrefs.getPrefs().getBoolean("daily_usage_noty_light", false), false, null);
			DebugLogUtil.appendText(buff, "du_noty_sound", String.valueOf(PrefWnd.getDailyUsageNotySound()));
			DebugLogUtil.appendEntry(buff, "install_app_noty", AppPrefs.getPrefs().getBoolean("noty_app_install", false), false, null);
			DebugLogUtil.appendEntry(buff, "ia_daily_noty", AppPrefs.getPrefs().getBoolean("noty_daily_install", true), false, null);
			DebugLogUtil.appendEntry(buff, "ia_noty_vibrate", AppPrefs.getPrefs().getBoolean("noty_vibrate", false), false, null);
			DebugLogUtil.appendEntry(buff, "ia_noty_light", AppPrefs.getPrefs().getBoolean("noty_light", false), false, null);
			DebugLogUtil.appendText(buff, "ia_noty_sound", String.valueOf(PrefWnd.getNotyRingtone()));
			// Millisecond settings are divided by 1000 and shown in seconds; for example 90,000 ms
			// is logged as 90 with the 's' suffix.
			DebugLogUtil.appendComposite(buff, "highlight_high_usage_timeline", PrefWnd.getHighlightUsageTimeMillis() / 1000, 's');
			DebugLogUtil.appendEntry(buff, "high_usage_reminder", PrefWnd.isHighUsageReminderEnabled(app), false, null);
			DebugLogUtil.appendEntry(buff, "hur_quote", PrefWnd.isHighUsageQuoteEnabled(app), false, null);
			DebugLogUtil.appendEntry(buff, "hur_dont_remind_for_next_btn", AppPrefs.getPrefs().getBoolean("show_dont_remind_for_next", true), false, null);
			DebugLogUtil.appendEntry(buff, "hur_dont_remind_today_btn", AppPrefs.getPrefs().getBoolean("show_dont_remind_today", true), false, null);
			DebugLogUtil.appendEntry(buff, "hur_dont_remind_anymore_btn", AppPrefs.getPrefs().getBoolean("show_dont_remind_anymore", false), false, null);
			DebugLogUtil.appendText(buff, "hur_noty_type", AppPrefs.getPrefs().getString("high_usage_noty_type", "dlg"));
			DebugLogUtil.appendText(buff, "hur_noty_sound", String.valueOf(PrefWnd.getHighUsageNotySound()));
			DebugLogUtil.appendEntry(buff, "hur_noty_vibrate", PrefWnd.isHighUsageNotyVibrate(app), false, null);
			DebugLogUtil.appendEntry(buff, "high_app_usage_enable", PrefWnd.isHighAppUsageEnabled(app), false, null);
			DebugLogUtil.appendComposite(buff, "hau_default_time", PrefWnd.getHighUsageTimeMillis() / 1000, 's');
			DebugLogUtil.appendComposite(buff, "hau_dont_remind_next_time", PrefWnd.getHighUsageDontRemindTime() / 1000, 's');
			DebugLogUtil.appendEntry(buff, "hau_count", UsageReminderManager.getInstance(app).countEnabledApps(), false, null);
			DebugLogUtil.appendEntry(buff, "high_category_usage_enable", PrefWnd.isHighAppUsageEnabled(app), false, null);
			DebugLogUtil.appendComposite(buff, "hcu_default_time", PrefWnd.getHighCatUsageTimeMillis() / 1000, 's');
			DebugLogUtil.appendComposite(buff, "hcu_dont_remind_next_time", PrefWnd.getHighUsageDontRemindTime() / 1000, 's');
			// Category rows are listed only when at least one slot is active; a null cursor logs
			// "hcu_categories:0".
			final int hcuNum = UsageReminderManager.getInstance(app).countActiveSlots();
			DebugLogUtil.appendEntry(buff, "hcu_count", hcuNum, false, null);
			if (hcuNum > 0) {
				final Cursor catTimeCur;
				catTimeCur = HighCategoryUsageContract.queryRows(app);
				if (null == catTimeCur) {
					buff.append("hcu_categories");
					buff.append(":0");
					buff.append("$\n");
				} else {
					final Format formatter = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
					int idx = 0;
					// The do-while reads before moving, so queryRows must return a cursor already
					// positioned on its first row. Rows with time -1 are skipped by the continue
					// but still advance idx. Example: a skipped first row makes the next row print
					// as "2:".
					do {
						++idx;
						final long duration = catTimeCur.getLong(1);
						final long when = catTimeCur.getLong(2);
						final String category = catTimeCur.getString(3);
						final int value = catTimeCur.getInt(4);
						if (when == -1) {
							continue;
						}
						final String strTime = formatter.format(when);
						final String durationStr;
						// A duration of -1 prints "default"; any other value is formatted by
						// formatDurationText. Each line reads "idx:category
						// #value,duration,yy/MM/dd HH:mm:ss$\n".
						if (duration == -1) {
							durationStr = "default";
						} else {
							durationStr = DateSizeUtils.formatDurationText(app, duration, 2, Integer.MAX_VALUE);
						}
						buff.append(idx);
						buff.append(':');
						buff.append(category);
						buff.append(" #");
						buff.append(value);
						buff.append(',');
						buff.append(durationStr);
						buff.append(',');
						buff.append(strTime);
						buff.append("$\n");
					} while (catTimeCur.moveToNext());
					catTimeCur.close();
				}
			}
			DebugLogUtil.appendEntry(buff, "high_total_usage_enable", PrefWnd.isHighTotalUsageEnabled(app), false, null);
			DebugLogUtil.appendComposite(buff, "htu_remind_time", PrefWnd.getHighTotalUsageTimeMillis() / 1000, 's');
			DebugLogUtil.appendText(buff, "htu_last_remind", DateSizeUtils.formatTimestamp(AppPrefs.getPrefs().getLong("last_high_total_usage_remind_time", 0L)));
			DebugLogUtil.appendComposite(buff, "htu_dont_remind_next_time", PrefWnd.getHighUsageDontRemindTime() / 1000, 's');
			DebugLogUtil.appendEntry(buff, "high_phone_check_enable", PrefWnd.isHighPhoneCheckEnabled(app), false, null);
			DebugLogUtil.appendEntry(buff, "hpc_remind_count", PrefWnd.getHighPhoneCheckCount(), false, null);
			DebugLogUtil.appendText(buff, "hpc_last_remind", DateSizeUtils.formatTimestamp(AppPrefs.getPrefs().getLong("last_phone_check_remind_time", 0L)));
			DebugLogUtil.appendCount(buff, "bubble_ignored_apps", BubbleIgnoredApps.getIgnoredApps().size());
			DebugLogUtil.appendEntry(buff, "floating_bubble_enable", PrefWnd.isBubbleEnabled(app), false, null);
			DebugLogUtil.appendEntry(buff, "floating_bubble_show_when", PrefWnd.getBubbleShowWhen(), false, null);
			DebugLogUtil.appendText(buff, "floating_bubble_bg", Integer.toHexString(AppPrefs.getPrefs().getInt("bubble_bg_color", 0x80ffffff)));
			DebugLogUtil.appendText(buff, "floating_bubble_text", Integer.toHexString(AppPrefs.getPrefs().getInt("bubble_text_color", 0xd0000000)));
			DebugLogUtil.appendEntry(buff, "fixed_bubble_enable", PrefWnd.isFixedBubbleEnabled(app), false, null);
			DebugLogUtil.appendEntry(buff, "app_col_w", PrefWnd.getColumnWidth(), false, null);
			DebugLogUtil.appendEntry(buff, "app_sort", AppPrefs.getPrefs().getInt("sort_v3", 4), false, null);
			DebugLogUtil.appendEntry(buff, "app_reverse_sort", AppPrefs.getPrefs().getBoolean("al_rvs_sort", false), false, null);
			DebugLogUtil.appendEntry(buff, "install_col_w", AppPrefs.getPrefs().getInt("il_col_w", 0), false, null);
			DebugLogUtil.appendEntry(buff, "install_sort", AppPrefs.getPrefs().getInt("il_sort", 1), false, null);
			DebugLogUtil.appendEntry(buff, "usage_col_w", AppPrefs.getPrefs().getInt("ul_col_w", 2), false, null);
			DebugLogUtil.appendEntry(buff, "usage_sort", AppPrefs.getPrefs().getInt("ul_sort", 1), false, null);
			DebugLogUtil.appendEntry(buff, "searchable_app_name", AppPrefs.getPrefs().getBoolean("find_app_name", true), false, null);
			DebugLogUtil.appendEntry(buff, "searchable_pkg_name", AppPrefs.getPrefs().getBoolean("find_pkg_name", false), false, null);
			DebugLogUtil.appendEntry(buff, "searchable_note", AppPrefs.getPrefs().getBoolean("find_note", false), false, null);

			final long[] range = PrefWnd.getUsageTimeRange(app);
			final long now = System.currentTimeMillis();
			// Either end of the range left at Long.MIN_VALUE is replaced by the current time
			// before formatting.
			if (range[0] == Long.MIN_VALUE)
				range[0] = now;
			if (range[1] == Long.MIN_VALUE)
				range[1] = now;
			DebugLogUtil.appendComposite(buff, "install_log_times",
					DateSizeUtils.formatTimestamp(range[0]), " to ", DateSizeUtils.formatTimestamp(range[1]));
			DebugLogUtil.appendText(buff, "export_path", PrefWnd.getIoPath(app));

			final boolean aex = PrefWnd.isAutoExportEnabled();
			DebugLogUtil.appendEntry(buff, "auto_export", aex, false, null);
			if (aex) {
				// values and descs are parallel arrays; a name is listed when its bit is set in
				// the flags. Example: flags 3 gives ["usage", "activity"], and 132 (128 + 4) gives
				// ["daily_digest", "place"], always in array order.
				final int[] values = new int[] {
						2, 1,
						4, 8,
						32, 16,
						64, 128,
						256};
				final String[] descs = new String[] {
						"usage", "activity",
						"daily_digest", "checky",
						"notification", "install",
						"battery", "place", "app"};

				final int autoExportType = PrefWnd.getAutoExportTypeFlags();
				final List<String> typeStr = new ArrayList<>();
				for (int i = 0; i < values.length; ++i) {
					if ((autoExportType & values[i]) == values[i])
						typeStr.add(descs[i]);
				}
				DebugLogUtil.appendEntry(buff, "aex_daily", AppPrefs.getPrefs().getBoolean("auto_export_daily", true), false, null);
				DebugLogUtil.appendEntry(buff, "aex_types", typeStr, false, null);
				DebugLogUtil.appendEntry(buff, "aex_max_folder", PrefWnd.getAutoExportMax(), false, null);
				// Each worker line logs 1 when WorkManager knows a work by that name and 0
				// otherwise.
				DebugLogUtil.appendEntry(buff, "aex_daily_work", null != WorkUtils.getWorkInfoByName(
						WorkUtils.getWorkManager(app), "AutoExportDailyWorker") ? 1 : 0, false, null);
				DebugLogUtil.appendEntry(buff, "aex_1time_work", null != WorkUtils.getWorkInfoByName(
						WorkUtils.getWorkManager(app), "AutoExportOneTimeWorker") ? 1 : 0, false, null);
				DebugLogUtil.appendText(buff, "aex_last_daily", DateSizeUtils.formatTimestamp(PrefWnd.getAutoExportLastSent()));
			}

			DebugLogUtil.appendText(buff, "backup_restore_path", PrefWnd.getBackupRestorePath(app));
			DebugLogUtil.appendText(buff, "br_last_backup", DateSizeUtils.formatTimestamp(AppPrefs.getPrefs().getLong("last_backup", 0L)));
			DebugLogUtil.appendText(buff, "br_last_restore", DateSizeUtils.formatTimestamp(AppPrefs.getPrefs().getLong("last_restore", 0L)));
			final boolean abk = PrefWnd.isAutoBackupEnabled();
			DebugLogUtil.appendEntry(buff, "auto_backup", abk, false, null);
			if (abk) {
				DebugLogUtil.appendEntry(buff, "abk_daily", AppPrefs.getPrefs().getBoolean("auto_backup_daily", true), false, null);
				DebugLogUtil.appendEntry(buff, "abk_max_folder", PrefWnd.getAutoBackupMax(), false, null);
				DebugLogUtil.appendEntry(buff, "abk_daily_work", null != WorkUtils.getWorkInfoByName(
						WorkUtils.getWorkManager(app), "AutoBackupDailyWorker") ? 1 : 0, false, null);
				DebugLogUtil.appendEntry(buff, "abk_1time_work", null != WorkUtils.getWorkInfoByName(
						WorkUtils.getWorkManager(app), "AutoBackupOneTimeWorker") ? 1 : 0, false, null);
				DebugLogUtil.appendText(buff, "abk_last_daily", DateSizeUtils.formatTimestamp(PrefWnd.getAutoBackupLastSent()));
			}
			DebugLogUtil.appendBoolean(buff, "crashlytics_disable", Diagnostics2.isUserDisabled());
			DebugLogUtil.appendBoolean(buff, "analytics_disable", Diagnostics2.isUserDisabled());
			// A null id array counts as zero widgets and skips the per-widget loop.
			final int[] muaWidsCur = WidgetUtils.getValidWidgetIds(app, WidgetMUAProvider.class);
			final int muaWidNum = (null == muaWidsCur ? 0 : muaWidsCur.length);
			DebugLogUtil.appendSection(buff, "most used apps widgets");
			DebugLogUtil.appendEntry(buff, "num", muaWidNum, false, null);
			if (muaWidNum > 0) {
				for (int widgetId : muaWidsCur) {
					// Each widget's settings are loaded from the "widget_mua" preferences by
					// widget id. Button styles 0, 1 and 2 print as normal, medium and large, and
					// any other value prints as its number.
					final MuaSettingsRestorer muaRestorer = MuaSettingsRestorer.load(
							app.getSharedPreferences("widget_mua", Context.MODE_PRIVATE), widgetId);
					String btnSize;
					switch (muaRestorer.buttonStyle) {
						case 0:
							btnSize = "normal";
							break;
						case 1:
							btnSize = "medium";
							break;
						case 2:
							btnSize = "large";
							break;
						default:
							btnSize = "" + muaRestorer.buttonStyle;
							break;
					}
					// Prints three lines per widget, for example "#12, btn size=medium$\n  col=4
					// row=2$\n  w,h=(minW,minH)-(maxW,maxH)$\n".
					buff.append("#");
					buff.append(widgetId);
					buff.append(", btn size=");
					buff.append(btnSize);
					buff.append("$\n");
					buff.append("  col=");
					buff.append(muaRestorer.columnCount);
					buff.append(" row=");
					buff.append(muaRestorer.rowCount);
					buff.append("$\n");
					buff.append("  w,h=(");
					buff.append(muaRestorer.minWidth);
					buff.append(',');
					buff.append(muaRestorer.minHeight);
					buff.append(")-(");
					buff.append(muaRestorer.maxWidth);
					buff.append(',');
					buff.append(muaRestorer.maxHeight);
					buff.append(")$\n");
				}
			}
			WidgetCategoryProvider.dumpWidgets(app, buff);
			WidgetUsageProvider.dumpState(app, buff);
			// Only the count of these widgets is logged; their ids are not listed.
			int[] enableWidgetIds = EnableTrackUsage1x1WidgetProvider.getWidgetIds(app);
			final int enableWidgetNum = (null == enableWidgetIds ? 0 : enableWidgetIds.length);

			DebugLogUtil.appendSection(buff, "enable track usage 1x1 widgets");
			DebugLogUtil.appendEntry(buff, "num", enableWidgetNum, false, null);
			WidgetSupport.dumpFindAppsWidgets(app, buff);
			DebugLogUtil.appendSection(buff, "gmail");
			DebugLogUtil.appendBoolean(buff, "system supported", GmsAvailability.isPlayServicesAvailable(app));
			DebugLogUtil.appendBoolean(buff, "permission_granted", DeviceUtils2.hasAllPermissions(app, GmailSender.getRequiredPermissions(app)));
			DebugLogUtil.appendEntry(buff, "can_get_accounts", GmailSender.getAccountNames(app).length > 0, false, null);
			// Logs the stored account and its type joined by '/'; the type comes from the
			// "bl_gmail" preferences and may be null.
			DebugLogUtil.appendComposite(buff, "account", GmailSender.getStoredEmail(app), '/', app.getSharedPreferences("bl_gmail",
					Context.MODE_PRIVATE).getString("a_type", null));
			DebugLogUtil.appendSection(buff, "auto email");
			boolean autoEmailEnabled = PrefWnd.isAutoEmailEnabled();
			DebugLogUtil.appendBoolean(buff, "auto_email", autoEmailEnabled);
			// The detailed auto email lines are written only while auto email is enabled;
			// otherwise only the auto_email flag appears in this section.
			if (autoEmailEnabled) {
				DebugLogUtil.appendEntry(buff, "daily", AppPrefs.getPrefs().getBoolean("auto_email_daily", true), false, null);
				DebugLogUtil.appendEntry(buff, "daily_activity", AppPrefs.getPrefs().getBoolean("auto_email_daily_activity", false), false, null);
				DebugLogUtil.appendEntry(buff, "daily_activity_screen", AppPrefs.getPrefs().getBoolean("auto_email_daily_activity_screen", true), false, null);
				DebugLogUtil.appendEntry(buff, "weekly", AppPrefs.getPrefs().getBoolean("auto_email_weekly", false), false, null);
				DebugLogUtil.appendText(buff, "from", GmailSender.getStoredEmail(app));
				DebugLogUtil.appendText(buff, "to", PrefWnd.getAutoEmailTo());
				DebugLogUtil.appendEntry(buff, "sub", PrefWnd.buildUsageSummary(1, System.currentTimeMillis(), app, false), false, null);

				DebugLogUtil.appendEntry(buff, "work_num", null != WorkUtils.getWorkInfoByName(
						WorkUtils.getWorkManager(app), "AutoEmailDailyWorker") ? 1 : 0, false, null);
				// The stored milliseconds are divided by 1000 and shown as elapsed time; for
				// example 3,600,000 ms gives 3600 s, shown as "1:00:00".
				DebugLogUtil.appendText(buff, "work_start", DateUtils.formatElapsedTime(
						AppPrefs.getPrefs().getLong("auto_email_job_dst", 0L) / 1000));
				DebugLogUtil.appendText(buff, "last_daily_sent", DateSizeUtils.formatTimestamp(PrefWnd.getAutoEmailLastSent()));
				long lastCreated;
				// Each last-created time is read inside a block synchronized on PrefWnd.class, so
				// the read waits for any other code holding that class lock.
				synchronized (PrefWnd.class) {
					lastCreated = AppPrefs.getPrefs().getLong("auto_email_last_created", 0L);
				}
				DebugLogUtil.appendText(buff, "last_daily_created", DateSizeUtils.formatTimestamp(lastCreated));
				DebugLogUtil.appendText(buff, "last_daily_activity_sent", DateSizeUtils.formatTimestamp(PrefWnd.getAutoEmailLastSentActivity()));
				long lastCreatedActivity;
				synchronized (PrefWnd.class) {
					lastCreatedActivity = AppPrefs.getPrefs().getLong("auto_email_last_created_activity", 0L);
				}
				DebugLogUtil.appendText(buff, "last_daily_activity_created", DateSizeUtils.formatTimestamp(lastCreatedActivity));
				DebugLogUtil.appendText(buff, "last_weekly_sent", DateSizeUtils.formatTimestamp(PrefWnd.getAutoEmailLastSentWeekly()));
				long lastCreatedWeekly;
				synchronized (PrefWnd.class) {
					lastCreatedWeekly = AppPrefs.getPrefs().getLong("auto_email_last_created_weekly", 0L);
				}
				DebugLogUtil.appendText(buff, "last_weekly_created", DateSizeUtils.formatTimestamp(lastCreatedWeekly));
				DebugLogUtil.appendText(buff, "last_test_sent", DateSizeUtils.formatTimestamp(
						AppPrefs.getPrefs().getLong("auto_email_test_last_sent", 0L)));
				DebugLogUtil.appendEntry(buff, "send_pending_email_work_num", null != WorkUtils.getWorkInfoByName(
						WorkUtils.getWorkManager(app), "SendPendingEmailsWorker") ? 1 : 0, false, null);
			}

			// For each pending prefix, the keys prefix_t, prefix_d and prefix_a hold the created
			// time, the type and the activity flag. An entry is printed only when the time is
			// non-zero and the type is positive. Type 7 means weekly usage; otherwise the activity
			// flag selects daily activity or daily usage.
			final Set<String> pendingSummaryKeys = AutoEmailHelper.getSummariesToSend(app);
			if (null != pendingSummaryKeys) {
				final StringBuilder keyBuff = new StringBuilder();
				final JsonPrefsStore pendingFile = JsonPrefsRegistry.get(app, "summary_to_be_send");
				for (String pendingEmailPrefix : pendingSummaryKeys) {
					keyBuff.setLength(0);
					keyBuff.append(pendingEmailPrefix);
					keyBuff.append("_t");
					final long createdTime = pendingFile.getLong(0L, keyBuff.toString());
					keyBuff.setLength(0);
					keyBuff.append(pendingEmailPrefix);
					keyBuff.append("_d");
					final int type = pendingFile.getInt(0, keyBuff.toString());
					keyBuff.setLength(0);
					keyBuff.append(pendingEmailPrefix);
					keyBuff.append("_a");
					final boolean activity = pendingFile.getBoolean(keyBuff.toString(), false);
					if (0 != createdTime && type > 0) {
						String pendingEmailType;
						if (type == 7)
							pendingEmailType = "weekly usage";
						else if (activity)
							pendingEmailType = "daily activity";
						else
							pendingEmailType = "daily usage";
						buff.append("pending email:");
						buff.append(pendingEmailType);
						buff.append('-');
						buff.append(DateSizeUtils.formatTimestamp(createdTime));
						buff.append("$\n");
					}
				}
			} else {
				// A null set logs "pending email" as "no"; an empty set logs nothing at all.
				DebugLogUtil.appendEntry(buff, "pending email", "no", false, null);
			}

			DebugLogUtil.appendPendingState(app, buff);
			DebugLogUtil.appendBoolean(buff, "usage stats permission", UsageAccessHelper.hasUsageStatsPermission(app));
			DebugLogUtil.appendBoolean(buff, "usage stats settings", UsageAccessHelper.isUsageAccessSettingsAvailable(app));
			FlagResolver.dumpBackupState(app, /*out*/ buff);
			TagsUtils.dumpWorks(app, /*out*/ buff);
			DebugLogUtil.appendSystemInfo(app, /*out*/ buff);

			appendRunningProcesses(app, buff);

			File theFile = null;
			final File f;
			// No file is used until Diagnostics2 is ready. The background log's file is chosen
			// when that holder exists and collection is not disabled; otherwise the main log's
			// file is used.
			if (!Diagnostics2.isReady()) {
				f = null;
			} else if (null != DebugLog.bgLog && !Diagnostics2.isCollectionDisabled()) {
				f = DebugLog.bgLog.store.getLogFile(app);
			} else {
				f = DebugLog.mainLog.store.getLogFile(app);
			}

			if (null != f) {
				byte[] buff2;
				Exception ex = null;
				BufferedOutputStream output = null;
				final StringBuilder tmpBuff = new StringBuilder();
				// The license state is built again into a separate buffer so it can head the file
				// on its own, apart from the email body in buff.
				appendLicenseState(app, /*out*/ tmpBuff);
				final String licState = tmpBuff.toString();
				tmpBuff.setLength(0);

				final String mainLog;
				final LogHolder mainSource = DebugLog.mainLog;
				if (null != mainSource) {
					mainLog = mainSource.store.buildReport(app);
				} else {
					mainLog = "";
				}
				final String bgLog;
				final LogHolder bgSource = DebugLog.bgLog;
				if (null != bgSource) {
					bgLog = bgSource.store.buildReport(app);
				} else {
					bgLog = "";
				}
				final ImportLogger importLogger = new ImportLogger(app);
				final String importLog = importLogger.readLog();
				try {
					String strSep;
					// Writes, in order: license state, the main and background logs between
					// markers, the API 30 and API 35 logs where supported, the import log, the
					// power log, and finally the system info. getBytes uses the platform default
					// charset.
					output = new BufferedOutputStream(new FileOutputStream(f), 2048);
					output.write(licState.getBytes());
					strSep = "=== main log ===\n";
					output.write(strSep.getBytes());
					output.write(mainLog.getBytes());
					strSep = "=== end of main log ===\n";
					output.write(strSep.getBytes());
					strSep = "=== bg log ===\n";
					output.write(strSep.getBytes());
					output.write(bgLog.getBytes());
					strSep = "=== end of bg log ===\n";
					output.write(strSep.getBytes());
					if (UsageHistoryUtil.isApi30()) {
						output.write(LogSource.getFirstLog(app).getBytes());
					}
					if (UsageHistoryUtil.isApi35()) {
						output.write(LogSource.getSecondLog(app).getBytes());
					}
					strSep = "=== import log ===\n";
					output.write(strSep.getBytes());
					output.write(importLog.getBytes());
					strSep = "=== end of import log ===\n";
					output.write(strSep.getBytes());
					strSep = "=== power log ===\n";
					output.write(strSep.getBytes());
					output.write(BatteryQueries.getPowerLog(app).getBytes());
					strSep = "=== end of power log ===\n";
					output.write(strSep.getBytes());
					buff2 = DebugLogUtil.getSystemInfo(app).getBytes();
					output.write(buff2);
					// output is cleared right after a successful close so the finally block does
					// not close it again, and theFile is set only once every write and the close
					// have succeeded.
					output.close();
					output = null;
					theFile = f;
				} catch (Exception e) {
					ex = e;
				} finally {
					if (null != output) {
						try {
							output.close();
						} catch (Exception ex2) {
							// nothing
						}
					}
					// Any exception while writing makes the method return null, even when some
					// data already reached the file.
					if (null != ex) {
						theFile = null;
					}
				}
			} else {
				// A null file adds this note to the email body, and the method then returns null.
				buff.append("\nfailed to create internal log file!\n");
			}
			return theFile;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_log_wnd);
		// When the transparent navigation bar is applied, the ad container and the pager indicator
		// are registered to receive extra inset space.
		if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
			m_oAddExtraSpaces.add(new InsetsHolder(new ExtraSpace(requireView(R.id.ad_container), 3, false), new ExtraSpace(requireView(R.id.pager_indicator), 3, false)));
		}
		SetSupportActionBar(R.id.toolbar_top);

		final ViewPager viewPager = (ViewPager) requireView(R.id.pager);
		// The pager adapter is kept in a field because the email menu handler later reaches the
		// activity through its delegate.
		pageFactory = new AppLogPagerAdapter(4, this);
		viewPager.setAdapter(new TabPagerAdapter(pageFactory, this, getSupportFragmentManager()));

		final CirclePageIndicator indicator = (CirclePageIndicator) requireView(R.id.pager_indicator);
		// The indicator fills the current page dot with the primary color and draws the other dots
		// with a darker shade of it, using a factor of 0.6.
		final int background = AppUtils2.getPrimaryColor(this);
		indicator.setPageColor(AppUtils.darkenColor(background, 0.6f));
		indicator.setFillColor(background);
		indicator.setViewPager(viewPager);
	}

	public final void onPageSelected() {
	}

	public final String getScreenPath() {
		return "/Log";
	}

	@Override
	public final void onStateChanged(boolean visible) {
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.app_log_wnd, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		// Removes the AdHolder registration made on the first onResumeFragments, before the base
		// class tears the activity down.
		AdHolder.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// While the activity is not visible, every item is consumed by returning true and nothing
		// is done.
		if (IsVisible()) {
			final int menuId = item.getItemId();
			if (menuId == R.id.menu_email) {
				final FragmentActivity activity = (BaseActivity) pageFactory.delegate;
				final FragmentManager fm = activity.getSupportFragmentManager();
				// The tag check keeps repeated taps from adding a second email task while one is
				// still attached. Creation or commit errors are swallowed, and the tap is still
				// reported as handled.
				if ((FeedbackEmailTask) fm.findFragmentByTag("bhs") == null) {
					try {
						final FragmentTransaction ft = fm.beginTransaction();
						ft.add((Fragment) AppLogEmailTask.class.getDeclaredConstructor().newInstance(), "bhs");
						AppUtils2.commitAllowingStateLoss(activity, ft);
					} catch (Exception e) {
						// nothing
					}
				}
				return true;
			} else {
				return super.onOptionsItemSelected(item);
			}
		}
		return true;
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// Runs only on the first onResumeFragments call, so later resumes neither show the ad
		// again nor register a second time.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/Log");
			AdHolder.getInstance().register(this);
		}
	}
}
