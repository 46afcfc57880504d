/*
 * Door to Compose's layout node under a name Kotlin files can import: files of package unnamed that
 * call the node NodeChain import it from here, so the Java NodeChain stand-in of that package does
 * not shadow it (the same for the lookahead placeable, KeyframeStore there).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed.nodes

internal typealias ComposeLayoutNode = androidx.compose.ui.node.LayoutNode

internal typealias ComposeLookaheadPlaceable = androidx.compose.ui.node.LookaheadCapablePlaceable
