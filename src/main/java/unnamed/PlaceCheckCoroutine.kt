/*
 * The suspend job launched for each delivered location fix: it checks the fix against the last
 * stored place under a shared mutex and records a new place or refines the stored one.
 * (R8 had merged further suspend jobs under this name as variants - a Compose frame-clock tick,
 * ads SDK cache/mutex timers, value/timestamp flows - none constructed by the app; removed.)
 */
package unnamed

import android.location.Location
import com.lorsaza.gphone.uninstaller.loc.Place
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PlaceCheckCoroutine private constructor(
    private val variant: Byte,
    private val timeMillis: Long,
    private val primary: Any?,
    private val extra: Any?,
    private val secondary: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(start: LongHolder, end: LongHolder, guarded: GuardedJobHolder, timeMillis: Long) :
        this(1, timeMillis, start, guarded, end)

    constructor(variant: Byte, timeMillis: Long, target: Any?) :
        this(variant, timeMillis, null, target, null)

    constructor(request: PlaceRequest, timeMillis: Long, resolver: PlaceResolver, params: PlaceParams) :
        this(3, timeMillis, request, params, resolver)

    constructor(location: Location) :
        this(2, 0L, null, location, null)

    /** The fix of variant 2 (kept in extra by the constructor above). */
    private val location: Location
        get() = extra as Location

    /**
     * Used for variants 0 and 4: the action goes into extra and the source into secondary,
     * matching the casts in runPlaceFlow and runValueFlow.
     */
    constructor(source: Any?, timeMillis: Long, action: MutableInteractionSource?, variant: Byte) :
        this(variant, timeMillis, null, action, source)

    override suspend fun invoke(p1: CoroutineScope) {
        // A variant above 5 or a negative one falls through to the cache branch.
        when (variant.toInt()) {
            0 -> runPlaceFlow()
            1 -> runTimerFlow()
            2 -> runLocationCheck()
            3 -> runResolve()
            4 -> runValueFlow()
            5 -> runMutexFlow(extra as dramerex.e33)
            else -> runCacheFlow(extra as dramerex.ou)
        }
    }

    private suspend fun runPlaceFlow() {
        val flow = extra as MutableInteractionSource
        val iuk = secondary as Deferred<Any?>
        // The action receives nothing until the deferred completes, and it gets the plain box
        // before the LiveState that wraps it.
        iuk.await()
        val gcz = PressInteraction.Press(pressOffset())
        val state = PressInteraction.Release(gcz)
        flow.emit(gcz)
        flow.emit(state)
    }

    private suspend fun runTimerFlow() {
        val guarded = extra as GuardedJobHolder
        val a = (primary as LongHolder).value
        val b = (secondary as LongHolder).value
        // Example: a = 1_000_000_000 and b = 3_500_000_000 give a 2500 ms sleep, and integer
        // division drops any sub-millisecond remainder. When b is not later than a, there is no
        // sleep, and timeMillis is posted instead of a fresh clock reading.
        if (a < b) {
            // the stored values are nanoseconds
            val delayMillis = (b - a) / 1_000_000
            LocationProbeCoroutine.sleepFor(delayMillis)
            val current = (guarded.slots.invoke() as Number).toLong()
            guarded.channel.sendFrame(current)
            synchronized(guarded.lock) {
                guarded.lastId = current
            }
        } else {
            kotlinx.coroutines.yield()
            guarded.channel.sendFrame(timeMillis)
            synchronized(guarded.lock) {
                guarded.lastId = timeMillis
            }
        }
    }

    private suspend fun runLocationCheck() {
        val now = System.currentTimeMillis()
                // The whole read, compare and write happens under locationMutex. When no last place is
        // held, it is loaded on the background dispatcher first.
        LocationHelper.locationMutex.withLock {
            val lp = LocationHelper.lastPlace
                ?: withContext(Dispatchers.IO) { LocationHelper.loadLastPlace(ObjectUtils.createDefault()) }
            var newPlace = true
            var needsUpdate = false
            // a negative accuracy at 500/500 marks a place without a fix
            val noFix = lp.accuracy < 0 && lp.latitude == 500.0 && lp.longitude == 500.0
            if (!noFix) {
                val results = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude,
                        lp.latitude, lp.longitude, results)
                val delta = results.get(0).toDouble()
                // Within 300 m, the stored place is refined only if the new accuracy is at least
                // 30 lower and the place is under an hour old. Stored 100 with new 60 passes (60
                // <= 70), while new 80 does not and nothing is written. At 300 m or more, a new
                // place is recorded.
                if (delta < 300) {
                    if (delta <= 300) {
                        if (location.accuracy.toInt() <= lp.accuracy - 30
                                && now <= lp.timestamp + 3_600_000L) {
                            newPlace = false
                            needsUpdate = true
                        }
                    }
                } else {
                    needsUpdate = true
                }
            } else {
                needsUpdate = true
            }
            if (needsUpdate) {
                if (newPlace) {
                    val place = Place(location.latitude, location.longitude,
                        location.accuracy.toInt(), now, null)
                    LocationHelper.logPlaceUsage(place)
                } else {
                    // The refinement keeps the original timestamp, so repeated refinements never
                    // extend the one-hour window.
                    val place = Place(location.latitude, location.longitude,
                        location.accuracy.toInt(), lp.timestamp, null)
                    LocationHelper.updatePlace(lp, place)
                }
            }
        }
    }

    private suspend fun runResolve() {
        val request = primary as PlaceRequest
        val cached = request.cached
        if (cached != null) {
            cached()
        }
        val resolver = secondary as PlaceResolver
        resolver.resolve(extra as PlaceParams)
    }

    private suspend fun runValueFlow() {
        // holder.value carries the previous box between runs. A non-null box is first forwarded
        // inside a ValueEvent, then replaced by a box for timeMillis, and the holder is updated
        // even when the action is null.
        val action = extra as MutableInteractionSource?
        val holder = secondary as androidx.compose.runtime.MutableState<PressInteraction.Press?>
        val value = holder.value
        if (value != null) {
            val event = PressInteraction.Cancel(value)
            action?.emit(event)
            holder.value = null
        }
        val box = PressInteraction.Press(pressOffset())
        action?.emit(box)
        holder.value = box
    }

    /** Variants 0 and 4 carry the press position as a packed Compose Offset (x bits high, y bits low). */
    private fun pressOffset(): Offset =
        Offset(Float.fromBits((timeMillis ushr 32).toInt()), Float.fromBits(timeMillis.toInt()))

    private suspend fun runMutexFlow(scope: dramerex.e33) {
        LocationProbeCoroutine.delayFor(timeMillis)
        // The listener is read under the mutex but triggered only after the lock is released.
        val listener = scope.e.withLock {
            scope.h
        }
        listener.trigger()
    }

    private suspend fun runCacheFlow(file: dramerex.ou) {
        LocationProbeCoroutine.delayFor(timeMillis)
        // After the delay, both fields are reset together inside the lock.
        file.h.withLock {
            file.j = file.g()
            file.k = null
        }
    }
}
