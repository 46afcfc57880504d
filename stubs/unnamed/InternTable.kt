/*
 * Stand-ins for the Guava internals WebMessageBridge kind 14 (its copy of Interners.InternerImpl,
 * built from a MapMaker whose role ConfigHolder plays) reaches: MapMakerInternalMap (InternMap, one
 * segment, keys held strongly or weakly), its Strength constants (RefStrength on the KeyStrength
 * stand-in), the entry helpers (StrongEntries / WeakEntries), Equivalence.equals() (Equivalences)
 * and Strings.lenientFormat (Formats). Called members only.
 */
package unnamed

import com.google.common.base.Equivalence
import com.google.common.base.Strings
import java.lang.ref.WeakReference
import java.util.WeakHashMap

typealias StrengthBase = KeyStrength
typealias StrengthOption = KeyStrength
typealias KeyMatcher = Equivalence<*>

/** MapMakerInternalMap.Strength: STRONG or WEAK keys. */
class RefStrength private constructor(private val label: String) : KeyStrength() {
    override fun toString(): String = label

    companion object {
        @JvmField
        val STRONG = RefStrength("STRONG")

        @JvmField
        val WEAK = RefStrength("WEAK")
    }
}

/** The InternalEntryHelper of a table: whether its keys are held weakly. */
open class EntryKind(@JvmField val weakKeys: Boolean)

/** StrongKeyDummyValueEntry.Helper. */
object StrongEntries {
    @JvmField
    val HELPER = EntryKind(false)
}

/** WeakKeyDummyValueEntry.Helper. */
object WeakEntries {
    @JvmField
    val HELPER = EntryKind(true)
}

/** Equivalence.equals(): keys match by equals/hashCode. */
object Equivalences {
    @JvmField
    val DEFAULT: Equivalence<Any> = Equivalence.equals()
}

/** Strings.lenientFormat under the copy's name. */
object Formats {
    @JvmStatic
    fun lenient(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}

/**
 * The intern table: key -> the canonical key (held weakly for WEAK tables, so an unused string can
 * be collected). The copy reads it as one segment: segmentFor gives the table itself.
 */
class InternMap(config: ConfigHolder, helper: EntryKind) {
    private val weakKeys = helper.weakKeys
    private val table: MutableMap<Any, Any> = if (weakKeys) WeakHashMap() else HashMap()

    /** One table entry as the copy reads it: the canonical key, null once a weak key was cleared. */
    class Entry(@JvmField val key: Any?)

    fun hash(key: Any): Int {
        // Guava's smear of the hash code (Hashing.smear).
        return (Integer.rotateLeft(key.hashCode() * -0x3361d2af, 15) * 0x1b873593)
    }

    fun segmentFor(hash: Int): InternMap = this

    fun getEntry(hash: Int, key: Any): Entry? = synchronized(table) {
        val stored = table[key] ?: return null
        Entry(if (weakKeys) (stored as WeakReference<*>).get() else stored)
    }

    /** Puts key (with the dummy value) unless a live entry holds it; gives the dummy value then, else null. */
    fun putIfAbsent(key: Any?, value: Any): Any? {
        requireNotNull(key)
        synchronized(table) {
            val stored = table[key]
            val live = if (weakKeys) (stored as WeakReference<*>?)?.get() else stored
            if (live != null) {
                return value
            }
            table[key] = if (weakKeys) WeakReference(key) else key
            return null
        }
    }
}
