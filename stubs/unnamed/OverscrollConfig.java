/*
 * Stand-in for compose-foundation's OverscrollConfiguration (glowColor as a packed Color, drawPadding), as
 * IndexedFunction's default branch reads it from the composition locals.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;

public final class OverscrollConfig {
    public final long glowColor;
    public final PaddingValues drawPadding;

    public OverscrollConfig(long glowColor, PaddingValues drawPadding) {
        this.glowColor = glowColor;
        this.drawPadding = drawPadding;
    }
}
