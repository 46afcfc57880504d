/*
 * Loads TimeModeConfig items on the IO dispatcher and publishes them through liveData, which shows
 * LoadingState first and then LiveDataState with the list; cache indexes the same items by ownerId
 * for getItemCount.
 */
package unnamed

import androidx.collection.MutableLongObjectMap
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

class ListViewModel : Refresher() {
    @JvmField val liveData = MutableLiveData<UsageState>(LoadingState.INSTANCE)
    @Suppress("JoinDeclarationAndAssignment")
    @JvmField val cache: MutableLongObjectMap<TimeModeConfig>
    @JvmField var dirty = false

    init {
        cache = MutableLongObjectMap()
        refresh()
    }

    override suspend fun load() {
        if (liveData.value !is LoadingState) liveData.value = LoadingState.INSTANCE

        @Suppress("UNCHECKED_CAST")
        val list = withContext(AppDispatchers.IO, LoadBlock(2, null, 4) as suspend kotlinx.coroutines.CoroutineScope.() -> List<TimeModeConfig>)
        // Clearing before refilling drops owners absent from the new list; if two items share an
        // ownerId, the later one wins.
        cache.clear()
        for (item in list) {
            cache[item.ownerId] = item
        }
        liveData.value = LiveDataState(list)
    }

    /**
     * refTimeMs is used as an ownerId key; a missing entry and a null list from getList both count
     * as 0.
     */
    fun getItemCount(group: Int, refTimeMs: Long): Int = cache[refTimeMs]?.getList(group)?.size?: 0
}
