/*
 * material3 Surface as the decompiled composables call it (its Surface-T9BRK9s$default form):
 * surface(modifier, shape, color, contentColor, tonalElevation, content, composer, changed, defaults),
 * drawn through ComposeBridge.Surface. Default-mask bits: 1 = modifier (Modifier), 2 = shape
 * (RectangleShape), 8 = contentColor (contentColorFor(color)), 16 = tonalElevation (0 dp).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class Surfaces {
    private Surfaces() {
    }

    public static void surface(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation,
            Object content, Composer composer, int changed, int defaults) {
        Modifier actualModifier = (defaults & 1) != 0 || modifier == null ? Modifier.Companion : modifier;
        Shape actualShape = (defaults & 2) != 0 || shape == null ? RectangleShapeKt.getRectangleShape() : shape;
        ComposeBridge.Surface(actualModifier, actualShape, color, (defaults & 8) != 0 ? 0L : contentColor,
                (defaults & 16) != 0 ? 0f : tonalElevation, (Function2) content, composer, 0);
    }
}
