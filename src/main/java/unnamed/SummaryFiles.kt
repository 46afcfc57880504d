/*
 * Where one day's AI summary lives: files/summary/daily_summary_<yyyy-MM-dd>/ holds the report
 * (daily_data.md), the model input (daily_input.md), the summary (daily_summary.md) and the
 * rendered pages (daily_summary.html for the full tier, daily_summary_free.html otherwise), the
 * same layout MarkdownSummaryUtils.loadSummary reads and writes.
 */
package unnamed

import android.content.Context
import java.io.File

object SummaryFiles {
    @JvmStatic
    fun dayDir(context: Context, dateKey: String): File =
        File(File(context.filesDir, "summary"), "daily_summary_$dateKey")

    @JvmStatic
    fun cacheFile(context: Context, dateKey: String, fullTier: Boolean): File =
        File(dayDir(context, dateKey), if (fullTier) "daily_summary.html" else "daily_summary_free.html")
}
