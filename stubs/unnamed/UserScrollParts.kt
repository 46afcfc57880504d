/*
 * Names SuspendBlock kind 4 (the copy of compose-foundation's internal NonTouchScrollingLogic
 * user scroll) uses for public foundation types: the scroll priority and the scroll request
 * (a suspend ScrollScope.() -> Unit, seen as its JVM Function2).
 */
package unnamed

typealias InputSource = androidx.compose.foundation.MutatePriority
typealias ScrollRequest = (Any?, Any?) -> Any?
