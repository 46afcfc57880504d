/*
 * Recompose block of UiHelpers3.renderAvatar (the restart group's updateScope): runs the composable
 * again with the same arguments and the changed flags of the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarRecomposeAction implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final boolean selected;
    public final int changed;

    public AvatarRecomposeAction(androidx.compose.ui.Modifier modifier, Function0 onClick, boolean selected, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        UiHelpers3.renderAvatar(this.modifier, this.onClick, this.selected, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
