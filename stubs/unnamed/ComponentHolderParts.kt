/*
 * Stand-ins for the Compose runtime ScopeMap internals that ComponentHolder2.removeScope (a copy of
 * ScopeMap.removeScope) reaches: the per-key value list (androidx MutableObjectList and its backing
 * array), the identity test against the removed scope, the index range, and the factory of the
 * two scope maps (selector 12).
 */
package unnamed

import androidx.collection.MutableObjectList
import androidx.compose.runtime.RecomposeScope

/** A scope a ScopeMap value refers to. */
typealias ScopeKey = RecomposeScope

/** The list a ScopeMap keeps under a key with more than one value. */
typealias ValueList = MutableObjectList<*>

/** The list's backing array (ObjectList.content). */
val MutableObjectList<*>.content: Array<Any?>
    get() = MultiValueMap.contentOf(this)

/** True for the very object it was built with. */
class IdentityPredicate(private val target: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = value === target
}

object Ranges {
    /** The indices from until end, end excluded. */
    @JvmStatic
    fun indexRange(start: Int, end: Int): IntRange = start until end
}

object CollectionFactory {
    /** An empty scope map (ScopeMap over a MutableScatterMap). */
    @JvmStatic
    fun create(): MultiValueMap = MultiValueMap(MultiValueMap.create())
}

/** GMS RemoteCall role: runs the call on the connected client and completes the task source. */
interface RemoteCallRole {
    fun accept(p1: Any?, p2: Any)
}

/** Supplier role: ComponentHolder2's phenotype storage path. */
interface PathSupplier {
    fun get(): Any?
}

/** Firebase EncoderConfig role: registers an encoder for a type; returns the config for chaining. */
interface EncoderRegistry {
    fun register(cls: Class<*>, favSongId: ValueEncoder<*>): ValueSupplier
}
