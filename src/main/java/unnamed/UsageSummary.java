/*
 * Builds a usage snapshot for the id passed in: totals over 1, 7 and 30 days, up to ten packages
 * that went over their reminder limit, and one day of events loaded into a LongCache. The
 * constructor does all the work, so every field is final and set once. UsageSummary2.collect fills
 * one reusable entry that is read after each period, the app cursor feeds the over-limit arrays,
 * and EventQueries feeds trafficTracker.
 */
package unnamed;

import android.database.Cursor;

import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Summary of app usage information.
 *
 * <p>Collects 1/7/30-day usage stats, up to 10 apps whose usage exceeds
 * their reminder limit, and the events of the day.
 */
public final class UsageSummary extends AppUsageStats {
    public final int oneDayCount;
    public final long uid;
    public final long oneDayPackets;
    public final int oneDaySessions;
    public final int thirtyDayExtra;
    public final long oneDayBytes;
    public final int thirtyDayLimit;
    public final int thirtyDayFlags;
    public final long[] topBaseline;
    public final long thirtyDayBytes;
    public final int thirtyDayRank;
    public final long thirtyDayCount;
    public final long[] topBytes;
    public final long sevenDaySessions;
    /**
     * Number of leading slots in the four top arrays that hold real entries. Slots from topCount
     * on hold "" and 0 when a cursor was obtained, and null and 0 otherwise.
     */
    public final int topCount;
    public final LongCache trafficTracker;
    public final long thirtyDayPackets;
    public final long thirtyDaySessions;
    public final String[] topPackageLabels;
    public final int sevenDayExtra;
    public final long sevenDayBytes;
    public final int sevenDayFlags;
    public final long sevenDayPackets;
    public final long sevenDayCount;
    public final int sevenDayLimit;
    public final int sevenDayRank;

