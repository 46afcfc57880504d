/*
 * Stand-ins for the Material 3 RadioButton internals the copied radio button (ComposeUiUtils.drawUsageCard /
 * drawUsageBar) calls: the springs of the motion scheme, the animated dot radius and colour, the Canvas it draws
 * in and its draw lambda (a 20 dp ring of 2 dp and the dot inside it).
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

object SpecFactory {
    /** The motion scheme's springs: kind 1 fast spatial (damping 0.9, stiffness 1400), else fast effects (1, 3800). */
    @JvmStatic
    fun <T> spring(kind: Int, composer: Composer): AnimationSpec<T> =
        if (kind == 1) spring(dampingRatio = 0.9f, stiffness = 1400f) else spring(dampingRatio = 1f, stiffness = 3800f)
}

object FloatAnimations {
    /** The dot radius (dp) animated towards target. */
    @JvmStatic
    @Composable
    fun animateFloat(target: Float, spec: AnimationSpec<Float>): ValueHolder4 {
        val state = animateFloatAsState(target, spec, label = "radio dot")
        return remember(state) { StateValueHolder(state) }
    }
}

object LongAnimations {
    /** The colour (a packed Compose Color) animated towards target; the value is a ColorConstants. */
    @JvmStatic
    @Composable
    fun animateLong(target: Long, spec: AnimationSpec<Color>): ValueHolder4 {
        val state = animateColorAsState(Color(target.toULong()), spec, label = "radio color")
        return remember(state) { ValueHolder4 { ColorConstants(state.value.value.toLong()) } }
    }
}

object BoxBackground {
    @JvmStatic
    @Composable
    fun draw(modifier: Modifier, onDraw: (DrawScope) -> Unit) {
        Canvas(modifier) { onDraw(this) }
    }
}

/** The radio's draw lambda: the ring, and the dot while its animated radius is above 0. */
class UsageBarFunction(private val color: ValueHolder4, private val dotRadius: ValueHolder4, private val kind: Byte) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val radioColor = Color((color.value as ColorConstants).value.toULong())
            val strokeWidth = 2.dp.toPx()
            drawCircle(radioColor, radius = 10.dp.toPx() - strokeWidth / 2, style = Stroke(strokeWidth))
            val dot = dotRadius.value as Float
            if (dot > 0f) {
                drawCircle(radioColor, radius = dot.dp.toPx() - strokeWidth / 2, style = Fill)
            }
        }
    }
}
