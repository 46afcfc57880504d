/*
 * Collects independent suspend entry points for startup, location, place, category and update
 * work. Most of them hand a block to a launcher, a dispatcher or a shared object.
 */
package unnamed

import android.location.Location
import com.lorsaza.gphone.uninstaller.loc.Place
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.requestUpdateOutOfDateWidgets
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocationProbeCoroutine {
    suspend fun runVariant0() {
        val delayTimeMs = 1933.toDuration(DurationUnit.MILLISECONDS)
        delay(delayTimeMs)
        StartupTasks.run()
    }

    suspend fun runVariant1() {
        // Nothing is launched when no last known location exists. Otherwise the update runs in the
        // app scope instead of the caller's coroutine.
        // The fused provider's current location; the update is the one LocationUpdateCallback
        // launches for a delivered location (PlaceCheckCoroutine).
        val newLocation = LocationHelper.getLastLocation()
        if (newLocation != null) {
            DispatcherHolder.scope.launch(Dispatchers.Default, block = PlaceCheckCoroutine(newLocation))
        }
    }

    suspend fun runVariant2() {
        // The location request runs only once the app's data can be read (the user has unlocked),
        // checked on the IO dispatcher as LocationModeReceiver does.
        if (withContext(Dispatchers.IO) { DirectBootChecker.isUserUnlocked() }) {
            LocationHelper.requestLocation()
        }
    }

    suspend fun runVariant3(): Place {
        val dynamicFilter = ObjectUtils.createDefault()
        // Fall back to a placeholder place when nothing is stored yet.
        val lastLocation = withContext(Dispatchers.IO) { LocationHelper.loadLastPlace(dynamicFilter) } as Place?
            ?: Place(500.0, 500.0, -1, System.currentTimeMillis(), null)
        // currentPlace is set even for the placeholder. When nothing is stored, readers therefore
        // see the 500.0, 500.0 place with -1.
        LocationHelper.lastPlace = lastLocation
        return lastLocation
    }

    /** Suspends for the given milliseconds (the names PlaceCheckCoroutine's timed flows use). */
    suspend fun sleepFor(millis: Long) {
        delay(millis)
    }

    suspend fun delayFor(millis: Long) {
        delay(millis)
    }

    suspend fun runVariant4(vs: Boolean): Boolean {
        return vs
    }

    suspend fun runVariant5() {
        SyncTasks.runAll()
    }

    suspend fun runVariant6() {
        // Work already pending in the loader is awaited instead of starting a second load.
        // fetchBlock is used only when nothing is pending.
        // (The loader is WidgetCategoryProvider.pendingUpdates and the fetch the stale-widget refresh.)
        kotlinx.coroutines.coroutineScope {
            requestUpdateOutOfDateWidgets()
        }
    }

    suspend fun runVariant7() {
        // check() is reached only when there is no result yet and no check is running.
        if (StartupCheck.result != null || StartupCheck.running) {
            return
        }
        StartupCheck.shared.check()
    }

    /**
     * The suspend block of one variant, for Java launchers (the old form `new
     * LocationProbeCoroutine(2, null, variant)`); variants 3 and 4 take or give values and are not
     * offered here, and any other number runs runDefault.
     */
    @JvmStatic
    fun block(variant: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
        when (variant) {
            0 -> runVariant0()
            1 -> runVariant1()
            2 -> runVariant2()
            5 -> runVariant5()
            6 -> runVariant6()
            7 -> runVariant7()
            else -> runDefault()
        }
    }

    suspend fun runDefault() {
        val config = UpdateChannel.shared
        config.send(ChannelEvent(11.toByte()))
    }
}
