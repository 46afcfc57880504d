/*
 * Stand-in for Compose's Shape as the copied outline code (ContinuationDispatcher kind 19's band, the
 * theme's ShapeSet) uses it: createOutline gives the outline (JsonKindUtil = the copied Outline) of a
 * packed size (width high, height low float bits) at a density. RECTANGLE fills the size; rounded(dp)
 * rounds every corner by a radius in dp.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface OutlineShape {
    JsonKindUtil createOutline(long size, LayoutDirection layoutDirection, PlaceableContext density);

    OutlineShape RECTANGLE = (size, layoutDirection, density) -> new OutlineRect(OutlineRect.boundsOf(size));

    static OutlineShape rounded(float radiusDp) {
        return (size, layoutDirection, density) -> {
            FloatRect bounds = OutlineRect.boundsOf(size);
            float radius = Math.min(radiusDp * density.getMeasuredHeight(),
                    Math.min(bounds.right, bounds.bottom) / 2.0F);
            return new OutlineRoundRect(new OutlineRoundRect.Rounded(bounds, radius));
        };
    }
}
