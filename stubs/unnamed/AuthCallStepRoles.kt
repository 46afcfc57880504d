/*
 * Stand-ins for the library-internal payloads of AuthCallStep's dead kinds (no caller builds kinds 19
 * and 20, and no member reads their payloads) and of its get() provider role: the API-28 and older
 * implementations picked by kind 19, the holder source of kind 20, and the value wrapper get() hands
 * the holder's delegate to. Only the members the callers use.
 */
package unnamed

/** The implementation kind 19 picks from API 28 (Android P) on. */
class ModernImpl

/** The implementation kind 19 picks below API 28; version is the form it was made for. */
class LegacyImpl(@JvmField val version: Int)

/** The value kind 20 keeps. */
interface HolderValue

/** Gives kind 20 its holder. */
interface HolderSource {
    val holder: Any?
}

/** A value that get() unwraps from its holder. */
interface SourceValue

object ValueWrappers {
    /** The value get() hands out: the source value itself. */
    @JvmStatic
    fun wrap(value: SourceValue): Any? = value
}
