/*
 * The bounds of a packed Compose Constraints value (a Long) for Java callers: Constraints is a value
 * class, so its getters compile to getMinWidth-impl(long) and the like, which Java cannot name.
 */
package unnamed

import androidx.compose.ui.unit.Constraints

object ConstraintsUtil {
    @JvmStatic
    fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic
    fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight

    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
}
