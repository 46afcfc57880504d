/*
 * Stands in for material3's internal ShapeKeyTokens.value (ShapesKt.getValue, reachable from Java): the
 * theme shape of a shape token given by its ordinal (ComposeUiHelper.showSettingsContent asks 5 =
 * CornerExtraSmallTop, the filled text field's container shape).
 */
package unnamed;

import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

public final class ThemeShapes {
    private ThemeShapes() {
    }

    public static Shape shapeOf(int token, Composer composer) {
        return ShapesKt.getValue(ShapeKeyTokens.values()[token], composer, 0);
    }
}
