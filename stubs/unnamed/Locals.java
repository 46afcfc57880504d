/*
 * The composition local holding the copied Material 3 theme values (Values), as ContinuationDispatcher
 * kind 19 reads it at its node; outside a theme it gives the default values.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class Locals {
    public static final ProvidableCompositionLocal INSTANCE = CompositionLocalKt.staticCompositionLocalOf(
            () -> new Values(new Palette(), new TypeScale(), new ShapeSet(), new MotionSpec()));

    private Locals() {
    }
}
