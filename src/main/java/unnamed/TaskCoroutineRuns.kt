/*
 * Two launch blocks of TaskCoroutine. Kind 13's cancel-previous-then-run step: the new job waits until the
 * previous one has finished cancelling, runs the holder's block, then frees the holder's slot if it still
 * holds this job. Kind 20's loading animations, one per value of an AnimationTarget: the first turns by
 * 1080 degrees and the second by 360 over 6 s; the third swings between 0.87 and 0.1 (0.87 at 3 s, 0.1 at 6 s).
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/** The slot of a cancel-previous-then-run runner (pending: the running job) and the work each run does. */
class PendingRunHolder(@JvmField val block: suspend CoroutineScope.() -> Unit) {
    @JvmField
    val pending = AtomicReference<Any?>(null)
}

/** The three animated values of a loading animation. */
class AnimationTarget(
    @JvmField val primarySource: Animatable<Float, AnimationVector1D>?,
    @JvmField val secondarySource: Animatable<Float, AnimationVector1D>?,
    @JvmField val tertiarySource: Animatable<Float, AnimationVector1D>?,
)

object TaskCoroutineRuns {
    @JvmStatic
    fun runAfter(previous: Job?, holder: PendingRunHolder): suspend CoroutineScope.() -> Unit = {
        previous?.cancelAndJoin()
        try {
            holder.block(this)
        } finally {
            holder.pending.compareAndSet(coroutineContext[Job], null)
        }
    }

    @JvmStatic
    fun animate(target: AnimationTarget, kind: Int): suspend CoroutineScope.() -> Unit = {
        when (kind) {
            0 -> target.primarySource?.let { it.animateTo(it.value + 1080f, tween(6000)) }
            1 -> target.secondarySource?.let { it.animateTo(it.value + 360f, tween(6000)) }
            else -> target.tertiarySource?.let {
                it.animateTo(if (it.value < 0.485f) 0.87f else 0.1f, keyframes {
                    durationMillis = 6000
                    0.87f at 3000
                    0.1f at 6000
                })
            }
        }
    }
}
