/*
 * Counts with an atomic integer and guards blocks with a single lock. withMutex waits for the
 * lock, while tryWithLock runs the block either way and passes in whether the lock was taken.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class SuspendCounter : CounterInterface {
    val mutex = CoroutineJob()
    val counter = AtomicHolder(4.toByte())
    val flow = TransformingFlow(InitialValue(2, null, 12.toByte()), 3.toByte())

    override suspend fun increment(): Int = (counter.atomic as AtomicInteger).incrementAndGet()

    override suspend fun <T> withMutex(block: suspend () -> T): T {
        mutex.lock()
        try { return block() } finally { mutex.unlock(null) }
    }

    override suspend fun <T> tryWithLock(block: suspend (locked: Boolean) -> T): T {
        val acquired = mutex.tryLock()
        // The lock is released only when this call acquired it, so a block that ran without the
        // lock never unlocks another holder's lock.
        try { return block(acquired) } finally { if (acquired) mutex.unlock(null) }
    }

    override suspend fun current(): Int = (counter.atomic as AtomicInteger).get()
    override fun asFlow() = flow
}
