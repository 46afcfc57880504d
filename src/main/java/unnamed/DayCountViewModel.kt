package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.withContext

class DayCountViewModel(context: Context) : Refresher() {
	/**
	 * Int.MIN_VALUE marks "no id" throughout this class.
	 */
	val pendingId = ValueHolder(Int.MIN_VALUE)
	val loading = LiveState.of(MutableLiveData(false))
	val resultLiveData = MutableLiveData<UsageAggregator?>()
	val cache = CategoryRegistry.INSTANCE
	val prefStore = PrefStore(context)
	var startTime = 0L; var expiryTime = 0L; var culPoints = 0

	init { load(context) }

	override suspend fun load() {
		val app = currentApp()
		val aggregator: UsageAggregator = withContext(AppDispatchers.background) { app.loadUsage(this@DayCountViewModel) }
		resultLiveData.value = aggregator
		var id = (pendingId.current() as Number).toInt()
		if (AppUtils.excludedIds().contains(id)) id = Int.MIN_VALUE
		// Without a usable pending id, fall back to the entry at the end of the aggregated range
		if (id == Int.MIN_VALUE) {
			val range = aggregator.timeRange()
			if (range != null) {
				val entryId = aggregator.copyEntry((range.end as Number).toLong())?.let { (it.details().dayId as Number).toInt() }
				// An entry whose dayId is itself Int.MIN_VALUE leaves the id unset.
				if (entryId != null && entryId != Int.MIN_VALUE) id = entryId
			}
		}
		val current = pendingId.current() as Int?
		if (current == null || current != id) pendingId.update(id, true)
	}

	fun load(context: Context) {
		val days = PrefWnd.getAppUsageDuration(context)
		val dayAnchor = System.currentTimeMillis()
		// With days = 7 the anchor moves back 6 days, so the span counts today as day one.
		startTime = DateSizeUtils.addDays(-(days - 1), dayAnchor)
		// 366 × 86,400,000 ms ahead of dayAnchor.
		expiryTime = dayAnchor + 31_622_400_000L
		culPoints = AppPrefs.getInstance().getInt("cul_pt", 0)
		resultLiveData.value = null
		refresh()
		loading.set(true)
	}

	/**
	 * A null id and an id missing from CategoryRegistry.categories both yield Int.MIN_VALUE.
	 */
	fun currentValidId(): Int { val id = (pendingId.current() as Int?) ?: return Int.MIN_VALUE; val known = synchronized(CategoryRegistry.categories) { CategoryRegistry.categories.get(id) != null }; return if (known) id else Int.MIN_VALUE }
}