    public UsageSummary(Context ctx, long uid) {
        super(1, uid, ctx);
        this.uid = uid;
        Calendar calendar = DateUtil.getCalendar();
        UsageSummary2 entry = new UsageSummary2();
        // The same entry and calendar go to all three collect calls, so each period's values are
        // copied out before the next call reuses the entry. Only the four ...True fields are read
        // for the one-day period.
        UsageSummary2.collect(entry, ctx, uid, 1, calendar);
        oneDayBytes = entry.currentBytesTrue;
        oneDayPackets = entry.previousBytesTrue;
        oneDayCount = entry.currentCountTrue;
        oneDaySessions = entry.previousCountTrue;
        UsageSummary2.collect(entry, ctx, uid, 7, calendar);
        sevenDayBytes = entry.currentBytesTrue;
        sevenDayPackets = entry.currentBytesFalse;
        sevenDayCount = entry.previousBytesTrue;
        sevenDaySessions = entry.previousBytesFalse;
        sevenDayRank = entry.currentCountTrue;
        sevenDayFlags = entry.currentCountFalse;
        sevenDayLimit = entry.previousCountTrue;
        sevenDayExtra = entry.previousCountFalse;
        UsageSummary2.collect(entry, ctx, uid, 30, calendar);
        thirtyDayBytes = entry.currentBytesTrue;
        thirtyDayPackets = entry.currentBytesFalse;
        thirtyDayCount = entry.previousBytesTrue;
        thirtyDaySessions = entry.previousBytesFalse;
        thirtyDayRank = entry.currentCountTrue;
        thirtyDayFlags = entry.currentCountFalse;
        thirtyDayLimit = entry.previousCountTrue;
        thirtyDayExtra = entry.previousCountFalse;
        topPackageLabels = new String[10];
        String[] topVersions = new String[10];
        topBytes = new long[10];
        topBaseline = new long[10];
        // The over-limit scan runs only when the preference is on and the query returns a cursor;
        // in every other case topCount is 0.
        if (PrefsWnd.prefsHelper.isHighAppUsageEnabled(ctx)) {
            // The day's per-app usage rows (type 1), already on the first row.
            Cursor statsSource = UsageHistoryUtil.queryUsageSummary(ctx, 1, uid, uid);
            if (statsSource != null) {
                Arrays.fill(topPackageLabels, "");
                Arrays.fill(topVersions, "");
                Arrays.fill(topBytes, 0);
                Arrays.fill(topBaseline, 0);
                UsageReminderManager reminderMgr = UsageReminderManager.getInstance(ctx);
                AppInfo info = new AppInfo();
                int count = 0;
                // Collect at most 10 entries whose usage exceeds their reminder limit
                do {
                    // populate is called before moveToNext, so the current row is read first.
                    // The loop therefore relies on query returning a cursor that is already on a
                    // row.
                    AppCursor.populate(statsSource, info);
                    String version;
                    if (!TextUtils.isEmpty(version = info.versionName) && reminderMgr.isNotifyEnabled(version)) {
                        long limit = reminderMgr.getLimitMillis(version);
                        // A row is kept only if its version name is non-empty, notifications are
                        // enabled for it, and dataSize is strictly greater than getLimitMillis.
                        // For example, with a limit of 3600000 a dataSize of 3600000 is skipped
                        // and 3600001 is stored.
                        if (info.dataSize > limit) {
                            int idx = count;
                            topPackageLabels[idx] = info.packageName;
                            topVersions[idx] = version;
                            topBytes[idx] = info.dataSize;
                            topBaseline[idx] = limit;
                            // Stopping at ten keeps idx at 9 or below, and the cursor is still
                            // closed after the break.
                            if (++count == 10) break;
                        }
                    }
                } while (statsSource.moveToNext());
                statsSource.close();
                topCount = count;
            } else {
                topCount = 0;
            }
        } else {
            topCount = 0;
        }
        long startTime = DateUtil.startOfDay(uid);
        long endTime = DateUtil.addDays(1, uid);
        // The cache covers the window from DateUtil.startOfDay(uid) to DateUtil.addDays(1, uid).
        // If queryEventAt returns null, nothing is loaded into it.
        trafficTracker = new LongCache(startTime, endTime, false);
        AppCursorFactory trafficCursor = EventQueries.queryEventAt(ctx, uid);
        if (trafficCursor != null) {
            trafficTracker.loadFromCursor(trafficCursor);
            trafficCursor.close();
        }
        todayTime = oneDayBytes;
        prevTodayTime = oneDayPackets;
        todayAccess = oneDayCount;
        prevTodayAccess = oneDaySessions;
        weekTime = sevenDayBytes;
        prevWeekTime = sevenDayCount;
        weekAccess = sevenDayRank;
        prevWeekAccess = sevenDayLimit;
        monthTime = thirtyDayBytes;
        prevMonthTime = thirtyDayCount;
        monthAccess = thirtyDayRank;
        prevMonthAccess = thirtyDayLimit;
        overUseCount = topCount;
        overUseLabels = topPackageLabels;
        overUseTimes = topBytes;
        overUsePrevTimes = topBaseline;
        dayStart = uid;
        hourly = trafficTracker;
    }

    /*
     * The same figures under the names the daily summary report reads (UsageReportHelper): use time
     * and launches of today, the last 7 and the last 30 days, each with the period before; the apps
     * over their limit (labels, use times, limits); the day and its hourly use.
     */
    public long todayTime;
    public long prevTodayTime;
    public int todayAccess;
    public int prevTodayAccess;
    public long weekTime;
    public long prevWeekTime;
    public int weekAccess;
    public int prevWeekAccess;
    public long monthTime;
    public long prevMonthTime;
    public int monthAccess;
    public int prevMonthAccess;
    public int overUseCount;
    public String[] overUseLabels;
    public long[] overUseTimes;
    public long[] overUsePrevTimes;
    public long dayStart;
    public LongCache hourly;
}
