/*
 * Counts a CountdownButton down over five one-second steps, showing the count beside its label,
 * then restores the plain label and enables the button. resetPlace holds LocationCoroutine's mutex
 * while it reads the cached or loaded place and may save a new one.
 */
package unnamed

import android.view.View

import com.lorsaza.gphone.uninstaller.loc.Place

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LocationCountdownTask(val owner: CountdownButton, val showAt: Int) {
    suspend fun run() {
        var remaining = 5
        while (remaining > 0) {
            // With showAt 3, the button appears at the third step, two seconds in; with 0 or
            // below, it is never made visible here.
            if (remaining <= showAt && owner.button.visibility != View.VISIBLE) {
                owner.button.visibility = View.VISIBLE
            }
            owner.button.text = "${owner.label} ($remaining)"
            delay(1000L)
            remaining--
        }
        owner.button.text = owner.label
        owner.button.isEnabled = true
    }
}

// Stores the "no location" marker place unless the current place already is that marker.
suspend fun resetPlace() {
    LocationCoroutine.mutex.withLock {
        val place = LocationCoroutine.lastPlace
                ?: withContext(Dispatchers.Default) { LocationCoroutine.loadPlace() }
        if (!(place.source < 0 && place.latitude == 500.0 && place.longitude == 500.0)) {
            LocationCoroutine.savePlace(Place(500.0, 500.0, -1, System.currentTimeMillis(), null))
        }
    }
}
