/*
 * One day's usage report as DailyReportCollector builds it: the day's range and totals, the
 * metric objects, and the Markdown text written to daily_data.md (logText; text is the same
 * Markdown), which DailySummaryGenerator sends to the model.
 */
package unnamed

import java.io.File

class ReportResult(
    @JvmField val startOfDay: Long,
    @JvmField val endOfDay: Long,
    @JvmField val displayDate: Any?,
    @JvmField val totalScreenTimeMillis: Any?,
    @JvmField val totalScreenTimeText: String,
    @JvmField val totalPickups: Any?,
    @JvmField val topUsageTotals: MutableList<*>,
    @JvmField val totalDrop: Any?,
    @JvmField val logText: String,
    @JvmField val reportFile: File,
    @JvmField val dayComparison: DayComparisonMetric?,
    @JvmField val previousPeriod: Any?,
    @JvmField val categoryBreakdowns: MutableList<*>,
    @JvmField val usagePattern: UsagePatternMetric?,
    @JvmField val limitStatus: Any?
) {
    val text: String
        get() = logText
}
