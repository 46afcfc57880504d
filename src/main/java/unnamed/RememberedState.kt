/*
 * The tooltip's popup position provider that RememberStateKt.rememberState remembers (material3
 * TooltipDefaults.rememberTooltipPositionProvider's object, private in the library): the tooltip is
 * centred over its anchor, spacingPx above it (below it when there is no room above), and kept
 * inside the window container (containerSize, a packed IntSize; 0 when unknown).
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class RememberedState(@JvmField val spacingPx: Int, @JvmField val containerSize: Long) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val containerWidth = (containerSize ushr 32).toInt().takeIf { it > 0 } ?: windowSize.width
        var x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
        x = x.coerceAtMost(containerWidth - popupContentSize.width).coerceAtLeast(0)
        var y = anchorBounds.top - popupContentSize.height - spacingPx
        if (y < 0) {
            y = anchorBounds.bottom + spacingPx
        }
        return IntOffset(x, y)
    }
}
