/*
 * Wraps a Density and adds a one-shot signal that lets a coroutine wait until close() or finish()
 * is called.
 */
package unnamed

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class DensityDelegate2(
    val delegate: Density
) : Density by delegate {

    val signal = Mutex()
    var closed: Boolean = false
    var finished: Boolean = false

    suspend fun awaitFinished(): Boolean {
        if (!finished && !closed) {
            // Waits until close() or finish() lets the signal go.
            signal.lock()
            // Resuming again passes the wake-up on, so another waiter is released too; the return
            // value tells closing apart from finishing.
            signal.unlock()
        }
        return closed
    }

    suspend fun awaitAndReset() {
        // suspend until signal
        signal.lock()
        finished = false
        closed = false
    }

    fun close() {
        this.closed = true
        if (signal.isLocked) {
            signal.unlock()
        }
    }

    fun finish() {
        this.finished = true
        if (signal.isLocked) {
            signal.unlock()
        }
    }
}
