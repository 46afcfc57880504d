/*
 * Stands in for Compose UI's internal LayoutNode parts that MultiLambda kind 10's copy of the
 * LayoutNode.compositionLocalMap setter names: the node's local map, node chain, density, layout
 * direction and view configuration under the copy's names, the map reads, the chain's kind bits and
 * child links, DelegatingNode's first delegate and MutableVector's pop. localMap sets the real
 * compositionLocalMap (which applies density, direction and view configuration itself), so the
 * copy's later steps find the values already in place.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal typealias LayoutTreeNode = LayoutNode
internal typealias LocalValueMap = CompositionLocalMap
internal typealias LayoutDirectionCompat = LayoutDirection
internal typealias WindowLayout = ViewConfiguration
internal typealias OwnerView = Owner

internal var LayoutNode.localMap: CompositionLocalMap
    get() = compositionLocalMap
    set(value) {
        compositionLocalMap = value
    }

internal val LayoutNode.nodeChain: androidx.compose.ui.node.NodeChain get() = nodes

internal var LayoutNode.direction: LayoutDirection
    get() = layoutDirection
    set(value) {
        layoutDirection = value
    }

internal fun LayoutNode.updateDensity(value: Density) {
    density = value
}

internal fun LayoutNode.applyViewSettings(value: ViewConfiguration) {
    viewConfiguration = value
}

/** The parent as its public LayoutInfo face (a LayoutNode result type is hidden from the copy; ProviderUtils keeps a
 * private LayoutNode form). */
internal fun LayoutInfo.findParent(): LayoutInfo? = parentInfo

/** The parent's layer redraw (onDensityOrLayoutDirectionChanged's parent?.invalidateLayer()). */
internal fun LayoutInfo?.invalidateDraw() {
    (this as LayoutNode?)?.invalidateLayer()
}

internal fun LayoutNode.invalidateLayout() = invalidateLayers()

/** A root node redraws through its owner's root layer. */
internal fun Owner.invalidate() = invalidateRootLayer()

internal val DelegatableNode.child: Modifier.Node? get() = node.child
internal val DelegatableNode.kinds: Int get() = node.kindSet
internal val DelegatableNode.childKinds: Int get() = node.aggregateChildKindSet

internal fun DelegatableNode.onDirectionChanged() = onLayoutDirectionChange()

internal val Modifier.Node.attached: Boolean get() = isAttached

internal var Modifier.Node.invalidationPending: Boolean
    get() = updatedNodeAwaitingAttachForInvalidation
    set(value) {
        updatedNodeAwaitingAttachForInvalidation = value
    }

internal val DelegatingNode.firstDelegate: Modifier.Node? get() = delegate

internal object LocalMapReader {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun read(map: CompositionLocalMap, key: CompositionLocal<*>): Any? = map.get(key as CompositionLocal<Any?>)
}

internal object NodeListOps {
    /** The last pushed node, removed; null when [stack] is missing or empty. */
    @JvmStatic
    fun popOrNull(stack: NodeList?): DelegatableNode? =
        if (stack == null || stack.count == 0) null else stack.removeAt(stack.count - 1) as DelegatableNode
}
