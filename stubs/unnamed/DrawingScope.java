/*
 * Stands in for the Java-callable face of Compose's DrawScope that the copied LayoutNodeDrawScope (DrawScopeDelegate)
 * implements: Compose's own DrawScope has value-class mangled members Java can't implement, so the copy forwards these
 * forms (packed Offset/Size/Color longs, Dp floats) to its LayerDrawScope, which draws through the real CanvasDrawScope.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.unit.LayoutDirection;

public interface DrawingScope {
    DrawContext getDrawContext();
    long getCenter();
    LayoutDirection getLayoutDirection();
    long getSize();
    float getDensity();
    float getFontScale();
    float toPx(float dp);
    float textUnitToPx(long unit);
    float textUnitToDp(long unit);
    float toPxInt(int px);
    int roundToPx(float dp);
    long floatToSp(float px);
    long dpToSp(float dp);
    long roundToPxSize(long dpSize);
    long toDpSize(long size);
    float toDp(float px);
    void drawLineSegment(long color, long start, long end, float strokeWidth, int cap);
    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, DrawStyle style);
    void drawCircle(long color, float radius, long center, DrawStyle style);
    void drawShape(ImageBitmap image, long offset, long size, long dstSize, float alpha, ColorFilter filter, int filterQuality);
    void drawBrushRect(Brush brush, long topLeft, long size, float alpha, DrawStyle style);
    void drawBrushRoundRect(Brush brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyle style);
    void drawBrushPath(Path path, Brush brush, float alpha, DrawStyle style, int blendMode);
    void drawColorPath(Path path, long color, DrawStyle style);
    void drawColorRect(long color, long topLeft, long size, DrawStyle style, int blendMode);
    void drawColorRoundRect(long color, long topLeft, long size, long cornerRadius, DrawStyle style);
}
