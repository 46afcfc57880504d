/*
 * The parts of the daily report (DailyReportCollector) that read more data or render the report:
 * the top apps of a time window (from the activity sessions), the day's location timeline (the
 * place table) and the Markdown log handed to the on-device model (DailySummaryGenerator), whose
 * sections follow the report's structure: phone usage, apps and categories, usage patterns,
 * battery, comparisons, goals and locations. UsageReportHelper exposes them under the names the
 * collector calls.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DailyReportText {
    /** Apps listed per window or per place. */
    private static final int TOP_APPS = 3;
    /** Places listed at most. */
    private static final int MAX_PLACES = 10;

    private DailyReportText() {
    }

    /**
     * The apps used most in [start, end): the activity sessions (type 7 rows; duration in
     * installTime, start in dataSize) clipped to the window and summed per package, this app and
     * ignored apps left out; the three largest, each with its share of the window's total.
     */
    public static List<AppUsageMetric> collectTopApps(Context context, long start, long end) {
        List<AppUsageMetric> result = new ArrayList<>();
        if (end <= start) {
            return result;
        }
        Map<String, Long> times = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        long total = 0L;
        Cursor cursor = EventQueries.queryLatestEvent(context, new long[] { DateUtil.startOfDay(start) },
                new long[] { end }, false, false);
        if (cursor != null) {
            try {
                IgnoredAppsManager ignored = IgnoredAppsManager.getInstance(context);
                AppInfo row = new AppInfo();
                do {
                    EventQueries.readEventRow(cursor, row);
                    String pkg = row.versionName;
                    if (row.appFlags != 7 || pkg == null || pkg.isEmpty() || pkg.equals(context.getPackageName())
                            || ignored.isIgnored(pkg)) {
                        continue;
                    }
                    long overlap = Math.min(end, row.dataSize + row.installTime) - Math.max(start, row.dataSize);
                    if (overlap <= 0L) {
                        continue;
                    }
                    Long sum = times.get(pkg);
                    times.put(pkg, (sum != null ? sum : 0L) + overlap);
                    if (!names.containsKey(pkg)) {
                        names.put(pkg, row.packageName != null && !row.packageName.isEmpty() ? row.packageName : pkg);
                    }
                    total += overlap;
                } while (cursor.moveToNext());
            } finally {
                cursor.close();
            }
        }
        List<Map.Entry<String, Long>> entries = new ArrayList<>(times.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        for (int i = 0; i < entries.size() && i < TOP_APPS; i++) {
            String pkg = entries.get(i).getKey();
            long time = entries.get(i).getValue();
            float percent = total > 0L ? time * 100.0f / total : 0.0f;
            String category = CategoryRegistry.getCategoryName(AppHelper.getResolvedCategory(context, pkg)).toString();
            result.add(new AppUsageMetric(names.get(pkg), pkg, time,
                    DateUtil.formatElapsedSpan(context, time, 0, Integer.MAX_VALUE), percent, category));
        }
        return result;
    }

    /**
     * The day's stays, oldest first: each place row (lat, lng, radius in m, time) of [start, end)
     * lasts until the next row or the day's end; a line gives the time range, the position (3
     * decimals, about 100 m) and the apps used there. Empty when location tracking recorded nothing.
     */
    public static List<String> buildLocationTimeline(Context context, long start, long end, SimpleDateFormat timeFormat) {
        List<String> lines = new ArrayList<>();
        List<double[]> places = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(PlaceColumns.CONTENT_URI,
                new String[] { "lat", "lng", "radius", "time" }, "time >= ? AND time < ? AND radius >= 0",
                new String[] { Long.toString(start), Long.toString(end) }, "time ASC")) {
            if (cursor != null) {
                while (cursor.moveToNext() && places.size() <= MAX_PLACES) {
                    places.add(new double[] { cursor.getDouble(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getLong(3) });
                }
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "", e, false);
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < places.size() && i < MAX_PLACES; i++) {
            double[] place = places.get(i);
            long from = (long) place[3];
            long to = i + 1 < places.size() ? (long) places.get(i + 1)[3] : Math.min(end, now);
            if (to <= from) {
                continue;
            }
            StringBuilder line = new StringBuilder();
            line.append(timeFormat.format(new Date(from))).append(" - ").append(timeFormat.format(new Date(to)))
                    .append(": ").append(String.format(Locale.US, "%.3f, %.3f", place[0], place[1]))
                    .append(" (±").append((int) place[2]).append(" m)");
            List<AppUsageMetric> apps = collectTopApps(context, from, to);
            if (!apps.isEmpty()) {
                line.append("; apps: ");
                appendApps(line, apps);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** The report as Markdown: one section per part of the report; parts without data say so. */
    public static String buildSummaryMarkdown(Context context, String date, String screenTimeText, int pickups,
            long screenTimeMs, UsagePatternMetric pattern, LimitStatus limits, DayComparisonMetric previousDay,
            PreviousPeriodComparison previousPeriod, List<?> topApps, List<?> categories, HourlyUsage battery,
            List<String> locations) {
        StringBuilder sb = new StringBuilder();
        sb.append("# Daily usage log ").append(date).append("\n\n");

        sb.append("## Phone usage\n");
        sb.append("- Total screen time: ").append(screenTimeText).append(" (").append(screenTimeMs).append(" ms)\n");
        sb.append("- Phone checks (unlocks): ").append(pickups).append('\n');
        if (pattern != null) {
            sb.append("- Average screen time per check: ").append(pattern.formattedAvgSessionDuration).append('\n');
        }
        sb.append('\n');

        sb.append("## Most used apps\n");
        if (topApps.isEmpty()) {
            sb.append("- No app usage recorded\n");
        }
        for (Object item : topApps) {
            AppUsageMetric app = (AppUsageMetric) item;
            sb.append("- ").append(app.appName).append(" (").append(app.categoryName).append("): ")
                    .append(app.formattedUseTime).append(", ").append(percent(app.percentage)).append(" of total\n");
        }
        sb.append('\n');

        sb.append("## Category breakdown\n");
        if (categories.isEmpty()) {
            sb.append("- No category usage recorded\n");
        }
        for (Object item : categories) {
            CategoryUsageItem category = (CategoryUsageItem) item;
            sb.append("- ").append(category.categoryName).append(": ").append(category.formattedUseTime).append(", ")
                    .append(percent(category.percentage)).append(" of total, ").append(category.appCount).append(" apps\n");
        }
        sb.append('\n');

        if (pattern != null) {
            sb.append("## Usage patterns\n");
            if (pattern.longestSessionAppName != null) {
                sb.append("- Longest session: ").append(pattern.longestSessionAppName).append(", ")
                        .append(pattern.formattedLongestSessionDuration).append(", started ")
                        .append(pattern.longestSessionTime).append('\n');
            }
            if (pattern.peakHourRange != null) {
                sb.append("- Peak usage window: ").append(pattern.peakHourRange).append(", ")
                        .append(pattern.peakHourUsageFormatted);
                if (pattern.peakHourPercentage != null) {
                    sb.append(" (").append(percent(pattern.peakHourPercentage)).append(" of total)");
                }
                sb.append('\n');
            }
            sb.append("- Late-night screen time (22:00-06:00): ").append(pattern.formattedLateNightUsage).append('\n');
            for (Object item : pattern.lateNightTopApps) {
                AppUsageMetric app = (AppUsageMetric) item;
                sb.append("  - ").append(app.appName).append(": ").append(app.formattedUseTime).append(", ")
                        .append(percent(app.percentage)).append(" of late-night time\n");
            }
            sb.append('\n');
        }

        sb.append("## Battery\n");
        if (!battery.hasData) {
            sb.append("- No battery history recorded\n");
        } else {
            sb.append("- Cumulative drain: ").append(battery.totalDrop).append("%\n");
            sb.append("- Charging sessions: ").append(battery.chargeCount).append(", recharged ")
                    .append(battery.totalCharge).append("%\n");
            for (BatteryTimeframeMetric frame : battery.timeframes) {
                sb.append("- High drain ").append(frame.formattedTimeRange).append(": -").append(frame.drainPercent)
                        .append('%');
                if (frame.topApps != null && !frame.topApps.isEmpty()) {
                    sb.append("; foreground apps: ");
                    appendApps(sb, frame.topApps);
                }
                sb.append('\n');
            }
        }
        sb.append('\n');

        sb.append("## Compared with the previous day\n");
        if (previousDay == null) {
            sb.append("- No data for the previous day\n");
        } else {
            sb.append("- Previous day (").append(previousDay.prevDateString).append(") screen time: ")
                    .append(previousDay.formattedPrevScreenTime).append("; change ")
                    .append(delta(context, previousDay.screenTimeDeltaMs, previousDay.screenTimeDeltaPercent)).append('\n');
            sb.append("- Previous day checks: ").append(previousDay.prevCheckCount).append("; change ")
                    .append(signed(previousDay.checkCountDelta)).append('\n');
            sb.append("- Previous day average per check: ").append(previousDay.formattedPrevAvgSessionDuration)
                    .append("; change ").append(delta(context, previousDay.avgSessionDeltaMs, null)).append('\n');
            if (previousDay.prevBatteryUsedPercent != null) {
                sb.append("- Previous day battery drain: ").append(previousDay.prevBatteryUsedPercent).append("%\n");
            }
        }
        sb.append('\n');

        sb.append("## Compared with the 7-day range before\n");
        if (previousPeriod == null) {
            sb.append("- No data for the earlier days\n");
        } else {
            sb.append("- Screen time of the range: ").append(previousPeriod.formattedScreenTime).append("; change ")
                    .append(delta(context, previousPeriod.screenTimeDeltaMs, previousPeriod.screenTimeDeltaPercent)).append('\n');
            sb.append("- Checks of the range: ").append(previousPeriod.checkCount).append("; change ")
                    .append(signed(previousPeriod.checkCountDelta)).append('\n');
            sb.append("- Average per check of the range: ").append(previousPeriod.formattedAvgSessionDuration).append('\n');
        }
        sb.append('\n');

        sb.append("## Daily goals\n");
        if (limits == null) {
            sb.append("- No daily goals configured\n");
        } else {
            if (limits.formattedTimeLimit != null) {
                sb.append("- Screen time goal ").append(limits.formattedTimeLimit).append(": ")
                        .append(Boolean.TRUE.equals(limits.timeLimitFulfilled) ? "within target" : "exceeded").append('\n');
            }
            if (limits.pickupLimitFulfilled != null) {
                sb.append("- Phone check goal ").append(limits.pickupLimit).append(": ")
                        .append(limits.pickupLimitFulfilled ? "within target" : "exceeded").append('\n');
            }
        }
        sb.append('\n');

        sb.append("## Locations\n");
        if (locations.isEmpty()) {
            sb.append("- No locations recorded (stationary or tracking disabled)\n");
        }
        for (String line : locations) {
            sb.append("- ").append(line).append('\n');
        }
        return sb.toString();
    }

    private static void appendApps(StringBuilder sb, List<?> apps) {
        for (int i = 0; i < apps.size(); i++) {
            AppUsageMetric app = (AppUsageMetric) apps.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(app.appName).append(" (").append(app.formattedUseTime).append(')');
        }
    }

    private static String percent(float value) {
        return String.format(Locale.US, "%.1f%%", value);
    }

    private static String signed(long value) {
        return (value > 0 ? "+" : "") + value;
    }

    /** A time difference with its sign and direction word, plus the percentage when known. */
    private static String delta(Context context, long deltaMs, Float percent) {
        String text = (deltaMs >= 0 ? "+" : "-") + DateUtil.formatElapsedSpan(context, Math.abs(deltaMs), 0, Integer.MAX_VALUE);
        if (percent != null) {
            text += String.format(Locale.US, " (%+.1f%%)", percent);
        }
        return text + (deltaMs > 0 ? " increase" : deltaMs < 0 ? " decrease" : " no change");
    }
}
