/*
 * The restart lambda of ComposeUiUtils.drawUsageBar: when its recompose scope is invalidated, the
 * bar is composed again with the same arguments (the changed flags with bit 0 set, so no argument
 * counts as changed).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UsageBarRestarter implements Function2 {
    public final boolean useSpring;
    public final Modifier modifier;
    public final boolean animateColor;
    public final long selectedColor;
    public final float elevation;
    public final int changed;

    public UsageBarRestarter(boolean useSpring, Modifier modifier, boolean animateColor, long selectedColor, float elevation, int changed) {
        this.useSpring = useSpring;
        this.modifier = modifier;
        this.animateColor = animateColor;
        this.selectedColor = selectedColor;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ComposeUiUtils.drawUsageBar(useSpring, modifier, animateColor, selectedColor, elevation, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
