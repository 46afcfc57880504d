/*
 * The companion object of ProgressChannel (Kotlin's Companion role); it has no members of its own.
 */
package unnamed;

public final class ProgressChannelCompanion {
}
