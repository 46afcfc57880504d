/*
 * Compose members Java cannot call (value-class mangled names such as `box-impl`): one @JvmStatic
 * function per member, named after it, taking the unboxed values (Dp -> Float, Color -> Long ...).
 * Keep alphabetical, one line of comment per function.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp as ComposeDp

object ComposeBridge {
    /** Dp(value) boxed as an object (Dp.box-impl), e.g. a CompositionLocal default. */
    @JvmStatic
    fun Dp(value: Float): Any = ComposeDp(value)

    /** modifier.heightIn(min.dp, max.dp); NaN = Dp.Unspecified (heightIn-VpY3zN4). */
    @JvmStatic
    fun heightIn(modifier: androidx.compose.ui.Modifier, min: Float, max: Float): androidx.compose.ui.Modifier =
        modifier.heightIn(ComposeDp(min), ComposeDp(max))

    /** coordinates.localToRoot(Offset(relative)) as a packed Offset (localToRoot-MK-Hz9U). */
    @JvmStatic
    fun localToRoot(coordinates: LayoutCoordinates, relative: Long): Long =
        coordinates.localToRoot(Offset(relative)).packedValue

    /** The packed x/y bits of a boxed Offset (Offset.unbox-impl). */
    @JvmStatic
    fun packedValue(offset: Offset): Long = offset.packedValue

    /** modifier.requiredSize(size.dp) (requiredSize-3ABfNKs). */
    @JvmStatic
    fun requiredSize(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier =
        modifier.requiredSize(ComposeDp(size))

    /** material3 Text(text) with every other parameter at its default (Text-fLXpl1I: value-class parameters). */
    @Composable
    @JvmStatic
    fun Text(text: String) = androidx.compose.material3.Text(text)

    /** Updater(composer).set(value, block): applies block to the current node when value changed (Updater.set-impl). */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: Function2<T, V, Unit>) =
        Updater<T>(composer).set(value, block)
}
