/*
 * The LaunchedEffect body of AutoEmailHelper.AutoEmailSection (keyed on idx): runs the section's progress float from
 * 0 to 1, linearly over idx milliseconds (10000 on the defaults path), so the 200-wide progress bar fills once per key.
 * The (state, idx, completion) constructor is the caller's (SuspendLambda's) form. ASSUMED: the lost body was this
 * 0-to-1 run over idx ms (the effect's only inputs are the float state and idx).
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FloatAnimationEffect(
    @JvmField val progress: MutableFloatState,
    @JvmField val durationMillis: Int,
    completion: Continuation<Any?>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (this::run as Function1<Continuation<Any?>, Any?>).invoke(completion)

    private suspend fun run(): Any? {
        progress.floatValue = 0f
        animate(0f, 1f, animationSpec = tween(durationMillis, easing = LinearEasing)) { value, _ ->
            progress.floatValue = value
        }
        return Unit
    }
}
