package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.withContext

class TimeRangeViewModel2(private val handle: SavedStateHandle) : Refresher() {
    val liveData = MutableLiveData<Any>(LoadingState.INSTANCE)
    init {
        // The keys are written only when absent, so values already held by the handle are kept.
        if (!handle.contains(BEGIN_KEY)) {
            handle[BEGIN_KEY] = 0L
        }
        if (!handle.contains(END_KEY)) {
            handle[END_KEY] = 0L
        }
    }

    /** Both ends are read from the saved-state handle (the fragment's arguments). */
    var m_lBeginTime: Long
        get() = handle.get<Long>(BEGIN_KEY) ?: 0L
        set(value) { handle[BEGIN_KEY] = value }
    var m_lEndTime: Long
        get() = handle.get<Long>(END_KEY) ?: 0L
        set(value) { handle[END_KEY] = value }

    @JvmField
    val beginTimeListener = BeginTimeListener(this, 252)
    /** Set once a load has published its usage map (DailyUserTimeModesChartFrg then adds the mode charts). */
    @JvmField
    val loaded = java.util.concurrent.atomic.AtomicBoolean(false)
    /** Settings changes reload the range (PrefsListener kind 4 of the TimeRangeController twin). */
    val endTimeListener = PrefChangeListener { refresh() }

    override suspend fun load() {
        // An inverted range loads nothing and leaves liveData unchanged.
        if (m_lBeginTime > m_lEndTime) {
            return
        }

        // A previous result is replaced by INITIAL during reload, but an existing loading state is
        // kept.
        if (liveData.value !is LoadingState) {
            liveData.value = LoadingState.INSTANCE
        }

        val usageMap = withContext(Dispatchers2.ioDispatcher) {
            UsageMapLoader(m_lBeginTime, m_lEndTime).execute()
        }
        loaded.set(true)
        liveData.value = LiveDataState(usageMap)
    }

    // Registered here and removed when the model is cleared (as TimeRangeController does).
    init {
        PrefWnd.addPrefListener(endTimeListener)
    }

    /** The card's refresh action (CallbackDispatcher2 kind 20): reload the range. */
    override fun handleClick() {
        refresh()
    }

    override fun onCleared() {
        PrefWnd.removePrefListener(endTimeListener)
        super.onCleared()
    }

    companion object {
        /**
         * Class-name prefixes keep these keys apart from other entries in the same handle.
         */
        @JvmField
        val BEGIN_KEY = TimeRangeViewModel2::class.java.name + ".bt"
        @JvmField
        val END_KEY = TimeRangeViewModel2::class.java.name + ".et"
    }
}
