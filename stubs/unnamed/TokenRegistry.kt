/*
 * Stand-ins for WorkManager's internal start/stop token store (androidx.work.impl.StartStopTokensImpl:
 * the map of run tokens by work id, and the lock object the synchronized wrapper holds) that
 * ComponentHolder2's token-registry copy calls: removeToken, containsToken, tokenFor.
 */
package unnamed

/** The tokens of the running work, one per work id and generation. */
class TokenRegistry {
    @JvmField
    val tokens: MutableMap<WorkKey, WorkToken> = LinkedHashMap()

    /** Drops and returns the token of key, or null when none is held. */
    fun remove(key: WorkKey): WorkToken? = tokens.remove(key)

    /** The token of key, created on first use. */
    fun obtain(key: WorkKey): WorkToken = tokens.getOrPut(key) { WorkToken(key) }
}

/** The object the token registry's callers synchronize on. */
class TokenLock

/** A fixed array of reference slots (the reference-queue pairing of ComponentHolder2 kind 17). */
typealias ReferenceArray = java.util.concurrent.atomic.AtomicReferenceArray<java.lang.ref.Reference<*>?>
