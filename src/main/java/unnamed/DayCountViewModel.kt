package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DayCountViewModel(context: Context) : Refresher() {
	/**
	 * Int.MIN_VALUE marks "no id" throughout this class.
	 */
	val pendingId = ValueHolder(Int.MIN_VALUE)
	val loading = MutableLiveData(false)
	@JvmField
	val resultLiveData = MutableLiveData<UsageStatsCache?>()
	val cache = CategoryRegistry.INSTANCE
	val prefStore = AppPrefs.getPrefs()
	@JvmField var startTime = 0L; @JvmField var expiryTime = 0L; @JvmField var culPoints = 0

	init { load(context) }

	override suspend fun load() {
		val app = currentApp()
		val aggregator: UsageStatsCache = withContext(AppDispatchers.background) { app.loadUsage(this@DayCountViewModel) }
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

/** The running application (the context the usage rows are read with). */
private fun currentApp(): AppBase = AppGlobals.getInstance()

/** Loads the model's window into an aggregator on the caller's context (TaskSuspendLambda kind 8). */
@Suppress("UNCHECKED_CAST")
private suspend fun AppBase.loadUsage(model: DayCountViewModel): UsageStatsCache =
	coroutineScope { (TaskSuspendLambda(model, this@loadUsage, null, 8) as suspend CoroutineScope.() -> Any?).invoke(this) } as UsageStatsCache

/** The loading flag's setter under the name load(context) uses. */
private fun MutableLiveData<Boolean>.set(value: Boolean) {
	this.value = value
}

/** The latest bucket start of a time range (Pair2(earliest, latest)). */
private val Pair2.end: Any?
	get() = second

/** The bucket's top entry (key, count): CounterTable.snapshot. */
private fun CounterTable.details(): Pair3 = snapshot()

/** The key (category id) of a top entry. */
private val Pair3.dayId: Any?
	get() = first
