/*
 * Keeps the state for a day-based view: a selected day, a per-day color palette and a time window
 * of weekCount weeks, capped by appUsageDuration. reset returns the window to one week and
 * requests a refresh. loadData runs LoadTask on Dispatchers.IO and publishes the LoadResult. It may
 * also widen weekCount, and it selects the latest entry when the selection is 0.
 */
package unnamed

import android.content.Context
import android.graphics.Color

import com.lorsaza.gphone.uninstaller.R

import java.util.ArrayList

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import com.google.android.material.resources.MaterialAttributes
import kotlin.jvm.internal.Ref
import androidx.lifecycle.MutableLiveData

class DayStatsViewModel(context: Context) : DebouncedRefreshViewModel() {
    /** For the default view-model factories (no-argument constructor): the application context. */
    constructor() : this(BaseApplication.instance as Context)

    var previousWeeks = 0
    var nextUpdateTime = 0L
    var lastState = 0
    var windowStart = 0L

    @JvmField
    val selectedTime = LongState(0L)

    @JvmField
    val selectedFlow = MutableLiveData<Any?>(false)

    @JvmField
    var weekCount = 1

    @JvmField
    val loadState = MutableLiveData<LoadResult?>()

    /**
     * Index 0 is always the translucent color. The theme's colors follow from index 1, with black
     * or white used for any entry that cannot be read.
     */
    val palette = ItemListHolder().apply {
        val dark = MaterialAttributes.resolveBoolean(context, R.attr.isDark, true)
        items = ArrayList<Int>().apply {
            add(context.getColor(R.color.translucent))

            val arr =
                context.resources.obtainTypedArray(if (dark) R.array.colorfulDark else R.array.colorfulBright)
            val defColor = if (dark) Color.BLACK else Color.WHITE
            for (n in 0 until arr.length()) {
                add(arr.getColor(n, defColor))
            }
            arr.recycle()
        }
    }

    @JvmField
    var weekStart = AppUsageSettings.weekStart

    /**
     * Runs after every field initializer above it, so reset sees the palette and weekStart already
     * set.
     */
    init {
        loadState.value = null
        reset()
        selectedFlow.postValue(true)
    }

    /**
     * Returns the selection only when WeekdayMapper.find finds it. A null or unknown selection
     * gives 0.
     */
    val selectedDay: Long
        get() {
            (selectedTime.get() as Long?)
                ?.let { day ->
                    if (WeekdayMapper.find(day) != null)
                        return day
                }
            return 0L
        }

    fun colorAt(dayStart: Long): Int {
        val list = palette.items
        // Days at or before 0, and palettes with no extra colors, use index 0. Other days cycle
        // through indices 1 to size-1. With 5 colors, day 10 gives 1 + 10 % 4 = 3.
        val n = if (dayStart <= 0L || list.size <= 1) 0 else (1 + (dayStart % (list.size - 1))).toInt()
        return (list[n] as Number).toInt()
    }

    override suspend fun loadData(): Any? = suspendCoroutineUninterceptedOrReturn { loadStep(it) }

    fun loadStep(continuation: Continuation<Any?>): Any? {
        // A continuation of this type with the sign bit set in its label is a resumption, so the
        // bit is cleared and the continuation reused. Any other continuation gets wrapped in a new
        // one.
        val cont = if (continuation is LoadDataContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else LoadDataContinuation(this, continuation)

        var value = cont.result
        val counter: Ref.IntRef
        when (cont.label) {
            0 -> {
                CoroutineUtils.throwOnFailure(value)
                val source = ObjectUtils.createDefault()
                counter = Ref.IntRef()
                val dispatcher = Dispatchers.IO
                val task = LoadTask(
                    this,
                    source,
                    counter,
                    null,
                    17
                )

                cont.counter = counter
                cont.label = 1
                value = CoroutineUtils.withContext(dispatcher, task, cont)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> {
                counter = cont.counter
                CoroutineUtils.throwOnFailure(value)
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        val loadResult = value as LoadResult
        loadState.value = loadResult

        val n2 = this.weekCount
        val n3 = this.previousWeeks
        // Widening happens only when previousWeeks lies between 1 and weekCount-1 and the counter
        // matches the last load. weekCount then becomes appUsageDuration / 7 + 1, so 30 days give
        // 5.
        if (n3 in 1 until n2 && counter.element == lastState) {
            this.previousWeeks = n2
            weekCount = AppUsageSettings.appUsageDuration / 7 + 1
        }
        else this.previousWeeks = n2

        this.lastState = counter.element
        val current = selectedTime.get() as Long?
        if (current != null && current == 0L) {
            val latest = loadResult.latest()
            if (latest != null) {
                val item = loadResult.find((latest.second as Number).toLong())
                val id = if (item != null) (item.keyPair().first as Number).toLong() else null
                if (id != null && id != 0L) {
                    this.selectedTime.set(id, true)
                }
            }
        }

        return Unit
    }

    fun reset() {
        weekCount = 1
        previousWeeks = 0
        lastState = 0
        updateWindow()
        refresh()
    }

    fun updateWindow() {
        // With weekCount 1 and a 30-day duration, days is 7 and windowStart falls 6 days before
        // now.
        val days = (weekCount * 7).coerceAtMost(AppUsageSettings.appUsageDuration)
        val now = System.currentTimeMillis()
        windowStart = DateUtil.addDays(-(days - 1), now)
        // The Long receiver keeps the arithmetic in Long, because 366 days is 31,622,400,000 ms,
        // which is beyond the Int range.
        nextUpdateTime = now + 366.toLong() * 86400 * 1000
    }
}
