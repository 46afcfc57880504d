/*
 * Stands in for Compose UI's internal DepthSortedSet parts that AuthCallStep's copy (kind 12:
 * addNode / removeNode / toString) names: the TreeSet of layout nodes, its depth order (depth,
 * then identity hash, as DepthComparator), the node's attached check and the precondition failure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.ui.node.LayoutNode

typealias LayoutNodeRef = LayoutNode
typealias NodeTreeSet = java.util.TreeSet<LayoutNode>

fun LayoutNode.isAttached(): Boolean = isAttached

object NodeOrders {
    @JvmField
    val DEPTH: Comparator<LayoutNode> = Comparator { a, b ->
        val byDepth = a.depth.compareTo(b.depth)
        if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}

object LayoutChecks {
    @JvmStatic
    fun fail(message: String) = Checks.illegalState(message)
}
