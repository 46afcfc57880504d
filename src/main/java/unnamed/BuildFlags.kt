/*
 * Whether this is a debug build (DebugFlags.isDebug), as DEBUG / isDebug.
 */
package unnamed

object BuildFlags {
    @JvmField
    val DEBUG: Boolean = DebugFlags.isDebug()

    @JvmField
    val isDebug: Boolean = DEBUG
}
