package unnamed

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshViewModel : Refresher() {
    private var lastCount = 0
    private var lastRowCount = 0
    var pageMultiplier = INITIAL_PAGE_MULTIPLIER
    private var currentIndex = DEFAULT_INDEX
    private var cachedResult: MapCache? = null

    val liveData: MutableLiveData<KeyValuePair<AppUsageEntry?, DailyUsageInfo?>> = MutableLiveData()

    override suspend fun load() {
        val random = AppBase.random
        val scope = CoroutineUtils.defaultScope()
        val currentTimeMillis = System.currentTimeMillis()
        val end = TimeUtil.addDays(1, currentTimeMillis)
        // The range starts min(usage duration, pageMultiplier × 7) days ago. It ends 366 days
        // after tomorrow. The first load goes back 7 days.
        val createQuery = EventLogHelper.createQuery(
            scope,
            5,
            null,
            TimeUtil.addDays(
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
        // A null cursor publishes a pair of nulls.
        cachedResult = if (cursor == null) null
        else withContext(Dispatchers.IO) { MapCache.fromCursor(cursor, query) }
        liveData.襶(
            KeyValuePair(
                cachedResult?.let {
                    it.usageEntries[currentIndex] as AppUsageEntry?
                },
                cachedResult?.let {
                    it.dailyInfos[currentIndex] as DailyUsageInfo?
                }
            )
        )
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
