package unnamed

/**
 * Collector that runs [block] on each value before passing it downstream.
 * Mode 0 treats the result as a predicate and aborts the collection when it is false;
 * mode 1 ignores the result.
 */
class AssertingFlow<T>
private constructor(
    val mode: Int,
    val downstream: FlowCollector<T>,
    val block: suspend (T) -> Any?
) : FlowCollector<T> {

    constructor(downstream: FlowCollector<T>, action: suspend (T) -> Unit) : this(1, downstream, action)

    constructor(predicate: suspend (T) -> Boolean, downstream: FlowCollector<T>) : this(0, downstream, predicate)

    override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                // Only the predicate constructor sets mode 0, so the result is a Boolean here.
                if (block(value) as Boolean) {
                    downstream.emit(value)
                } else {
                    // A false predicate ends the whole collection, and this value is not emitted.
                    throw CollectorAbortException(this)
                }
            }
            else -> {
                // The action always finishes before the value goes downstream.
                block(value)
                downstream.emit(value)
            }
        }
    }
}
