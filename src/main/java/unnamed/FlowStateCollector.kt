/*
 * After a fixed delay, saves the item, then stores it in one target slot.
 */
package unnamed

import kotlinx.coroutines.delay

class FlowStateCollector(
    private val repository: SourceConfig,
    private val item: TimestampBox,
    private val target: FlowTarget,
    private val mode: Byte,
) {
    suspend fun collect() {
        delay(Timeouts.DEFAULT_DELAY)
        repository.save(item)
        // Only mode 0 selects primary; any other value, such as 1, selects secondary.
        if (mode == 0.toByte()) {
            target.primary = item
        } else {
            target.secondary = item
        }
    }
}
