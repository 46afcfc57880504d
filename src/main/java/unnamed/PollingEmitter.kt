/*
 * Passes each value from producer to collector until producer returns null.
 */
package unnamed

suspend fun pollingEmitter(collector: SetIterator, producer: CloseBlock) {
    while (true) {
        val value = producer() ?: break
        collector.emit(value)
    }
}
