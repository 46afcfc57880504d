/*
 * Stand-in for Material 3's MaterialTheme.Values (newer than the material3 on the class path) as FactoryProducer kind
 * 22 (the theme local's default) builds it: colour scheme, typography, shapes and motion scheme (null: the library's
 * MotionScheme.standard() is internal here).
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;

public final class Material3ThemeValues {
    public final ColorScheme colorScheme;
    public final Typography typography;
    public final Shapes shapes;
    public final Object motionScheme;

    public Material3ThemeValues(ColorScheme colorScheme, Typography typography, Shapes shapes, Object motionScheme) {
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.shapes = shapes;
        this.motionScheme = motionScheme;
    }
}
