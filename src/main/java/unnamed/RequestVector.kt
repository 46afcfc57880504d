/*
 * Stands in for the private request queue of Compose foundation's bring-into-view support
 * (BringIntoViewRequestPriorityQueue: a MutableVector of requests, each holding the continuation of
 * the caller waiting for it), as AuthCallStep's kind 9 keeps it: items with size, add, clear.
 * PendingRequest is one request; StateChecks.fail is the queue's failed check.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class RequestVector(initial: Array<*>) {
    /** The slots (the initial array's length, grown by add); the first size are in use. */
    @JvmField
    var items: Array<Any?> = arrayOfNulls(initial.size)

    @JvmField
    var size: Int = 0

    fun add(request: Any?) {
        if (size == items.size) items = items.copyOf(maxOf(16, size * 2))
        items[size++] = request
    }

    fun clear() {
        for (i in 0 until size) items[i] = null
        size = 0
    }
}

class PendingRequest(@JvmField val continuation: CancellableContinuation<Unit>) {
    /** The connection a request holds while it runs; ContinuationDispatcher kind 20 closes and clears it. */
    @JvmField
    var connection: Connection? = null
}

object StateChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
