@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
/*
 * Names SuspendBlock kind 1 uses: it is the copy of compose-foundation's ScrollableNode.onDragStopped
 * block (launched on the node's scope): the drag's velocity, negated for an indirect pointer event,
 * goes to the node's ScrollingLogic.onScrollStopped(velocity, isMouseWheel = false). The event,
 * the node and the logic are foundation-internal: reached through INVISIBLE suppressions, and the
 * node's private scrollingLogic field by reflection.
 */
package unnamed

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal typealias DialRotationAccumulator = DragEvent.DragStopped

/** The event came from an indirect pointer: its velocity is reversed. */
internal val DragEvent.DragStopped.hasAnchor: Boolean get() = isIndirectPointerEvent

internal val DragEvent.DragStopped.accumulatedRotation: Velocity get() = velocity

/** The node's ScrollingLogic (a private field of ScrollableNode). */
internal val ScrollableNode.scrollEngine: ScrollingLogic
    get() = ScrollableNode::class.java.getDeclaredField("scrollingLogic").also { it.isAccessible = true }.get(this) as ScrollingLogic

internal object DialMath {
    /** The velocity scaled by the direction (1 or -1). */
    fun fromDial(direction: Float, velocity: Velocity): Velocity = velocity * direction
}

/** onScrollStopped(velocity, isMouseWheel) on the caller's continuation (the suspension marker or Unit). */
internal fun ScrollingLogic.stepLater(velocity: Velocity, isMouseWheel: Boolean, continuation: Continuation<Any?>): Any? =
    (suspend { onScrollStopped(velocity, isMouseWheel) }).startCoroutineUninterceptedOrReturn(continuation)
