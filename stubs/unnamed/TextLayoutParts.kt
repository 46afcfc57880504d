/*
 * Stand-ins for the text-layout result (Compose TextLayoutResult / MultiParagraph) as the copied
 * text-field selection code reads it: FloatRangeTransform (TextLayoutState's in-bounds test and
 * offset lookup: range.mapper / lowerBound / upperBound) and DispatchingLambda kind 9 (the selection
 * handle position: range.lineStart / lineEnd, range.lines). All answer from the real layout result.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/** The layout's lines (MultiParagraph): line of an offset or a height, line top/bottom, offset at a point. */
class TextLines(@JvmField val layout: TextLayoutResult) {
    fun lineForOffset(offset: Int): Int = layout.getLineForOffset(offset)
    fun lineTop(line: Int): Float = layout.getLineTop(line)
    fun lineBottom(line: Int): Float = layout.getLineBottom(line)
    fun indexOfFloat(y: Float): Int = layout.getLineForVerticalPosition(y)
    fun indexOfPacked(packedXy: Long): Int =
        layout.getOffsetForPosition(Offset(Float.fromBits((packedXy shr 32).toInt()), Float.fromBits(packedXy.toInt())))
}

/** A laid-out text: its lines and each line's left and right edge. */
open class LayoutRange(@JvmField val layout: TextLayoutResult) {
    @JvmField val lines: TextLines = TextLines(layout)
    fun lineStart(line: Int): Float = layout.getLineLeft(line)
    fun lineEnd(line: Int): Float = layout.getLineRight(line)
}

/** The same layout under FloatRangeTransform's names: mapper = the lines, lower/upper bound = line left/right. */
class FloatRangeSpec(layout: TextLayoutResult) : LayoutRange(layout) {
    @JvmField val mapper: TextLines = lines
    fun lowerBound(line: Int): Float = lineStart(line)
    fun upperBound(line: Int): Float = lineEnd(line)
}
