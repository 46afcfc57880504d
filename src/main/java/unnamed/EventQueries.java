/*
 * Builds SQL selections and bind arguments for time-windowed queries on
 * ActivityHistoryProvider.ACT_URI, runs them through ProviderClientUtils or wraps them in
 * AppUsageLoader, decodes cursor rows into AppInfo, and records new events. Every time-range
 * selection emits two '?' placeholders per window, so buildQueryArgs must lay out start/end
 * strings in that same order, with the package first when a '(p.pkg=?)' clause is prepended. The
 * raw type column keeps the event type in its low byte and flag bits in the next byte, split apart
 * by readEventType. Event writes go straight to the provider, or outside batching onto WorkHandler
 * as message 10 through a lazily created MessageDispatcher.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.internal.Segment;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.Uninterruptibles;

public abstract class EventQueries {
    /**
     * Null maps to the shared Optional.absent(); any other value gets a new wrapper.
     */
    public static Optional optionalOf(Object value) {
        return value != null ? Optional.of(value) : Optional.absent();
    }

    /**
     * The callable is wrapped in a ListenableFutureTask, that task is handed to the executor, and
     * the same task is returned.
     */
    public static ListenableFutureTask executeAsync(Callable callable, Executor executor) {
        ListenableFutureTask holder = ListenableFutureTask.create(callable);
        executor.execute(holder);
        return holder;
    }

    /**
     * Each start yields a window with two '?' placeholders for [start, end), plus an overlap test
     * that embeds the start as a literal and matches rows that began before it and whose end_time
     * passes it. For starts {100, 200} with all flags true the result is '((w1) OR (w2))', where
     * the inner pair is added only for several windows so the ORs stay grouped. When any flag is
     * false, an outer pair is added so it also encloses the appended type filters.
     */
    public static String buildTimeRangeSelection(long[] starts, boolean excludeDebug, boolean excludeSystem, boolean excludeLocale) {
        StringBuilder sb = new StringBuilder();
        if (!excludeDebug || !excludeSystem || !excludeLocale) {
            sb.append('(');
        }
        if (starts.length > 1) {
            sb.append('(');
        }

        int i = 0;
        for (long start : starts) {
            if (i != 0) {
                sb.append(" OR ");
            }
            // Only the first half of each window uses bound arguments; the start value replaces
            // both __begin_time__ markers as a literal.
            String clause = "((a.time>=? AND a.time<?) OR (a.time<__begin_time__ AND end_time>__begin_time__))"
                    .replace("__begin_time__", Long.toString(start));
            sb.append(clause);
            i++;
        }

        if (starts.length > 1) {
            sb.append(')');
        }
        // A true flag skips its filter: false on excludeDebug drops low-byte type 7, false on
        // excludeSystem drops 5 and 6, false on excludeLocale drops 200 through 203.
        if (!excludeDebug) {
            sb.append(" AND ((a.type&255)!=7)");
        }
        if (!excludeSystem) {
            sb.append(" AND (((a.type&255)!=5) AND ((a.type&255)!=6))");
        }
        if (!excludeLocale) {
            sb.append(" AND (((a.type&255)<200) OR ((a.type&255)>203))");
        }
        if (!excludeDebug || !excludeSystem || !excludeLocale) {
            sb.append(')');
        }
        return sb.toString();
    }

    /**
     * Finds the newest low-byte type 7 row whose time lies in any include window and in no exclude
     * window; each range is a Pair2 of Long start and end. Arguments list all include pairs and
     * then all exclude pairs, matching placeholder order, so two includes and one exclude give
     * '((r) OR (r)) AND (NOT ((r))) AND ((a.type&255)==7)' with six arguments. Returns a cursor on
     * its first row, which the caller closes, or null for no include ranges, no match or a logged
     * provider failure.
     */
    public static AppCursorFactory findLatestSegment(Context context, ArrayList includeRanges, ArrayList excludeRanges) {
        int includeCount = includeRanges.size();
        if (includeCount == 0) {
            return null;
        }
        // A null exclude list counts as empty, and then no NOT clause is built.
        int excludeCount = excludeRanges == null ? 0 : excludeRanges.size();
        String[] args = new String[includeCount * 2 + excludeCount * 2];

        int index = 0;
        for (Object obj : includeRanges) {
            Pair2 pair = (Pair2) obj;
            args[index++] = Long.toString(((Long) pair.first).longValue());
            args[index++] = Long.toString(((Long) pair.second).longValue());
        }
        if (excludeCount > 0) {
            for (Object obj : excludeRanges) {
                Pair2 pair = (Pair2) obj;
                args[index++] = Long.toString(((Long) pair.first).longValue());
                args[index++] = Long.toString(((Long) pair.second).longValue());
            }
        }

        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < includeCount; i++) {
            if (i != 0) {
                sb.append(" OR ");
            }
            sb.append("(a.time>=? AND a.time<?)");
        }
        sb.append(')');

        StringBuilder excludeClause = null;
        if (excludeCount > 0) {
            excludeClause = new StringBuilder();
            excludeClause.append("(NOT (");
            for (int i = 0; i < excludeCount; i++) {
                if (i != 0) {
                    excludeClause.append(" OR ");
                }
                excludeClause.append("(a.time>=? AND a.time<?)");
            }
            excludeClause.append("))");
        }

        StringBuilder selection = new StringBuilder();
        selection.append(sb);
        selection.append(" AND ");
        if (excludeClause != null) {
            selection.append(excludeClause);
            selection.append(" AND ");
        }
        selection.append("((a.type&255)==7)");

        try {
            AppCursorFactory cursor = ProviderClientUtils.queryProvider(
                    context, ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_DETAIL,
                    selection.toString(), args, "a.time DESC, a._id DESC", null);
            // An empty cursor is closed here, so callers get either a positioned cursor or null.
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            return cursor;
        } catch (Exception e) {
            DebugLog.logException(context, "", e, false);
            return null;
        }
    }

    /**
     * Passes excludeSystem true and excludeLocale false, and queryLatestEvent forces excludeDebug
     * true, so rows of low-byte type 200 through 203 are left out while types 5, 6 and 7 remain.
     */
    public static AppCursorFactory queryEventAt(Context context, long time) {
        long startOfDay = DateUtil.startOfDay(time);
        long nextDay = DateUtil.addDays(1, time);
        return queryLatestEvent(context, new long[]{startOfDay}, new long[]{nextDay}, true, false);
    }

    /**
     * The full event-row decode under the name the usage aggregators call it by (= readEventRow).
     */
    public static void readRow(Cursor cursor, AppInfo appInfo) {
        readEventRow(cursor, appInfo);
    }

    /**
     * Fills appInfo by column index from a PROJECTION_FULL or PROJECTION_APP row; columns 1, 2 and
     * 4 are always read. Columns 3 and 6 through 8 are read only for low-byte types 7, 200 and
     * 201; for other types those fields are reset to -1 or null, so nothing from an earlier row
     * survives in a reused AppInfo.
     */
    public static void readEventRow(Cursor cursor, AppInfo appInfo) {
        appInfo.dataSize = cursor.getLong(1);
        appInfo.installTime = cursor.getLong(4);
        readEventType(cursor, appInfo);

        int appFlags = appInfo.appFlags;
        if (appFlags == 7 || appFlags == 200 || appFlags == 201) {
            appInfo.codeSize = cursor.getLong(3);
            appInfo.versionName = cursor.getString(6);
            appInfo.packageName = cursor.getString(7);
            appInfo.state = cursor.getInt(8);
        } else {
            appInfo.codeSize = -1;
            appInfo.state = -1;
            appInfo.versionName = null;
            appInfo.packageName = null;
        }

        // The column count tells the two projections apart; only the PROJECTION_APP shape carries
        // columns 9 to 11.
        if (cursor.getColumnCount() == ActivityHistoryProvider.PROJECTION_DETAIL_FULL.length) {
            appInfo.label = cursor.getString(9);
            appInfo.updateTime = cursor.getLong(10);
            appInfo.cacheSize = cursor.getLong(11);
        }
    }

    /**
     * An unfinished future fails with IllegalStateException instead of being waited on (guava's
     * Futures.getDone); a failed one throws its ExecutionException.
     */
    public static Object getFutureResult(Future future) throws ExecutionException {
        if (future.isDone()) {
            return Uninterruptibles.getUninterruptibly(future);
        }
        throw new IllegalStateException(String.format("Future was expected to be done: %s", future));
    }

    /**
     * Single-window form of buildPackageQuery.
     */
    public static ModalCursorLoader buildQuery(Context context, int id, String packageName,
                                            long start, long end, boolean excludeDebug, boolean excludeSystem, boolean excludeLocale) {
        return buildPackageQuery(context, id, packageName, new long[]{start}, new long[]{end}, excludeDebug, excludeSystem, excludeLocale);
    }

    /**
     * Sums column 4 over low-byte type 7 rows with time in [start, end), grouped by p._id,
     * skipping rows whose column 6 value is null or ignored by IgnoredAppsManager. A start after
     * end, an empty result and a provider failure all give 0. Example: two rows with column 4
     * values 30 and 45, where the second's name is ignored, give 30.
     */
    public static long sumDurationBetween(Context context, long start, long end) {
        long total = 0;
        if (start <= end) {
            String[] args = {Long.toString(start), Long.toString(end)};
            AppCursorFactory cursor = null;
            try {
                // The selection closes the provider's WHERE parenthesis to append a GROUP BY clause.
                cursor = ProviderClientUtils.queryProvider(context, ActivityHistoryProvider.ACT_URI,
                        ActivityHistoryProvider.PROJECTION_SUMMARY, "(a.time>=? AND a.time<?) AND ((a.type&255)==7)) GROUP BY (p._id",
                        args, null, null);
                if (cursor != null && !cursor.moveToFirst()) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception e) {
                DebugLog.logException(context, "", e, false);
                cursor = null;
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // One AppInfo is reused for every row; readEventWithName rewrites versionName
                    // each time, so no earlier name leaks into the ignore check.
                    IgnoredAppsManager ignored = IgnoredAppsManager.getInstance(context);
                    AppInfo appInfo = new AppInfo();
                    do {
                        appInfo.installTime = cursor.getLong(4);
                        readEventWithName(cursor, appInfo);
                        if (appInfo.versionName != null && !ignored.isIgnored(appInfo.versionName)) {
                            total += appInfo.installTime;
                        }
                    } while (cursor.moveToNext());
                }
                // Close failures are swallowed, so the computed total is still returned.
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return total;
    }

    /**
     * Compares by identity against the AsyncUtils.CLOSED sentinel.
     */
    public static final boolean isSentinel(Object value) {
        return value == AsyncUtils.CLOSED;
    }

    /**
     * No package filter is applied. Ids 6 and 7 use PROJECTION_APP, which readEventRow recognises
     * by column count, and pass mode == 0 as the loader's last flag; every other id uses
     * PROJECTION_FULL with that flag false.
     */
    public static ModalCursorLoader createQuery(Context context, int id, long[] starts, long[] ends,
                                             boolean excludeDebug, boolean excludeSystem, boolean excludeLocale, int mode) {
        String[] args = buildQueryArgs(null, starts, ends);
        if (id == 6 || id == 7) {
            return new ModalCursorLoader(context, id, starts, ends, ActivityHistoryProvider.ACT_URI,
                    ActivityHistoryProvider.PROJECTION_DETAIL_FULL, buildTimeRangeSelection(starts, excludeDebug, excludeSystem, excludeLocale),
                    args, null, mode == 0);
        }
        return new ModalCursorLoader(context, id, starts, ends, ActivityHistoryProvider.ACT_URI,
                ActivityHistoryProvider.PROJECTION_DETAIL, buildTimeRangeSelection(starts, excludeDebug, excludeSystem, excludeLocale),
                args, null, false);
    }

    /**
     * The CLOSED sentinel is logged as a failure and yields null; any other value is cast to
     * RefCounted.
     */
    public static final kotlinx.coroutines.internal.Segment castSegment(Object value) {
        if (value != AsyncUtils.CLOSED) {
            return (kotlinx.coroutines.internal.Segment) value;
        }
        ContinuationHelper.logFailure("Does not contain segment");
        return null;
    }

    /**
     * Lighter decode than readEventRow: only the type fields and, for low-byte types 7, 200 and
     * 201, the column 6 string; other types clear it to null.
     */
    public static void readEventWithName(AppCursorFactory cursor, AppInfo appInfo) {
        readEventType(cursor, appInfo);
        int appFlags = appInfo.appFlags;
        if (appFlags == 7 || appFlags == 200 || appFlags == 201) {
            appInfo.versionName = cursor.getString(6);
        } else {
            appInfo.versionName = null;
        }
    }

    /**
     * Maps a low-byte type to a localised label: 1 shutdown, 2 boot, 3 and 4 the activity log
     * turned on and off, 5 and 6 the screen on and off (the writers' types; the texts are
     * EventLogHelper.getEventLabel's). For types 5 and 6 bit 256 (locked) is tested before 512
     * (unlocked), so flags 768 yield the locked text. Types 7 to 11 and 201 return null, and any
     * other unknown type becomes a StringUtils3.withPrefix label with 'unknown type '.
     */
    public static String getTypeLabel(Context context, int type, int flags) {
        switch (type) {
            case 1:
                return context.getString(R.string.event_boot);
            case 2:
                return context.getString(R.string.event_shutdown);
            case 3:
                return context.getString(R.string.event_screen_on);
            case 4:
                return context.getString(R.string.event_screen_off);
            case 5:
                if ((flags & 256) == 256) {
                    return context.getString(R.string.sync_started);
                } else if ((flags & 512) == 512) {
                    return context.getString(R.string.sync_canceled);
                } else {
                    return context.getString(R.string.sync_finished);
                }
            case 6:
                if ((flags & 256) == 256) {
                    return context.getString(R.string.account_changed);
                } else if ((flags & 512) == 512) {
                    return context.getString(R.string.account_removed);
                } else {
                    return context.getString(R.string.account_added);
                }
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return null;
            default:
                switch (type) {
                    case 200:
                        return context.getString(R.string.noty_posted);
                    case 201:
                        return null;
                    case 202:
                        return context.getString(R.string.event_timezone_changed);
                    case 203:
                        return context.getString(R.string.event_time_changed);
                    default:
                        return StringUtils3.withPrefix(type, "unknown type ");
                }
        }
    }

    /**
     * A done future is returned unchanged; otherwise a future that completes with it but does not
     * pass cancellation on to it (guava's non-cancellation-propagating wrapper, of which the
     * DelegatingRunnable listener was a copy) is returned in its place.
     */
    public static ListenableFuture toDeferred(ListenableFuture handle) {
        if (handle.isDone()) {
            return handle;
        }
        return Futures.nonCancellationPropagating(handle);
    }

    /**
     * For any event whose low byte is not 1, a call made while BgRecv.sActive is false sets that
     * flag and looks for shutdown_flag in the no-backup directory. If the file exists and
     * DirectBootChecker reports the user still locked, its modification time is inserted as a type
     * 1 event ahead of the requested one, and the file is deleted so it is used once. Errors
     * reading it are ignored, and the requested event is always inserted afterwards.
     */
    public static boolean recordEventWithShutdownCheck(int type, long time, long pkg, Context context, String callback) {
        int eventType = type & 255;
        if (eventType != 1) {
            long shutdownTime = 0L;
            if (!BgRecv.sActive) {
                BgRecv.sActive = true;
                File noBackupDir = context.getNoBackupFilesDir();
                if (noBackupDir != null) {
                    File shutdownFlag = new File(noBackupDir, "shutdown_flag");
                    try {
                        if (shutdownFlag.exists() && !DirectBootChecker.isUserUnlocked(context)) {
                            shutdownTime = shutdownFlag.lastModified();
                            shutdownFlag.delete();
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (shutdownTime != 0) {
                insertEvent(1, shutdownTime, 0, context, callback);
                DebugLog.logEvent(context, "restore shutdown event", shutdownTime);
            }
        }
        return insertEvent(type, time, pkg, context, callback);
    }

    /**
     * The long pkg argument goes into the dur column and the callback string into the pkg column,
     * which stays unset when callback is null. Returns whether ContentBatchHelper.insert produced
     * a Uri.
     */
    public static boolean insertEvent(int type, long time, long pkg, Context context, String callback) {
        Uri uri = ActivityHistoryProvider.ACT_URI;
        ContentValues values = new ContentValues(4);
        values.put("type", Integer.valueOf(type));
        values.put("time", Long.valueOf(time));
        values.put("dur", Long.valueOf(pkg));
        if (callback != null) {
            values.put("pkg", callback);
        }
        Uri result = ContentBatchHelper.insert(context, uri, values);
        return result != null;
    }

    /**
     * Bits 0 to 7 of column 2 go to appFlags; bits 8 to 15 stay unshifted in appUid, so raw 519
     * gives appFlags 7 and appUid 512, the bit values getTypeLabel tests.
     */
    public static void readEventType(Cursor cursor, AppInfo appInfo) {
        int raw = cursor.getInt(2);
        appInfo.appFlags = raw & 255;
        appInfo.appUid = raw & 65280;
    }

    /**
     * Records with 0 in the dur column and no pkg column.
     */
    public static boolean recordEvent(int type, long timestamp, Context context) {
        return dispatchEvent(type, timestamp, 0L, context, null);
    }

    /**
     * A null package falls back to createQuery with mode 1, so ids 6 and 7 then get PROJECTION_APP
     * with the loader flag false. Otherwise '(p.pkg=?)' goes in front of the time selection and
     * the package leads the arguments, so package p, start 10 and end 20 give args p, 10, 20.
     */
    public static ModalCursorLoader buildPackageQuery(Context context, int id, String packageName,
                                                   long[] starts, long[] ends, boolean excludeDebug, boolean excludeSystem, boolean excludeLocale) {
        if (packageName == null) {
            return createQuery(context, id, starts, ends, excludeDebug, excludeSystem, excludeLocale, 1);
        }
        String[] args = buildQueryArgs(packageName, starts, ends);
        return new ModalCursorLoader(context, id, starts, ends, ActivityHistoryProvider.ACT_URI,
                ActivityHistoryProvider.PROJECTION_DETAIL,
                "(p.pkg=?) AND " + buildTimeRangeSelection(starts, excludeDebug, excludeSystem, excludeLocale),
                args, packageName, false);
    }

    /**
     * Blank input returns null without calling block.
     */
    public static Object invokeIfNotBlank(String value, Function1 block) {
        if (!StringsKt.isBlank(value)) {
            return block.invoke(value);
        }
        return null;
    }

    /**
     * ends must be at least as long as starts, since ends[i] is read for every start; extra ends
     * are ignored.
     */
    public static String[] buildQueryArgs(String pkg, long[] starts, long[] ends) {
        int pairCount = starts.length;
        String[] args = new String[pkg == null ? pairCount * 2 : pairCount * 2 + 1];
        int index = 0;
        if (pkg != null) {
            args[index++] = pkg;
        }
        for (int i = 0; i < pairCount; i++) {
            args[index++] = Long.toString(starts[i]);
            args[index++] = Long.toString(ends[i]);
        }
        return args;
    }

    /**
     * Rows come newest first by time, then _id; excludeDebug is always passed true, so type 7 rows
     * are never filtered out here. Returns a cursor on its first row, or null on no match or a
     * logged failure.
     */
    public static AppCursorFactory queryLatestEvent(Context context, long[] starts, long[] ends,
                                                    boolean excludeSystem, boolean excludeLocale) {
        String[] args = buildQueryArgs(null, starts, ends);
        try {
            AppCursorFactory cursor = ProviderClientUtils.queryProvider(context,
                    ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_DETAIL,
                    buildTimeRangeSelection(starts, true, excludeSystem, excludeLocale),
                    args, "a.time DESC, a._id DESC", null);
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            return cursor;
        } catch (Exception e) {
            DebugLog.logException(context, "", e, false);
            return null;
        }
    }

    /**
     * Low-byte type 1 first calls WorkHandler.waitForMessage(10), the what code used below for
     * queued events, then inserts directly, as does any event during ContentBatchHelper batching.
     * Otherwise an EventRequest is posted as message 10 and true is returned before any insert
     * happens, so the result does not reflect the insert.
     */
    public static boolean dispatchEvent(int type, long time, long pkg, Context context, String callback) {
        int eventType = type & 255;
        if (eventType == 1) {
            WorkHandler.waitForMessage(10);
            return recordEventWithShutdownCheck(type, time, pkg, context, callback);
        }
        boolean batching = ContentBatchHelper.isBatching();
        if (!batching) {
            // Double-checked creation of the shared MessageDispatcher, which is registered with
            // WorkHandler under 1 when it is first created.
            if (MessageDispatcher.instance == null) {
                synchronized (MessageDispatcher.class) {
                    if (MessageDispatcher.instance == null) {
                        MessageDispatcher.instance = new MessageDispatcher();
                        WorkHandler.register(1, MessageDispatcher.instance);
                    }
                }
            }
            MessageDispatcher.instance.getClass();
            EventRequest record = new EventRequest(time, callback, pkg, type);
            Message message = Message.obtain();
            message.what = 10;
            message.obj = record;
            WorkHandler.postAsync(message);
            return true;
        }
        return recordEventWithShutdownCheck(type, time, pkg, context, callback);
    }
}
