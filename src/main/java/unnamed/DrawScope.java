/*
 * Declares drawing primitives over a draw context, plus static helpers that fill in default
 * arguments before forwarding to those primitives. Each helper takes an int bit mask: a set bit
 * means the caller left that argument out, and a fixed default replaces it. Points, sizes and
 * offsets travel as packed longs. getSize and getCenter read the current size from getDrawContext,
 * so helpers can default an extent to the remaining area.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.BlendModeColorFilter;

public interface DrawScope extends Density {
    androidx.compose.ui.graphics.drawscope.DrawContext getDrawContext();

    LayoutDirection getLayoutDirection();

    void drawArc(Brush brush, long topLeft, long size, float alpha, DrawStyle style);

    void drawRoundRectImpl(Brush brush, long white, long black, long darkGreen, float f, DrawStyle drawStyle);

    void drawImageInternal(Path2 path, Brush brush, float alpha, DrawStyle style, int blendMode);

    void drawImageOffset(Path2 path, long offset, DrawStyle style);

    void drawCircle(long brush, float radius, long center, DrawStyle style);

    void drawShape(BitmapHolder s, long offset, long size, long color, float alpha, BlendModeColorFilter colorFilter, int filterQuality);

    void drawSweepArc(long color, float startAngle, float sweepAngle, long topLeft, long size, DrawStyle style);

    void drawLineSegment(long brush, long start, long end, DrawStyle style, int blendMode);

    void drawRectSegment(long color, long topLeft, long size, long cornerRadius, DrawStyle filter);

    void drawPointsImpl(long brush, long offset, long bounds, float strokeWidth, int strokeCap);

    static void drawAppIcon(DrawScopeDelegate delegate, BitmapHolder bitmap, BlendModeColorFilter colorFilter) {
        // Draws on the delegate's layer canvas with a paint built from no brush, FILL style, full
        // alpha and the given color filter.
        LayerDrawScope layerDrawScope = delegate.layer;
        layerDrawScope.drawBitmap(bitmap.bitmap, colorFilter);
    }

    static void drawBitmap$default(DrawScope drawScope, Path2 path, Brush brush, float alpha, DrawStyle frame, int flags) {
        // Bit 4 sets alpha to 1, bit 8 sets the style to FILL and bit 32 sets the blend mode to 3;
        // cleared bits keep the caller's values.
        drawScope.drawImageInternal(path, brush, (flags & 4) != 0 ? 1.0f : alpha, (flags & 8) != 0 ? DrawStyles.FILL : frame, (flags & 32) != 0 ? 3 : 0);
    }

    static void drawImageOffset$default(DrawScope drawScope, Path2 path, long offset, DrawStyle drawStyle, int flags) {
        drawScope.drawImageOffset(path, offset, (flags & 8) != 0 ? DrawStyles.FILL : drawStyle);
    }

    static void drawCircle$default$ar$ds(DrawScope drawScope, long color, float radius, long center, DrawStyle drawStyle, int flags) {
        // Bit 4 replaces center with getCenter() and bit 16 replaces the style with FILL; radius
        // is always passed through unchanged.
        drawScope.drawCircle(color, radius, (flags & 4) != 0 ? drawScope.getCenter() : center, (flags & 16) != 0 ? DrawStyles.FILL : drawStyle);
    }

    static void drawLine$default(DrawScope drawScope, long color, long start, long end, DrawStyle frame, int flags) {
        // With flags 6, start becomes 0 and end becomes getSize() minus 0, so the segment spans
        // the whole size. With flags 4 alone, end is the size minus the given start.
        long startOffset = (flags & 2) != 0 ? 0L : start;
        drawScope.drawLineSegment(color, startOffset, (flags & 4) != 0 ? subtractOffsets(drawScope.getSize(), startOffset) : end, (flags & 16) != 0 ? DrawStyles.FILL : frame, (flags & 64) != 0 ? 3 : 0);
    }

    static void drawOval$default$ar$ds(DrawScope drawScope, Brush brush, long topLeft, long size, long cornerRadius, DrawStyle drawStyle, int flags) {
        // Bit 4 sizes the shape to the area left after the offset: with size (100,50) and topLeft
        // (10,10) it becomes (90,40). Alpha is always 1.0.
        long offset = (flags & 2) != 0 ? 0L : topLeft;
        drawScope.drawRoundRectImpl(brush, offset, (flags & 4) != 0 ? DrawScope.subtractOffsets(drawScope.getSize(), offset) : size, cornerRadius, 1.0f, (flags & 32) != 0 ? DrawStyles.FILL : drawStyle);
    }

    static void drawPath$ar$ds(DrawScope drawScope, Brush brush, long topLeft, long size, float alpha, DrawStyle drawStyle, int flags) {
        long offset = (flags & 2) != 0 ? 0L : topLeft;
        drawScope.drawArc(brush, offset, (flags & 4) != 0 ? DrawScope.subtractOffsets(drawScope.getSize(), offset) : size, (flags & 8) != 0 ? 1.0f : alpha, (flags & 16) != 0 ? DrawStyles.FILL : drawStyle);
    }

    static void drawPoints$ar$ds(DrawScope drawScope, long brush, long offset, long bounds, float strokeWidth, int strokeCap, int flags) {
        // Only strokeCap has a default here: it becomes 0 when bit 16 is set.
        drawScope.drawPointsImpl(brush, offset, bounds, strokeWidth, (flags & 16) != 0 ? 0 : strokeCap);
    }

    static void drawRect$default(DrawScope drawScope, long color, long topLeft, long size, long cornerRadius, DrawStyle drawStyle, int flags) {
        // Only topLeft has a default, 0 under bit 2; size and style are never replaced.
        drawScope.drawRectSegment(color, (flags & 2) != 0 ? 0L : topLeft, size, cornerRadius, drawStyle);
    }

    static void drawRoundRect$default$ar$ds(DrawScope drawScope, BitmapHolder s, long size, long dstSize, float alpha, BlendModeColorFilter blendModeColorFilter, int filterQuality, int flags) {
        // The source offset is always 0. Bit 16 makes the destination size equal the source size,
        // bit 32 sets alpha to 1 and bit 512 sets filter quality to 1.
        drawScope.drawShape(s, 0L, size, (flags & 16) != 0 ? size : dstSize, (flags & 32) != 0 ? 1.0f : alpha, blendModeColorFilter, (flags & 512) != 0 ? 1 : filterQuality);
    }

    // Offsets are two floats packed into a long: x in the high 32 bits, y in the low 32 bits
    static long subtractOffsets(long offset, long other) {
        // Example: x 10 and y 20 minus x 4 and y 5 gives x 6 and y 15. The low half is masked so
        // its sign bits cannot spill into the high half.
        return ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (offset >> 32)) - Float.intBitsToFloat((int) (other >> 32))) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (offset & 4294967295L)) - Float.intBitsToFloat((int) (4294967295L & other))) & 4294967295L);
    }

    default long getCenter() {
        return ComposeUtils.halveSize(ComposeBridge.drawContextSize(getDrawContext()));
    }

    default long getSize() {
        return ComposeBridge.drawContextSize(getDrawContext());
    }

    /** drawCircle with defaults over the copied LayoutNodeDrawScope (the copied RippleNode's state circle). */
    static void drawCircleAt(DrawScopeDelegate scope, long color, float radius, long center, DrawStyle drawStyle, int flags) {
        scope.drawCircle(color, radius, (flags & 4) != 0 ? scope.getCenter() : center, (flags & 16) != 0 || drawStyle == null ? DrawStyles.FILL : drawStyle);
    }
}
