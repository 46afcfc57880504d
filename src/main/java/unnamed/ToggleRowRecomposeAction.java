/*
 * Recompose block of UiHelpers3.renderToggleRow (the restart group's updateScope): runs the
 * composable again with the same arguments and the changed flags of the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleRowRecomposeAction implements Function2 {
    public final Clock3 clock;
    public final boolean toggled;
    public final int neutralIcon;
    public final boolean iconAlpha;
    public final long color;
    public final float offset;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public ToggleRowRecomposeAction(Clock3 clock, boolean toggled, int neutralIcon, boolean iconAlpha, long color, float offset, androidx.compose.ui.Modifier modifier, int changed) {
        this.clock = clock;
        this.toggled = toggled;
        this.neutralIcon = neutralIcon;
        this.iconAlpha = iconAlpha;
        this.color = color;
        this.offset = offset;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        UiHelpers3.renderToggleRow(this.clock, this.toggled, this.neutralIcon, this.iconAlpha, this.color, this.offset,
                this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
