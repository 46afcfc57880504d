package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.withContext

class TimeRangeViewModel2(handle: SavedStateHandle) : ClickHandler() {
    val liveData = MutableLiveData<Any>(LoadingState.INITIAL)
    val m_lBeginTime: Long by handle.let {
        // The key is written only when absent, so a value already held by the handle is kept.
        if (!it.contains(BEGIN_KEY)) {
            it.孌(0L, BEGIN_KEY)
        }
        IProperty(it, BEGIN_KEY)
    }
    val m_lEndTime: Long by handle.let {
        if (!it.contains(END_KEY)) {
            it.孌(0L, END_KEY)
        }
        IProperty(it, END_KEY)
    }

    val beginTimeListener = BeginTimeListener(this, 252)
    val endTimeListener = EndTimeListener(this, 4)

    override suspend fun load() {
        // An inverted range loads nothing and leaves liveData unchanged.
        if (m_lBeginTime > m_lEndTime) {
            return
        }

        // A previous result is replaced by INITIAL during reload, but an existing loading state is
        // kept.
        if (liveData.value !is LoadingState) {
            liveData.value = LoadingState.INITIAL
        }

        val usageMap = withContext(Dispatchers2.ioDispatcher) {
            UsageMapLoader(m_lBeginTime, m_lEndTime).execute()
        }
        liveData.value = LiveDataState(usageMap)
    }

    init {
        PrefWnd.removePrefListener(endTimeListener)
    }

    override fun onCleared() {
        PrefWnd.addPrefListener(endTimeListener)
        super.onCleared()
    }

    companion object {
        /**
         * Class-name prefixes keep these keys apart from other entries in the same handle.
         */
        val BEGIN_KEY = TimeRangeViewModel2::class.java.name + ".bt"
        val END_KEY = TimeRangeViewModel2::class.java.name + ".et"
    }
}
