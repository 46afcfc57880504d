package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 记录一段时间，可以查询该时间段范围内的数据
 */
class TimeRangeViewModel(handle: SavedStateHandle) : Refresher() {

    /**
     * These blocks run in order, so both keys hold 0 before the caches below are built on them.
     */
    init {
        if (!handle.contains(BEGIN_TIME_KEY)) {
            handle[BEGIN_TIME_KEY] = 0L
        }
        if (!handle.contains(END_TIME_KEY)) {
            handle[END_TIME_KEY] = 0L
        }
    }

    @JvmField
    val beginTimeCache = SavedStateProperty(handle, BEGIN_TIME_KEY) as ReadWriteProperty<Any?, Long>
    @JvmField
    val endTimeCache = SavedStateProperty(handle, END_TIME_KEY) as ReadWriteProperty<Any?, Long>

    /**
     * 界面状态
     */
    @JvmField
    val liveData: MutableLiveData<Any> = MutableLiveData<Any>(LoadingState.INSTANCE)

    override suspend fun load(): Unit {
        // An inverted range loads nothing and leaves liveData unchanged.
        if (beginTime > endTime) {
            return
        }

        if (liveData.value !is LoadingState) {
            liveData.value = LoadingState.INSTANCE
        }

        // UiCoroutineLambda kind 8 reads the range from this view model and builds the result.
        val result = withContext(Dispatchers2.main, UiCoroutineLambda(this, null, 8) as suspend CoroutineScope.() -> Any?) as TimeRangeResult


        // An empty items list makes first() throw.
        var begin = DateSizeUtils.startOfDay(result.items.first().timestamp)
        val end = DateSizeUtils.endOfDay(result.items.last().timestamp)
        // On the first load, or when past the range, the mark moves to end. Inside the range it is
        // kept. Before it, begin stays the first day's start.
        if (lastUpdateTime == 0L || lastUpdateTime > end) {
            begin = end
        } else if (lastUpdateTime >= begin) {
            begin = lastUpdateTime
        }

        lastUpdateTime = begin
        liveData.value = LiveDataState(result)
    }

    @JvmField
    var lastUpdateTime: Long = 0

    /** The time last dragged to on the page's bar chart (UsageTimeChartFragment, TaskDispatcher kind 22). */
    @JvmField
    var time: Long = 0

    var beginTime: Long by beginTimeCache

    var endTime: Long by endTimeCache

    /**
     * Placed last so refresh sees every property initialized.
     */
    init {
        refresh()
    }

    companion object {
        @JvmField
        val BEGIN_TIME_KEY: String = TimeRangeViewModel::class.java.name + ".bt"
        @JvmField
        val END_TIME_KEY: String = TimeRangeViewModel::class.java.name + ".et"
    }

    /** Same as refresh (the form UsageTimeChartFragment calls; not on Refresher: there it clashes with DisposingRefresher's suspend loadData). */
    fun loadData() = refresh()
}
