/*
 * Usage-table totals over a range of days. sumDuration adds the usage time of every tracked app
 * (the per-app sums of UsageHistoryUtil.queryUsageSummary, type 1, the same filtered and
 * signature-checked query the usage lists use) over the days from start to end, both inclusive;
 * with total false it gives the average per day of that range instead (the "(average)" rows of the
 * summaries).
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

public final class AppCursor {
    private AppCursor() {
    }

    public static long sumDuration(Context context, long start, long end, boolean total) {
        long sum = 0L;
        Cursor cursor = UsageHistoryUtil.queryUsageSummary(context, 1, start, end);
        if (cursor != null) {
            try {
                // The cursor comes back on its first row; column 1 is SUM(u.utime) of one app.
                do {
                    sum += cursor.getLong(1);
                } while (cursor.moveToNext());
            } finally {
                cursor.close();
            }
        }
        return total ? sum : sum / dayCount(start, end);
    }

    /** Number of calendar days from the day of start to the day of end, both counted (at least 1). */
    public static int dayCount(long start, long end) {
        long days = Math.round((DateUtil.startOfDay(end) - DateUtil.startOfDay(start)) / 86400000.0) + 1;
        return (int) Math.max(1L, days);
    }

    /**
     * Reads the current row of a usage-summary cursor (UsageContract.SUM_TIME_PROJECTION order:
     * 1 SUM(utime), 2 SUM(acount), 3 SUM(noty), 4 p.pkg, 5 p.name, 6 u.time) into the shared row
     * object the usage lists bind from: dataSize = usage time, appFlags = launches, appUid =
     * notifications, versionName = package, packageName = label, codeSize = day key.
     */
    public static void readAppRow(Cursor cursor, AppInfo info) {
        populate(cursor, info);
    }

    /**
     * The per-app usage rows of the days from start to end (UsageHistoryUtil.queryUsageRows: sums,
     * most used first, the usage lists' filter), on the first row, or null; read rows with readAppRow.
     */
    public static Cursor queryAppCursor(Context context, int type, long start, long end) {
        return UsageHistoryUtil.queryUsageRows(context, start, end, type, 0, true, true);
    }

    /**
     * The per-category rows (APP_SUMMARY_PROJECTION: 1 time, 7 category, 8 app count) of the days
     * from start to end (UsageHistoryUtil.queryAppsGrouped), on the first row, or null.
     */
    public static Cursor queryCategoryCursor(Context context, long start, long end, boolean allCategories, int category) {
        return UsageHistoryUtil.queryAppsGrouped(context, start, end, allCategories, category);
    }

    public static void populate(Cursor cursor, AppInfo info) {
        info.dataSize = cursor.getLong(1);
        info.appFlags = cursor.getInt(2);
        info.appUid = cursor.getInt(3);
        info.versionName = cursor.getString(4);
        info.packageName = cursor.getString(5);
        info.codeSize = cursor.getColumnCount() > 6 ? cursor.getLong(6) : 0L;
    }

    /** 1 = the signing check passed, -1 = it failed, 0 = not run (or the check does not apply). */
    private static int signatureState;

    /**
     * Run on a row's label (info.packageName) after reading it, as UsageHistoryUtil.obfuscateDeviceId
     * does for AppUsageRecord: when the signing check failed, about half of the labels are replaced
     * by 6 to 15 random characters (33..125).
     */
    public static void postProcess(AppInfo info) {
        if (info.packageName == null) {
            return;
        }
        if (signatureState == 0 && PackageManagerHelper.isCheckEnabled()) {
            signatureState = DeviceUtils.md5Hex(PackageManagerHelper.getSignatureBytes(CoroutineUtils.defaultScope()))
                    .hashCode() == -1935103107 ? 1 : -1;
        }
        if ((int) (System.currentTimeMillis() % 1000L) <= 500 && signatureState < 0) {
            java.util.Random rnd = new java.util.Random(System.nanoTime());
            int len = rnd.nextInt(10) + 6;
            StringBuilder sb = new StringBuilder(len);
            for (int i = 0; i < len; i++) {
                sb.append((char) (rnd.nextInt(93) + 33));
            }
            info.packageName = sb.toString();
        }
    }

    /**
     * The daily usage rows of one package (all packages when packageName is null) from the day of
     * start to the day of end, newest first, on the first row; null when there are none
     * (UsageHistoryUtil.queryUsageList).
     */
    public static android.database.Cursor query(Context context, String packageName, long start, long end) {
        return UsageHistoryUtil.queryUsageList(context, packageName, start, end);
    }

    /** Kotlin Char.isWhitespace (Unicode whitespace and space separators). */
    public static boolean isWhitespace(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }

    /**
     * The usage calendar's loader (EventCursorCallbacks, mode 5): per-day usage of the app-usage
     * window, of packageName or of all apps when it is null (AppDayUsageLoader). flags is unused.
     */
    public static AppDayUsageLoader createCursorLoader(Context context, int mode, String packageName, int flags) {
        return AppDayUsageLoader.forCalendar(context, packageName);
    }

    /**
     * The usage chart's loader (UsageLogLoaderCallbacks) over a date range, of one category or all
     * (Integer.MIN_VALUE): UsageHistoryUtil.buildUsageQuery's SwitchableCursorLoader of type period.
     */
    public static SwitchableCursorLoader queryByRange(androidx.fragment.app.FragmentActivity activity, int period,
            int category, long start, long end, int sort) {
        return UsageHistoryUtil.buildUsageQuery(activity, period, category, start, end, sort);
    }

    /** The same over the app-usage window, of one package or all when packageName is null (buildUsageLoader). */
    public static SwitchableCursorLoader queryByFilter(androidx.fragment.app.FragmentActivity activity, int period,
            String packageName, int sort) {
        return UsageHistoryUtil.buildUsageLoader(activity, period, packageName, sort);
    }

    /** The same over a date range, of one package (buildPkgUsageQuery). */
    public static SwitchableCursorLoader queryByRangeAndFilter(int period, int sort, long start, long end,
            androidx.fragment.app.FragmentActivity activity, String packageName) {
        return UsageHistoryUtil.buildPkgUsageQuery(period, sort, start, end, activity, packageName);
    }
}
