/*
 * Immutable description of a shape fill: a fill type, four BinderHolder properties, a name and a
 * hidden flag. createRequest turns it into drawing content for a given drawable and layer.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements WriteTransformer {
    public final int type;

    public final Path.FillType fillType;

    public final BinderHolder gradientColor;

    public final BinderHolder opacity;

    public final BinderHolder startPoint;

    public final BinderHolder endPoint;

    public final String name;

    public final boolean hidden;

    public ShapeFill(final String name, final int i, final Path.FillType type, final BinderHolder c, final BinderHolder di, final BinderHolder dn, final BinderHolder ll, final boolean bl) {
        this.type = i;
        this.fillType = type;
        this.gradientColor = c;
        this.opacity = di;
        this.startPoint = dn;
        this.endPoint = ll;
        this.name = name;
        this.hidden = bl;
    }

    @Override
    public final DrawContent createRequest(ShapeDrawable drawable, ShapeLayer layer) {
        // A new FillContent is made on every call, and each one is built from this same ShapeFill
        // together with the caller's drawable and layer.
        return new FillContent(drawable, layer, this);
    }
}
