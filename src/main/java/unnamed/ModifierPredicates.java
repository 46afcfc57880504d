/*
 * The element tests of the Glance normalizeCompositionTree copy (IndexedFunction kind 21, Glance's
 * private transformBackgroundImageAndActionRipple): whether a modifier chain holds a background image
 * (BackgroundModifier.Image) or a clickable action, whose ripple is drawn as an extra image
 * (ActionModifier).
 */
package unnamed;

import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;

import kotlin.jvm.functions.Function1;

public final class ModifierPredicates {
    public static final Function1<GlanceModifier.Element, Boolean> IS_BACKGROUND_IMAGE =
            element -> element instanceof BackgroundModifier.Image;
    public static final Function1<GlanceModifier.Element, Boolean> IS_ROUNDED_BACKGROUND =
            element -> element instanceof ActionModifier;

    private ModifierPredicates() {
    }
}
