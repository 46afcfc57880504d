/*
 * Emits lifecycle events to a collector: a single START when repeatCount is positive, otherwise
 * STOP, then a long suspension before the reset event.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted

class LifecycleEmitter(
    private val lifecycle: SharingStarted,
) {
    suspend fun emitEvents(collector: FlowCollector<SharingCommand>, repeatCount: Int) {
        // Any repeatCount of 1 or more, such as 3, ends after START; zero or negative takes the
        // STOP path.
        if (repeatCount >= 1) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(0L)
        collector.emit(SharingCommand.STOP)
        delay(Long.MAX_VALUE) // wait before emitting the last item
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
