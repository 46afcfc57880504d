package unnamed

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The category heatmap model (DailyUsageHeatmapFrg): loads the activity rows of a date window (mode 5,
 * aggregated by ModalCursorLoader into a UsageAggregator2: per category key a per-day
 * UsageStatsSnapshot and an hour-slot LongCache) and publishes the pair of the selected key as
 * results (Pair3(UsageStatsSnapshot?, LongCache?)).
 */
class RefreshViewModel : Refresher() {
    private var lastCount = 0
    private var lastRowCount = 0
    var pageMultiplier = INITIAL_PAGE_MULTIPLIER

    /** Category key shown (Int.MIN_VALUE = all categories). */
    @JvmField
    var selectedIndex = DEFAULT_INDEX

    /** The last aggregate, or null before the first load / after an empty one. */
    @JvmField
    var data: UsageAggregator2? = null

    @JvmField
    val results: MutableLiveData<Pair3> = MutableLiveData()

    @JvmField
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Days one page of the range covers (DailyUsageHeatmapFrg: more history than refreshInterval × pages offers a next page). */
    @JvmField
    val refreshInterval: Int = BASE_DAYS

    override suspend fun load() {
        isLoading.value = true
        val random = AppBase.random
        val scope = CoroutineUtils.defaultScope()
        val currentTimeMillis = System.currentTimeMillis()
        val end = DateUtil.addDays(1, currentTimeMillis)
        // The range starts min(usage duration, pageMultiplier × 7) days ago. It ends 366 days
        // after tomorrow. The first load goes back 7 days.
        val createQuery = EventLogHelper.createQuery(
            scope,
            5,
            null,
            DateUtil.addDays(
                -minOf(
                    PrefWnd.getAppUsageDuration(scope),
                    pageMultiplier * BASE_DAYS
                ),
                currentTimeMillis
            ),
            366L * MILLISECONDS_PER_DAY + end,
            true,
            false,
            false
        )
        loadCursorAndPublish(scope, createQuery)
        isLoading.value = false
    }

    private suspend fun loadCursorAndPublish(app: AppBase, query: ModalCursorLoader) {
        val cursor: Cursor? = withContext(Dispatchers.IO) { query.loadInBackground() }

        val currentCount = pageMultiplier
        val currentRowCount = cursor?.count ?: 0

        // The range grew but no new rows came back: widen it to the whole usage history.
        if (lastCount > 0 && lastCount < currentCount && currentRowCount == lastRowCount) {
            pageMultiplier =
                (PrefWnd.getAppUsageDuration(app) / BASE_DAYS) + EXTRA_PAGE_BOOST
        }

        lastCount = currentCount
        lastRowCount = currentRowCount
        // A null cursor publishes a pair of nulls; else the loader's aggregate (copied under its
        // lock) is kept and the cursor closed.
        data = if (cursor == null) null
        else withContext(Dispatchers.IO) {
            val aggregate = synchronized(query.mapStore) { query.mapStore.clone() as UsageAggregator2 }
            try {
                cursor.close()
            } catch (ignored: Exception) {
            }
            aggregate
        }
        publish()
    }

    /** Publishes the pair of the selected key. */
    fun publish() {
        val current = data
        results.value = Pair3(current?.trackersByKey?.get(selectedIndex), current?.totalsByKey?.get(selectedIndex))
    }

    companion object {
        private const val INITIAL_PAGE_MULTIPLIER = 1
        private const val BASE_DAYS = 7
        private const val EXTRA_PAGE_BOOST = 100
        /**
         * Int.MIN_VALUE is the key looked up in both maps.
         */
        private val DEFAULT_INDEX = Int.MIN_VALUE
        private val MILLISECONDS_PER_DAY = 24L * 3600 * 1000
    }
}
