/*
 * Stands in for Compose's CanvasDrawScope under the name the copied LayoutNodeDrawScope (DrawScopeDelegate) uses:
 * the real CanvasDrawScope (scope) does the drawing on the real Canvas of its DrawContext; this class only gives its
 * value-class members (Offset, Size, Color, Dp, TextUnit ... travel as packed Long/Float) forms Java can call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit

class LayerDrawScope {
    @JvmField val scope = CanvasDrawScope()
    @JvmField val drawContext: DrawContext = scope.drawContext

    fun getCenter(): Long = pack(scope.center.x, scope.center.y)
    fun getSize(): Long = pack(scope.size.width, scope.size.height)
    fun getDensity(): Float = scope.density
    fun getFontScale(): Float = scope.fontScale
    fun textUnitToPx(unit: Long): Float = with(scope) { TextUnit(unit).toPx() }
    fun textUnitToDp(unit: Long): Float = with(scope) { TextUnit(unit).toDp().value }
    fun toPxInt(px: Int): Float = with(scope) { px.toDp().value }
    fun roundToPx(dp: Float): Int = with(scope) { Dp(dp).roundToPx() }
    fun floatToSp(px: Float): Long = with(scope) { px.toSp().packedValue }
    fun dpToSp(dp: Float): Long = with(scope) { Dp(dp).toSp().packedValue }
    fun roundToPxSize(dpSize: Long): Long = with(scope) { DpSize(Dp(hi(dpSize)), Dp(lo(dpSize))).toSize().let { pack(it.width, it.height) } }
    fun toDpSize(size: Long): Long = with(scope) { sizeOf(size).toDpSize().let { pack(it.width.value, it.height.value) } }

    fun drawLineSegment(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int) =
        scope.drawLine(Color(color.toULong()), offsetOf(start), offsetOf(end), strokeWidth, StrokeCap(cap))
    fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle) =
        scope.drawArc(Color(color.toULong()), startAngle, sweepAngle, false, offsetOf(topLeft), sizeOf(size), style = style)
    fun drawCircle(color: Long, radius: Float, center: Long, style: DrawStyle) =
        scope.drawCircle(Color(color.toULong()), radius, offsetOf(center), style = style)
    fun drawShape(image: ImageBitmap, srcOffset: Long, srcSize: Long, dstSize: Long, alpha: Float, filter: ColorFilter?, filterQuality: Int) =
        scope.drawImage(image, intOffsetOf(srcOffset), intSizeOf(srcSize), IntOffset.Zero, intSizeOf(dstSize),
            alpha, colorFilter = filter, filterQuality = FilterQuality(filterQuality))
    /** DrawScope.drawAppIcon: the bitmap at the origin, FILL, full alpha, the given color filter (SrcOver, low filter quality). */
    fun drawBitmap(bitmap: android.graphics.Bitmap, filter: ColorFilter?) =
        scope.drawImage(bitmap.asImageBitmap(), colorFilter = filter)
    fun drawBrushRect(brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle) =
        scope.drawRect(brush, offsetOf(topLeft), sizeOf(size), alpha, style)
    fun drawBrushRoundRect(brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyle) =
        scope.drawRoundRect(brush, offsetOf(topLeft), sizeOf(size), cornerOf(cornerRadius), alpha, style)
    fun drawBrushPath(path: Path, brush: Brush, alpha: Float, style: DrawStyle, blendMode: Int) =
        scope.drawPath(path, brush, alpha, style, blendMode = BlendMode(blendMode))
    fun drawColorPath(path: Path, color: Long, style: DrawStyle) = scope.drawPath(path, Color(color.toULong()), style = style)
    fun drawColorRect(color: Long, topLeft: Long, size: Long, style: DrawStyle, blendMode: Int) =
        scope.drawRect(Color(color.toULong()), offsetOf(topLeft), sizeOf(size), style = style, blendMode = BlendMode(blendMode))
    fun drawColorRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle) =
        scope.drawRoundRect(Color(color.toULong()), offsetOf(topLeft), sizeOf(size), cornerOf(cornerRadius), style = style)

    /** The clip/save view of this scope the copied RippleNode reads (ClipRectBlock stand-in). */
    @JvmField val graphicsLayer = ClipRectBlock(this)
    /** drawContext.size from a packed Size (restoring the size after a clipped block). */
    fun setPackedSize(size: Long) { drawContext.size = sizeOf(size) }
    /** drawContext.transform.clipRect; op 0 = ClipOp.Difference, else Intersect. */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) =
        drawContext.transform.clipRect(left, top, right, bottom,
            if (op == 0) androidx.compose.ui.graphics.ClipOp.Difference else androidx.compose.ui.graphics.ClipOp.Intersect)

    private fun hi(p: Long) = Float.fromBits((p shr 32).toInt())
    private fun lo(p: Long) = Float.fromBits(p.toInt())
    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    private fun offsetOf(p: Long) = Offset(hi(p), lo(p))
    private fun sizeOf(p: Long) = Size(hi(p), lo(p))
    private fun cornerOf(p: Long) = CornerRadius(hi(p), lo(p))
    private fun intOffsetOf(p: Long) = IntOffset((p shr 32).toInt(), p.toInt())
    private fun intSizeOf(p: Long) = IntSize((p shr 32).toInt(), p.toInt())
}
