/*
 * A path of an icon built by ImageVectorBuilder (Compose's VectorPath role): its path commands
 * (Compose PathNodes), fill and stroke brushes with their alphas, and the stroke and trim settings.
 * fillType, strokeLineCap and strokeLineJoin are the Compose values (PathFillType 0 non-zero /
 * 1 even-odd; StrokeCap 0 butt / 1 round / 2 square; StrokeJoin 0 miter / 1 round / 2 bevel).
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;

import java.util.List;

public final class VectorPathNode {
    public final String name;
    public final List pathData;
    public final int fillType;
    public final Brush fill;
    public final float fillAlpha;
    public final Brush stroke;
    public final float strokeAlpha;
    public final float strokeLineWidth;
    public final int strokeLineCap;
    public final int strokeLineJoin;
    public final float strokeLineMiter;
    public final float trimPathStart;
    public final float trimPathEnd;
    public final float trimPathOffset;

    public VectorPathNode(String name, List pathData, int fillType, Brush fill, float fillAlpha, Brush stroke,
            float strokeAlpha, float strokeLineWidth, int strokeLineCap, int strokeLineJoin, float strokeLineMiter,
            float trimPathStart, float trimPathEnd, float trimPathOffset) {
        this.name = name;
        this.pathData = pathData;
        this.fillType = fillType;
        this.fill = fill;
        this.fillAlpha = fillAlpha;
        this.stroke = stroke;
        this.strokeAlpha = strokeAlpha;
        this.strokeLineWidth = strokeLineWidth;
        this.strokeLineCap = strokeLineCap;
        this.strokeLineJoin = strokeLineJoin;
        this.strokeLineMiter = strokeLineMiter;
        this.trimPathStart = trimPathStart;
        this.trimPathEnd = trimPathEnd;
        this.trimPathOffset = trimPathOffset;
    }
}
