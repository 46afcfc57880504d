/*
 * Draws the one line of a divider across its canvas: horizontal (orientation 0) through the middle
 * of the height, or vertical (orientation 1) through the middle of the width, `thickness` dp thick.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class LineDrawer(val thickness: Float, val color: Color, val orientation: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val px = thickness.dp.toPx()
            if (orientation == 0) {
                drawLine(color, Offset(0f, px / 2f), Offset(size.width, px / 2f), px)
            } else {
                drawLine(color, Offset(px / 2f, 0f), Offset(px / 2f, size.height), px)
            }
        }
    }
}
