/*
 * Stand-in for compose-foundation's internal AndroidEdgeEffectOverscrollEffect (context, density, glow colour,
 * draw padding), which IndexedFunction's default branch builds when an overscroll configuration is provided.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.Density;

public final class EdgeOverscrollEffect {
    public final Context context;
    public final Density density;
    public final long glowColor;
    public final PaddingValues drawPadding;

    public EdgeOverscrollEffect(Context context, Density density, long glowColor, PaddingValues drawPadding) {
        this.context = context;
        this.density = density;
        this.glowColor = glowColor;
        this.drawPadding = drawPadding;
    }
}
