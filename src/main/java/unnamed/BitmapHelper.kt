/*
 * MultiLambda kind 19's colour swatch (nothing constructs that kind, so its role is not recoverable; this is the
 * plainest form of its two calls): one colour, packed as ColorConstants holds it, drawn as a 24 dp filled square,
 * from code that holds the Composer itself (compiled form: the colour, then the composer and the changed bits).
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object BitmapHelper {
    // A composable lambda is, once compiled, a Function of its arguments plus (Composer, changed).
    private val swatch: @Composable (Long) -> Unit = { color ->
        Box(Modifier.size(24.dp).background(Color(color.toULong())))
    }

    @JvmStatic
    fun draw(color: Long, composer: Composer, changed: Int) {
        // A Kotlin cast to Function3 would check the arity, which reads as 2 for a ComposableLambda.
        (swatch as ComposableLambda).invoke(color, composer, changed)
    }
}
