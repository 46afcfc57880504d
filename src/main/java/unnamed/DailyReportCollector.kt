/*
 * Builds one day's usage report for the day containing startMillis. It sums screen time and
 * pickups, ranks apps and categories, and slices app sessions into hourly buckets to find a peak
 * window and late-night use. It replays battery history into drain, charge and heavy-drain
 * windows, and compares the day with the previous day and an earlier seven-day range. collect()
 * computes everything in one pass, renders it to Markdown through UsageReportHelper, writes that
 * text to daily_data.md in the day's summary directory and returns all of it in a SessionState2.
 * progressCallback receives a step number with a total of 5 as sections finish.
 */
package unnamed

import android.content.Context
import java.io.File
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the day anchor, the progress sink and the Context for collect(). The instance keeps no
 * state between calls, so every call recomputes from the underlying stores.
 */
/** A battery level byte masked as an int (the decompiled `level and 0xFF`). */
private infix fun Byte.and(mask: Int): Int = toInt() and mask

class DailyReportCollector(
    private val startMillis: Long,
    private val progressCallback: (Int, Int) -> Unit,
    private val context: Context
) {
    /**
     * Sections run in a fixed order and only the Markdown write is wrapped in try/catch.
     * Exceptions from queries or history loading reach the caller, while a failed file write is
     * swallowed and the returned state still carries the file object.
     */
    @Throws(Exception::class)
    suspend fun collect(): ReportResult? {
        val startOfDay = DateUtil.startOfDay(startMillis)
        val endOfDay = DateUtil.endOfDayFor(startMillis)
        // Stepping back 12 hours from the start of day always lands inside the previous calendar
        // day, even when that day is 23 or 25 hours long, and startOfDay then snaps it to that
        // day's start.
        val startOfPreviousDay = DateUtil.startOfDay(startOfDay - 43200000)
        // Locale.US keeps the digits fixed, which matters because displayDate also names the
        // summary directory.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
        val displayDate = dateFormat.format(Date(startOfDay))
        
        // --- 1. ĐIỆN THOẠI ---
        progressCallback.invoke(1, 5)
        val totalDailyScreenTimeMillis = AppCursor.sumDuration(context, startOfDay, startOfDay, true)
        val totalDailyScreenTimeText = DateUtil.formatElapsedSpan(context, totalDailyScreenTimeMillis, 0, Int.MAX_VALUE)
        val totalDailyPickups = CheckPhoneQuery.countChecks(context, startOfDay, startOfDay, true)
        // Average screen-on time per pickup: 3 h over 60 pickups gives 180000 ms, which is 3 min.
        // Zero pickups yields 0 instead of dividing by zero, and the text then falls back to "0s".
        val dailyAverageScreenOnDurationMillis = if (totalDailyPickups > 0) totalDailyScreenTimeMillis / totalDailyPickups else 0
        val dailyAverageScreenOnDurationText = if (dailyAverageScreenOnDurationMillis > 0) DateUtil.formatElapsedSpan(context, dailyAverageScreenOnDurationMillis, 0, Int.MAX_VALUE) else "0s"
        // A disabled limit is read as 0, and 0 means "no limit" in the status and the fulfilled
        // flags below.
        val isHighTotal = if (AppUsageSettings.isHighTotalUsageEnabled(context)) AppUsageSettings.highTotalUsageTimeMillis else 0L
        val isHighPickup = if (AppUsageSettings.isHighPhoneCheckEnabled(context)) AppUsageSettings.highPhoneCheckCount else 0

        var usageLimitStatus: LimitStatus? = null
        // LimitStatus exists only when at least one limit is active, and the flag for an inactive
        // limit stays null. With a 2 h time limit, 3 h of use and pickups disabled, the flags are
        // (false, null).
        if (isHighTotal > 0 || isHighPickup > 0) {
            val limitTimeText = if (isHighTotal > 0) DateUtil.formatElapsedSpan(context, isHighTotal, 0, Int.MAX_VALUE) else null
            val timeLimitFulfilled = if (isHighTotal > 0) totalDailyScreenTimeMillis <= isHighTotal else null
            val pickupLimitFulfilled = if (isHighPickup > 0) totalDailyPickups <= isHighPickup else null
            usageLimitStatus = LimitStatus(isHighTotal, limitTimeText, timeLimitFulfilled, isHighPickup, pickupLimitFulfilled)
        }

        var previousPeriodComparison: PreviousPeriodComparison? = null
        // The comparison range runs from seven days before startOfDay to one day before it, and
        // today's total is compared against the sum over that range.
        val previousWeekStart = startOfDay - 604800000
        val previousWeekEnd = startOfDay - 86400000
        val previousWeekTime = AppCursor.sumDuration(context, previousWeekStart, previousWeekEnd, false)
        val previousWeekPickups = CheckPhoneQuery.countChecks(context, previousWeekStart, previousWeekEnd, false)
        if (previousWeekTime > 0 || previousWeekPickups > 0) {
            val usageDiffMillis = totalDailyScreenTimeMillis - previousWeekTime
            val previousWeekTimeText = DateUtil.formatElapsedSpan(context, previousWeekTime, 0, Int.MAX_VALUE)
            // The percentage is relative to the range total: 3 h today against 2 h gives +1 h and
            // +50%. It is null when the range has no time, to avoid dividing by zero.
            val usageDiffPercent = if (previousWeekTime > 0) (usageDiffMillis.toFloat() / previousWeekTime) * 100.0f else null
            val pickupDiff = totalDailyPickups - previousWeekPickups
            val previousWeekAvg = if (previousWeekPickups > 0) previousWeekTime / previousWeekPickups else 0L
            previousPeriodComparison = PreviousPeriodComparison(previousWeekTime, previousWeekTimeText, usageDiffMillis, usageDiffPercent, previousWeekPickups, pickupDiff, previousWeekAvg, if (previousWeekAvg > 0) DateUtil.formatElapsedSpan(context, previousWeekAvg, 0, Int.MAX_VALUE) else "0s")
        }

        // Collect Top Apps Usage
        val topUsageTotals: MutableList<AppUsageMetric?> = ArrayList<AppUsageMetric?>()
        // Each row is read into one reused AppInfo. Rows for this app's own package and rows with
        // zero duration are skipped, and reading stops once 10 apps are kept, so the first 10
        // qualifying rows in cursor order make the list.
        AppCursor.queryAppCursor(context, 1, startOfDay, endOfDay)?.use { cursor ->
            val appInfo = AppInfo()
            if (cursor.moveToFirst()) {
                var itemsCount = 0
                do {
                    AppCursor.readAppRow(cursor, appInfo)
                    val bgPkg = appInfo.versionName
                    val ctxPkg = context.getPackageName()
                    if (!DebugLog.isSame(bgPkg, ctxPkg) && appInfo.dataSize > 0) {
                        val usageCurAppMillis = appInfo.dataSize
                        // Share of the day's total, for example 45 min of a 3 h day is 25%, or 0
                        // when the day total is zero.
                        val usagePercent = if (totalDailyScreenTimeMillis > 0L) ((usageCurAppMillis.toFloat() / totalDailyScreenTimeMillis) * 100.0f) else 0.0f
                        // The row's packageName is used as the display name, falling back to
                        // versionName, which is the value compared with this app's own package
                        // above.
                        val appName = if (appInfo.packageName != null && appInfo.packageName.isNotEmpty()) appInfo.packageName else appInfo.versionName
                        val category = AppHelper.getResolvedCategory(context, appInfo.versionName)
                        topUsageTotals.add(AppUsageMetric(appName, appInfo.versionName, usageCurAppMillis, DateUtil.formatElapsedSpan(context, usageCurAppMillis, 0, Int.MAX_VALUE), usagePercent, CategoryRegistry.getCategoryName(category).toString()))
                        itemsCount++
                    }
                    if (itemsCount >= 10) break
                } while (cursor.moveToNext())
            }
        }

        val categoryUsageBreakdowns: MutableList<CategoryUsageItem?> = ArrayList<CategoryUsageItem?>()
        // Column 1 is read as the time, 7 as the category id and 8 as the app count. Only
        // categories with time above zero are kept, and reading stops after six.
        AppCursor.queryCategoryCursor(context, startOfDay, endOfDay, true, 0)?.use { cursor ->
            if (cursor.moveToFirst()) {
                var itemsCount = 0
                do {
                    cursor.getLong(6)
                    val time = cursor.getLong(1)
                    cursor.getInt(2)
                    cursor.getInt(3)
                    val catId = cursor.getInt(7)
                    val appCount = cursor.getInt(8)
                    if (time > 0L) {
                        val name = CategoryRegistry.getCategoryName(catId).toString()
                        val perc = if (totalDailyScreenTimeMillis > 0L) ((time.toFloat() / totalDailyScreenTimeMillis) * 100.0f) else 0.0f
                        categoryUsageBreakdowns.add(CategoryUsageItem(catId, name, time, DateUtil.formatElapsedSpan(context, time, 0, Int.MAX_VALUE), perc, appCount))
                        itemsCount++
                    }
                    if (itemsCount >= 6) break
                } while (cursor.moveToNext())
            }
        }

        var totalLateNightMillis: Long = 0
        val hourlySums = LongArray(24)
        val lateNightUsageMap: MutableMap<String, Long> = LinkedHashMap<String, Long>()
        val lateNightAppNames: MutableMap<String, String?> = LinkedHashMap<String, String?>()
        var curSessionTime: Long = 0
        var curSessStart: Long = 0

        var curSessApp: String? = null

        // Only rows with appFlags 7 are used, and only for apps that are not this one and are not
        // ignored. Each row's installTime serves as the session duration and dataSize as its start
        // time.
        EventQueries.queryLatestEvent(context, longArrayOf(startOfDay), longArrayOf(endOfDay), false, false)?.use { cursor ->
            val ignored = IgnoredAppsManager.getInstance(context)
            val appInfo = AppInfo()
            if (cursor.moveToFirst()) {
                do {
                    EventQueries.readEventRow(cursor, appInfo)
                    if (appInfo.appFlags == 7) {
                        val pkg = appInfo.versionName
                        if (pkg != null && !pkg.isEmpty() && pkg != context.getPackageName() && !ignored.isIgnored(pkg)) {
                            val dur = appInfo.installTime
                            if (dur > 0L) {
                                val name = if (appInfo.packageName != null && appInfo.packageName.isNotEmpty()) appInfo.packageName else pkg
                                // Keeps the single longest row as the longest session; because the
                                // comparison is strict, ties keep the earlier row.
                                if (dur > curSessionTime) {
                                    curSessionTime = dur
                                    curSessStart = appInfo.dataSize
                                    curSessApp = name
                                }
                                // Clips the session to the day so that time before its start or
                                // after its end is not counted.
                                val tStart = max(startOfDay, appInfo.dataSize)
                                val tEnd = min(endOfDay, appInfo.dataSize + dur)
                                if (tStart < tEnd) {
                                    var c = tStart
                                    // Splits the clipped session at hour boundaries. A session
                                    // from 09:50 to 10:20 adds 10 min to hour 9 and 20 min to hour
                                    // 10, and moving c to e ends the loop at tEnd.
                                    while (c < tEnd) {
                                        val h = MathUtils.clamp(((c - startOfDay) / 3600000L).toInt(), 0, 23)
                                        val e = min(tEnd, startOfDay + (h + 1) * 3600000L)
                                        val s = e - c
                                        hourlySums[h] = hourlySums[h] + s
                                        // Late night: before 06:00 or from 22:00
                                        if (h < 6 || h >= 22) {
                                            totalLateNightMillis += s
                                            // Late-night time is summed per package, and the first
                                            // display name seen for a package is the one kept.
                                            lateNightUsageMap.put(pkg, (lateNightUsageMap.get(pkg) ?: 0L) + s)
                                            if (!lateNightAppNames.containsKey(pkg)) lateNightAppNames.put(pkg, name)
                                        }
                                        c = e
                                    }
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
        }

        // Finds the two-hour window with the most screen time by summing each pair of adjacent
        // hours. A pair replaces the best only when its sum is strictly larger, so ties keep the
        // earliest window.
        var bestPeakStart = -1
        var bestSum: Long = 0
        for (h in 0..<23) {
            val sum = hourlySums[h] + hourlySums[h + 1]
            if (sum > bestSum) {
                bestSum = sum
                bestPeakStart = h
            }
        }
        var finalPeakStart: String? = null
        // A window is reported only when it holds at least 10 min. For example, 40 min in hour 21
        // and 30 min in hour 22 give "21:00 - 23:00", and a pair starting at hour 22 prints as
        // "22:00 - 24:00".
        if (bestPeakStart != -1 && bestSum >= 600000) {
            finalPeakStart = String.format(Locale.US, "%02d:00 - %02d:00", bestPeakStart, bestPeakStart + 2)
        }
        val peakHoursDuration = if (finalPeakStart != null) DateUtil.formatElapsedSpan(context, bestSum, 0, Int.MAX_VALUE) else null
        // Null when no window qualifies or when the day total is zero.
        val peakHoursPercentage = if (finalPeakStart != null && totalDailyScreenTimeMillis > 0) (bestSum.toFloat() / totalDailyScreenTimeMillis) * 100.0f else null

        // Sort
        val sortedLateNight = lateNightUsageMap.entries.sortedByDescending { it.value }
        // Only the three packages with the most late-night time are listed, each as a share of
        // total late-night time rather than of the whole day.
        val top3LateNight = sortedLateNight.take(3)
        val topLNApps: MutableList<AppUsageMetric?> = ArrayList<AppUsageMetric?>(top3LateNight.size)
        val iterator = top3LateNight.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val pkg = entry.key
            val lnTime: Long = entry.value

            val lnPerc = if (totalLateNightMillis > 0L) ((lnTime.toFloat() / totalLateNightMillis) * 100.0f) else 0.0f
            val catName = CategoryRegistry.getCategoryName(AppHelper.getResolvedCategory(context, pkg)).toString()
            val appName = lateNightAppNames.get(pkg) ?: pkg
            topLNApps.add(AppUsageMetric(appName, pkg, lnTime, DateUtil.formatElapsedSpan(context, lnTime, 0, Int.MAX_VALUE), lnPerc, catName))
        }

        val usagePatternMetric = UsagePatternMetric(
            dailyAverageScreenOnDurationMillis,
            dailyAverageScreenOnDurationText,
            curSessApp,
            curSessionTime,
            if (curSessionTime > 0) DateUtil.formatElapsedSpan(context, curSessionTime, 0, Int.MAX_VALUE) else null,
            if (curSessStart > 0) timeFormat.format(Date(curSessStart)) else null,
            finalPeakStart,
            peakHoursDuration,
            peakHoursPercentage,
            totalLateNightMillis,
            DateUtil.formatElapsedSpan(context, totalLateNightMillis, 0, Int.MAX_VALUE),
            topLNApps
        )

        progressCallback.invoke(2, 5)

        // --- 2. PIN ---
        val events: MutableList<UsageEvent?> = ArrayList<UsageEvent?>()
        val maxEventCount = IntHolder2()
        val isPlugged = IntHolder2()
        maxEventCount.value = -1
        // HistoryStore feeds the battery history through EventCollector, which fills events and
        // the two IntHolder2 values from the day bounds it is given. Everything below reads events
        // in list order.
        HistoryStore.loadHistory(context, EventCollector(startOfPreviousDay, startOfDay, maxEventCount, isPlugged, endOfDay, events))

        val hourlyDrop = IntArray(24)
        val hourlyFirst = IntArray(24) { -1 }
        val hourlyLast = IntArray(24) { -1 }
        var totalChargesCount = 0
        var sTime: Long = 0
        var inSessPl = false
        var totalDrain = 0
        var totalCharge = 0

        if (!events.isEmpty()) {
            val firstEvt = events.first()!!
            // The first event alone can open a charging session. It then counts as the first
            // charge and sets sTime, the reference point for the one-minute merge below.
            val isF = (firstEvt.flags and 0x30) == 0x10 || (((firstEvt.flags and 0x30) != 0x20) && (firstEvt.flags and 0x300) == 0x100)
            if (isF) { inSessPl = true; sTime = firstEvt.timestamp; totalChargesCount = 1 }
            val initH = MathUtils.clamp((((firstEvt.timestamp - startOfDay) / 3600000L).toInt()), 0, 23)
            // Levels are masked to the low byte, so they are read as 0–255 and never as negative
            // values.
            hourlyFirst[initH] = firstEvt.level and 0xFF
            hourlyLast[initH] = firstEvt.level and 0xFF

            for (i in 1..<events.size) {
                val prev = events.get(i - 1)!!
                val cur = events.get(i)!!
                val prevL = prev.level and 0xFF
                val curL = cur.level and 0xFF
                val plug = (cur.flags and 0x30) == 0x10
                val unplug = (cur.flags and 0x30) == 0x20
                val bhCharging = (cur.flags and 0x30) == 0x10 || (((cur.flags and 0x30) != 0x20) && (cur.flags and 0x300) == 0x100)

                // Each drop between consecutive readings is added to the total and to the hour of
                // the later reading, while rises only add to totalCharge. Readings of 80, 78 and
                // 81 give a drain of 2 and a charge of 3.
                if (curL < prevL) {
                    val drop = prevL - curL
                    totalDrain += drop
                    val h = MathUtils.clamp((((cur.timestamp - startOfDay) / 3600000L).toInt()), 0, 23)
                    hourlyDrop[h] = hourlyDrop[h] + drop
                } else if (curL > prevL) {
                    totalCharge += curL - prevL
                }

                val h = MathUtils.clamp((((cur.timestamp - startOfDay) / 3600000L).toInt()), 0, 23)
                // hourlyFirst keeps the first level seen in each hour and hourlyLast the latest
                // one; -1 marks an hour with no reading.
                if (hourlyFirst[h] == -1) hourlyFirst[h] = curL
                hourlyLast[h] = curL

                // A charge starts on an explicit plug event, or on a charging state while no
                // session is open. It ends on an unplug event, or on a non-charging state inside a
                // session.
                if (plug || (!inSessPl && bhCharging)) {
                    // Charging events closer than a minute count as one charge
                    if (cur.timestamp - sTime > 60000) { totalChargesCount++; sTime = cur.timestamp }
                    inSessPl = true
                } else if (unplug || (inSessPl && !bhCharging)) {
                    inSessPl = false
                }
            }
            // If no plug was counted but the level still rose by at least 3 points in total, the
            // day is treated as having one charge.
            if (totalChargesCount == 0 && totalCharge >= 3) totalChargesCount = 1
        }

        // Groups consecutive hours that each dropped at least 4 points into spans with an
        // exclusive end hour. Drops of 5, 6 and 2 in hours 13, 14 and 15 give HourSpan(13, 15,
        // 11), and a span still open after hour 23 ends at 24.
        val tfList: MutableList<HourSpan> = ArrayList<HourSpan>()
        var sH = -1
        var tF = 0
        for (h in 0..23) {
            val dr = hourlyDrop[h]
            if (dr >= 4) {
                if (sH == -1) { sH = h; tF = dr } else { tF += dr }
            } else if (sH != -1) {
                tfList.add(HourSpan(sH, h, tF))
                sH = -1; tF = 0
            }
        }
        if (sH != -1) tfList.add(HourSpan(sH, 24, tF))
        // With no such span, the single worst hour is used if it dropped at least 3 points; ties
        // keep the earliest hour.
        if (tfList.isEmpty()) {
            var maxH = -1; var maxV = 0
            for (h in 0..23) {
                val v = hourlyDrop[h]
                if (v > maxV) { maxV = v; maxH = h }
            }
            if (maxH != -1 && maxV >= 3) tfList.add(HourSpan(maxH, maxH + 1, maxV))
        }

        // Keeps the three spans with the largest total drop.
        val top3TfList = tfList.sortedByDescending { it.total }.take(3)
        val bhTf: MutableList<BatteryTimeframeMetric?> = ArrayList<BatteryTimeframeMetric?>(top3TfList.size)
        for (item in top3TfList) {
            val startH = item.startHour
            val endH = item.endHour
            val total = item.total
            val st = startOfDay + (startH.toLong() * 3600000L)
            val rawEtMillis = startOfDay + (endH.toLong() * 3600000L)
            val et = rawEtMillis
            
            // The start level is the first reading in the start hour. Without one it is estimated
            // as the last reading of the final hour plus the drop, and otherwise it is 100.
            val sl = if (hourlyFirst[startH] != -1) hourlyFirst[startH] else (if (hourlyLast[endH - 1] != -1) hourlyLast[endH - 1] + total else 100)
            // The end level is the last reading of the final hour, or otherwise the start level
            // minus the drop floored at 0; for example, a start of 70 and a total of 11 give 59.
            val el = if (hourlyLast[endH - 1] != -1) hourlyLast[endH - 1] else max(0, sl - total)
            val lbl = timeFormat.format(Date(st)) + " - " + timeFormat.format(Date(et))
            // Top apps are looked up for the span's own start and end, so each timeframe lists the
            // apps used during that span.
            val topTfApps = UsageReportHelper.collectTopApps(context, st, et)
            bhTf.add(BatteryTimeframeMetric(st, et, lbl, total, sl, el, topTfApps))
        }
        // The last argument records whether any battery history was loaded, so a day without data
        // can be told apart from a day with zero drain.
        val hourlyUsage = HourlyUsage(totalDrain, isPlugged.value, totalChargesCount, totalCharge, bhTf, !events.isEmpty())

        // Yesterday Compare
        var dailySummary: DayComparisonMetric? = null
        val prevDate = dateFormat.format(Date(startOfPreviousDay))
        // Yesterday's totals use the same call shape as today's, so the two figures are directly
        // comparable.
        val prevTime = AppCursor.sumDuration(context, startOfPreviousDay, startOfPreviousDay, true)
        val prevPickups = CheckPhoneQuery.countChecks(context, startOfPreviousDay, startOfPreviousDay, true)
        
        if (prevTime > 0 || prevPickups > 0) {
            val prevTimeTxt = DateUtil.formatElapsedSpan(context, prevTime, 0, Int.MAX_VALUE)
            val prevAvg = if (prevPickups > 0) prevTime / prevPickups else 0L
            val avgDiffMillis = dailyAverageScreenOnDurationMillis - prevAvg
            val timeDiff = totalDailyScreenTimeMillis - prevTime
            val timePercent = if (prevTime > 0) ((timeDiff.toFloat() / prevTime) * 100.0f) else null
            val pickupDiff = totalDailyPickups - prevPickups
            
            // The verdict is true when time fell by at least 10 min and pickups did not rise. It
            // is null when the time change is below +20 min and the pickup change below 20, and
            // false otherwise. So -15 min with -2 pickups gives true, +5 min with +3 gives null,
            // and +25 min gives false.
            val isImprov = if (timeDiff <= -600000L && pickupDiff <= 0) true else (if (timeDiff < 1200000L && pickupDiff < 20) null else false)
            // A value of 0 or less gives null, and the paired difference passed next is then null
            // as well.
            val prevBat = if (isPlugged.value > 0) isPlugged.value else null
            dailySummary = DayComparisonMetric(prevDate, prevTime, prevTimeTxt, timeDiff, timePercent, prevPickups, pickupDiff, prevBat, prevBat?.let { totalDrain - it }, isImprov, prevAvg, if (prevAvg > 0) DateUtil.formatElapsedSpan(context, prevAvg, 0, Int.MAX_VALUE) else "0s", avgDiffMillis)
        }
        progressCallback.invoke(3, 5)

        // The location timeline uses the same day bounds and the same HH:mm format as the other
        // labels.
        val locOrder = UsageReportHelper.buildLocationTimeline(context, startOfDay, endOfDay, timeFormat)
        
        // Rendering waits until every section is built, because the Markdown builder takes all
        // metrics in one call.
        val latestReportText = UsageReportHelper.buildSummaryMarkdown(context, displayDate, totalDailyScreenTimeText, totalDailyPickups, totalDailyScreenTimeMillis, usagePatternMetric, usageLimitStatus, dailySummary, previousPeriodComparison, topUsageTotals, categoryUsageBreakdowns, hourlyUsage, locOrder)

        val curReportDir = UsageReportHelper.getSummaryDir(context, displayDate)
        // The directory is created on demand, and any error from the write below is caught so that
        // the report is still returned.
        if (!curReportDir.exists()) curReportDir.mkdirs()
        val latestReportFile = File(curReportDir, "daily_data.md")
        try {
            latestReportFile.writeText(latestReportText, StandardCharsets.UTF_8)
        } catch (ignored: Exception) {
        }
        progressCallback.invoke(5, 5)

        // The returned state carries the rendered text, the file and the metric objects, with
        // hourlyUsage.totalDrop as its battery figure.
        val state = ReportResult(
            startOfDay,
            endOfDay,
            displayDate,
            totalDailyScreenTimeMillis,
            totalDailyScreenTimeText,
            totalDailyPickups,
            topUsageTotals,
            hourlyUsage.totalDrop,
            latestReportText,
            latestReportFile,
            dailySummary,
            previousPeriodComparison,
            categoryUsageBreakdowns,
            usagePatternMetric,
            usageLimitStatus
        )

        return state
    }

}
