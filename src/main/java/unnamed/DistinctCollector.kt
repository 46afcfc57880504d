package unnamed

/**
 * Collector used by several flow operators:
 * mode 0 forwards only values that differ from the last one,
 * mode 1 forwards values and records any exception thrown downstream,
 * any other mode stores the first value matching the predicate and aborts collection.
 */
class DistinctCollector : FlowCollector {
    @JvmField val mode: Int
    @JvmField val state: SessionState
    // Downstream collector, or the predicate in the matching mode
    @JvmField val delegate: Any?

    constructor(flow: DistinctFlow, state: SessionState, delegate: FlowCollector) {
        mode = 0
        this.state = state
        this.delegate = delegate
    }

    constructor(delegate: Any?, state: SessionState, mode: Int) {
        this.mode = mode
        this.delegate = delegate
        this.state = state
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val prev = state.value

                // While state still holds NULL_MARKER, the value is forwarded without comparison;
                // later, equal values are dropped.
                if (prev !== CoroutineUtils.NULL_MARKER && DateSizeUtils.objectsEqual(prev, value)) return

                state.value = value
                (delegate as FlowCollector).emit(value)
            }

            1 -> try {
                (delegate as FlowCollector).emit(value)
            } catch (e: Throwable) {
                // The downstream failure is kept in state before being rethrown unchanged.
                state.value = e
                throw e
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                if ((delegate as suspend (Any?) -> Boolean)(value)) {
                    state.value = value
                    // The match is stored first; the exception carries this collector so the
                    // catcher can tell its own abort apart.
                    throw CollectionAbortedException(this)
                }
            }
        }
    }
}
