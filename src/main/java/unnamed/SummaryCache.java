/*
 * The stored rendered summary of one day (files/summary/daily_summary_<date>/): load returns the
 * cached page, rebuilding it from daily_summary.md when needed (MarkdownSummaryUtils.loadSummary),
 * or null.
 */
package unnamed;

import android.content.Context;

public final class SummaryCache {
    public static FetchResult load(Context context, String dateKey, boolean fullTier) {
        return MarkdownSummaryUtils.loadSummary(context, dateKey, fullTier);
    }
}
