/*
 * Compose ui's Composer.materializeModifier(modifier) (ComposedModifierKt: composed elements replaced by what their
 * factories build in the current composition) under the name the copied layout code calls it (UiHelpers2,
 * DashboardUtils, AutoEmailHelper, LambdaDispatcher3's modifier fold).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
