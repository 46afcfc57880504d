/*
 * Loads app-usage rows for a date window on the IO dispatcher and aggregates them. It widens
 * refreshInterval when a reload returns the same row count. It then publishes the tracker and
 * total entries for selectedIndex to results.
 */
package unnamed

import android.database.Cursor
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppListLoader : DebouncedRefreshViewModel() {
    val results: CoroutineCallback<Pair<UsageStatsSnapshot?, LongCache?>> = CoroutineCallback()
    var result: UsageAggregator2? = null
    var lastRefreshTotal: Int = 0
    var selectedIndex: Int = Integer.MIN_VALUE
    val divisor: Byte = 7
    var refreshInterval: Int = 1
    var lastCount: Int = 0

    override suspend fun loadData() {
        val queries = EventQueries.createDefault()
        val now = System.currentTimeMillis()
        val tomorrow = DateUtil.addDays(1, now)
        // The window starts the smaller of the preference duration and refreshInterval times
        // divisor days before now. For example, a preference of 30 with refreshInterval 1 gives
        // min(30, 7) = 7 days back.
        loadRows(
            buildQuery(queries,
                5,
                null,
            DateUtil.addDays(-minOf(PrefsWnd.prefsHelper.getAppUsageDuration(), refreshInterval * divisor), now),
                // 366 days past tomorrow
                tomorrow + 31622400000L, true, false, false)
        )
    }

    suspend fun loadRows(query: AppUsageLoader) {
        val cursor: Cursor? = withContext(Dispatchers.IO) { query.open() }
        // the interval before any widening below
        val interval = refreshInterval
        val count = cursor?.count ?: 0
        // Widening happens only when the previous interval was positive and smaller than the
        // current one and the row count has not changed. With a preference of 30, the new interval
        // is 30 / 7 + 100 = 104, using integer division.
        if (refreshInterval > lastRefreshTotal &&
            lastRefreshTotal in 1 until refreshInterval &&
            count == lastCount
        ) {
            refreshInterval = PrefsWnd.prefsHelper.getAppUsageDuration() / divisor + 100
        }
        // Stores the interval from before any widening, so the next call compares against it.
        lastRefreshTotal = interval
        lastCount = count

        // A null cursor gives a null result, and in that case a pair of two nulls is published.
        result = if (cursor == null) null else withContext(Dispatchers.IO) { query.aggregate(cursor) }

        results.add(Pair(result?.trackersByKey?.get(selectedIndex), result?.totalsByKey?.get(selectedIndex)))
    }
}
