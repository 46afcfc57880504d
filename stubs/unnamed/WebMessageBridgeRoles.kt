/*
 * Stand-ins for the payloads of WebMessageBridge's roles that no caller builds: kind 13's marker
 * value, kind 15's retained-values store (a copy of compose runtime-retain's
 * ManagedRetainedValuesStore, whose state is private to the library), the store backend / client
 * that get()'s provider kind wraps, and the session times read by lookupLong / getStoredTime.
 * Only the members WebMessageBridge uses.
 */
package unnamed

/** Kind 13's target. */
enum class DefaultMarker { VALUE }

/** Kind 15's store of retained values: it may join one composition once, and not after dispose. */
class CompositionValueStore(@JvmField val kind: Byte) {
    /** True once the store was disposed; a disposed store is never entered. */
    var disposed: Boolean = false
        private set

    /** Set by the owner once enter() has run. */
    var entered: Boolean = false

    /** Values kept for content while it is not in a composition. */
    private val retained = HashMap<Any?, Any?>()

    /** The content entered its composition: the values kept for it are handed back to it. */
    fun enter() {
        retained.clear()
    }

    fun dispose() {
        disposed = true
        retained.clear()
    }
}

/** The backend a store client works on. */
interface StoreBackend

/** A client over one store backend (get()'s provider kind builds a new one each call). */
class StoreClient(@JvmField val backend: StoreBackend)

/** Session times: a count recorded per value and the stored time. */
class SessionTimes(@JvmField var storedTime: Long) {
    @JvmField
    val counts = Counts()

    /** The recorded counts by value. */
    class Counts : HashMap<Long, Int>() {
        /** The count recorded for value, or null when there is none. */
        fun lookup(value: Long): Int? = get(value)
    }
}

/** The provider get()'s store-client kind holds (a javax.inject Provider of the backend). */
typealias InstanceProvider = javax.inject.Provider<*>

/**
 * The ads SDK's JS-bridge web-message listener (next-gen ads SDK, not served): an SDK fa whose
 * field a is the channel (dramerex.am) its messages go to.
 */
interface WebMessageCallback
