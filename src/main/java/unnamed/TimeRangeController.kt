/*
 * Keeps a begin and end time in saved state and turns them into a computed date result for
 * observers. The constructor seeds missing keys with 0L and registers a preferences listener that
 * release() removes. checkTimeRange posts a waiting state and runs TimeRangeTask on a background
 * dispatcher with a snapshot of both times. It then publishes the task's result through stateFlow.
 */
package unnamed

import kotlin.reflect.KProperty
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

class TimeRangeController(handle: SavedStateHandle) : DebouncedRefreshViewModel() {
    val beginTimePref: SavedStateProperty
    val endTimePref: SavedStateProperty

    /**
     * The stored value is read as any Number and widened to Long.
     */
    val beginTime: Long get() = (beginTimePref.getValue(this, PROPERTIES[0]) as Number).toLong()
    val endTime: Long get() = (endTimePref.getValue(this, PROPERTIES[1]) as Number).toLong()

    val stateFlow: MutableLiveData<DateState>
    val timeListener: ContentObserverSync
    val prefListener: PrefsListener

    init {
        val beginKey = BEGIN_TIME_KEY ?: (PROPERTIES[0] as kotlin.jvm.internal.CallableReference).name
        // Seeding 0L means the getters never read a missing key; a fresh controller has begin and
        // end both 0.
        if (!handle.contains(beginKey)) {
            handle.set(beginKey, 0L)
        }
        beginTimePref = SavedStateProperty(handle, beginKey)
        val endKey = END_TIME_KEY ?: (PROPERTIES[1] as kotlin.jvm.internal.CallableReference).name
        if (!handle.contains(endKey)) {
            handle.set(endKey, 0L)
        }
        endTimePref = SavedStateProperty(handle, endKey)
        stateFlow = MutableLiveData<DateState>(EmptyState.MyHost)
        timeListener = ContentObserverSync(this, 252)
        prefListener = PrefsListener(this, 4)
        AppUsageSettings.registerPrefsListener(prefListener)
        // The first load starts with the model (its card observes stateFlow; nothing else asks).
        refresh()
    }

    override fun dispose() {
        // Unregistering before super.release() pairs with the registration done in init.
        PrefsAccess.unregisterPrefsListener(prefListener)
        super.dispose()
    }

    /** The model's load (DebouncedRefreshViewModel.loadData): the time-mode usage of the range. */
    override suspend fun loadData(): Any? {
        checkTimeRange()
        return Unit
    }

    suspend fun checkTimeRange() {
        // Only an inverted range is skipped; equal times, such as 0 and 0, still run the task.
        if (beginTime > endTime) return

        if (stateFlow.value !is EmptyState) {
            stateFlow.value = EmptyState.MyHost
        }
        val begin = beginTime
        val end = endTime
        val computeResult = kotlinx.coroutines.withContext(
            DispatcherHolder.background) {
            TimeRangeTask(begin, end, null).execute()
        } as LoadResult
        stateFlow.value = ResultState(computeResult)
    }

    companion object {
        val LOCK = ListenerLock()
        val BEGIN_TIME_KEY = TimeRangeController::class.java.name + ".bt"
        val END_TIME_KEY = TimeRangeController::class.java.name + ".et"

        val PROPERTIES = arrayOf<KProperty<*>>(
            kotlin.jvm.internal.PropertyReference1Impl(TimeRangeController::class.java, "m_lBeginTime", "getM_lBeginTime()J", 0),
            kotlin.jvm.internal.PropertyReference1Impl(TimeRangeController::class.java, "m_lEndTime", "getM_lEndTime()J", 0),
        )
    }
}
