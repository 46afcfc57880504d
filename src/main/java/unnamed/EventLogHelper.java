/*
 * Records device, screen, usage and notification events as rows of ActivityHistoryProvider.ACT_URI
 * and reads them back, building SQL selections whose `?` placeholders are filled in order from the
 * string arrays made by buildArgs or by hand. The low byte of a stored type is the event kind and
 * the next byte holds flags: 7 is app usage, 5 and 6 are screen on and off, 200 to 203 are
 * notification events, and 1 is shutdown. Events are logged through logEventInternal, which either
 * writes at once or posts the write to WorkHandler. Alongside these are unrelated static helpers:
 * Custom Tabs browser discovery, uninstall launching, channel construction, slider snapping and
 * small hash and byte utilities.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RootUninstallProxyWnd;
import com.google.android.material.slider.Slider;

import java.io.File;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import java.util.ArrayList;
import java.util.List;

abstract public class EventLogHelper{
	public static final IntToken SMALL_TOKEN = new IntToken(4);
	public static final IntToken LARGE_TOKEN = new IntToken(25);
	public final int kind;

	/**
	 * kind is set only here and is final, so every instance has kind 8; toString therefore returns
	 * the class name and hashCode returns that name's hash.
	 */
	public EventLogHelper(){
		kind = 8;
	}

	/**
	 * pkg, if given, goes first, then each from/to pair in order; e.g. pkg "a", from {10,20}, to
	 * {15,25} gives ["a","10","15","20","25"], length 2*2+1. from and to must be the same length,
	 * since to is indexed by from's count.
	 */
	public static String[] buildArgs(String pkg, long[] from, long[] to){
		final int cnt = from.length;
		String[] args = new String[cnt * 2 + (pkg == null ? 0 : 1)];
		int pos = 0;
		if (pkg != null){
			args[pos++] = pkg;
		}
		for(int i = 0; i < cnt; i++){
			args[pos++] = Long.toString(from[i]);
			args[pos++] = Long.toString(to[i]);
		}
		return args;
	}

	public static boolean logEvent(int type, long timeMillis, Context ctx){
		// Passes duration 0 and no package.
		return logEventInternal(type, timeMillis, 0, ctx, null);
	}
	/**
	 * Returns usage rows (type 7) that fall in any add range and in no shut range, newest first,
	 * as a cursor already on its first row; it returns null for an empty add list, an empty result
	 * or a query failure. The caller must close the returned cursor.
	 */
	public static @Nullable Cursor queryEventsForRanges(Context ctx,
														 ArrayList<Pair<Long, Long>> addTimeRanges,
														 ArrayList<Pair<Long, Long>> shutTimeRanges){
		final int addCnt = addTimeRanges.size();
		if (addCnt == 0){
			return null;
		}
		final int shutCnt = shutTimeRanges == null ? 0 : shutTimeRanges.size();
		// The add pairs are written before the shut pairs because the add placeholders come first
		// in the selection; with 2 add and 1 shut range there are 6 args.
		final int argCnt = addCnt * 2 + shutCnt * 2;
		String[] args = new String[argCnt];
		int i = 0;
		for(Pair<Long, Long> range : addTimeRanges){
			args[i++] = Long.toString(range.first);
			args[i++] = Long.toString(range.second);
		}
		if (shutCnt > 0){
			for(Pair<Long, Long> range : shutTimeRanges){
				args[i++] = Long.toString(range.first);
				args[i++] = Long.toString(range.second);
			}
		}
		StringBuilder select = new StringBuilder("(");
		for(i = 0; i < addCnt; ++i){
			if (i != 0){
				select.append(" OR ");
			}
			select.append("(a.time>=? AND a.time<?)");
		}
		select.append(')');
		StringBuilder shutRanges = null;
		if (shutCnt > 0){
			// With one shut range this part reads "(NOT ((a.time>=? AND a.time<?)))", so a row in
			// any shut range is dropped.
			shutRanges = new StringBuilder("(NOT (");
			for(i = 0; i < shutCnt; ++i){
				if (i != 0){
					shutRanges.append(" OR ");
				}
				shutRanges.append("(a.time>=? AND a.time<?)");
			}
			shutRanges.append("))");
		}
		select.append(" AND ");
		if (null != shutRanges){
			select.append(shutRanges);
			select.append(" AND ");
		}
		select.append("((a.type&255)==7)");
		try{
			final Cursor cursor = ctx.getContentResolver().query(ActivityHistoryProvider.ACT_URI,
					ActivityHistoryProvider.PROJECTION_DETAIL, select.toString(), args, "a.time DESC, a._id DESC");
			if (null != cursor){
				// An empty cursor is closed here and null returned, so callers need not test for
				// zero rows.
				if (cursor.moveToFirst()){
					return cursor;
				}
				cursor.close();
			}
		} catch(Exception ex){
			Diagnostics2.logThrowable(ctx, "", ex, false);
		}
		return null;
	}

	/**
	 * The usage rows of the day containing timeMillis: from the start of that day up to
	 * addDays(1, timeMillis), the range TaskDispatcher kind 29 gives its DailyUsageInfo.
	 */
	public static @Nullable Cursor queryEventsForDay(Context ctx, long timeMillis){
		ArrayList<Pair<Long, Long>> ranges = new ArrayList<>();
		ranges.add(new Pair<>(DateSizeUtils.startOfDay(timeMillis), DateSizeUtils.addDays(1, timeMillis)));
		return queryEventsForRanges(ctx, ranges, null);
	}

	/**
	 * Leaves pkg out of the values when it is null; returns true when ContentBatchHelper.insert
	 * gives back a non-null Uri.
	 */
	public static boolean insertEvent(int type, long timeMillis, long duration, Context ctx, String pkg){
		final Uri uri = ActivityHistoryProvider.ACT_URI;
		ContentValues values = new ContentValues(4);
		values.put("type", Integer.valueOf(type));
		values.put("time", Long.valueOf(timeMillis));
		values.put("dur", Long.valueOf(duration));
		if (pkg != null){
			values.put("pkg", pkg);
		}
		return ContentBatchHelper.insert(ctx, uri, values) != null;
	}

	public static void readCommonFields(Cursor cursor, AppUsageRecord appUsage){
		// Column 2 holds the packed type; e.g. 0x207 gives flags 0x200 and type 7.
		int type = cursor.getInt(2);
		appUsage.flags = type & 0xFF00;
		appUsage.type = type & 0x000000FF;
	}
	public static void readExtra(Cursor cursor, AppUsageRecord appUsage){
		readCommonFields(cursor, appUsage);
		appUsage.packageName = null;
		// Only usage and notification types 200 and 201 carry a package name; other rows get null.
		if (appUsage.type == 7 || appUsage.type == 200 || appUsage.type == 201){
			appUsage.packageName = cursor.getString(6);
		}
	}
	/**
	 * Columns 3 and 6 to 8 are read only for types 7, 200 and 201; other types get -1 and null
	 * markers.
	 */
	public static void readEventRow(final Cursor cursor, AppUsageRecord appUsage){
		appUsage.time = cursor.getLong(1);
		appUsage.duration = cursor.getLong(4);
		readCommonFields(cursor, appUsage);
		if (appUsage.type == 7 || appUsage.type == 200 || appUsage.type == 201){
			appUsage.endTime = cursor.getLong(3);
			appUsage.packageName = cursor.getString(6);
			appUsage.className = cursor.getString(7);
			appUsage.count = cursor.getInt(8);
		} else{
			appUsage.endTime = -1;
			appUsage.count = -1;
			appUsage.packageName = null;
			appUsage.className = null;
		}
		// The column count tells a PROJECTION_DETAIL_FULL cursor from a plain one, so columns 9 to
		// 11 are read only when that projection was used.
		if (cursor.getColumnCount() == ActivityHistoryProvider.PROJECTION_DETAIL_FULL.length){
			appUsage.label = cursor.getString(9);
			appUsage.firstTime = cursor.getLong(10);
			appUsage.lastTime = cursor.getLong(11);
		}
	}
	public static ModalCursorLoader createQueryForTypes(Context ctx, final int modal,
														 final long[] from, final long[] to,
														 boolean usage, boolean screen, boolean notification,
														 int sortMode){
		final String[] args = buildArgs(null, from, to);
		// Modal 6 and 7 use the full projection, which readEventRow detects, and pass a flag that
		// is true only when sortMode is 0.
		if (modal == 6 || modal == 7){
			return new ModalCursorLoader(ctx, modal, from, to, ActivityHistoryProvider.ACT_URI,
										ActivityHistoryProvider.PROJECTION_DETAIL_FULL,
										buildWhereClause(from, usage, screen, notification), args,
										null, sortMode == 0);
		}
		return new ModalCursorLoader(ctx, modal, from, to, ActivityHistoryProvider.ACT_URI,
									 ActivityHistoryProvider.PROJECTION_DETAIL,
									 buildWhereClause(from, usage, screen, notification), args,
									 null, false);
	}
	public static ModalCursorLoader createQuery(Context ctx, int modal, @Nullable String pkg,
												long from, long to, boolean usage, boolean screen, boolean notification){
		return queryEvents(ctx, modal, pkg, new long[]{from}, new long[]{to}, usage, screen, notification);
	}
	public static ModalCursorLoader queryEvents(Context ctx, int modal, @Nullable String pkg, final long[] from, final long[] to,
												boolean usage, boolean screen, boolean notification){
		ModalCursorLoader cursorLoader;
		if (null == pkg){
			cursorLoader = createQueryForTypes(ctx, modal, from, to, usage, screen, notification, 1);
		} else{
			// pkg comes first in args to match the "(p.pkg=?)" placeholder that is put before the
			// time ranges.
			final String[] args = buildArgs(pkg, from, to);
			cursorLoader = new ModalCursorLoader(ctx, modal, from, to, ActivityHistoryProvider.ACT_URI,
												 ActivityHistoryProvider.PROJECTION_DETAIL, "(p.pkg=?) AND ".concat(
														 buildWhereClause(from, usage, screen, notification)), args, pkg, false);
		}
		return cursorLoader;
	}

	/**
	 * Each from value adds two placeholders and is also written literally, so rows still running
	 * at a range's begin match too. E.g. from {100} with usage false gives "(((a.time>=? AND
	 * a.time<?) OR (a.time<100 AND end_time>100)) AND ((a.type&255)!=7))".
	 */
	public static String buildWhereClause(long[] from, boolean usage, boolean screen, boolean notification){
		StringBuilder where = new StringBuilder();
		// The outer parentheses are needed only when type filters are appended, so that a caller's
		// " AND " prefix binds to the whole clause.
		if (!usage || !screen || !notification){
			where.append('(');
		}
		// Several ranges are wrapped so that their ORs do not mix with the ANDed type filters.
		if (from.length > 1){
			where.append('(');
		}
		int i = 0;
		for(long begin : from){
			if (i != 0){
				where.append(" OR ");
			}
			/* also match events that started before the range and are still running at its begin */
			where.append("((a.time>=? AND a.time<?) OR (a.time<__begin_time__ AND end_time>__begin_time__))"
					.replace("__begin_time__", Long.toString(begin)));
			i++;
		}
		if (from.length > 1){
			where.append(')');
		}
		if (!usage){
			where.append(" AND ((a.type&255)!=7)");
		}
		if (!screen){
			where.append(" AND (((a.type&255)!=5) AND ((a.type&255)!=6))");
		}
		if (!notification){
			where.append(" AND (((a.type&255)<200) OR ((a.type&255)>203))");
		}
		if (!usage || !screen || !notification){
			where.append(')');
		}
		return where.toString();
	}

	public static Cursor queryDay(Context ctx, long timeMillis){
		final long dayStart = DateSizeUtils.startOfDay(timeMillis);
		// The end is the start of the next day, so the range covers exactly one calendar day.
		final long dayEnd = DateSizeUtils.startOfDay(DateSizeUtils.addDays(1, timeMillis));
		return queryEventsInRanges(ctx, new long[]{dayStart}, new long[]{dayEnd}, false);
	}

	/**
	 * Unlike queryEventsForRanges this keeps every event type (notifications only when asked) and
	 * includes events running across a range's begin.
	 */
	public static Cursor queryEventsInRanges(Context ctx, long[] from, long[] to, boolean notification){
		final String[] args = buildArgs(null, from, to);
		try{
			final Cursor cursor = ctx.getContentResolver().query(ActivityHistoryProvider.ACT_URI,
					ActivityHistoryProvider.PROJECTION_DETAIL, buildWhereClause(from, true, true, notification), args,
					"a.time DESC, a._id DESC");
			if (null != cursor){
				if (cursor.moveToFirst()){
					return cursor;
				}
				cursor.close();
				return null;
			}
			return null;
		} catch(Exception ex){
			Diagnostics2.logThrowable(ctx, "", ex, false);
			return null;
		}
	}

	/**
	 * Returns 0 when from is after to or when nothing matches; otherwise it sums the grouped
	 * durations of packages that IgnoredAppsManager does not ignore.
	 */
	public static long sumUsageDuration(Context ctx, long from, long to){
		long total = 0L;
		if (from <= to){
			final String[] args = {Long.toString(from), Long.toString(to)};
			Cursor cursor;
			try{
				/* the unbalanced parentheses let GROUP BY follow the selection */
				cursor = ctx.getContentResolver().query(ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_SUMMARY,
						"(a.time>=? AND a.time<?) AND ((a.type&255)==7)) GROUP BY (p._id", args, null);
				if (null != cursor){
					if (!cursor.moveToFirst()){
						cursor.close();
						cursor = null;
					}
				} else{
					cursor = null;
				}
			} catch(Exception ex){
				Diagnostics2.logThrowable(ctx, "", ex, false);
				cursor = null;
			}
			if (null != cursor){
				if (cursor.moveToFirst()){
					final IgnoredAppsManager filter = IgnoredAppsManager.getInstance(ctx);
					AppUsageRecord appUsage = new AppUsageRecord();
					do{
						// Column 4 of PROJECTION_SUMMARY is read as each package's duration for
						// the range.
						appUsage.duration = cursor.getLong(4);
						readExtra(cursor, appUsage);
						String pkg = appUsage.packageName;
						// Rows without a package name are skipped along with ignored packages.
						if (pkg != null && !filter.isIgnored(pkg)){
							total += appUsage.duration;
						}
					} while(cursor.moveToNext());
				}
				try{
					cursor.close();
				} catch(Throwable ex){
					/* ignore */
				}
			}
		}
		return total;
	}

	/**
	 * Returns true once an asynchronous write is posted, before the row exists, so the result then
	 * tells only that the request was queued.
	 */
	public static boolean logEventInternal(int type, long timeMillis, long duration, Context ctx, String pkg){
		/* shutdown events are written at once */
		if ((type & 0xFF) == 1){
			// Waits on message code 10, the same code used for queued writes below.
			WorkHandler.waitForMessage(10);
			return writeEvent(type, timeMillis, duration, ctx, pkg);
		}
		if (!ContentBatchHelper.isBatching()){
			// Double-checked locking creates the dispatcher and registers it with WorkHandler
			// under id 1 just once before the first post.
			if (MessageDispatcher.instance == null){
				synchronized(MessageDispatcher.class){
					if (MessageDispatcher.instance == null){
						MessageDispatcher.instance = new MessageDispatcher();
						WorkHandler.register(1, MessageDispatcher.instance);
					}
				}
			}
			EventRequest event = new EventRequest(timeMillis, pkg, duration, type);
			Message message = Message.obtain();
			message.what = 10;
			message.obj = event;
			WorkHandler.postAsync(message);
			return true;
		}
		return writeEvent(type, timeMillis, duration, ctx, pkg);
	}

	public static boolean writeEvent(int type, long timeMillis, long duration, Context ctx, String pkg){
		// Shutdown events themselves skip the flag-file restore.
		if ((type & 0xFF) != 1){
			/* a leftover shutdown flag file stands for a shutdown event that was not logged yet */
			long lastModified;
			// The flag file is looked at only while BgRecv.sActive is false; setting it first
			// keeps later writes from repeating the check while it stays true.
			if (!BgRecv.sActive){
				BgRecv.sActive = true;
				File noBackupFilesDir = ctx.getNoBackupFilesDir();
				if (noBackupFilesDir != null){
					File file = new File(noBackupFilesDir, "shutdown_flag");
					try{
						// The file's time is used only when the user is not yet unlocked, and the
						// file is deleted so the same shutdown is not restored twice.
						if (file.exists() && !DirectBootChecker.isUserUnlocked(ctx)){
							lastModified = file.lastModified();
							file.delete();
						} else{
							lastModified = 0L;
						}
					} catch(Exception ex){
						lastModified = 0L;
					}
				} else{
					lastModified = 0L;
				}
			} else{
				lastModified = 0L;
			}
			if (lastModified != 0L){
				// The restored shutdown row is written with zero duration and the caller's pkg,
				// before the current event.
				insertEvent(1, lastModified, 0L, ctx, pkg);
				DebugLog.logEvent(ctx, "restore shutdown event", lastModified);
			}
		}
		return insertEvent(type, timeMillis, duration, ctx, pkg);
	}

	/**
	 * Screen events pick a lock (0x100) or unlock (0x200) label from flags, lock first; types 7 to
	 * 11 and 201 have no label and give null, and any other type gets an "unknown type" text.
	 */
	public static String getEventLabel(Context ctx, int type, int flags){
		switch(type){
			case 1:
				return ctx.getString(R.string.device_shutdown);
			case 2:
				return ctx.getString(R.string.device_boot);
			case 3:
				return ctx.getString(R.string.activity_log_enable);
			case 4:
				return ctx.getString(R.string.activity_log_disable);
			case 5:
				if ((flags & 0x100) == 256){
					return ctx.getString(R.string.scr_on_lock);
				}
				if ((flags & 0x200) == 512){
					return ctx.getString(R.string.scr_on_unlock);
				}
				return ctx.getString(R.string.scr_on);
			case 6:
				if ((flags & 0x100) == 256){
					return ctx.getString(R.string.scr_off_lock);
				}
				if ((flags & 0x200) == 512){
					return ctx.getString(R.string.scr_off_unlock);
				}
				return ctx.getString(R.string.scr_off);
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				return null;
			default:
				switch(type){
					case 200:
						return ctx.getString(R.string.noty_posted);
					case 201:
						return null;
					case 202:
						return ctx.getString(R.string.notification_log_enable);
					case 203:
						return ctx.getString(R.string.notification_log_disable);
					default:
						return StringUtils3.withPrefix(type, "unknown type ");
				}
		}
	}

	/**
	 * Holds the result of findCustomTabsPackage; "" means no package was found and is cached like
	 * any other answer.
	 */
	public static String cachedCustomTabsPackage = null;

	/**
	 * Lists the VIEW handlers for a web URL that also offer the Custom Tabs service. None gives
	 * "", one is returned as is, and for several the default handler is preferred, then the
	 * stable, beta, dev and local builds in that order.
	 */
	public static @NonNull String findCustomTabsPackage(@NonNull Context context){
		if (null != cachedCustomTabsPackage){
			return cachedCustomTabsPackage;
		}
		final String STABLE_PACKAGE = "com.android.chrome";
		final String BETA_PACKAGE = "com.chrome.beta";
		final String DEV_PACKAGE = "com.chrome.dev";
		final String LOCAL_PACKAGE = "com.google.android.apps.chrome";
		final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
		final PackageManager packageManager = context.getPackageManager();
		/* Get default VIEW intent handler. */
		final Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
		final ResolveInfo defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0);
		String defaultViewHandlerPackageName = null;
		if (null != defaultViewHandlerInfo){
			defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
		}
		/* Get all apps that can handle VIEW intents. */
		final List<ResolveInfo> resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0);
		final ArrayList<String> customTabsPackages = new ArrayList<>();
		if (null != resolvedActivityList){
			for(ResolveInfo info : resolvedActivityList){
				Intent serviceIntent = new Intent();
				serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION);
				serviceIntent.setPackage(info.activityInfo.packageName);
				if (null != packageManager.resolveService(serviceIntent, 0)){
					customTabsPackages.add(info.activityInfo.packageName);
				}
			}
		}
		if (customTabsPackages.isEmpty()){
			cachedCustomTabsPackage = "";
		} else if (customTabsPackages.size() == 1){
			cachedCustomTabsPackage = customTabsPackages.get(0);
		} else{ /* more than 1 pick */
			boolean customTabsIgnore = false;
			if (!TextUtils.isEmpty(defaultViewHandlerPackageName)){
				try{
					final List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(activityIntent,
							PackageManager.GET_RESOLVED_FILTER);
					// If any handler's filter names both data authorities and data paths, the
					// default handler is not preferred and the fixed order decides.
					if (null != handlers && handlers.size() > 0){
						for(ResolveInfo resolveInfo : handlers){
							IntentFilter filter = resolveInfo.filter;
							if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0){
								if (resolveInfo.activityInfo == null){
									continue;
								}
								customTabsIgnore = true;
								break;
							}
						}
					}
				} catch(RuntimeException e){
					/* ignore */
				}
				if (!customTabsIgnore && customTabsPackages.contains(defaultViewHandlerPackageName)){
					cachedCustomTabsPackage = defaultViewHandlerPackageName;
					return cachedCustomTabsPackage;
				}
			}
			if (customTabsPackages.contains(STABLE_PACKAGE)){
				cachedCustomTabsPackage = STABLE_PACKAGE;
			} else if (customTabsPackages.contains(BETA_PACKAGE)){
				cachedCustomTabsPackage = BETA_PACKAGE;
			} else if (customTabsPackages.contains(DEV_PACKAGE)){
				cachedCustomTabsPackage = DEV_PACKAGE;
			} else if (customTabsPackages.contains(LOCAL_PACKAGE)){
				cachedCustomTabsPackage = LOCAL_PACKAGE;
			} else{
				cachedCustomTabsPackage = "";
			}
		}
		return cachedCustomTabsPackage;
	}

	/**
	 * Does nothing when fragOrAct gives no Activity, such as a Fragment not attached. A positive
	 * requestCode asks for a result, anything else starts plainly.
	 */
	public static void startUninstaller(int requestCode, @NonNull Object fragOrAct, @NonNull String pkg){
		final Activity act = asActivity(fragOrAct);
		if (null == act){
			return;
		}
		// The root path is taken only when root access is on and the "root_uninstaller" preference
		// is set.
		if (PrefWnd.isRootAccessEnabled() && AppPrefs.getPrefs().getBoolean("root_uninstaller", false)){
			final Activity actOrCtx = asActivity(fragOrAct);
			if (null != actOrCtx){
				Intent intent = new Intent(actOrCtx, RootUninstallProxyWnd.class);
				intent.putExtra(RootUninstallProxyWnd.EXTRA_PACKAGE, pkg);
				final Activity ctx;
				if (fragOrAct instanceof Activity){
					ctx = (Activity)fragOrAct;
				} else if (fragOrAct instanceof Fragment){
					ctx = ((Fragment)fragOrAct).getActivity();
				} else{
					return;
				}
				try{
					if (requestCode > 0){
						if (fragOrAct instanceof Activity){
							((Activity)fragOrAct).startActivityForResult(intent, requestCode);
						} else{
							((Fragment)fragOrAct).startActivityForResult(intent, requestCode, null);
						}
					} else{
						if (fragOrAct instanceof Activity){
							((Activity)fragOrAct).startActivity(intent);
						} else{
							((Fragment)fragOrAct).startActivity(intent);
						}
					}
				} catch(Exception ex){
					Diagnostics2.logThrowable(ctx, "start uninstaller err", ex, false);
				}
			}
		} else{
			if (fragOrAct instanceof Activity){
				UninstallLauncher.startUninstall(requestCode, fragOrAct, pkg);
			} else if (fragOrAct instanceof Fragment){
				UninstallLauncher.startUninstall(requestCode, fragOrAct, pkg);
			}
		}
	}

	public static void checkVerboseLogging(){
		Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
	}

	public static void checkWarnLogging(){
		Log.isLoggable("InstallReferrerClient", Log.WARN);
	}

	public static boolean isLegacyMode(Context ctx){
		// Returns false whenever PrefWnd.getAppUsageDuration exceeds 92. Otherwise it returns true
		// while the gate is closed and its enabledFlag is off, and else the "sluh" boolean from
		// "app_config", defaulting to true.
		if (PrefWnd.getAppUsageDuration(ctx) <= 92){
			final AdGate gate = AdGate.instance;
			if (!gate.isGateOpen(ctx) && !gate.enabledFlag.get()){
				return true;
			}
			return JsonPrefsRegistry.get(ctx, "app_config").getBoolean("sluh", true);
		}
		return false;
	}

	public static int hashOf(final String version, final int seed){
		// E.g. seed 2 with a null version gives 62.
		return seed * 31 + (version != null ? version.hashCode() : 0);
	}

	/* bit 1 of defaultsMask selects the default capacity, bit 2 the default overflow; capacity -1 means conflated */
	public static Channel createChannel(int capacity, int overflow, int defaultsMask){
		// Capacity -2 gives the default capacity, -1 is conflated, 0 is rendezvous and
		// Integer.MAX_VALUE is unbounded whatever the overflow. Overflow 1 means a plain queue,
		// and other overflow values use OverflowChannel. E.g. capacity 5 with overflow 1 gives
		// QueueChannel(5), and defaultsMask 3 gives QueueChannel(0).
		if ((defaultsMask & 1) != 0){
			capacity = 0;
		}
		if ((defaultsMask & 2) != 0){
			overflow = 1;
		}
		if (capacity != -2){
			if (capacity != -1){
				if (capacity != 0){
					if (capacity != Integer.MAX_VALUE){
						if (overflow == 1){
							return new QueueChannel(capacity);
						}
						return new OverflowChannel(capacity, overflow);
					}
					return new QueueChannel(Integer.MAX_VALUE);
				}
				if (overflow == 1){
					return new QueueChannel(0);
				}
				// A rendezvous with a non-default overflow becomes a one-slot OverflowChannel.
				return new OverflowChannel(1, overflow);
			}
			if (overflow == 1){
				return new OverflowChannel(1, 2);
			}
			Errors.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
			return null;
		}
		if (overflow == 1){
			return new QueueChannel(ChannelSettings.defaultCapacity);
		}
		return new OverflowChannel(1, overflow);
	}

	@Nullable
	public static Activity asActivity(@Nullable Object context){
		return context instanceof Activity ? (Activity)context : context instanceof Fragment ? ((Fragment)context).getActivity() : null;
	}
	public static final void setSliderValueSnapped(final Slider slider, final int value){
		final float step = slider.getStepSize();
		final float from = slider.getValueFrom();
		// Rounds down to a step from valueFrom, truncating toward zero; e.g. from 0, step 5, value
		// 12 gives 10. With from 10 and value 3 it gives 5, which the clamp below raises to 10.
		final float target = step == 0 ? value : ((int)((value - from) / step) * step) + from;
		slider.setValue(Math.min(Math.max(target, slider.getValueFrom()), slider.getValueTo()));
	}

	public static final boolean permitsRequestBody(String method){
		// The match is case-sensitive, and a null method throws NullPointerException.
		return !method.equals("GET") && !method.equals("HEAD");
	}

	@Override
	public int hashCode(){
		switch(kind){
			case 8:
				return toString().hashCode();
			default:
				return super.hashCode();
		}
	}

	@Override
	public String toString(){
		switch(kind){
			case 8:
				return getClass().getName();
			default:
				return super.toString();
		}
	}
	/* stores i big-endian at offsets 8 to 11 */
	public static void writeIntBigEndian(int i, byte[] bytes){
        // bytes must hold at least 12 entries; e.g. 0x01020304 puts 1, 2, 3 and 4 at offsets 8 to
        // 11.
        int pos = 8;
        bytes[pos++] = (byte)(i >> 24);
        bytes[pos++] = (byte)(i >> 16);
        bytes[pos++] = (byte)(i >> 8);
        bytes[pos] = (byte)i;
    }


	/** The text of an event row of the given type and flags (getEventLabel). */
	public static String describeEventType(Context ctx, int type, int flags) {
		return getEventLabel(ctx, type, flags);
	}
}
