@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
/*
 * Names SuspendBlock kind 3 uses: it is the copy of compose-animation's SharedElement
 * momentumAnimationOffset block (launched by LambdaCaseRunner kind 0): the element's momentum
 * Animatable animates back to Offset.Zero with the given spring. SharedElement is
 * animation-internal (INVISIBLE suppressions) and its momentumAnimation field private (reflection).
 */
package unnamed

import androidx.compose.animation.SharedElement
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal typealias SpringTimeline = SharedElement
internal typealias AccelerationGrid = SpringSpec<Offset>

/** The element's momentum animation (a private field of SharedElement). */
@Suppress("UNCHECKED_CAST")
internal val SharedElement.timelineFlow: Animatable<Offset, AnimationVector2D>
    get() = SharedElement::class.java.getDeclaredField("momentumAnimation").also { it.isAccessible = true }
        .get(this) as Animatable<Offset, AnimationVector2D>

/** The offset packed in one long (x in the high 32 bits, y in the low). */
internal fun TimelineValue(packed: Long): Offset = Offset(packed)

internal object TimelineFlow {
    /**
     * animateTo(target, spec) on the caller's continuation (the suspension marker or the
     * AnimationResult); a null initialVelocity takes the animatable's own velocity, as the default.
     */
    fun collect(
        animatable: Animatable<Offset, AnimationVector2D>, target: Offset, spec: AnimationSpec<Offset>,
        initialVelocity: Offset?, continuation: Continuation<Any?>, mask: Int
    ): Any? = (suspend { animatable.animateTo(target, spec, initialVelocity ?: animatable.velocity) })
        .startCoroutineUninterceptedOrReturn(continuation)
}
