/*
 * Tracks which app is in the foreground and for how long, and keeps that session in the
 * "app_usage_mgr" preferences so it survives a process restart. The singleton constructor restores
 * the saved session once boot has completed. It replays buffered events from PendingStore into
 * usage history through restoreEvents, then clears the session and runs fixWrongDurations over the
 * activity log. onAppSwitched books the outgoing app's time and opens a new session, and the
 * getters add the running session's time to stored totals. Usage is booked only while state is 1.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pair;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class UsageTimeService {
    public static final AtomicInteger state = new AtomicInteger(0); // 0 before creation, 1 ready, -1 while restoring
    public static volatile UsageTimeService instance;
    /**
     * Holds the task that onAppSwitched cancels and reschedules one second after every switch.
     */
    public final ResolvedFlags handler = new ResolvedFlags(2);
    /**
     * Cached category of lastPkg. setLastPkg resets it to Integer.MIN_VALUE, so getUsageTimeOfType
     * resolves it again the next time it is needed.
     */
    public int uid;
    /**
     * activeStartTime is an elapsedRealtime value, while lastOpenTime and pendingSince are
     * wall-clock milliseconds. Zero means unset for all three.
     */
    public long activeStartTime, lastOpenTime, pendingSince;
    /**
     * setLastPkg stores an empty string in place of null, so equals calls on lastPkg need no null
     * check after construction; getLastPkg turns it back into null.
     */
    public String lastPkg;

    public UsageTimeService() {
        Random random = RandomPool.random;
        final Context context = CoroutineUtils.defaultScope();
        // elapsedRealtime restarts at boot, so a saved activeStartTime from before a reboot cannot
        // be compared with the current clock. A missing property is logged and treated as booted.
        String v = UsageHistoryUtil.getSystemProperty("sys.boot_completed", null);
        boolean ok;
        if (v == null) {
            LogSource logSource = LogSource.INSTANCE;
            Diagnostics2.logEvent(AppContext.get(), "system property [sys.boot_completed] not found");
            ok = true;
        } else {
            ok = v.equals("1");
        }
        if (!ok) {
            setLastPkg(null);
            activeStartTime = lastOpenTime = pendingSince = 0L;
            Diagnostics2.logEvent(context, "booting, don't restored last active app usage vars");
            return;
        }
        // Reads the same keys that saveState writes.
        final SharedPreferences sp = context.getSharedPreferences("app_usage_mgr", Context.MODE_PRIVATE);
        setLastPkg(sp.getString("caapn", null));
        activeStartTime = sp.getLong("oet", 0);
        lastOpenTime = sp.getLong("ost", 0);
        pendingSince = sp.getLong("lsf", 0);

        // restore either from the last open app session or from the pending timestamp
        boolean hadActiveApp;
        long since;
        // With an open session, replay starts at its open time; otherwise it starts at
        // pendingSince, which is set only when a switch was saved as pending.
        if (!TextUtils.isEmpty(lastPkg) && activeStartTime != 0L) {
            since = lastOpenTime;
            hadActiveApp = true;
        } else {
            since = pendingSince;
            hadActiveApp = false;
        }
        final long st = System.currentTimeMillis();
        // When both timestamps are zero there is nothing to replay, and the session is just
        // cleared.
        if (since != 0L) {
            // Sets state to -1 during replay, so onAppSwitched neither books usage nor posts
            // messages until setReady(true) below.
            setReady(false);
            int nRecorded = 0;
            if (since != 0L) {
                EventLogHelper.logEvent(11, since, 0L, context, null);
                // The window starts 1 s before since and ends 20 s after now, so events stamped
                // just around either bound are included.
                final ArrayList<UsageEntry> evs = PendingStore.getEvents(since - 1000L, System.currentTimeMillis() + 20000L);
                if (evs != null && evs.size() != 0) {
                    UsageEntry first = evs.get(0);
                    if (first.uid == 1) {
                        final AppUsageEvent firstUsage = (AppUsageEvent) first;
                        long stamp1 = firstUsage.timestamp;
                        if (hadActiveApp) {
                            // If the buffer starts with a different app after the saved session
                            // opened, an event for the saved app at since is prepended so its time
                            // up to that switch is booked. Example: A opened at 10:00 and the
                            // first buffered event is B at 10:05, so an A event at 10:00 goes in
                            // front.
                            if (!lastPkg.equals(firstUsage.pkg) && since < stamp1) {
                                first = new AppUsageEvent(lastPkg, since);
                                evs.add(0, first);
                            }
                        } else if (stamp1 >= since + PendingStore.gap) {
                            first = new UsageEntry(2, stamp1 - 600L, 600L);
                            evs.add(0, first);
                        }
                        // the newest usage event becomes the active session
                        final UsageEntry last = evs.get(evs.size() - 1);
                        // The newest event becomes the live session, with its code taken as time
                        // already spent. Example: elapsedRealtime 500000 and code 20000 give
                        // activeStartTime 480000, which is 20 s active.
                        if (last.uid == 1) {
                            final long oot = lastOpenTime;
                            final String plp = lastPkg;
                            setLastPkg(((AppUsageEvent) last).pkg);
                            activeStartTime = SystemClock.elapsedRealtime() - last.code;
                            lastOpenTime = last.timestamp;

                            if (PrefWnd.isAppUsageV2Enabled()) {
                                // Passes the new lastPkg, so a first event for that same package
                                // is booked with flag 0.
                                restoreEvents(context, evs, lastPkg, null);
                            }
                            Diagnostics2.logEvent(context, "=> update last open time from " + DateUtils.formatDateTime(context, oot, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL) + " to " + DateUtils.formatDateTime(context, lastOpenTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                            Diagnostics2.logEvent(context, "=> update last open pkg from " + plp + " to " + lastPkg);
                            nRecorded = evs.size();
                        }
                    }
                }
            }
            if (nRecorded >= 0) {
                // Once replay is done, the session is cleared and saved with st, the time taken
                // before the replay started.
                setLastPkg(null);
                activeStartTime = lastOpenTime = pendingSince = 0L;
                saveState(context, st, false);
                // The duration repair scans from one hour before since, and is skipped when
                // running on the main thread.
                if (!ProcessHelper.isMainThread()) {
                    fixWrongDurations(context, since - 3600000L, null);
                }
            } else {
                final long aptMillis = SystemClock.elapsedRealtime() - activeStartTime;
                // A negative elapsed time means the saved start lies ahead of the current clock,
                // so the session is discarded.
                if (aptMillis < 0) {
                    setLastPkg(null);
                    activeStartTime = lastOpenTime = pendingSince = 0L;
                    saveState(context, st, false);
                    Diagnostics2.logEvent(context, "reset last active app usage vars");
                } else {
                    Diagnostics2.logEvent(context, "restored last active app [" + lastPkg + "] usage " + aptMillis / 1000 + "s");
                    if (lastOpenTime != 0) {
                        Diagnostics2.logEvent(context, "=> last open at " + DateUtils.formatDateTime(context, lastOpenTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                    }
                }
            }
            setReady(true);
        } else {
            setLastPkg(null);
            activeStartTime = lastOpenTime = pendingSince = 0L;
        }
    }

    /**
     * Replays entries in list order by type. Type 1 books app usage for installed packages. Type 2
     * counts a check and starts a usage sync. Type 3 closes the interval opened by the last type
     * 2. Types 4 and 5 are logged as events 1 and 2. nb, when given, receives the index of each
     * handled entry, and per-package totals are logged at the end.
     */
    public static void restoreEvents(Context context, final ArrayList<UsageEntry> evs, String dchp, PoolBuffer nb) {
        Random random = RandomPool.random;
        final PackageManager pm = CoroutineUtils.defaultScope().getPackageManager();
        Long excludeUsage;
        boolean sanPkg;
        String pkg;
        long ts, elapsed, lastCheckyTime;
        UsageEntry ev;
        AppUsageEvent ave;
        final MutableObjectIntMap<String> map = new MutableObjectIntMap<String>();
        final SimpleArrayMap<String, Long> ifo = new SimpleArrayMap<>();
        lastCheckyTime = 0L;
        for (int ii = 0; ii < evs.size(); ++ii) {
            ev = evs.get(ii);
            ts = ev.timestamp;
            int ok = 1;
            switch (ev.uid) {
                case 1:
                    ave = (AppUsageEvent) ev;
                    pkg = ave.pkg;
                    sanPkg = map.孌(pkg) != 0;
                    if (!sanPkg) {
                        // Asks the PackageManager whether the package is installed.
                        sanPkg = AppIconHelper.isPackageInstalled(pm, pkg);
                        map.న(sanPkg ? 1 : 0, pkg);
                    }

                    // Events for packages that are not installed are dropped without any progress
                    // notification.
                    if (!sanPkg) break;

                    // Entries after the first are logged as event 7 with flag 1. The first gets
                    // flag 0 only when its package equals dchp.
                    if (ii >= 1) {
                        if (pkg != null && !TextUtils.isEmpty(pkg)) {
                            EventLogHelper.logEvent(7, ave.timestamp, ave.code, context, pkg);
                        }
                        ok = 1;
                    } else {
                        ok = !ave.pkg.equals(dchp) ? 1 : 0;
                    }
                    // Only positive durations go into usage history and into ifo, the per-package
                    // totals used for the summary log.
                    if (ave.code > 0L) {
                        if ((excludeUsage = ifo.get(pkg)) == null) {
                            excludeUsage = 0L;
                        }
                        ifo.put(pkg, excludeUsage + ave.code);
                        UsageHistoryUtil.updateUsageNoNotify(ok, 0, ave.code, ave.timestamp, context, pkg);
                    }
                    if (nb != null) {
                        nb.notifyProgress(ii);
                    }
                    break;
                case 2:
                    UsageDb.recordCheckyCount(context, 1, 0L, ts);
                    UsageHistoryUtil.startUsageSync(context, false, true, ev.timestamp, ev.code, true);
                    if (nb != null) {
                        nb.notifyProgress(ii);
                    }
                    lastCheckyTime = ts;
                    break;
                case 3:
                    // Records the time since the last type 2. Example: type 2 at 1000 and type 3
                    // at 4000 record 3000. The reset below means a second type 3 without a new
                    // type 2 records nothing.
                    if (lastCheckyTime != 0L) {
                        elapsed = ts - lastCheckyTime;
                        if (elapsed > 0L) {
                            UsageDb.recordCheckyCount(context, 0, elapsed, ts);
                        }
                    }
                    EventLogHelper.logEvent(262, ev.timestamp, ev.code, context, null);
                    if (nb != null) {
                        nb.notifyProgress(ii);
                    }
                    lastCheckyTime = 0L;
                    break;
                case 4:
                    EventLogHelper.logEvent(1, ts, ev.code, context, null);
                    if (nb != null) {
                        nb.notifyProgress(ii);
                    }
                    break;
                case 5:
                    EventLogHelper.logEvent(2, ts, ev.code, context, null);
                    if (nb != null) {
                        nb.notifyProgress(ii);
                    }
                    break;
            }
        }
        Diagnostics2.logEvent(context, evs.size() + " events restored");
        int nn = ifo.size();
        if (nn > 0) {
            Diagnostics2.logEvent(context, "- " + nn + " app events");
            for (int ii = 0; ii < nn; ++ii) {
                Diagnostics2.logEvent(context, (ii + 1) + ": " + ifo.keyAt(ii) + ":" + DateSizeUtils.formatDurationText(context, ifo.valueAt(ii), 2, Integer.MAX_VALUE));
            }
        }
    }

    /**
     * Scans activity rows from st onward, newest first. When a row of certain types is followed in
     * time by a row of certain types, its duration is capped at the gap to that next row. Returns
     * true when no row needed a change, and also when the query fails or finds nothing.
     */
    public static boolean fixWrongDurations(final Context context, final long st, ResolvedFlags handler) {
        Cursor cursor = null;
        try {
            // The upper bound of Long.MAX_VALUE takes every row from st on. The filter keeps rows
            // whose low type byte is 0 to 11.
            final String[] whereArgs = new String[]{Long.toString(st), Long.toString(Long.MAX_VALUE)};
            cursor = context.getContentResolver().query(ActivityHistoryProvider.ACT_URI,
                    ActivityHistoryProvider.PROJECTION_DETAIL,
                    "(a.time>=? AND a.time<?) AND (((a.type&255)>=0) AND ((a.type&255)<=11))",
                    whereArgs,
                    "a.time DESC, a._id DESC");
            // An empty result is handled like a failed query: progress is reported as 0 of 1 and
            // the method returns true.
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "", e, false);
            cursor = null;
        }
        if (cursor == null) {
            if (handler != null) {
                handler.sendIntegrityProgress(0, 1);
            }
            return true;
        }
        final int total = cursor.getCount();
        int index = 0;
        SdkUtils.endBatch();
        long prevStamp = 0;
        int curType = 0, prevType;
        int nBad = 0;
        try {
            // rows are newest first, so the previous row is the next event in time
            do {
                prevType = curType;
                curType = cursor.getInt(2) & 0xFF;
                final long stamp = cursor.getLong(1);
                final long dur = cursor.getLong(4);
                // The first row is skipped because it has no later row to measure against.
                if (index != 0
                        && (((curType == 1 || curType == 7) &&
                        (prevType == 1 || prevType == 2 || prevType == 3 || prevType == 4 ||
                                prevType == 6 || prevType == 7 || prevType == 8)) ||
                        ((curType == 5 || curType == 6) &&
                                (prevType == 1 || prevType == 2 || prevType == 3 || prevType == 4 ||
                                        prevType == 5 || prevType == 6 || prevType == 7 || prevType == 8)))) {
                    final long maxDur = prevStamp - stamp;
                    // Allows 1 s of tolerance. Example: stamp 10:00:00 with the next row at
                    // 10:00:30 gives maxDur 30000. A dur of 31500 is rewritten to 30000, while
                    // 30800 is kept.
                    if (dur > maxDur + 1000) {
                        Diagnostics2.checkEnabled(context, "fixed wrong duration at " + DateSizeUtils.formatTimestamp(stamp) + " duration " + dur + "ms exceed max " + maxDur + "ms cur/next type is " + curType + "/" + prevType);
                        ++nBad;
                        final long id = cursor.getLong(0);
                        final ContentValues cv = new ContentValues(1);
                        cv.put("dur", Long.valueOf(maxDur));
                        SdkUtils.updateRows(context, ActivityHistoryProvider.ACT_URI, cv, "(_id=?)", new String[]{Long.toString(id)});
                    }
                }

                if (handler != null) {
                    handler.sendIntegrityProgress(index, total);
                }
                index++;
                prevStamp = stamp;
            } while (cursor.moveToNext());
        } catch (Throwable e) {
            // a failing row ends the scan
        }
        cursor.close();
        // Flushes the row updates issued inside the loop once the cursor is closed.
        SdkUtils.flushBatch(context);

        final StringBuilder sb = new StringBuilder();
        sb.append("check integrity of activity db - ");
        sb.append(nBad > 0 ? StringUtils2.intConcat(nBad, "fixed ") : "no");
        sb.append(" errors");
        if (nBad > 0) {
            Diagnostics2.checkEnabled(context, sb.toString());
        } else {
            Diagnostics2.logEvent(context, sb.toString());
        }
        // An exception ends the scan early, and the result then reflects only the rows checked so
        // far.
        return nBad == 0;
    }

    public static boolean isReady() {
        return state.get() == 1;
    }

    public static void setReady(boolean ready) {
        state.set(ready ? 1 : -1);
    }

    /**
     * Double-checked locking on the volatile instance. Concurrent callers wait while the
     * constructor does its restore. compareAndSet moves 0 to 1 only when the constructor did not
     * already set the state itself.
     */
    public static UsageTimeService getInstance() {
        if (instance == null) {
            synchronized (UsageTimeService.class) {
                if (instance == null) {
                    instance = new UsageTimeService();
                    state.compareAndSet(0, 1);
                }
            }
        }
        return instance;
    }

    public final void setLastPkg(String s) {
        lastPkg = s == null ? "" : s;
        uid = Integer.MIN_VALUE;
    }

    public final String getLastPkg() {
        return TextUtils.isEmpty(lastPkg) ? null : lastPkg;
    }

    /**
     * noSession means no app takes over. pending then keeps eventTime in pendingSince for the next
     * restore and makes saveState commit at once.
     */
    public final void onAppSwitched(ContextWrapper cw, final String pkg, long eventTime, boolean noSession, boolean pending) {
        long ts = noSession ? 0L : eventTime;
        // Message 300 carries the package and time to BgSrvc's handler, and is posted only when
        // ready and when that handler exists.
        if (!noSession && state.get() == 1 && pkg != null && BgSrvc.instance != null && BgSrvc.instance.handler != null) {
            Handler bgHandler = BgSrvc.instance.handler;
            Message message = bgHandler.obtainMessage(300, new Pair(pkg, Long.valueOf(ts)));
            MessageMode mode = Lazy2.mode;
            message.setAsynchronous(true);
            bgHandler.sendMessageDelayed(message, 0);
        }

        long time = SystemClock.elapsedRealtime();
        // book the usage of the app that was active until now
        if (activeStartTime != 0 && !TextUtils.isEmpty(lastPkg)) {
            // Books the outgoing app's time, with flag 0 when the same package is reported again.
            // Example: activeStartTime 100000 and now 160000 book 60000 ms, starting at
            // lastOpenTime, or at the current time if that is unset.
            long appUsageTime = time - activeStartTime;
            int anotherApp = !lastPkg.equals(pkg) ? 1 : 0;
            // Booking is skipped while a restore runs, but the session below is still replaced.
            if (appUsageTime > 0 && state.get() == 1) {
                final String plp = lastPkg;
                UsageHistoryUtil.updateUsageNoNotify(anotherApp, 0, appUsageTime, lastOpenTime == 0L ? System.currentTimeMillis() : lastOpenTime, cw, plp);
                MainRecv.showTodayUsage(cw, true);
                NotificationHelper.updateTopAppReminder(cw, false);
            }
        }
        if (noSession) {
            setLastPkg(null);
            activeStartTime = lastOpenTime = 0;
            pendingSince = pending ? eventTime : 0L;
            saveState(cw, eventTime, pending);
        } else {
            final UrlBuilder cache = UrlBuilder.getInstance();
            cache.cancelAllChecks(cw);
            setLastPkg(pkg);
            activeStartTime = time;
            lastOpenTime = eventTime;
            pendingSince = 0L;
            saveState(cw, eventTime, false);
            cache.reschedule(cw, lastPkg);
            MainRecv.showTodayUsage(cw, true);
            NotificationHelper.updateTopAppReminder(cw, false);
            int bubbleState = HighUsageBubbleSrvc.runState;
            BubbleSelection.init(cw);
            // restart the delayed task
            final ResolvedFlags flags = handler;
            final TaskScheduler scheduler = Schedulers.main;
            final ScheduledTask task = (ScheduledTask) flags.task;
            // Cancelling first keeps a single pending run, so each switch pushes that run back to
            // one second after the latest switch.
            scheduler.cancel(task);
            scheduler.schedule(task, 1000L);
        }
    }

    public final void saveState(Context context, long timeStamp, boolean applyNow) {
        final SharedPreferences sp = context.getSharedPreferences("app_usage_mgr", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putLong("st", timeStamp);
        editor.putString("caapn", lastPkg);
        editor.putLong("oet", activeStartTime);
        editor.putLong("ost", lastOpenTime);
        editor.putLong("lsf", pendingSince);
        // commit writes synchronously. The other path hands the editor to Diagnostics2.applyPrefs.
        if (applyNow) {
            editor.commit();
        } else {
            Diagnostics2.applyPrefs(editor);
        }
    }

    public final long getAppUsageTime(Context context, String pkg) {
        final long ts = System.currentTimeMillis();
        // Adds the stored total for pkg up to now to the running session, which counts only when
        // pkg is the active app.
        return UsageHistoryUtil.sumUsageTimeForPkg(context, pkg, ts) + getActiveDuration(pkg);
    }

    public final long getActiveDuration(String pkg) {
        long elapsed;
        // pkg must not be null. Returns 0 when there is no session, when another app is active, or
        // when the clock reads earlier than the start.
        if (activeStartTime != 0L && pkg.equals(lastPkg) && (elapsed = SystemClock.elapsedRealtime() - activeStartTime) >= 0L) {
            return elapsed;
        }
        return 0L;
    }

    // stored usage of the category plus the running session when its app belongs to it
    public final long getUsageTimeOfType(Context context, int type) {
        Random random;
        long time, aptUsed, total;
        Cursor cursor;

        long ts = System.currentTimeMillis();
        // Start and end are both the current time. Column 1 of the result is taken as the stored
        // total.
        cursor = UsageHistoryUtil.queryCategoryUsage(context, ts, ts, false, type);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursor.getLong(6);
                aptUsed = cursor.getLong(1);
                cursor.getInt(2);
                cursor.getInt(3);
                cursor.getInt(7);
                cursor.getInt(8);
                cursor.close();
                cursor = null;
            } else {
                cursor.close();
                cursor = null;
                aptUsed = 0L;
            }
        } else {
            aptUsed = 0L;
        }

        total = aptUsed;
        // Resolves the category once per session. type Integer.MIN_VALUE is excluded so it can
        // never match the unresolved marker.
        if (type != Integer.MIN_VALUE && activeStartTime != 0 && uid == Integer.MIN_VALUE && !TextUtils.isEmpty(lastPkg)) {
            random = RandomPool.random;
            uid = AppUtils3.getResolvedCategory(CoroutineUtils.defaultScope(), lastPkg);
        }

        // Example: with type 3 and the active app resolved to 3, a session that started 45000 ms
        // ago adds 45000 to the stored total.
        if (type != Integer.MIN_VALUE && activeStartTime != 0 && type == uid && (time = SystemClock.elapsedRealtime() - activeStartTime) >= 0) {
            total += time;
        }

        return total;
    }
}
